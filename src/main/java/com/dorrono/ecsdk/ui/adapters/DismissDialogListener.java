/*
 * Stateless dialog button listener that hands each click to ECThreadMediaAdapter.dismissDialog,
 * which closes the dialog.
 */
package com.dorrono.ecsdk.ui.adapters;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ECThreadMediaAdapter.dismissDialog(dialogInterface, i);
    }
}
