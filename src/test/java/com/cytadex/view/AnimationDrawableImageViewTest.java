/*
 * Checks with Robolectric that AnimationDrawableImageView ties an AnimationDrawable's running
 * state to window attachment. Setting the drawable alone leaves it stopped, adding the view to an
 * attached layout starts it, and removing the view stops it again.
 */
package com.cytadex.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationDrawableImageViewTest {

    @Test
    public void framesRunOnlyWhileTheViewIsAttached() {
        // setup() takes the activity through create, start and resume, so the root set as its
        // content view is attached and a child added to it gets its attach callback.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        AnimationDrawable frames = new AnimationDrawable();
        frames.addFrame(new ColorDrawable(Color.RED), 100);
        frames.addFrame(new ColorDrawable(Color.BLUE), 100);
        AnimationDrawableImageView view = new AnimationDrawableImageView(activity, null);
        view.setImageDrawable(frames);
        // The view is not attached yet, so the drawable must still be stopped even though it has
        // two 100 ms frames.
        assertFalse(frames.isRunning());

        root.addView(view);
        assertTrue(frames.isRunning());

        root.removeView(view);
        assertFalse(frames.isRunning());
    }
}
