package app.util;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A shared listener that consumes touch, long-click and key events so they do not reach v.
 */
public final class AccessibilityScreenContent implements View.OnTouchListener, View.OnLongClickListener, View.OnKeyListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true; // Blocking touch events for the content of v.
    }

    @Override
    public final boolean onLongClick(View v) {
        return true; // Blocking long click events for the content of v.
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return true; // Blocking key events for the content of v.
    }

    public static final AccessibilityScreenContent INSTANCE = new AccessibilityScreenContent();
}
