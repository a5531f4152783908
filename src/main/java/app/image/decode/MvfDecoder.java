/*
 * Glide decoder that renders MVF image data into an AnchoredBitmap. decode takes the Image from
 * the options and hands its tags, the image id and the raw bytes to decodeMvf, which parses the
 * bytes as JSON into a LayerTemplate cached per id, instantiates it with the tags and draws the
 * resulting layer into a pooled bitmap. decode then wraps that bitmap as is or re-decodes it at
 * the requested size, and attaches the data's anchor.
 */
package app.image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.cytadex.core.common.util.Preconditions2;
import com.cytadex.core.image.BadMvfException;
import com.cytadex.core.image.glide.ImageDataException;
import com.cytadex.core.model.image.Anchor;
import com.cytadex.core.model.image.Image;
import com.cytadex.core.model.image.ImageData;

import app.cache.CacheTrimCallbacks;
import app.cache.Layer;
import app.cache.LayerCache;
import app.cache.LayerDrawCallback;
import app.cache.LayerProvider;
import app.cache.LayerTemplate;
import app.config.GlideImages;
import crash.CrashReporter;
import app.image.anchored.AnchoredBitmap;
import app.image.anchored.AnchoredBitmapConverter;
import app.image.anchored.PooledByteArrayOutputStream;
import log.Logger2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

public final class MvfDecoder implements ResourceDecoder<ImageData, AnchoredBitmap> {

    @NonNull
    public final BitmapPool bitmapPool;

    @NonNull
    public final AnchoredBitmapConverter converter;

    @NonNull
    public final Context context;

    @NonNull
    public final LayerDrawCallback listener = new LayerDrawCallback() {};

    public MvfDecoder(@NonNull Context context, @NonNull BitmapPool bitmapPool,
                      @NonNull AnchoredBitmapConverter converter) {
        this.context = context;
        Preconditions2.checkNotNull(bitmapPool, "bitmapPool");
        this.bitmapPool = bitmapPool;
        this.converter = converter;
    }

    @Override
    public boolean handles(@NonNull ImageData data, @NonNull Options options) {
        return data.getFormat() == ImageData.Format.MVF;
    }

    @Override
    public Resource<AnchoredBitmap> decode(@NonNull ImageData data, int outWidth, int outHeight,
                                           @NonNull Options options) throws IOException {
        // The tags used as template parameters come from the Image under the imageDiskCache
        // option, so without it decoding fails with ImageDataException rather than returning null.
        Image image = options.get(GlideImages.imageDiskCache);
        if (image == null) {
            throw new ImageDataException("MVF image missing image.");
        }

        String id = data.getImageId();
        String[] params = image.getTags();
        byte[] bytes = data.getData();
        Bitmap bitmap = decodeMvf(context, id, params, bytes);

        if (bitmap != null) {
            AnchoredBitmapConverter converter = this.converter;
            BitmapPool bitmapPool = this.bitmapPool;
            // Integer.MIN_VALUE in both dimensions is Glide's original-size request; e.g. asking
            // 200x200 for a 200x200 render counts as exact, and either case keeps the rendered
            // bitmap as is.
            boolean originalSize = outWidth == Integer.MIN_VALUE && outHeight == Integer.MIN_VALUE;
            boolean exactSize = outWidth == bitmap.getWidth() && outHeight == bitmap.getHeight();
            Resource<Bitmap> resource;
            if (!originalSize && !exactSize) {
                // Re-encode as PNG and decode again at the requested size
                int size = Util.getBitmapByteSize(bitmap);
                ArrayPool arrayPool = converter.arrayPool;
                // The stream starts at the bitmap's uncompressed byte count, e.g. 4 bytes a pixel
                // for ARGB_8888, borrows from the converter's ArrayPool, and is closed once the
                // resized copy is decoded.
                try (PooledByteArrayOutputStream stream = new PooledByteArrayOutputStream(size, arrayPool)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] png;
                    synchronized (stream) {
                        png = stream.bytes;
                    }
                    ByteArrayInputStream input = new ByteArrayInputStream(png);
                    resource = converter.bitmapDecoder.decode(input, outWidth, outHeight, options);
                    bitmapPool.put(bitmap);
                }
            } else {
                resource = BitmapResource.obtain(bitmap, bitmapPool);
            }
            Anchor anchor = data.getAnchor();
            return resource != null ? new AnchoredBitmapResource(resource, anchor) : null;
        }

