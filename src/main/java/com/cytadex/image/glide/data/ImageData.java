package com.cytadex.image.glide.data;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.network.model.ServerId;

/**
 * An image the server sent whole, as the image decoders take it: its id, the format of its bytes,
 * the bytes, and the point of the image that sits on its place on a map, if any.
 */
public final class ImageData
{
    /** The formats the decoders tell apart. */
    public enum Format
    {
        MVF, BUILT_IN, NINE_PATCH
    }

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final Format format;

    public final byte[] data;

    @Nullable
    public final PointF anchor;

    public ImageData(@NonNull ServerId serverId, @NonNull Format format, byte[] data, @Nullable PointF anchor)
    {
        this.serverId = serverId;
        this.format = format;
        this.data = data;
        this.anchor = anchor;
    }
}
