/*
 * Passes a dialog button press, with the dialog and button index, on to
 * ECThreadListActivity.dismissDialog.
 */
package com.dorrono.ecsdk.ui.activity;

import android.content.DialogInterface;

public final class ThreadListClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ECThreadListActivity.dismissDialog(dialog, which);
    }
}
