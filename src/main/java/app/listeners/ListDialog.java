/*
 * A ButtonDialog whose content frame holds a new ListView, set through setCustomView so the frame
 * becomes visible.
 */
package app.listeners;

import android.content.Context;
import android.widget.ListView;

import androidx.annotation.NonNull;

@Deprecated
public final class ListDialog extends ButtonDialog {
    public final ListView listView;

    public ListDialog(@NonNull Context context) {
        super(context);
        ListView listView = new ListView(context);
        this.listView = listView;
        setCustomView(listView);
    }
}
