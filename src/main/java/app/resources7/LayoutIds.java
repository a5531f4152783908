/*
 * Holds a second set of layout resource ids, separate from the one in app.resources. Each field is
 * set at class initialization to the R.layout value of the same name. A class with the same simple
 * name lives in app.resources, so code that needs both must qualify one of them by package.
 */
package app.resources7;

import com.passportparking.mobile.transit.jta.R;

/**
 * Layout resource ids of the app, as the code beside this class reads them.
 */
public final class LayoutIds {
    /**
     * An id names a layout and holds no views. Inflating the same id twice gives two separate view
     * trees, so state set on one tree is not seen in the other.
     */
    public static final int active_ticket_wallet_item = R.layout.active_ticket_wallet_item;
    /**
     * Ids change when resources are added or removed. Keep them only in memory and never in stored
     * data that outlives the running app version.
     */
    public static final int activity_ticket_cancellation = R.layout.activity_ticket_cancellation;
    public static final int activity_velocia = R.layout.activity_velocia;
    public static final int huawei_settings_info_layout = R.layout.huawei_settings_info_layout;
    public static final int material_card_ticket_wallet_item = R.layout.material_card_ticket_wallet_item;
    public static final int problem_type_dropdown_item = R.layout.problem_type_dropdown_item;
    public static final int purchase_ticket_attribution_list_item = R.layout.purchase_ticket_attribution_list_item;
    public static final int purchase_ticket_selection_header = R.layout.purchase_ticket_selection_header;
    public static final int purchase_ticket_station_item = R.layout.purchase_ticket_station_item;
    public static final int purchase_ticket_station_selection_fragment = R.layout.purchase_ticket_station_selection_fragment;
    public static final int purchase_type_selection_fragment = R.layout.purchase_type_selection_fragment;
    public static final int purchase_type_selection_list_item = R.layout.purchase_type_selection_list_item;
    public static final int purchase_web_ticket_step_fragment = R.layout.purchase_web_ticket_step_fragment;
    public static final int quick_purchase_disclaimer_dialog_fragment = R.layout.quick_purchase_disclaimer_dialog_fragment;
    public static final int quick_purchase_section = R.layout.quick_purchase_section;
    public static final int quick_purchase_section_item = R.layout.quick_purchase_section_item;
    public static final int quick_purchase_selection_activity = R.layout.quick_purchase_selection_activity;
    public static final int quick_purchase_selection_empty_state = R.layout.quick_purchase_selection_empty_state;
    public static final int quick_purchase_selection_item = R.layout.quick_purchase_selection_item;
    /**
     * Related layouts, such as the image and video media views, have separate ids. Choosing
     * between them is left to the caller, and nothing here maps one to the other.
     */
    public static final int receipt_media_image_view = R.layout.receipt_media_image_view;
    public static final int receipt_media_video_view = R.layout.receipt_media_video_view;
    public static final int ticket_activation_options_bottom_sheet = R.layout.ticket_activation_options_bottom_sheet;
    public static final int ticket_activation_options_bottom_sheet_header = R.layout.ticket_activation_options_bottom_sheet_header;
    public static final int ticket_activation_options_bottom_sheet_item = R.layout.ticket_activation_options_bottom_sheet_item;
    public static final int ticket_dispute_activity = R.layout.ticket_dispute_activity;
    public static final int ticket_list_item_accessory = R.layout.ticket_list_item_accessory;
    /**
     * An id from this class and one from app.resources can both be passed where a layout id is
     * expected. The int alone does not say which class it came from.
     */
    public static final int ticket_receipt_html_content = R.layout.ticket_receipt_html_content;
    public static final int ticket_receipt_media_content = R.layout.ticket_receipt_media_content;
    public static final int ticket_receipt_visual_content = R.layout.ticket_receipt_visual_content;
    public static final int ticket_receipt_we_tech = R.layout.ticket_receipt_we_tech;
    public static final int ticket_receipt_zensarel_content = R.layout.ticket_receipt_zensarel_content;
    public static final int ticket_view_content = R.layout.ticket_view_content;
    public static final int ticketing_strip_summary_additional_cost_item = R.layout.ticketing_strip_summary_additional_cost_item;
    public static final int ticketing_trip_summary_activity = R.layout.ticketing_trip_summary_activity;
    public static final int tickets_section_pay_as_you_go_item = R.layout.tickets_section_pay_as_you_go_item;
    public static final int trip_addition_option_action_sheet_fragment = R.layout.trip_addition_option_action_sheet_fragment;
    public static final int trip_addition_option_action_sheet_list_item = R.layout.trip_addition_option_action_sheet_list_item;
    public static final int trip_addition_option_indicatiors_fragment = R.layout.trip_addition_option_indicatiors_fragment;
    public static final int trip_addition_option_indicators_list_item = R.layout.trip_addition_option_indicators_list_item;
    public static final int trip_addition_passengers_fragment = R.layout.trip_addition_passengers_fragment;
    /**
     * Every right-hand side reads the R.layout field whose name matches the left-hand one letter
     * for letter. A search for either name therefore finds the other.
     */
    public static final int trip_addtion_option_action_sheet_dialog = R.layout.trip_addtion_option_action_sheet_dialog;
    public static final int voucher_item = R.layout.voucher_item;
    public static final int voucher_management_activity = R.layout.voucher_management_activity;
    public static final int wallet_purchase_item_card = R.layout.wallet_purchase_item_card;
    public static final int wallet_ticketing_purchase_widget = R.layout.wallet_ticketing_purchase_widget;
    public static final int web_purchase_bottomsheet_dialog_fragment = R.layout.web_purchase_bottomsheet_dialog_fragment;
    /**
     * Removing a constant makes each remaining use fail to compile, which lists the places that
     * must change before the field can go.
     */
    public static final int zalririx_add_voucher_dialog_fragment = R.layout.zalririx_add_voucher_dialog_fragment;
    public static final int zalririx_additional_options_activity = R.layout.zalririx_additional_options_activity;
    public static final int zalririx_be_out_fragment = R.layout.zalririx_be_out_fragment;
    public static final int zalririx_blocked_fragment = R.layout.zalririx_blocked_fragment;
    public static final int zalririx_error_fragment = R.layout.zalririx_error_fragment;
    public static final int zalririx_fragment = R.layout.zalririx_fragment;
    public static final int zalririx_intro_fragment = R.layout.zalririx_intro_fragment;
    public static final int zalririx_journey_choose_station_dialog_fragment = R.layout.zalririx_journey_choose_station_dialog_fragment;
    public static final int zalririx_journey_choose_station_item_view = R.layout.zalririx_journey_choose_station_item_view;
    public static final int zalririx_journey_fragment = R.layout.zalririx_journey_fragment;
    public static final int zalririx_journey_ready_fragment = R.layout.zalririx_journey_ready_fragment;
    public static final int zalririx_journey_tracking_fragment = R.layout.zalririx_journey_tracking_fragment;
    public static final int zalririx_loading_fragment = R.layout.zalririx_loading_fragment;
    public static final int zalririx_ticket_details_activity = R.layout.zalririx_ticket_details_activity;
    public static final int zalririx_voucher_item = R.layout.zalririx_voucher_item;
    public static final int zalririx_vouchers_empty_state = R.layout.zalririx_vouchers_empty_state;
    /**
     * The fields are kept in alphabetical order only to ease finding one. The order has no effect
     * on their values, and a new line can go in its sorted place.
     */
    public static final int zensarel_validation_dialog_fragment = R.layout.zensarel_validation_dialog_fragment;

    /**
     * The private constructor keeps callers from creating instances; only the static fields are
     * for use.
     */
    private LayoutIds() {
    }
}
