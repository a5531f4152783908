/*
 * Holds a section's optional styling, any part of which may be null; ItinerarySection's coder
 * writes each part behind its own presence flag, with the backdrop as an rtl and ltr image pair.
 */
package com.cytadex.itinerary.model;

import androidx.annotation.Nullable;

import com.cytadex.commons.utils.Color;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ImagePack;

/**
 * How a section of the trip plan results is dressed: its colors, backdrop and logo.
 */
public final class ItinerarySectionBranding {

    @Nullable
    public final Color backgroundColor;

    @Nullable
    public final Color nameColor;

    @Nullable
    public final ImagePack backdropImage;

    @Nullable
    public final Image logo;

    public ItinerarySectionBranding(@Nullable Color backgroundColor, @Nullable Color nameColor, @Nullable ImagePack backdropImage, @Nullable Image logo) {
        this.backgroundColor = backgroundColor;
        this.nameColor = nameColor;
        this.backdropImage = backdropImage;
        this.logo = logo;
    }
}
