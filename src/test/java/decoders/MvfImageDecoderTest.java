/*
 * Checks the MVF image decoder two ways: through a full Glide load, and by calling it directly.
 * Each test wraps the UTF-8 bytes of a JSON badge of one 40 by 16 text layer in ImageData. The
 * request's RemoteImage travels in Glide Options under OptionKeys.IMAGE, and the decoder must
 * throw an IOException when that option is absent. Glide's process-wide instance is torn down
 * after every test, so each load starts fresh.
 */
package decoders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.image.options.OptionKeys;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.cytadex.image.glide.data.ImageData;
import com.cytadex.image.model.RemoteImage;
import com.cytadex.network.model.ServerId;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import transform.MvfTransformer;

/** MVF data of the old image model drawn through Glide with the params of the request's image. */
@RunWith(RobolectricTestRunner.class)
public class MvfImageDecoderTest {

    /**
     * The %1$s and %2$s slots are positional format placeholders. The single 40 by 16 layout is
     * the size the full Glide load is expected to return.
     */
    private static final String BADGE = "{\"type\": \"container\", \"children\": ["
            + "{\"type\": \"text\", \"layout\": {\"width\": 40, \"height\": 16}, \"text\": \"%1$s\","
            + " \"color\": \"%2$s\", \"size\": 8}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Glide keeps a singleton across the process, so without this its registries and pools
        // would carry over from one test's load into the next.
        Glide.tearDown();
    }

    /**
     * Wraps the JSON as MVF ImageData under the given server id, passing null as the last
     * constructor argument.
     */
    private static ImageData mvf(int id, String json) {
        return new ImageData(new ServerId(id), ImageData.Format.MVF, json.getBytes(StandardCharsets.UTF_8), null);
    }

    @Test
    public void glideDrawsAnMvfWithTheParamsOfTheRequestsImage() throws Exception {
        ImageData data = mvf(7, BADGE);
        // Uses the same id 7 as the data; "12" and "ff0000" are the image params the decoder
        // receives through the options.
        RemoteImage image = new RemoteImage(new ServerId(7), "12", "ff0000");

        // Glide refuses blocking loads on the main thread
        Drawable drawable = Executors.newSingleThreadExecutor().submit(() -> Glide.with(context).asDrawable()
                .load(data).set(OptionKeys.IMAGE, image)
                .submit().get(20, TimeUnit.SECONDS)).get(30, TimeUnit.SECONDS);

        // The cast expects Glide to deliver a BitmapDrawable. Because submit() is called without a
        // size, the badge comes back at its own 40 by 16.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        assertEquals(40, bitmap.getWidth());
        assertEquals(16, bitmap.getHeight());
    }

    @Test
    public void anMvfIsScaledToTheRequestedSize() throws Exception {
        // Built directly with a BitmapPoolAdapter, which holds no bitmaps, and a fresh
        // MvfTransformer, so no Glide instance takes part.
        MvfImageDecoder decoder = new MvfImageDecoder(context, new BitmapPoolAdapter(), new MvfTransformer());
        Options options = new Options().set(OptionKeys.IMAGE, new RemoteImage(new ServerId(7), "12", "ff0000"));

        // Asking for 20 by 8 halves both sides of the 40 by 16 layout; get() unwraps the bitmap
        // icon from the returned resource.
        BitmapIcon icon = (BitmapIcon) decoder.decode(mvf(7, BADGE), 20, 8, options).get();

        assertEquals(20, icon.bitmap.getWidth());
        assertEquals(8, icon.bitmap.getHeight());
    }

    @Test
    public void anMvfWithoutTheRequestsImageFailsTheLoad() throws Exception {
        MvfImageDecoder decoder = new MvfImageDecoder(context, new BitmapPoolAdapter(), new MvfTransformer());
        try {
            // Empty Options carry no image, so the decoder throws before the Integer.MIN_VALUE
            // sizes are ever used.
            decoder.decode(mvf(7, BADGE), Integer.MIN_VALUE, Integer.MIN_VALUE, new Options());
            fail("an MVF is drawn only with its image's params");
        } catch (IOException e) {
            assertEquals("MVF image missing image params", e.getMessage());
        }
    }
}
