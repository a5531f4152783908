package com.cytadex.design.view.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.passportparking.mobile.transit.jta.R;

/**
 * The plain list row: an image icon, a title and a subtitle, and an optional accessory. A layout
 * gives them through the ListItemView attributes (listItemTitle, listItemSubtitle, listItemIcon,
 * and listItemAccessoryView, listItemAccessoryDrawable or listItemAccessoryText).
 */
public class ListItemView extends AbstractListItemView {

    public ListItemView(@NonNull Context context) {
        this(context, null);
    }

    public ListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListItemView, defStyleAttr, 0);
        try {
            CharSequence title = a.getText(R.styleable.ListItemView_listItemTitle);
            if (title != null) {
                setTitle(title);
            }
            setSubtitle(a.getText(R.styleable.ListItemView_listItemSubtitle));
            setIcon(a.getResourceId(R.styleable.ListItemView_listItemIcon, 0));
            // One accessory: a layout first, else a drawable, else a text.
            int accessoryView = a.getResourceId(R.styleable.ListItemView_listItemAccessoryView, 0);
            int accessoryDrawable = a.getResourceId(R.styleable.ListItemView_listItemAccessoryDrawable, 0);
            if (accessoryView != 0) {
                setAccessoryView(accessoryView);
            } else if (accessoryDrawable != 0) {
                setAccessoryDrawable(accessoryDrawable);
            } else {
                setAccessoryText(a.getText(R.styleable.ListItemView_listItemAccessoryText));
            }
        } finally {
            a.recycle();
        }
    }
}
