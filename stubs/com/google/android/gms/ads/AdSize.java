/*
 * Stand-in for the Google Mobile Ads API (com.google.android.gms.ads, the play-services-ads-api half,
 * which no registry serves here). Ad services are not rebuilt: it loads no ad and shows nothing.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
