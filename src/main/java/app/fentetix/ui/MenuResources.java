/*
 * Declares menu-named identifiers as static final int literals rather than reading R as the
 * sibling classes do. Because they are compile-time constants, they are inlined into every class
 * that reads them, so changing a value here needs those readers recompiled.
 */
package app.fentetix.ui;

public final class MenuResources {
    public static final int base_search_fragment_clear_history = 2131623940;
    public static final int cancel_menu = 2131623941;
    public static final int crop_image_menu = 2131623944;
    public static final int deposit_activity_menu = 2131623948;
    public static final int external_account_logout_menu = 2131623954;
    public static final int fragment_search_stop = 2131623955;
    public static final int fragment_search_stop_pager = 2131623956;
    public static final int payment_account_details_menu = 2131623972;
    public static final int payment_account_payment_method_menu = 2131623973;
    public static final int search_line_activity = 2131623978;
    public static final int search_line_pager_activity = 2131623979;
    public static final int ticket_info = 2131623982;
}
