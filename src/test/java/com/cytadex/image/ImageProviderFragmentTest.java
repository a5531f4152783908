/*
 * Runs ImageProviderFragment inside a real HomeActivity under Robolectric with native graphics, so
 * bitmaps are really encoded and decoded. The Provider subclass records whatever reaches its two
 * callbacks. awaitResult polls those fields while draining the main looper, because the result
 * arrives only after queued work has run. The first test goes through the chooser intent. The
 * second sets the photo parameters by hand and calls onImagePicked directly.
 */
package com.cytadex.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.activity.result.ActivityResult;

import com.cytadex.app.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A photo request of ImageProviderFragment: the picked image goes through the copy and compress
 * tasks to onImageFileReady, or a failure reaches onPhotoFailed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageProviderFragmentTest {

    /**
     * A fragment that records the outcome in fields. A null file together with a null error means
     * neither callback has run yet, and awaitResult depends on that.
     */
    public static class Provider extends ImageProviderFragment {
        File file;
        boolean tag;
        Bundle extras;
        Exception error;

        @Override
        public void onImageFileReady(File file, boolean requestTag, Bundle requestExtras) {
            // This override does not call super, so it clears the pending request itself, which
            // lets a new request start.
            pendingImageRequest = null;
            this.file = file;
            this.tag = requestTag;
            this.extras = requestExtras;
        }

        @Override
        public void onPhotoFailed(Exception error, boolean requestTag) {
            // super keeps the base failure handling, and the failure test expects
            // pendingImageRequest to be null afterwards. This override does not clear it itself.
            super.onPhotoFailed(error, requestTag);
            this.error = error;
        }
    }

    /** Requests a photo and answers the chooser with the given picked uri. */
    private static Provider pick(Uri picked, Bundle extras) throws InterruptedException {
        // setup() takes the activity through its lifecycle to the resumed state, so it can host
        // the fragment and start activities for a result.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        Provider provider = new Provider();
        // commitNow attaches the fragment synchronously, so requestImage runs with a host activity
        // already in place.
        home.getSupportFragmentManager().beginTransaction().add(provider, "image_provider_fragment").commitNow();
        // The first argument comes back as the callback's request tag (asserted true). The extras
        // bundle is passed back unchanged, and the test checks that it is the same instance.
        provider.requestImage(true, false, extras);

        ShadowActivity activity = shadowOf(home);
        // peek reads the chooser that requestImage started without consuming it. receiveResult
        // then answers it with the picked uri, as if the user had chosen that file.
        Intent chooser = activity.peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        activity.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        awaitResult(provider);
        return provider;
    }

    private static void awaitResult(Provider provider) throws InterruptedException {
        // A 10-second deadline ends the loop if no callback ever fires, so the test then fails on
        // its assertions instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (provider.file == null && provider.error == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Each pass sleeps briefly and then runs the tasks queued on the main looper, so
            // results posted there are delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPickedPhotoIsCopiedAndCompressedWithinTheSizeLimit() throws Exception {
        File source = File.createTempFile("picked", ".jpg");
        try (OutputStream out = new FileOutputStream(source)) {
            // The picked photo is a blank 1440x2560 JPEG written at quality 90.
            Bitmap.createBitmap(1440, 2560, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bundle extras = new Bundle();
        Provider provider = pick(Uri.fromFile(source), extras);

        assertNull(provider.error);
        // The result is the file at photoParams.photoPath, not the picked file.
        assertEquals(new File(provider.photoParams.photoPath), provider.file);
        assertTrue(provider.tag);
        assertSame(extras, provider.extras);
        // Sampled down to 720x1280; the picked file itself stays as it was.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to read the width and height without
        // loading any pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(provider.file.getPath(), bounds);
        assertEquals(720, bounds.outWidth);
        assertEquals(1280, bounds.outHeight);
        assertEquals(1440, BitmapFactory.decodeFile(source.getPath()).getWidth());
    }

    @Test
    public void aPickedFileThatIsNoImageReachesTheFailureListener() throws Exception {
        File source = File.createTempFile("picked", ".txt");
        try (OutputStream out = new FileOutputStream(source)) {
            out.write("not an image".getBytes());
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        Provider provider = new Provider();
        home.getSupportFragmentManager().beginTransaction().add(provider, "image_provider_fragment").commitNow();
        // Gives onImagePicked a target photo path and a pending request that is the same object,
        // without going through the chooser.
        provider.photoParams = new ImageProviderFragment.PhotoTakingParams(File.createTempFile("photo", ".jpg").getPath(), false, false, null);
        provider.pendingImageRequest = provider.photoParams;

        // Called directly with the result a picker would deliver. The text file cannot be decoded
        // as an image, so the failure listener receives an IllegalStateException.
        provider.onImagePicked(new ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source))));
        awaitResult(provider);
        assertTrue(provider.error instanceof IllegalStateException);
        assertNull(provider.file);
        // The failed request no longer blocks a new one.
        assertNull(provider.pendingImageRequest);
    }
}
