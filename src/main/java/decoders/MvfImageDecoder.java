/*
 * Decodes ImageData in the MVF format. MvfImageUtils builds a Bitmap from the bytes, the server id
 * and the color params of the IMAGE option, with pool-backed bitmaps from PooledBitmapProvider.
 * The MvfTransformer then fits that bitmap to the request, and the result is wrapped with the
 * anchor as an AnchoredBitmapResource.
 */
package decoders;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cytadex.core.common.util.Preconditions2;

import com.cytadex.image.MvfImageUtils;
import com.cytadex.core.image.glide.ImageDataException;
import com.cytadex.image.glide.data.ImageData;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import app.image.options.OptionKeys;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import transform.MvfTransformer;

public final class MvfImageDecoder implements ResourceDecoder {

    @NonNull
    public final Context context;
    @NonNull
    public final MvfTransformer mvfProcessor;
    @NonNull
    public final PooledBitmapProvider bitmapProvider;
    @NonNull
    public final BitmapPool bitmapPool;

    public MvfImageDecoder(@NonNull Context context, @NonNull BitmapPool pool, @NonNull MvfTransformer mvfProcessor) {
        this.context = context;
        Preconditions2.checkNotNull(pool, "bitmapPool");
        this.bitmapPool = pool;
        this.bitmapProvider = new PooledBitmapProvider();
        this.mvfProcessor = mvfProcessor;
    }

    @Override
    public Resource decode(@NonNull Object model, int requestedWidth,
                           int requestedHeight, @NonNull Options options) throws IOException {
        final ImageData imageData = (ImageData) model;

        // Get the mvf image attributes.
        final Image image = options.get(OptionKeys.IMAGE);
        // The IMAGE option is required; without it the decode fails with ImageDataException
        // instead of returning null.
        if (image == null) {
            throw new ImageDataException("MVF image missing image params");
        }

        final ServerId sourceId = imageData.serverId;
        final String[] colors = image.getParams();
        final byte[] buffer = imageData.data;
        Bitmap mvfBitmap = MvfImageUtils.decode(context, sourceId, colors, buffer, bitmapProvider);
        // A null bitmap ends the decode with null, and the transformer is skipped.
        if (mvfBitmap == null) {
            return null;
        }

        // The transformer receives the raw requested sizes, including any Integer.MIN_VALUE.
        final Resource<Bitmap> resource = mvfProcessor.transform(bitmapPool, mvfBitmap, requestedWidth,
                requestedHeight, options);
        // create also yields null when the transformer returns null.
        return AnchoredBitmapResource.create(resource, imageData.anchor);
    }

    @Override
    public boolean handles(@NonNull Object model, @NonNull Options options) throws IOException {
        final ImageData imageData = (ImageData) model;
        // Handles only the mvf format.
        return imageData.format == ImageData.Format.MVF;
    }

    /**
     * A {@link Bitmap} provider that takes its bitmaps from the bitmap pool.
     */
    private final class PooledBitmapProvider implements MvfImageUtils.BitmapProvider {
        @Override
        public @NonNull
        Bitmap getBitmap(int width, int height) {
            // Every bitmap handed out is ARGB_8888, at whatever size MvfImageUtils asks for.
            return bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        }
    }
}
