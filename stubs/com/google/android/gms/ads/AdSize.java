/*
 * Stand-in for the Google Mobile Ads API (com.google.android.gms.ads, the play-services-ads-api half,
 * which no registry serves here). Ad services are not rebuilt: it loads no ad and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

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

    /** The width in pixels on the context's display (the width is in density-independent pixels). */
    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    /** The height in pixels on the context's display (the height is in density-independent pixels). */
    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
