package com.cytadex.commons.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A short list that holds every row as a child view, one under the other, with no recycling: the
 * screens keep the children's count in step with their data (UiUtils.ensureChildCount).
 */
public class FixedListView extends LinearLayout {

    public FixedListView(@NonNull Context context) {
        this(context, null);
    }

    public FixedListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
