package app.resources;

import com.passportparking.mobile.transit.jta.R;

/**
 * Colour theme attributes of the app, as the code beside this class resolves them against the theme.
 */
public final class ColorIds {
    public static final int colorGood = R.attr.colorGood;
    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorOnSurfaceEmphasisMedium = R.attr.colorOnSurfaceEmphasisMedium;
    public static final int colorSurfaceCritical = R.attr.colorSurfaceCritical;
    public static final int colorSurfaceProblem = R.attr.colorSurfaceProblem;

    private ColorIds() {
    }
}
