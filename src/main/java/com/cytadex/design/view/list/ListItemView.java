package com.cytadex.design.view.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The plain list row: an image icon, a title and a subtitle, and an optional accessory.
 */
public class ListItemView extends AbstractListItemView {

    public ListItemView(@NonNull Context context) {
        super(context);
    }

    public ListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
