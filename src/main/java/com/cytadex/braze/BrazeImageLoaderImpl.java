/*
 * Supplies Braze with images through Glide: push and in-app message bitmaps are fetched
 * synchronously at full size, while card and in-app message views are filled asynchronously as
 * drawables. Every request applies the shared options field, which setOffline switches to
 * cache-only lookups.
 */
package com.cytadex.braze;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.braze.enums.BrazeViewBounds;
import com.braze.images.IBrazeImageLoader;
import com.braze.models.cards.Card;
import com.braze.models.inappmessage.IInAppMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.RequestOptions;
import logging.Logger2;

public final class BrazeImageLoaderImpl implements IBrazeImageLoader {

    public RequestOptions options;

    @Override
    public void setOffline(boolean isOffline) {
        // The result is reassigned so that later requests carry the cache-only flag; passing false
        // lets network fetches resume.
        options = options.onlyRetrieveFromCache(isOffline);
    }

    @Override
    public Bitmap getPushBitmapFromUrl(@NonNull Context context, Bundle extras, String imageUrl, BrazeViewBounds viewBounds) {
        return loadBitmap(context, imageUrl);
    }

    @Override
    public void renderUrlIntoCardView(@NonNull Context context, Card card, String imageUrl, @NonNull ImageView imageView, BrazeViewBounds viewBounds) {
        Glide.with(context).as(Drawable.class).load(imageUrl).apply(options).into(imageView);
    }

    @Override
    public Bitmap getInAppMessageBitmapFromUrl(@NonNull Context context, @NonNull IInAppMessage inAppMessage, String imageUrl, BrazeViewBounds viewBounds) {
        return loadBitmap(context, imageUrl);
    }

    @Override
    public void renderUrlIntoInAppMessageView(@NonNull Context context, @NonNull IInAppMessage inAppMessage, String imageUrl, @NonNull ImageView imageView, BrazeViewBounds viewBounds) {
        Glide.with(context).as(Drawable.class).load(imageUrl).apply(options).into(imageView);
    }

    public final Bitmap loadBitmap(@NonNull Context context, String imageUrl) {
        // A null URL returns null without starting a Glide request.
        if (imageUrl == null) {
            return null;
        }

        try {
            // get() blocks the calling thread until Glide finishes, so this cannot run on the main
            // thread; SIZE_ORIGINAL keeps the source dimensions.
            return Glide.with(context).asBitmap().apply(options).load(imageUrl).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            // Any failure, including interruption or a missing image, is logged and the method
            // then returns null.
            Logger2.d("BrazeImageLoader", e, "Failed to retrieve bitmap url=%s", imageUrl);
        }

        return null;
    }
}
