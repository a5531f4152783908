/*
 * Describes the RecyclerView styled-attribute set: one array of attribute ids plus constants that
 * give each attribute's position in that array.
 */
package app.res4;

public final class StyleableIds {
	/**
	 * Each RecyclerView_* index below must match its entry's position here; for example, index 3
	 * is fastScrollEnabled, the first app attribute after the three platform ones. Reordering or
	 * inserting an entry means renumbering every later index.
	 */
	public static final int[] RecyclerView = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, AttrIds.fastScrollEnabled, AttrIds.fastScrollHorizontalThumbDrawable, AttrIds.fastScrollHorizontalTrackDrawable, AttrIds.fastScrollVerticalThumbDrawable, AttrIds.fastScrollVerticalTrackDrawable, AttrIds.layoutManager, AttrIds.reverseLayout, AttrIds.spanCount, AttrIds.stackFromEnd};;
	public static final int RecyclerView_android_clipToPadding = 1;
	public static final int RecyclerView_android_descendantFocusability = 2;
	public static final int RecyclerView_android_orientation = 0;
	public static final int RecyclerView_fastScrollEnabled = 3;
	public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
	public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
	public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
	public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
	public static final int RecyclerView_layoutManager = 8;
	public static final int RecyclerView_reverseLayout = 9;
	public static final int RecyclerView_spanCount = 10;
	public static final int RecyclerView_stackFromEnd = 11;
}
