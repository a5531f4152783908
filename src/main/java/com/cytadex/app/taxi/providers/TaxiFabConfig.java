package com.cytadex.app.taxi.providers;

import androidx.annotation.NonNull;

import app.files2.FavoriteMappers;

import com.cytadex.commons.utils.Color;
import com.cytadex.data.taxiconfig.model.TaxiFabConfig2;
import com.cytadex.data.taxiconfig.model.TaxiVisibility;
import com.cytadex.image.model.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A taxi provider's floating map button, as the app shows it (TaxiFloatingButton): its pages, in
 * the configuration's order, and the image of the page that shows the real-time estimate.
 */
public final class TaxiFabConfig {

    @NonNull
    public final List<TaxiFabPage> pages;

    public final Image realTimeImage;

    /** When the button is offered (the configuration's visibility); null on a button made without one. */
    public TaxiVisibility flow;

    public TaxiFabConfig(@NonNull List<TaxiFabPage> pages, Image realTimeImage) {
        this.pages = Collections.unmodifiableList(pages);
        this.realTimeImage = realTimeImage;
    }

    /** The button of a loaded provider configuration; a page without a text colour shows white text. */
    @NonNull
    public static TaxiFabConfig from(@NonNull TaxiFabConfig2 configuration) {
        List<TaxiFabPage> pages = new ArrayList<>();
        for (com.cytadex.data.taxiconfig.model.TaxiFabPage page : configuration.getPages()) {
            Integer textColor = page.getTextColor();
            pages.add(new TaxiFabPage(page.getText(), textColor != null ? new Color(textColor) : Color.WHITE,
                    FavoriteMappers.toImage(page.getBackgroundImage())));
        }
        TaxiFabConfig fabConfig = new TaxiFabConfig(pages, FavoriteMappers.toImage(configuration.getRealTimeBackgroundImage()));
        fabConfig.flow = configuration.getVisibility();
        return fabConfig;
    }

    /** One page of the button: its text, the text's colour and the page's background image. */
    public static final class TaxiFabPage {

        public final String text;

        @NonNull
        public final Color color;

        public final Image image;

        public TaxiFabPage(String text, @NonNull Color color, Image image) {
            this.text = text;
            this.color = color;
            this.image = image;
        }
    }
}
