package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cytadex.gallery.EmbeddedGalleryFragment;
import com.cytadex.gallery.EmbeddedGalleryImage;

import logging.Logger2;

/**
 * Called when a removed image of the embedded gallery has been deleted: the image leaves the
 * fragment's images (at filePosition) and the adapter (at adapterPosition).
 */
public final class DeleteImageCompleteListener implements OnCompleteListener<Boolean> {

    public final EmbeddedGalleryFragment fragment;
    public final EmbeddedGalleryImage image;
    public final int adapterPosition;
    public final int filePosition;

    public DeleteImageCompleteListener(EmbeddedGalleryFragment fragment, EmbeddedGalleryImage image, int adapterPosition, int filePosition) {
        this.fragment = fragment;
        this.image = image;
        this.adapterPosition = adapterPosition;
        this.filePosition = filePosition;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (!task.isSuccessful() || !Boolean.TRUE.equals(task.getResult())) {
            Logger2.error("EmbeddedGalleryFragment", task.getException(), "failed to remove image %s", image.filePath);
            return;
        }
        fragment.images.remove(filePosition);
        fragment.adapter.items.remove(adapterPosition);
        // The add button's enabled state follows the item count, so every item is bound again.
        fragment.adapter.notifyDataSetChanged();
        fragment.notifyCallback(EmbeddedGalleryFragment.GalleryFragmentListener.class, listener -> {
            listener.onImageRemoved();
            return true;
        });
    }
}
