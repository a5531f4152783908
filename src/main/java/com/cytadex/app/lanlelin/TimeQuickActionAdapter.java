/*
 * Binds each TimeQuickAction to a TextView. It shows the action's text resource and, when a
 * description resource is set, an accessibility description built from that text plus the resource
 * string.
 */
package com.cytadex.app.lanlelin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accessibility.AccessibilityUtils;
import adapters.ObservableListAdapter;

import java.util.List;

public final class TimeQuickActionAdapter extends ObservableListAdapter {

    public TimeQuickActionAdapter(@NonNull final Context context, final int resource, @Nullable final List<TimeQuickAction> values, final int dropDownResId) {
        super(context, resource, values, dropDownResId);
    }

    @Override
    public void onBindView(@NonNull final View view, final Object item, final int position, @NonNull final ViewGroup parent) {
        // The row layout's root view must be a TextView, or this cast fails.
        TextView textView = (TextView) view;

        TimeQuickAction option = (TimeQuickAction) item;

        textView.setText(option.textResId);

        // A resource id of 0 means the action has no description resource.
        if (option.contentDescriptionResId != 0) {
            AccessibilityUtils.setContentDescriptionFromParts(textView, textView.getText(), context.getString(option.contentDescriptionResId));
        } else {
            // Clearing the description here keeps a view that was bound before to an action with a
            // description from carrying it over.
            textView.setContentDescription(null);
        }
    }
}
