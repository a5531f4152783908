/*
 * Glide Encoder that writes ImageData to the given file and reports the helper's boolean success
 * result.
 */
package com.cytadex.core.image.glide.data;

import androidx.annotation.NonNull;

import com.cytadex.core.image.glide.utils.GlideDataHelper;
import com.cytadex.core.model.image.ImageData;

import java.io.File;

public final class ImageDataFileEncoder implements com.bumptech.glide.load.Encoder {

    @Override
    public final boolean encode(@NonNull Object data, @NonNull File file, @NonNull com.bumptech.glide.load.Options options) {
        // Data of another type throws ClassCastException.
        return GlideDataHelper.writeImageData(file, (ImageData) data);
    }
}
