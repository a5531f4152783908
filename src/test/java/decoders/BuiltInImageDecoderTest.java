/*
 * Encodes a 10 by 5 PNG as built-in ImageData, loads it through Glide off the main thread on an
 * xxhdpi screen, and checks the size of the decoded bitmap.
 */
package decoders;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.cytadex.image.glide.data.ImageData;
import com.cytadex.network.model.ServerId;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A built-in bitmap of the old image model, scaled by the screen's dpi over the density bucket's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class BuiltInImageDecoderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Glide is a process-wide singleton, and tearing it down keeps its state from reaching
        // other tests.
        Glide.tearDown();
    }

    @Test
    public void glideScalesABuiltInBitmapToTheScreensDensity() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank bitmap, since only its size matters for the check.
        Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageData data = new ImageData(new ServerId(8), ImageData.Format.BUILT_IN, png.toByteArray(), null);

        // Glide refuses blocking loads on the main thread
        Drawable drawable = Executors.newSingleThreadExecutor().submit(() -> Glide.with(context).asDrawable()
                .load(data).submit().get(20, TimeUnit.SECONDS)).get(30, TimeUnit.SECONDS);

        // 480 dpi over the 160 dpi bucket
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // A factor of 3 turns 10 by 5 into 30 by 15.
        assertEquals(30, bitmap.getWidth());
        assertEquals(15, bitmap.getHeight());
    }
}
