package menus;

import android.view.View;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

/**
 * Opens the given menu as a popup on its anchor view when clicked, passing the chosen item to the
 * listener.
 */
public class PopupMenuClickListener implements View.OnClickListener {
    @NonNull
    public final View anchor;
    @MenuRes
    public final int menuResId;
    @NonNull
    public final PopupMenu.OnMenuItemClickListener listener;

    public PopupMenuClickListener(@NonNull View anchor, @MenuRes int menuResId, @NonNull PopupMenu.OnMenuItemClickListener listener) {
        this.anchor = anchor;
        this.menuResId = menuResId;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        popupMenu.inflate(menuResId);
        popupMenu.setOnMenuItemClickListener(listener);
        popupMenu.show();
    }
}
