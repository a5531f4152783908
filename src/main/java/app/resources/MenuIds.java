/*
 * Keeps menu ids as literal ints rather than reading them from R, so each number has to agree with
 * the generated resource id for that menu.
 */
package app.resources;

public final class MenuIds {

    public static final int base_search_fragment_clear_history = 2131623940;

    public static final int cancel_menu = 2131623941;

    public static final int crop_image_menu = 2131623944;

    public static final int deposit_activity_menu;

    public static final int external_account_logout_menu;

    public static final int fragment_search_stop = 2131623955;

    public static final int fragment_search_stop_pager = 2131623956;

    public static final int payment_account_details_menu;

    public static final int payment_account_payment_method_menu;

    public static final int search_line_activity = 2131623978;

    public static final int search_line_pager_activity = 2131623979;

    public static final int ticket_info = 2131623982;

    static {
        deposit_activity_menu = 2131623948;
        external_account_logout_menu = 2131623954;
        payment_account_details_menu = 2131623972;
        payment_account_payment_method_menu = 2131623973;
    }
}
