package app.map.overlay;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

/**
 * A view model, representing image asset url.
 */
public final class ImageAssetUrl {
    /**
     * The base part of the url.
     */
    @NonNull
    public final String baseUrl;
    /**
     * The extension of the image.
     */
    @NonNull
    public final String extension;
    /**
     * The width of the image.
     */
    public final int width;
    /**
     * The height of the image.
     */
    public final int height;

    /**
     * The non-null checks throw on a null URL part or extension; width and height are not
     * validated.
     */
    public ImageAssetUrl(@NonNull String baseUrl, @NonNull String extension, int width, int height) {
        Preconditions2.checkNotNull(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
        Preconditions2.checkNotNull(extension, "extension");
        this.extension = extension;
        this.width = width;
        this.height = height;
    }
}
