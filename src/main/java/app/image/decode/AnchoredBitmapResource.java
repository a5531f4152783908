/*
 * Adapts a Glide bitmap resource into a resource of AnchoredBitmap, pairing the bitmap with an
 * anchor while handing recycling, initialization and most of the size accounting to the wrapped
 * resource.
 */
package app.image.decode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cytadex.core.model.image.Anchor;

import app.image.anchored.AnchoredBitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;

public final class AnchoredBitmapResource implements Resource<AnchoredBitmap>, Initializable {

    @NonNull
    public final Resource<Bitmap> resource;
    @NonNull
    public final AnchoredBitmap anchoredImage;

    public AnchoredBitmapResource(@NonNull Resource<Bitmap> resource, Anchor anchor) {
        this.resource = resource;
        // The AnchoredBitmap is built once here from the wrapped bitmap, so get returns the same
        // instance every time.
        this.anchoredImage = new AnchoredBitmap(resource.get(), anchor);
    }

    @Override
    public void recycle() {
        // Recycling is delegated to the wrapped resource, which owns the bitmap given to the
        // AnchoredBitmap.
        resource.recycle();
    }

    @NonNull
    @Override
    public Class<AnchoredBitmap> getResourceClass() {
        return AnchoredBitmap.class;
    }

    @Override
    public int getSize() {
        // Adds Long.BYTES (the anchor's two floats) when an anchor is stored, so cache accounting
        // covers that extra field.
        return (anchoredImage.getAnchor() == null ? 0 : Long.BYTES) + resource.getSize();
    }

    @NonNull
    @Override
    public AnchoredBitmap get() {
        return anchoredImage;
    }

    @Override
    public void initialize() {
        // Forwards initialization only when the wrapped resource supports it, since the Resource
        // interface itself has no initialize.
        if (resource instanceof Initializable) {
            ((Initializable)resource).initialize();
        }
    }
}
