package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * Styleable attribute ids of the app, as the code beside this class reads them.
 */
public final class StyleableResources {
    public static final int[] EmbeddedGalleryFragment = R.styleable.EmbeddedGalleryFragment;
    public static final int EmbeddedGalleryFragment_maxImages = R.styleable.EmbeddedGalleryFragment_maxImages;

    private StyleableResources() {
    }
}
