/*
 * Stateless view click listener that passes the clicked view to
 * ECThreadListAdapter.ViewHolder.onReplyOptionClick.
 */
package com.dorrono.ecsdk.ui.adapters;

import android.view.View;

public final class ThreadListViewClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ECThreadListAdapter.ViewHolder.onReplyOptionClick(view);
    }
}
