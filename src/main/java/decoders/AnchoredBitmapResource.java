package decoders;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link Resource} that wraps a {@link Bitmap} resource together with an anchor point, so that
 * the {@link #get()} method returns a {@link BitmapIcon} instead of a {@link Bitmap}.
 */
public final class AnchoredBitmapResource implements Resource, Initializable {

    @NonNull
    public final Resource<Bitmap> resource;
    @NonNull
    public final BitmapIcon anchoredBitmap;

    @Nullable
    public static AnchoredBitmapResource create(Resource<Bitmap> resource, PointF anchor) {
        // Passing null through lets a failed decode return null instead of throwing.
        return resource == null ? null : new AnchoredBitmapResource(resource, anchor);
    }

    public AnchoredBitmapResource(@NonNull Resource<Bitmap> resource, PointF anchor) {
        this.resource = resource;
        // The bitmap is read once here. get() always returns this same icon.
        anchoredBitmap = new BitmapIcon(resource.get(), anchor);
    }

    @NonNull
    @Override
    public Class<BitmapIcon> getResourceClass() {
        return BitmapIcon.class;
    }

    @NonNull
    @Override
    public BitmapIcon get() {
        return anchoredBitmap;
    }

    @Override
    public int getSize() {
        // Byte size = size of the underlying bitmap data + size of the PointF added (2 x 'float' = 2 x 4 bytes)
        return resource.getSize() + (anchoredBitmap.anchor != null ? 8 : 0);
    }

    @Override
    public void recycle() {
        // This releases the wrapped bitmap. The icon from get() must not be used after recycle.
        resource.recycle();
    }

    @Override
    public void initialize() {
        // Forwards initialization only when the wrapped resource supports it.
        if (resource instanceof Initializable) {
            ((Initializable) resource).initialize();
        }
    }
}
