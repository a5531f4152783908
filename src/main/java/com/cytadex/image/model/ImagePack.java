package com.cytadex.image.model;

import androidx.annotation.Nullable;

/**
 * One picture drawn for both layout directions: the right-to-left and the left-to-right image.
 */
public final class ImagePack {

    @Nullable
    public final Image rtl;

    @Nullable
    public final Image ltr;

    public ImagePack(@Nullable Image rtl, @Nullable Image ltr) {
        this.rtl = rtl;
        this.ltr = ltr;
    }
}
