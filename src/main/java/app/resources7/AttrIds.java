/*
 * Names the theme attribute ids the app resolves, each copied from the R.attr field of the same
 * name.
 */
package app.resources7;

import com.passportparking.mobile.transit.jta.R;

/**
 * Attribute resource ids of the app, as the code beside this class reads them.
 */
public final class AttrIds {
    /**
     * These are attribute ids, not colors or styles. Resolve them against a Theme, for example
     * with resolveAttribute, to get the value the current theme sets.
     */
    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorOnSurfaceEmphasisHigh = R.attr.colorOnSurfaceEmphasisHigh;
    public static final int colorSurfaceCritical = R.attr.colorSurfaceCritical;
    public static final int colorSurfaceGood = R.attr.colorSurfaceGood;
    public static final int colorSurfaceInverseEmphasisMedium = R.attr.colorSurfaceInverseEmphasisMedium;
    public static final int colorSurfaceProblem = R.attr.colorSurfaceProblem;
    /**
     * This is a different int from the style id of the same name in StyleIds.
     */
    public static final int listItemSectionHeaderSmallVariantStyle = R.attr.listItemSectionHeaderSmallVariantStyle;
    public static final int textAppearanceCaption = R.attr.textAppearanceCaption;
    public static final int textAppearanceCaptionStrong = R.attr.textAppearanceCaptionStrong;

    private AttrIds() {
    }
}
