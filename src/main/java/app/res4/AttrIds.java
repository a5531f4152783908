package app.res4;

/**
 * Attribute resource ids; StyleableIds.RecyclerView reads several of these, so changing one here
 * changes what that array holds.
 */
public final class AttrIds {
    public static final int fastScrollEnabled = 2130969574;
    public static final int fastScrollHorizontalThumbDrawable = 2130969575;
    public static final int fastScrollHorizontalTrackDrawable = 2130969576;
    public static final int fastScrollVerticalThumbDrawable = 2130969577;
    public static final int fastScrollVerticalTrackDrawable = 2130969578;
    public static final int layoutManager = 2130969836;
    public static final int reverseLayout = 2130970392;
    public static final int spanCount = 2130970505;
    public static final int stackFromEnd = 2130970540;
    public static final int recyclerViewStyle = 2130970383;
}
