/*
 * Forwards a dialog button click, with its dialog and button index, to ECAppSettingsFragment's
 * remove-all confirmation handler.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.content.DialogInterface;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ECAppSettingsFragment.onRemoveAllConfirmed(dialogInterface, i);
    }
}
