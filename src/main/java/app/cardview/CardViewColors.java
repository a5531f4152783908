/*
 * Four named int colour identifiers; as compile-time constants, they are inlined into any code
 * that reads them.
 */
package app.cardview;

public final class CardViewColors {
    public static final int cardview_dark_background = 2131099755;
    public static final int cardview_light_background = 2131099756;
    public static final int cardview_shadow_end_color = 2131099757;
    public static final int cardview_shadow_start_color = 2131099758;
}
