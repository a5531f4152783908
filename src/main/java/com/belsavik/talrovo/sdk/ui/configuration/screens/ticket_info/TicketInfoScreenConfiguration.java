/*
 * Holds the styling defaults for the ticket information screen: tab fonts and colours, fonts for
 * header, value, sub-value, price and regulations text, navigation bar colours and the tab corner
 * radius. Each field starts with a non-null default, and each getter returns that field itself, so
 * every caller shares the same Font instance rather than getting a copy.
 */
package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket_info;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.ui.configuration.screens.base.BaseScreenConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.screens.base.Font;

public class TicketInfoScreenConfiguration extends BaseScreenConfiguration {

    /**
     * The active and inactive tab fonts differ only in text colour: black here, and white on the
     * red inactive tab background below.
     */
    @NonNull private Font activeTabFont = new Font(
            16,
            Typeface.DEFAULT,
            0,
            "#000000"
    );
    /**
     * Uses the same default hex value as the navigation bar background, so inactive tabs match the
     * bar unless one of the two is changed.
     */
    @NonNull private String inactiveTabBackgroundColour = "#DE2A42";
    @NonNull private Font inactiveTabFont = new Font(
            16,
            Typeface.DEFAULT,
            0,
            "#FFFFFF"
    );
    @NonNull private Font infoHeaderFont = new Font(
            16,
            Typeface.DEFAULT,
            1,
            "#000000"
    );
    @NonNull private Font infoSubvalueFont = new Font(
            16,
            Typeface.DEFAULT,
            0,
            "#C7C7C7"
    );
    @NonNull private Font infoValueFont = new Font(
            16,
            Typeface.DEFAULT,
            0,
            "#000000"
    );
    @NonNull private String navigationBarBackgroundColour = "#DE2A42";
    @NonNull private String navigationBarTintColour = "#FFFFFF";
    /**
     * Price text is the only font here with a default size of 24; every other font uses 16.
     */
    @NonNull private Font priceValueFont = new Font(
            24,
            Typeface.DEFAULT,
            0,
            "#000000"
    );
    @NonNull private Font regulationsFont = new Font(
            16,
            Typeface.DEFAULT,
            0,
            "#000000"
    );
    /**
     * Kept as a non-null boxed Integer, so callers can unbox the value from getTabCornerRadius
     * without a null check while this default is in place.
     */
    @NonNull private Integer tabCornerRadius = 15;

    @NonNull
    public Font getActiveTabFont() {
        return activeTabFont;
    }

    @NonNull
    public String getInactiveTabBackgroundColour() {
        return inactiveTabBackgroundColour;
    }

    @NonNull
    public Font getInactiveTabFont() {
        return inactiveTabFont;
    }

    @NonNull
    public Font getInfoHeaderFont() {
        return infoHeaderFont;
    }

    @NonNull
    public Font getInfoSubvalueFont() {
        return infoSubvalueFont;
    }

    @NonNull
    public Font getInfoValueFont() {
        return infoValueFont;
    }

    @NonNull
    public String getNavigationBarBackgroundColour() {
        return navigationBarBackgroundColour;
    }

    @NonNull
    public String getNavigationBarTintColour() {
        return navigationBarTintColour;
    }

    @NonNull
    public Font getPriceValueFont() {
        return priceValueFont;
    }

    @NonNull
    public Font getRegulationsFont() {
        return regulationsFont;
    }

    @NonNull
    public Integer getTabCornerRadius() {
        return tabCornerRadius;
    }
}
