/*
 * Lays out a minus button, the value's text and a plus button in a row, and keeps the value
 * clamped to a range with each button disabled at its own end of that range. Clicks go through
 * step, which clamps and then notifies the listener, while setValue and setRange only update the
 * display and never notify.
 */
package com.cytadex.design.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A number picked with a minus and a plus button within a range. The shuttle booking's additional
 * passengers dialog uses it.
 */
public class NumericStepperView extends LinearLayout {

    /** Told of each value that the buttons set. */
    public interface OnValueChangedListener {
        void onValueChanged(NumericStepperView view, int value);
    }

    private final Button minusButton;
    private final Button plusButton;
    private final TextView valueView;
    private int min = 0;
    /**
     * The default range is 0 to Integer.MAX_VALUE, so before setRange is called the value cannot
     * go below 0.
     */
    private int max = Integer.MAX_VALUE;
    private int value;
    @Nullable
    private OnValueChangedListener listener;

    public NumericStepperView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusButton = new Button(context);
        minusButton.setText("-");
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        plusButton = new Button(context);
        plusButton.setText("+");
        addView(minusButton);
        addView(valueView);
        addView(plusButton);
        minusButton.setOnClickListener(v -> step(-1));
        plusButton.setOnClickListener(v -> step(1));
        // Shows the initial 0 and sets the buttons' enabled state, which disables minus at the
        // default minimum.
        setValue(0);
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        // Re-clamps the current value into the new range, e.g. 5 with setRange(0, 3) shows 3; if
        // min is above max, min wins because it is applied last.
        setValue(value);
    }

    /** Shows the value, kept within the range; the listener is not told. */
    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        valueView.setText(String.valueOf(this.value));
        minusButton.setEnabled(this.value > min);
        plusButton.setEnabled(this.value < max);
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangedListener(@Nullable OnValueChangedListener listener) {
        this.listener = listener;
    }

    private void step(int delta) {
        // The listener hears the value after clamping; the disabled buttons keep a click from
        // stepping past either end.
        setValue(value + delta);
        if (listener != null) {
            listener.onValueChanged(this, value);
        }
    }
}
