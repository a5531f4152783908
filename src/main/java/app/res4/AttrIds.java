/*
 * Gathers ten attribute resource ids from the app's generated R class into one class, so
 * StyleableIds can list them next to platform attributes. Each value is read from R when the class
 * loads, so it follows whatever id the resource build assigns.
 */
package app.res4;

import com.passportparking.mobile.transit.jta.R;

public final class AttrIds {
    public static final int fastScrollEnabled = R.attr.fastScrollEnabled;
    public static final int fastScrollHorizontalThumbDrawable = R.attr.fastScrollHorizontalThumbDrawable;
    public static final int fastScrollHorizontalTrackDrawable = R.attr.fastScrollHorizontalTrackDrawable;
    public static final int fastScrollVerticalThumbDrawable = R.attr.fastScrollVerticalThumbDrawable;
    public static final int fastScrollVerticalTrackDrawable = R.attr.fastScrollVerticalTrackDrawable;
    public static final int layoutManager = R.attr.layoutManager;
    public static final int reverseLayout = R.attr.reverseLayout;
    public static final int spanCount = R.attr.spanCount;
    public static final int stackFromEnd = R.attr.stackFromEnd;
    public static final int recyclerViewStyle = R.attr.recyclerViewStyle;
}
