/*
 * Flips a list item's selected state on each click, then reports the toggle to the selection
 * helper.
 */
package com.cytadex.app.tripplanner;

import android.view.View;

import com.cytadex.design.view.list.ListItemView;

/**
 * Item click listener to toggle items selection.
 */
public final class ToggleSelectionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
        // This runs after the flip, so the helper sees the new state.
        ItemSelectionHelper.onItemToggled((ListItemView) view);
    }
}
