/*
 * Fades the tab indicator out on the start tab, then back in on the end tab, so it jumps across at
 * the halfway point.
 */
package app.tabs.animation;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorFadeAnimation extends com.google.android.material.tabs.a_2 {
    @Override // com.google.android.material.tabs.a_2
    public final void b(TabLayout tabLayout, View startView, View endView, float fraction, @NonNull Drawable drawable) {
        View targetView = fraction < 0.5f ? startView : endView;
        RectF targetRect = com.google.android.material.tabs.a_2.a(tabLayout, targetView);
        // Alpha falls from 1 to 0 over the first half and rises to 1 over the second, so the jump
        // happens while the indicator is invisible.
        float alpha = fraction < 0.5f ? AnimationUtils.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, fraction) : AnimationUtils.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, fraction);
        drawable.setBounds((int) targetRect.left, drawable.getBounds().top, (int) targetRect.right, drawable.getBounds().bottom);
        // Alpha is scaled to 0–255 and truncated; 0.5 gives 127.
        drawable.setAlpha((int) (alpha * 255.0f));
    }
}
