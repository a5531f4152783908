/*
 * A checked IOException subtype, so any handler catching IOException also catches it.
 */
package com.cytadex.core.image.glide;

import java.io.IOException;

public class ImageDataException extends IOException {

    public ImageDataException(String message) {
        super(message);
    }

    public ImageDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
