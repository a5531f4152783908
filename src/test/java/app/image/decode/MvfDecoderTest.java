/*
 * Draws MVF vector images: two tests go through Glide with the app's module, and the rest call
 * MvfDecoder directly with fresh pools. An image's text and colour params travel as a RemoteImage
 * in the imageDiskCache option; they fill the %n$s slots of the JSON, and without that option
 * decoding fails. The layout tests read the measured size from the bitmap. The last test checks
 * that applyImage's cache signature depends on night mode.
 */
package app.image.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.cytadex.core.image.glide.ImageDataException;
import com.cytadex.core.model.image.ImageData;
import com.cytadex.core.model.image.RemoteImage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.GlideImages;
import app.image.anchored.AnchoredBitmap;
import app.image.anchored.AnchoredBitmapConverter;

/**
 * MVF vector images: Glide, with the app's module, draws an MVF into a bitmap of the size its
 * layers measure with the image's params; and the layer rules that size depends on.
 */
@RunWith(RobolectricTestRunner.class)
public class MvfDecoderTest {

    /** A row of two texts of fixed size; each is left out when its text param is empty. */
    private static final String ROW = "{\"type\": \"container\", \"layoutMode\": 1, \"children\": ["
            + "{\"type\": \"text\", \"layout\": {\"width\": 30, \"height\": 16}, \"text\": \"%1$s\","
            + " \"color\": \"%3$s\", \"size\": 8, \"ignoreIfEmpty\": true},"
            + "{\"type\": \"text\", \"layout\": {\"width\": 50, \"height\": 16}, \"text\": \"%2$s\","
            + " \"color\": \"%3$s\", \"size\": 8, \"ignoreIfEmpty\": true}]}";

    /**
     * Robolectric's application; its display metrics feed the Downsampler.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps the JSON as UTF-8 bytes with format MVF, so the MVF decoder handles it.
     */
    private static ImageData mvf(String id, String json) {
        return new ImageData(id, ImageData.Format.MVF, json.getBytes(StandardCharsets.UTF_8), null);
    }

    /**
     * Builds the decoder on unpooled adapters and a fresh array pool, so no bitmap is reused
     * between tests.
     */
    private Bitmap decode(ImageData data, String... params) throws Exception {
        LruArrayPool arrayPool = new LruArrayPool();
        BitmapPoolAdapter bitmapPool = new BitmapPoolAdapter();
        Downsampler downsampler = new Downsampler(new ArrayList<>(),
                context.getResources().getDisplayMetrics(), bitmapPool, arrayPool);
        MvfDecoder decoder = new MvfDecoder(context, bitmapPool, new AnchoredBitmapConverter(downsampler, arrayPool));
        Options options = new Options().set(GlideImages.imageDiskCache, new RemoteImage(data.getImageId(), params));
        // Integer.MIN_VALUE is Glide's original-size request, so the bitmap keeps the size the
        // layers measure.
        Resource<AnchoredBitmap> resource = decoder.decode(data, Integer.MIN_VALUE, Integer.MIN_VALUE, options);
        assertNotNull(resource);
        // Returns only the bitmap; the anchor is not checked.
        return resource.get().getBitmap();
    }

    @Test
    public void glideDrawsAnMvfAtTheSizeItsLayersMeasure() throws Exception {
        // One 40 by 16 text, whose text and colour are params 1 and 2.
        ImageData data = mvf("station-badge", "{\"type\": \"container\", \"children\": ["
                + "{\"type\": \"text\", \"layout\": {\"width\": 40, \"height\": 16}, \"text\": \"%1$s\","
                + " \"color\": \"%2$s\", \"size\": 8}]}");

        // Glide refuses blocking loads on the main thread, as the app's layers load theirs off it
        Drawable drawable = Executors.newSingleThreadExecutor().submit(() -> Glide.with(context).asDrawable()
                .load(data).set(GlideImages.imageDiskCache, new RemoteImage("station-badge", new String[]{"12", "ff0000"}))
                .submit().get(20, TimeUnit.SECONDS)).get(30, TimeUnit.SECONDS);

        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // The size comes from the layout, not from the text.
        assertEquals(40, bitmap.getWidth());
        assertEquals(16, bitmap.getHeight());
    }

