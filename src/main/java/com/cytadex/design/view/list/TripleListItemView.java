package com.cytadex.design.view.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A list row of three text lines: a label (such as a favourite's own name) over the title and the
 * subtitle items.
 */
public class TripleListItemView extends ImageOrTextSubtitleListItemView {

    @NonNull
    private final TextView labelView;

    public TripleListItemView(@NonNull Context context) {
        this(context, null);
    }

    public TripleListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripleListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelView = new TextView(context);
        labelView.setVisibility(GONE);
        ((ViewGroup) getTitleView().getParent()).addView(labelView, 0);
    }

    /** An empty label hides the label line. */
    public void setLabel(@Nullable CharSequence label) {
        labelView.setText(label);
        labelView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }
}
