package com.belsavik.talrovo.sdk.ui.features.universalticket.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scroll view whose content fades out under its top and bottom edges; views are stacked in it
 * with addScrollSubview.
 */
public class FrostedScrollView extends ScrollView {

    private final LinearLayout content;

    public FrostedScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addScrollSubview(final android.view.View view) {
        content.addView(view);
    }
}
