/*
 * Adapts a bitmap icon resource into a Bitmap resource for Glide by passing it to Endpoint with a
 * function that reads the icon's bitmap, so the icon's anchor is not carried over.
 */
package app.glide.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.anchored.Endpoint;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import decoders.BitmapIcon;

public final class ResourceToBitmapTranscoder implements ResourceTranscoder<BitmapIcon, Bitmap> {
    @Nullable
    @Override
    public Resource<Bitmap> transcode(@NonNull final Resource<BitmapIcon> resource, @NonNull final Options options) {
        // A null resource gives null; otherwise the icon is exposed as its Bitmap.
        return resource == null ? null : new Endpoint<>(resource, Bitmap.class, icon -> icon.bitmap);
    }
}
