/*
 * Forwards a dialog button click, with its dialog and button index, to ECCreateMessageFragment's
 * media-limit prompt dismissal handler.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.content.DialogInterface;

public final class CreateMessageClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ECCreateMessageFragment.dismissMediaLimitPrompt(dialogInterface, i);
    }
}
