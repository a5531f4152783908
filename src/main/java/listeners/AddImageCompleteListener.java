package listeners;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cytadex.gallery.EmbeddedGalleryFragment;
import com.cytadex.gallery.EmbeddedGalleryImage;
import com.cytadex.gallery.GalleryAdapter;

import java.io.File;
import java.util.ArrayList;

import logging.Logger2;

/**
 * Called when an added image of the embedded gallery has been saved: the in-progress placeholder
 * at position becomes the image, or goes away when the image was not saved.
 */
public final class AddImageCompleteListener implements OnCompleteListener<Boolean> {

    public final EmbeddedGalleryFragment fragment;
    public final EmbeddedGalleryImage image;
    public final int position;
    public final String filePath;

    public AddImageCompleteListener(EmbeddedGalleryFragment fragment, EmbeddedGalleryImage image, int position, String filePath) {
        this.fragment = fragment;
        this.image = image;
        this.position = position;
        this.filePath = filePath;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        ArrayList<GalleryAdapter.GalleryItem> items = fragment.adapter.items;
        boolean saved = task.isSuccessful() && Boolean.TRUE.equals(task.getResult());
        if (saved) {
            fragment.images.add(image);
            items.set(position, new GalleryAdapter.GalleryItem(Uri.fromFile(new File(filePath)), 3));
        } else {
            Logger2.error("EmbeddedGalleryFragment", task.getException(), "failed to save image");
            items.remove(position);
        }
        // The add button's enabled state follows the item count, so every item is bound again.
        fragment.adapter.notifyDataSetChanged();
        if (saved) {
            fragment.notifyCallback(EmbeddedGalleryFragment.GalleryFragmentListener.class, listener -> {
                listener.onImageAdded();
                return true;
            });
        }
    }
}
