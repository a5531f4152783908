package app.glide.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.codec.Options;

import com.cytadex.app.mot.purchase.MultiTypeDispatcher;

import conversion.ConvertedResource;

import handle.ResourceHandle;

import decoders.BitmapIcon;

import transcoder.Transcoder;

public final class ResourceToBitmapTranscoder implements Transcoder<BitmapIcon, Bitmap> {
    @Nullable
    @Override
    public ResourceHandle<Bitmap> transcode(@NonNull final ResourceHandle<BitmapIcon> resource, @NonNull final Options options) {
        // A null resource gives null; otherwise the icon is exposed as a Bitmap through the given
        // dispatcher.
        return resource == null ? null : new ConvertedResource<>(resource, Bitmap.class, new MultiTypeDispatcher(20));
    }
}
