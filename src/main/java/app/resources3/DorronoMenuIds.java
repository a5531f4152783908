/*
 * Fixed int values under menu names, kept as public constants so callers can look them up by name.
 */
package app.resources3;

public final class DorronoMenuIds {
    public static final int report_center_menu;

    public static final int ecalert_list = 2131623949;

    public static final int eccheck_in = 2131623950;

    public static final int eula = 2131623953;

    public static final int crop_image_menu = 2131623944;

    public static final int menu_ecreport = 2131623968;

    public static final int menu_settings_bottom = 2131623970;
    public static final int menu_ecdetail = 2131623965;
    public static final int menu_ecdetail_map = 2131623966;

    public static final int menu_app_settings_after = 2131623963;
    public static final int base_search_fragment_clear_history = 2131623940;
    public static final int fragment_search_stop = 2131623955;
    public static final int fragment_search_stop_pager = 2131623956;

    public static final int search_line_activity = 2131623978;

    public static final int search_line_pager_activity = 2131623979;


    public static final int menu_ecadd_org = 2131623964;

    public static final int menu_ecprofile = 2131623967;

    public static final int menu_ectopics = 2131623969;

    public static final int cancel_menu = 2131623941;

    static {
        // Assigned here rather than inline, so unlike the other fields it is not a compile-time
        // constant: other classes read it at runtime, and it cannot serve as a switch case label.
        report_center_menu = 2131623975;
    }
}
