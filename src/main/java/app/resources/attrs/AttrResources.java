/*
 * Republishes attribute identifiers from the generated R.attr class as int constants, each field
 * copying the R.attr entry with the identical name when the class is initialized. There are no
 * methods or instance state, and the fields are listed alphabetically with no order dependency
 * between them.
 */
package app.resources.attrs;

import com.passportparking.mobile.transit.jta.R;

public final class AttrResources {
    public static final int alpha = R.attr.alpha;
    public static final int coordinatorLayoutStyle = R.attr.coordinatorLayoutStyle;
    public static final int font = R.attr.font;
    /**
     * Renaming any of these attributes in resources breaks compilation on its line here, since the
     * right-hand side names the R.attr field directly.
     */
    public static final int fontProviderAuthority = R.attr.fontProviderAuthority;
    public static final int fontProviderCerts = R.attr.fontProviderCerts;
    public static final int fontProviderFetchStrategy = R.attr.fontProviderFetchStrategy;
    public static final int fontProviderFetchTimeout = R.attr.fontProviderFetchTimeout;
    public static final int fontProviderPackage = R.attr.fontProviderPackage;
    public static final int fontProviderQuery = R.attr.fontProviderQuery;
    public static final int fontStyle = R.attr.fontStyle;
    public static final int fontVariationSettings = R.attr.fontVariationSettings;
    public static final int fontWeight = R.attr.fontWeight;
    public static final int keylines = R.attr.keylines;
    public static final int layout_anchor = R.attr.layout_anchor;
    public static final int layout_anchorGravity = R.attr.layout_anchorGravity;
    public static final int layout_behavior = R.attr.layout_behavior;
    public static final int layout_dodgeInsetEdges = R.attr.layout_dodgeInsetEdges;
    public static final int layout_insetEdge = R.attr.layout_insetEdge;
    public static final int layout_keyline = R.attr.layout_keyline;
    public static final int statusBarBackground = R.attr.statusBarBackground;
    public static final int ttcIndex = R.attr.ttcIndex;
}
