package com.cytadex.image.model;

import androidx.annotation.NonNull;

/**
 * A reference to an image (a drawable resource or a server image) before the parameters that fill
 * it in are known.
 */
public abstract class ImageRef {

    /** The image with no parameters. */
    @NonNull
    public abstract Image asImage();

    /** The image filled in with the parameters. */
    @NonNull
    public abstract Image withParams(String... params);
}
