/*
 * Gathers layout resource ids under one class so code outside the generated R class can use them
 * by the same field names. Each field is set once, when the class is initialized, to the int of
 * the R.layout field with its name; the class holds no other state and cannot be instantiated.
 */
package app.resources;

import com.passportparking.mobile.transit.jta.R;

/**
 * Layout resource ids of the app, as the code beside this class reads them.
 */
public final class LayoutIds {
    /**
     * Each constant is only an id. Pass it to a layout inflater or to setContentView to build
     * views. The right-hand name must match a layout resource file of the app, so renaming or
     * deleting that file makes this class fail to compile until the field is changed too.
     */
    public static final int abstract_payment_registration_input_fragment = R.layout.abstract_payment_registration_input_fragment;
    /**
     * The build assigns resource id values, and they may differ between builds. Compare them only
     * with ids from the same build, and never keep them in a database, file or preferences.
     */
    public static final int account_action_html_step_fragment = R.layout.account_action_html_step_fragment;
    public static final int account_invoices_activity = R.layout.account_invoices_activity;
    public static final int account_my_subscriptions_activity = R.layout.account_my_subscriptions_activity;
    public static final int account_my_subscriptions_item = R.layout.account_my_subscriptions_item;
    public static final int account_subscription_details_activity = R.layout.account_subscription_details_activity;
    public static final int account_subscription_menu_item_fragment = R.layout.account_subscription_menu_item_fragment;
    public static final int add_voucher_dialog_fragment = R.layout.add_voucher_dialog_fragment;
    public static final int additional_passengers_empty_state = R.layout.additional_passengers_empty_state;
    public static final int birth_date_contact_fragment = R.layout.birth_date_contact_fragment;
    public static final int certificate_text_input_dialog_fragment = R.layout.certificate_text_input_dialog_fragment;
    public static final int discard_certifications_dialog_fragment = R.layout.discard_certifications_dialog_fragment;
    public static final int external_payment_account_fragment = R.layout.external_payment_account_fragment;
    /**
     * The int carries no trace of the layout's kind. Whatever inflates an id must be prepared for
     * the views that the layout file declares, since nothing here checks it.
     */
    public static final int id_contact_fragment = R.layout.id_contact_fragment;
    public static final int input_field_text_layout = R.layout.input_field_text_layout;
    public static final int input_fields_instructions_fragment = R.layout.input_fields_instructions_fragment;
    public static final int invoices_empty_state = R.layout.invoices_empty_state;
    public static final int list_item_accessory_overflow_button = R.layout.list_item_accessory_overflow_button;
    public static final int micro_mobility_qr_code_step_fragment = R.layout.micro_mobility_qr_code_step_fragment;
    public static final int my_wallet_widget_fragment = R.layout.my_wallet_widget_fragment;
    public static final int payment_account_add_contact_activity = R.layout.payment_account_add_contact_activity;
    public static final int payment_account_additional_passengers_fragment = R.layout.payment_account_additional_passengers_fragment;
    public static final int payment_account_certificate_list_item = R.layout.payment_account_certificate_list_item;
    public static final int payment_account_certificates_fragment = R.layout.payment_account_certificates_fragment;
    public static final int payment_account_contact_additional_info_activity = R.layout.payment_account_contact_additional_info_activity;
    public static final int payment_account_profile_certificate_address_activity = R.layout.payment_account_profile_certificate_address_activity;
    public static final int payment_account_profile_item = R.layout.payment_account_profile_item;
    public static final int payment_options_fragment = R.layout.payment_options_fragment;
    public static final int payment_registration_step_email_fragment = R.layout.payment_registration_step_email_fragment;
    public static final int payment_registration_step_name_fragment = R.layout.payment_registration_step_name_fragment;
    public static final int phone_contact_fragment = R.layout.phone_contact_fragment;
    public static final int phone_with_disclaimer_contact_fragment = R.layout.phone_with_disclaimer_contact_fragment;
    public static final int profile_certificate_address_dropdown_item = R.layout.profile_certificate_address_dropdown_item;
    public static final int profile_certificate_item_fragment = R.layout.profile_certificate_item_fragment;
    public static final int spinner_list_item_dropdown = R.layout.spinner_list_item_dropdown;
    public static final int text_contact_fragment = R.layout.text_contact_fragment;
    public static final int tranaction_history_activity = R.layout.tranaction_history_activity;
    /**
     * Keep each left-hand name equal to its R name, suffix included. Code that reads this class
     * and code that reads R then use one name for one layout.
     */
    public static final int wallet_fragment2 = R.layout.wallet_fragment2;
    public static final int wallet_items_action_widget = R.layout.wallet_items_action_widget;
    public static final int wallet_items_list_activity = R.layout.wallet_items_list_activity;
    public static final int wallet_section = R.layout.wallet_section;
    public static final int wallet_widget_join_banner_view = R.layout.wallet_widget_join_banner_view;
    /**
     * Adding a layout needs only one more line of the same form. No code in this class depends on
     * the order of the fields.
     */
    public static final int webview_fragment = R.layout.webview_fragment;

    /**
     * The private constructor keeps callers from creating instances; only the static fields are
     * for use.
     */
    private LayoutIds() {
    }
}
