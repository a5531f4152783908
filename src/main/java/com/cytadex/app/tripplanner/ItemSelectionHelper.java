package com.cytadex.app.tripplanner;

import androidx.annotation.NonNull;

import com.cytadex.design.view.list.ListItemView;

/** Keeps a selectable row's check in step with its selection. */
public final class ItemSelectionHelper {

    private ItemSelectionHelper() {
    }

    /** The row's selection was toggled: it is checked while selected (its check listener hears it). */
    public static void onItemToggled(@NonNull ListItemView view) {
        view.setChecked(view.isSelected());
    }
}
