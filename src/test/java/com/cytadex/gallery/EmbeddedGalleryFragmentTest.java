/*
 * Adds an EmbeddedGalleryFragment with a one-image limit to HomeActivity's content view, hands it
 * a temporary file as a ready image, and checks the fragment's image list, its adapter and the
 * recycler's view holders. layout() idles the main looper and then measures and lays out the
 * recycler at a fixed 1080 by 1920 size. Adapter changes then reach view holders that
 * findViewHolderForAdapterPosition can return.
 */
package com.cytadex.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.app.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.core.ViewIds;

/**
 * The embedded gallery: a provided photo is saved and shown after the add button, its delete button
 * takes it out again, and the add button turns off at the image limit.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedGalleryFragmentTest {

    private static void layout(RecyclerView recycler) {
        shadowOf(Looper.getMainLooper()).idle();
        // EXACTLY specs force the size, so that the recycler binds its rows in this layout pass.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aProvidedPhotoIsShownAndItsDeleteButtonRemovesIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        EmbeddedGalleryFragment gallery = new EmbeddedGalleryFragment();
        Bundle args = new Bundle();
        // A limit of one image means that a single photo is enough to reach it.
        args.putInt("maxImages", 1);
        gallery.setArguments(args);
        // commitNow attaches the fragment at once, so requireView works on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gallery).commitNow();
        RecyclerView recycler = gallery.requireView().findViewById(ViewIds.recycler);

        File photo = File.createTempFile("photo", ".jpg");
        // The two further arguments are false and null.
        gallery.onImageFileReady(photo, false, null);
        layout(recycler);
        assertEquals(1, gallery.images.size());
        assertEquals(photo.getPath(), gallery.images.get(0).filePath);
        // The photo sits at adapter position 1, after the add button at position 0.
        assertEquals(3, gallery.adapter.getItemViewType(1));
        // One image is the limit: the add button is off.
        assertFalse(recycler.findViewHolderForAdapterPosition(0).itemView.isEnabled());

        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.delete_image_button).performClick();
        layout(recycler);
        assertEquals(0, gallery.images.size());
        // After the delete, the adapter has one item left: the add button.
        assertEquals(1, gallery.adapter.getItemCount());
    }
}