        return null;
    }

    @Nullable
    private Bitmap decodeMvf(@NonNull Context context, @NonNull String id, @Nullable String[] params,
                             @NonNull byte[] bytes) throws IOException {
        // Tags are required because template instantiation takes them as parameters; null tags
        // surface as BadMvfException naming the id.
        if (params == null) {
            throw new BadMvfException("Error parsing MVF with id: " + id + " cannot decode mvf with null params");
        }

        // Creates the shared template cache lazily; the second read inside the lock on
        // LayerCache.class keeps two threads from both creating one, and only the creator
        // registers CacheTrimCallbacks. The cache holds up to 100 templates, as each entry counts
        // as 1 under LruCache's default sizing.
        LruCache templates = LayerCache.templateCache;
        if (templates == null) {
            synchronized (LayerCache.class) {
                templates = LayerCache.templateCache;
                if (templates == null) {
                    templates = new LruCache<>(100);
                    LayerCache.templateCache = templates;
                    context.getApplicationContext().registerComponentCallbacks(new CacheTrimCallbacks(templates));
                }
            }
        }

        // Templates are keyed by id alone, so bytes are parsed only on the first decode of an id;
        // later decodes of that id reuse the cached template whatever bytes they carry.
        LayerTemplate template = (LayerTemplate) templates.get(id);
        LayerProvider layerProvider;
        try {
            if (template == null) {
                String parsedMvf = new String(bytes, StandardCharsets.UTF_8);
                JSONObject json = new JSONObject(parsedMvf);
                template = LayerCache.parseTemplate(context, json);
                templates.put(id, template);
            }
            // Instantiation runs on every decode because tags can differ between calls sharing one
            // template; JSON errors anywhere in this block become BadMvfException with the id.
            layerProvider = template.instantiate(context, params);
        } catch (JSONException e) {
            throw new BadMvfException("Error parsing MVF with id: " + id + " message: " + e.getMessage(), e);
        }

        // A missing provider or layer is handled below: logged, reported to CrashReporter with id
        // and params, and turned into a null bitmap rather than an exception.
        Layer layer = layerProvider != null ? layerProvider.createLayer(context) : null;

        try {
            if (layer == null) {
                String message = "Top level layer in MVF (id=" + id + " params=" + Arrays.toString(params) + ") is null";
                Logger2.error("CytadexVectorImages", message);
                CrashReporter instance = CrashReporter.getInstance();
                instance.log("MVF (id=" + id + " params=" + Arrays.toString(params) + ")");
                instance.recordException(new IllegalArgumentException("Top level layer in MVF is null"));

                return null;
            } else {
                layer.recycle();
            }

            int layerHeight = layer.getHeight();
            int layerWidth = layer.getWidth();

            // A zero width or height can't back a bitmap, so it goes through the
            // IllegalArgumentException handler, which logs it and returns null like other
            // parameter errors.
            if (layerHeight == 0 || layerWidth == 0) {
                throw new IllegalArgumentException("Layer width or height is <= 0 with given parameters");
            }
        } catch (IllegalArgumentException e) {
            Logger2.error("CytadexVectorImages", e, "Error applying params to image %s", id);
            return null;
        }

        int width = layer.getWidth();
        int height = layer.getHeight();

        // Takes a width-by-height ARGB_8888 bitmap from the pool, so a released bitmap of that
        // shape can be reused instead of allocating a new one.
        Bitmap resBitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resBitmap);
        layer.draw(canvas, resBitmap, resBitmap.getWidth(), resBitmap.getHeight(), width, height,
            listener);
        return resBitmap;
    }
}
