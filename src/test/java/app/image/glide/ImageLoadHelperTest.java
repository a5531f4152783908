/*
 * Checks that ImageLoadHelper.loadImage shows a resource image or a file Uri image in an ImageView
 * through Glide, and clears and hides the view when given null. Each test builds a Robolectric
 * activity, attaches a fresh ImageView as its content and calls loadImage. For real images,
 * awaitBitmap waits until the loaded bitmap is set, and the test then compares it with the source
 * it came from.
 */
package app.image.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.resources7.DrawableIds;

import com.bumptech.glide.Glide;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.image.model.UriImage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Images of com.cytadex.image.model reach Glide through the app's module and land in the view that
 * ImageLoadHelper loads them into.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadHelperTest {

    /**
     * setup() takes the activity through create, start and resume, so its content view can be
     * shown.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // Glide is a process-wide singleton, so dropping it here keeps one test's caches and
        // threads from serving the next test's load.
        Glide.tearDown();
    }

    private ImageView newImageView() {
        ImageView view = new ImageView(activity);
        // Setting it as content attaches the view to the activity's window, so it is part of a
        // laid-out hierarchy when the load starts.
        activity.setContentView(view);
        return view;
    }

    /** Lets Glide's threads decode and the main thread set the result, until the view has a bitmap. */
    static Bitmap awaitBitmap(ImageView view) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds in all, before giving up with the view's
        // current drawable in the message.
        for (int i = 0; i < 200; i++) {
            // Runs the tasks queued on the main looper, which is where a result posted back from
            // Glide's threads gets set on the view while this thread polls.
            shadowOf(Looper.getMainLooper()).idle();
            // Anything but a BitmapDrawable, including no drawable, keeps the loop waiting.
            if (view.getDrawable() instanceof BitmapDrawable) {
                return ((BitmapDrawable) view.getDrawable()).getBitmap();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no image was drawn into the view: " + view.getDrawable());
    }

    @Test
    public void aResourceImageIsDrawnIntoItsView() throws Exception {
        ImageView view = newImageView();
        // Starting hidden shows that loading an image makes the view visible again, the opposite
        // of the null case.
        view.setVisibility(View.GONE);

        ImageLoadHelper.loadImage(view, new ResourceImage(DrawableIds.img_map_station_bus));

        Bitmap drawn = awaitBitmap(view);
        // Decoded straight from resources for comparison; equal size and a matching pixel at (12,
        // 12) show the view holds that drawable at its own size.
        Bitmap resource = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.img_map_station_bus);
        assertEquals(resource.getWidth(), drawn.getWidth());
        assertEquals(resource.getHeight(), drawn.getHeight());
        assertEquals(resource.getPixel(12, 12), drawn.getPixel(12, 12));
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void aUriImageIsDrawnFromTheFileItsUriNames() throws Exception {
        Bitmap source = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // A plain blue 30 by 20 image, so both its size and any pixel can be checked after Glide
        // decodes it.
        source.eraseColor(Color.BLUE);
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded pixel stays exactly Color.BLUE; the quality argument
            // has no effect for PNG.
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = newImageView();

        ImageLoadHelper.loadImage(view, new UriImage(Uri.fromFile(file)));

        Bitmap drawn = awaitBitmap(view);
        assertEquals(30, drawn.getWidth());
        assertEquals(20, drawn.getHeight());
        assertEquals(Color.BLUE, drawn.getPixel(5, 5));
    }

    /** No image clears what the view showed and hides it, so it takes no room. */
    @Test
    public void noImageClearsAndHidesTheView() {
        ImageView view = newImageView();
        // Something is shown first, so the clearing can be seen.
        view.setImageDrawable(new ColorDrawable(Color.RED));

        ImageLoadHelper.loadImage(view, null);

        // No waiting is needed, since the null case is checked as soon as the call returns.
        assertNull(view.getDrawable());
        assertEquals(View.GONE, view.getVisibility());
    }
}
