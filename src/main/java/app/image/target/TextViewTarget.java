/*
 * Shows the drawables Glide delivers for a request in one compound-drawable slot of a text view:
 * the loaded image, the error drawable on failure, and the placeholder once the request is
 * cleared, each passed through the same UiUtils call at the edge fixed at construction.
 */
package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cytadex.commons.utils.UiUtils;

/**
 * Shows a loaded image as the drawable on one edge of a text view.
 */
public final class TextViewTarget extends CustomViewTarget<TextView, Drawable> {

    @NonNull
    public final UiUtils.Edge edge;

    public TextViewTarget(@NonNull TextView view, @NonNull UiUtils.Edge edge) {
        super(view);
        this.edge = edge;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        UiUtils.setCompoundDrawable(view, edge, resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Glide passes null when no error drawable is set, and the null goes through unchanged.
        UiUtils.setCompoundDrawable(view, edge, errorDrawable);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // Replaces the loaded image once Glide clears the request.
        UiUtils.setCompoundDrawable(view, edge, placeholder);
    }
}
