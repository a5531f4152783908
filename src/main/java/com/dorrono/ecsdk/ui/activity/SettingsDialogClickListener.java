/*
 * Closes the dialog on a button press, whichever button was pressed.
 */
package com.dorrono.ecsdk.ui.activity;

import android.content.DialogInterface;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
