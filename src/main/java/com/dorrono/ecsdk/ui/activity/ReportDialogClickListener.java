/*
 * Passes a dialog button press, with the dialog and button index, on to
 * ECReportActivity.dismissDialog.
 */
package com.dorrono.ecsdk.ui.activity;

import android.content.DialogInterface;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ECReportActivity.dismissDialog(dialog, which);
    }
}
