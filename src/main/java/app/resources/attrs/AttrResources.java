package app.resources.attrs;

/**
 * Attribute resource ids for the compat font and coordinator layout attributes; the values must
 * match the generated resource table.
 */
public final class AttrResources {
    public static final int alpha = 2130968675;
    public static final int coordinatorLayoutStyle = 2130969253;
    public static final int font = 2130969624;
    /**
     * The fontProvider entries describe how a downloadable font is requested, covering authority,
     * package, query, certificates, fetch strategy and timeout.
     */
    public static final int fontProviderAuthority = 2130969626;
    public static final int fontProviderCerts = 2130969627;
    public static final int fontProviderFetchStrategy = 2130969629;
    public static final int fontProviderFetchTimeout = 2130969630;
    public static final int fontProviderPackage = 2130969631;
    public static final int fontProviderQuery = 2130969632;
    public static final int fontStyle = 2130969634;
    public static final int fontVariationSettings = 2130969635;
    public static final int fontWeight = 2130969636;
    public static final int keylines = 2130969809;
    public static final int layout_anchor = 2130969838;
    public static final int layout_anchorGravity = 2130969839;
    public static final int layout_behavior = 2130969840;
    public static final int layout_dodgeInsetEdges = 2130969893;
    public static final int layout_insetEdge = 2130969911;
    public static final int layout_keyline = 2130969912;
    public static final int statusBarBackground = 2130970560;
    public static final int ttcIndex = 2130970843;
}
