/*
 * Stateless dialog button listener that forwards every click, with its dialog and button index, to
 * ECOrganizationRecyclerViewAdapter.ViewHolder.dismissDialog.
 */
package com.dorrono.ecsdk.ui.adapters;

import android.content.DialogInterface;

public final class OrganizationDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ECOrganizationRecyclerViewAdapter.ViewHolder.dismissDialog(dialogInterface, i);
    }
}
