package app.resources;

import com.passportparking.mobile.transit.jta.R;

/**
 * Colour resource ids of the app, as the code beside this class reads them.
 */
public final class ColorIds {
    public static final int colorGood = R.color.colorGood;
    public static final int colorOnSurface = R.color.colorOnSurface;
    public static final int colorOnSurfaceEmphasisMedium = R.color.colorOnSurfaceEmphasisMedium;
    public static final int colorSurfaceCritical = R.color.colorSurfaceCritical;
    public static final int colorSurfaceProblem = R.color.colorSurfaceProblem;

    private ColorIds() {
    }
}
