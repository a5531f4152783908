/*
 * Copies theme attribute ids from the generated R.attr class into constants of this package, one
 * per attribute, each holding the same int as the R.attr entry of the same name.
 */
package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * Theme attribute identifiers.
 */
public final class AttrRes {
    /**
     * Like every field here, this is an attribute id, not a value: the actual value comes from
     * resolving it against a theme, so it can differ between the light and dark themes.
     */
    public static final int isTopAppBarAlwaysDark = R.attr.isTopAppBarAlwaysDark;

    /**
     * The color attributes follow, sorted by name. Each int has to go through the theme (for
     * example Theme.resolveAttribute) to yield a color; passing it straight to a color setter
     * would use the id itself as the color.
     */
    public static final int colorCritical = R.attr.colorCritical;
    public static final int colorFavorite = R.attr.colorFavorite;
    public static final int colorGood = R.attr.colorGood;
    public static final int colorOnPremium = R.attr.colorOnPremium;
    public static final int colorOnPrimary = R.attr.colorOnPrimary;
    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorOnSurfaceEmphasisHigh = R.attr.colorOnSurfaceEmphasisHigh;
    public static final int colorOnSurfaceEmphasisMedium = R.attr.colorOnSurfaceEmphasisMedium;
    public static final int colorOnSurfaceInverse = R.attr.colorOnSurfaceInverse;
    public static final int colorPremium = R.attr.colorPremium;
    public static final int colorPrimary = R.attr.colorPrimary;
    public static final int colorProblem = R.attr.colorProblem;
    public static final int colorSecondary = R.attr.colorSecondary;
    public static final int colorSurface = R.attr.colorSurface;
    public static final int colorSurfaceInverse = R.attr.colorSurfaceInverse;
    public static final int colorSurfaceInverseEmphasisMedium = R.attr.colorSurfaceInverseEmphasisMedium;
    /**
     * From here the attributes name styles and text appearances. Resolving one through the theme
     * gives a style resource id, not the style's contents.
     */
    public static final int compassViewStyle = R.attr.compassViewStyle;
    public static final int listItemSectionHeaderSmallVariantStyle = R.attr.listItemSectionHeaderSmallVariantStyle;
    public static final int textAppearanceBodySmall = R.attr.textAppearanceBodySmall;
    public static final int textAppearanceBodyStrong = R.attr.textAppearanceBodyStrong;
    public static final int textAppearanceCaption = R.attr.textAppearanceCaption;
    public static final int textAppearanceHeadline6 = R.attr.textAppearanceHeadline6;
    /**
     * Since these values are read from R.attr, renaming or removing the attribute in the resources
     * breaks compilation here, not at run time.
     */
    public static final int textInputStyle = R.attr.textInputStyle;
}
