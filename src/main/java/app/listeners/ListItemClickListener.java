/*
 * Turns a click on a list row into a DialogOptionListener call, passing the dialog and the clicked
 * row's position as the option, and it does not dismiss the dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.dialogs.DialogOptionListener;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final ListDialog dialog;
    public final DialogOptionListener listener;

    public ListItemClickListener(ListDialog dialog, DialogOptionListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onClick(dialog, position);
    }
}
