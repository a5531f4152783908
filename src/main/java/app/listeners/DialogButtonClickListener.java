/*
 * Turns a click on a dialog button view into a DialogInterface click, passing the owning dialog
 * and the button's which code to the stored listener.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final ButtonDialog dialog;
    public final DialogInterface.OnClickListener listener;
    public final int which;

    public DialogButtonClickListener(ButtonDialog dialog, DialogInterface.OnClickListener listener, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(dialog, which);
    }
}
