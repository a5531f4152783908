/*
 * Holds named integer constants. The values are distinct and rise in the names' sorted order, and
 * because they are compile-time constants they are copied into the code that reads them.
 */
package app.core;

public final class IdResources {
    public static final int base_search_fragment_clear_history = 2131623940;
    public static final int cancel_menu = 2131623941;
    public static final int crop_image_menu = 2131623944;
    public static final int fragment_search_stop = 2131623955;
    public static final int fragment_search_stop_pager = 2131623956;
    public static final int search_line_activity = 2131623978;
    public static final int search_line_pager_activity = 2131623979;
}