    @Test
    public void aSmallerRequestGetsTheDrawingScaledDown() throws Exception {
        ImageData data = mvf("row-scaled", ROW);

        // The row measures 80 by 16, and a 40 by 8 request halves both sides.
        Drawable drawable = Executors.newSingleThreadExecutor().submit(() -> Glide.with(context).asDrawable()
                .load(data).set(GlideImages.imageDiskCache, new RemoteImage("row-scaled", new String[]{"12", "min", "000000"}))
                .submit(40, 8).get(20, TimeUnit.SECONDS)).get(30, TimeUnit.SECONDS);

        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        assertEquals(40, bitmap.getWidth());
        assertEquals(8, bitmap.getHeight());
    }

    @Test
    public void aRowIsAsWideAsItsChildrenTogetherAndAsHighAsTheHighest() throws Exception {
        // "12" and "min" fill both texts, so the width is 30 + 50 = 80 and the height is the
        // taller child, 16.
        Bitmap bitmap = decode(mvf("row", ROW), "12", "min", "000000");

        assertEquals(80, bitmap.getWidth());
        assertEquals(16, bitmap.getHeight());
    }

    @Test
    public void aChildWhoseTextParamIsEmptyIsLeftOut() throws Exception {
        // The second text is empty, so only the 30-wide child is left.
        Bitmap bitmap = decode(mvf("row-short", ROW), "12", "", "000000");

        assertEquals(30, bitmap.getWidth());
    }

    @Test
    public void spacingGoesBeforeBetweenAndAfterTheChildrenOfAColumn() throws Exception {
        // flags 1 | 2 | 4 with spacing 4 around three children 10 high: 3 * 10 + 4 + 2 * 4 + 4
        String child = "{\"type\": \"text\", \"layout\": {\"width\": 20, \"height\": 10}, \"text\": \"a\", \"size\": 6}";
        // Layout mode 2 stacks the children into a column; no params are given, as the children's
        // text is fixed.
        Bitmap bitmap = decode(mvf("column", "{\"type\": \"container\", \"layoutMode\": 2, \"spacing\": 4,"
                + " \"spacingMode\": 7, \"children\": [" + child + ", " + child + ", " + child + "]}"));

        assertEquals(46, bitmap.getHeight());
        // A column is as wide as its widest child, here 20.
        assertEquals(20, bitmap.getWidth());
    }

    @Test
    public void anMvfWithoutTheImageItsParamsComeFromFailsTheLoad() throws Exception {
        LruArrayPool arrayPool = new LruArrayPool();
        // The same decoder setup as decode(), but with empty Options.
        MvfDecoder decoder = new MvfDecoder(context, new BitmapPoolAdapter(), new AnchoredBitmapConverter(
                new Downsampler(new ArrayList<>(), context.getResources().getDisplayMetrics(),
                        new BitmapPoolAdapter(), arrayPool), arrayPool));
        try {
            // Without the imageDiskCache option, decoding throws before any drawing.
            decoder.decode(mvf("row", ROW), 10, 10, new Options());
            fail("an MVF is drawn only with its image's params");
        } catch (ImageDataException e) {
            assertEquals("MVF image missing image.", e.getMessage());
        }
    }

    @Test
    public void aSwitchToDarkModeChangesTheImageSignature() {
        // Null params: the signature depends on the image and the mode alone.
        RemoteImage image = new RemoteImage("7", null);
        byte[] day = GlideImages.applyImage(Glide.with(context).asDrawable(), image).getOptions().get(GlideImages.signatureDiskCache);
        // Switches Robolectric's configuration to night.
        RuntimeEnvironment.setQualifiers("+night");
        byte[] night = GlideImages.applyImage(Glide.with(context).asDrawable(), image).getOptions().get(GlideImages.signatureDiskCache);

        // The two signatures differ, so a cached day drawing does not match a night request.
        assertFalse(Arrays.equals(day, night));
    }
}
