/*
 * Slides the tab indicator from the start tab's bounds to the end tab's, moving the left and right
 * edges on different curves so the indicator stretches while it travels.
 */
package app.tabs.animation;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorSlideAnimation extends com.google.android.material.tabs.a_2 {
    @Override // com.google.android.material.tabs.a_2
    public final void b(TabLayout tabLayout, View startView, View endView, float fraction, @NonNull Drawable drawable) {
        float rightFraction;
        float leftFraction;
        RectF startRect = com.google.android.material.tabs.a_2.a(tabLayout, startView);
        RectF endRect = com.google.android.material.tabs.a_2.a(tabLayout, endView);
        // The leading edge follows the sine curve, the trailing edge the cosine curve.
        if (startRect.left < endRect.left) {
            // The angle runs from 0 to π/2 as fraction goes from 0 to 1, so both edge fractions
            // are 0 at the start and 1 at the end. At fraction 0.5 they are about 0.293 and 0.707.
            double angle = (fraction * 3.141592653589793d) / 2.0d;
            leftFraction = (float) (1.0d - Math.cos(angle));
            rightFraction = (float) Math.sin(angle);
        } else {
            double angle = (fraction * 3.141592653589793d) / 2.0d;
            float sin = (float) Math.sin(angle);
            leftFraction = sin;
            rightFraction = (float) (1.0d - Math.cos(angle));
        }
        // Only left and right change; top and bottom come from the drawable's current bounds, and
        // the tab edges are truncated to int.
        drawable.setBounds(AnimationUtils.lerp(leftFraction, (int) startRect.left, (int) endRect.left), drawable.getBounds().top, AnimationUtils.lerp(rightFraction, (int) startRect.right, (int) endRect.right), drawable.getBounds().bottom);
    }
}
