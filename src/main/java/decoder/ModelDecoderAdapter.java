package decoder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.AnchoredData;
import app.image.decode.AnchoredBitmapResource;

/**
 * Lets a bitmap decoder of plain data (a Uri, a stream) decode anchored data: the inner decoder
 * gets the data, and the anchor is put back on the bitmap it makes.
 */
public final class ModelDecoderAdapter<T, Data extends AnchoredData<T>> implements ResourceDecoder<Data, AnchoredBitmap> {

    @NonNull
    public final ResourceDecoder<T, Bitmap> decoder;

    public ModelDecoderAdapter(@NonNull ResourceDecoder<T, Bitmap> decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handles(@NonNull Data source, @NonNull Options options) throws IOException {
        return decoder.handles(source.getData(), options);
    }

    @Override
    public Resource<AnchoredBitmap> decode(@NonNull Data source, int width, int height, @NonNull Options options)
            throws IOException {
        Resource<Bitmap> resource = decoder.decode(source.getData(), width, height, options);
        if (resource == null) {
            return null;
        }
        return new AnchoredBitmapResource(resource, source.getAnchor());
    }
}
