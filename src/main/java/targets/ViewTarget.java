/*
 * Glide target that shows each drawable it is handed as the view's background, not as an image.
 */
package targets;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** An image load into a view's background (the taxi button's pages). */
public final class ViewTarget extends CustomViewTarget<View, Drawable> {

    public ViewTarget(@NonNull View view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The error drawable may be null, which removes the background.
        view.setBackground(errorDrawable);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // Called when the load is cleared; the placeholder replaces the old drawable so the view
        // stops showing a released resource.
        view.setBackground(placeholder);
    }
}
