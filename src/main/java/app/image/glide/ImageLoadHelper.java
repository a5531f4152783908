/*
 * Starts Glide loads of an Image model into views. The two request factories get a Drawable
 * request from a Context or a View and pass it through applyImageOptions. The three load methods
 * use the View-scoped request. Each load method has two paths: with an image it starts a load into
 * the view; with null it clears any pending Glide load and empties the view.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.image.model.Image;

import app.image.options.OptionKeys;
import app.image.options.TransitionOptions;
import app.image.target.TextViewTarget;

public final class ImageLoadHelper {
    @NonNull
    public static RequestBuilder<Drawable> requestDrawable(@NonNull Context context, Image image) {
        return applyImageOptions(Glide.with(context).as(Drawable.class), image);
    }

    @NonNull
    public static RequestBuilder<Drawable> requestViewDrawable(@NonNull View view, Image image) {
        return applyImageOptions(Glide.with(view).as(Drawable.class), image);
    }

    /**
     * Loads the image as the model, stores it under OptionKeys.IMAGE only when it is non-null, and
     * always sets the default transition.
     */
    public static <T> RequestBuilder<T> applyImageOptions(@NonNull RequestBuilder<T> requestBuilder, Image image){
        RequestBuilder<T> requestOptions = requestBuilder.load(image);

        if (image != null) {
            requestOptions = requestOptions.set(OptionKeys.IMAGE, image);
        }

        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so both dimensions keep the source size
        // instead of the view's measured size.
        return requestOptions.set(OptionKeys.TRANSITION, TransitionOptions.DEFAULT.value).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public static void loadTextImage(@NonNull TextView txt, @NonNull UiUtils.Edge edge, Image image){
        if (image != null) {
            RequestBuilder<Drawable> requestBuilder = requestViewDrawable(txt, image);
            requestBuilder.into(new TextViewTarget(txt, edge));
            return;
        }

        // Clearing the Glide request first stops an earlier load from later setting a drawable on
        // the text view that was just emptied.
        Glide.with(txt).clear(txt);
        UiUtils.setCompoundDrawable(txt, edge, null);
    }

    public static void loadImage(@NonNull ImageView img, Image image){
        // 8 is View.GONE, so an ImageView with no image takes up no layout space.
        loadImageOrHide(img, image, 8);
    }

    /**
     * The given visibility is used only when image is null; a loaded image always makes the view
     * VISIBLE.
     */
    public static void loadImageOrHide(@NonNull ImageView img, Image image, int visibility){
        if (image != null) {
            RequestBuilder<Drawable> requestBuilder = requestViewDrawable(img, image);
            requestBuilder.into(img);
            img.setVisibility(View.VISIBLE);
            return;
        }

        Glide.with(img).clear(img);
        img.setImageDrawable(null);
        img.setVisibility(visibility);
    }
}
