package app.image2;

import androidx.annotation.NonNull;

import com.cytadex.image.model.Image;

/**
 * Interface for classes that can provide
 * Image from them
 */
public interface ImageProvider {
    /**
     * Implementations must never return null.
     */
    @NonNull
    Image getImage();
}
