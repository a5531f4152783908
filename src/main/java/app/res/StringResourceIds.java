/*
 * Provides named int identifiers for string entries, so callers pass a field such as action_ok
 * instead of a raw number. Almost every field is a compile-time constant that the Java compiler
 * copies into each place that uses it. fab_pay and voiceover_payment_pay4ride_fab are the
 * exceptions: they are blank finals that the static block at the end assigns, and callers read
 * them from the class at run time. No method reads or writes the fields, so there is no mutable
 * state and no call order to follow. As listed, each value is unique and the values rise from top
 * to bottom.
 */
package app.res;

/**
 * Final with static fields only, so nothing can subclass it and every member is read through the
 * class name. A caller gets nothing extra from creating an instance, because the fields are
 * static.
 */
public final class StringResourceIds {
    /**
     * This field and the 26 that follow it down to abc_toolbar_collapse_description use
     * consecutive values, 2131886207 through 2131886233. That gives exactly 27 values for 27
     * fields. Because these are compile-time constants, a caller compiled against them holds the
     * literal number, not a reference to this field. If a value here changes, every caller must be
     * recompiled to see it.
     */
    public static final int abc_action_bar_home_description = 2131886207;

    public static final int abc_action_bar_up_description = 2131886208;

    public static final int abc_action_menu_overflow_description = 2131886209;

    public static final int abc_action_mode_done = 2131886210;

    public static final int abc_activity_chooser_view_see_all = 2131886211;

    public static final int abc_activitychooserview_choose_application = 2131886212;

    public static final int abc_capital_off = 2131886213;

    public static final int abc_capital_on = 2131886214;

    public static final int abc_menu_alt_shortcut_label = 2131886215;

    public static final int abc_menu_ctrl_shortcut_label = 2131886216;

    public static final int abc_menu_delete_shortcut_label = 2131886217;

    public static final int abc_menu_enter_shortcut_label = 2131886218;

    public static final int abc_menu_function_shortcut_label = 2131886219;

    public static final int abc_menu_meta_shortcut_label = 2131886220;

    public static final int abc_menu_shift_shortcut_label = 2131886221;

    public static final int abc_menu_space_shortcut_label = 2131886222;

    public static final int abc_menu_sym_shortcut_label = 2131886223;

    public static final int abc_prepend_shortcut_label = 2131886224;

    public static final int abc_search_hint = 2131886225;

    public static final int abc_searchview_description_clear = 2131886226;

    public static final int abc_searchview_description_query = 2131886227;

    public static final int abc_searchview_description_search = 2131886228;

    public static final int abc_searchview_description_submit = 2131886229;

    public static final int abc_searchview_description_voice = 2131886230;

    public static final int abc_shareactionprovider_share_with = 2131886231;

    public static final int abc_shareactionprovider_share_with_application = 2131886232;

    public static final int abc_toolbar_collapse_description = 2131886233;

    /**
     * The next value, 2131886263, is 30 above the 2131886233 on abc_toolbar_collapse_description.
     * Values are unique and increasing, but they are not dense. A caller must never step from one
     * field to the next by adding 1 outside a run that is shown to be consecutive.
     */
    public static final int action_back = 2131886263;

    /**
     * action_cancel, cancel, mtrl_picker_cancel and mtrl_timepicker_cancel each hold a different
     * value. An equality test against one of them never matches another, even though the names
     * overlap.
     */
    public static final int action_cancel = 2131886265;

    public static final int action_clear = 2131886269;

    /**
     * action_done, done and abc_action_mode_done are three separate values: 2131886277, 2131887124
     * and 2131886210. Code that checks for one does not catch the other two.
     */
    public static final int action_done = 2131886277;

    /**
     * The action_ fields here skip values, for example 2131886297 after 2131886277. The list is
     * therefore sparse even inside one name prefix.
     */
    public static final int action_ok = 2131886297;

    public static final int action_reset = 2131886307;

    public static final int action_search = 2131886311;

    public static final int action_view = 2131886338;

    /**
     * This field and the two after it run 2131886371, 2131886372, 2131886373. After that,
     * appbar_scrolling_view_behavior jumps to 2131886643.
     */
    public static final int androidx_compose_foundation_autofill = 2131886371;

    public static final int androidx_compose_ui_autofill = 2131886372;

    public static final int androidx_startup = 2131886373;

    /**
     * The fields ending in _behavior hold identifiers like any other field here. Nothing in this
     * class links them to a type. Whatever they stand for is decided by the code that looks them
     * up.
     */
    public static final int appbar_scrolling_view_behavior = 2131886643;

    public static final int bottom_sheet_behavior = 2131886696;

    /**
     * The bottomsheet_ fields run 2131886697 through 2131886701, one value per field. Each one
     * directly follows bottom_sheet_behavior at 2131886696.
     */
    public static final int bottomsheet_action_collapse = 2131886697;

    public static final int bottomsheet_action_expand = 2131886698;

    public static final int bottomsheet_action_expand_halfway = 2131886699;

    public static final int bottomsheet_drag_handle_clicked = 2131886700;

    public static final int bottomsheet_drag_handle_content_description = 2131886701;

    /**
     * buy and buy_ticket are adjacent values, 2131886727 and 2131886728, but they are still
     * separate identifiers. Comparing against buy never matches buy_ticket.
     */
    public static final int buy = 2131886727;

    public static final int buy_ticket = 2131886728;

    /**
     * The seven call_notification_ fields use 2131886731 through 2131886737 in order. calories
     * follows at 2131886738.
     */
    public static final int call_notification_answer_action = 2131886731;

    public static final int call_notification_answer_video_action = 2131886732;

    public static final int call_notification_decline_action = 2131886733;

    public static final int call_notification_hang_up_action = 2131886734;

    public static final int call_notification_incoming_text = 2131886735;

    public static final int call_notification_ongoing_text = 2131886736;

    public static final int call_notification_screening_text = 2131886737;

    public static final int calories = 2131886738;

    /**
     * cancel sits at 2131886766, well apart from action_cancel at 2131886265. Choosing between the
     * two changes which entry a caller asks for.
     */
    public static final int cancel = 2131886766;

    /**
     * The three character_counter_ fields run consecutively from 2131886819 to 2131886821. Then
     * clear_text_end_icon_content_description jumps by 22 to 2131886843.
     */
    public static final int character_counter_content_description = 2131886819;

    public static final int character_counter_overflowed_content_description = 2131886820;

    public static final int character_counter_pattern = 2131886821;

    public static final int clear_text_end_icon_content_description = 2131886843;

    /**
     * close_drawer and close_sheet take 2131886845 and 2131886846. This leaves 2131886844 unused
     * by any field here.
     */
    public static final int close_drawer = 2131886845;

    public static final int close_sheet = 2131886846;

    /**
     * The common_ group, from here down to common_signin_button_text_long, fills 2131886993
     * through 2131887010. That is 18 consecutive values for 18 fields.
     */
    public static final int common_google_play_services_enable_button = 2131886993;

    public static final int common_google_play_services_enable_text = 2131886994;

    public static final int common_google_play_services_enable_title = 2131886995;

    public static final int common_google_play_services_install_button = 2131886996;

    public static final int common_google_play_services_install_text = 2131886997;

    public static final int common_google_play_services_install_title = 2131886998;

    public static final int common_google_play_services_notification_channel_name = 2131886999;

    public static final int common_google_play_services_notification_ticker = 2131887000;

    public static final int common_google_play_services_unknown_issue = 2131887001;

    public static final int common_google_play_services_unsupported_text = 2131887002;

    public static final int common_google_play_services_update_button = 2131887003;

    public static final int common_google_play_services_update_text = 2131887004;

    public static final int common_google_play_services_update_title = 2131887005;

    public static final int common_google_play_services_updating_text = 2131887006;

    public static final int common_google_play_services_wear_update_text = 2131887007;

    public static final int common_open_on_phone = 2131887008;

    public static final int common_signin_button_text = 2131887009;

    public static final int common_signin_button_text_long = 2131887010;

    /**
     * default_error_message and default_popup_window_title are consecutive, at 2131887088 and
     * 2131887089. delete follows at 2131887091.
     */
    public static final int default_error_message = 2131887088;

    public static final int default_popup_window_title = 2131887089;

    public static final int delete = 2131887091;

    public static final int done = 2131887124;

    public static final int dont_show_again = 2131887126;

    public static final int dropdown_menu = 2131887129;

    /**
     * The two error_ fields take 2131887186 and 2131887187. They are distinct from
     * general_error_title at 2131887450 and from the request and response error messages further
     * down.
     */
    public static final int error_a11y_label = 2131887186;

    public static final int error_icon_content_description = 2131887187;

    public static final int exposed_dropdown_menu_content_description = 2131887209;

    /**
     * Declared without a value, so this is a blank final. The static block at the end assigns
     * 2131887210. Because the field is not a compile-time constant, the compiler does not inline
     * it. Each reader fetches it from this class at run time, which also triggers class
     * initialization. It cannot be used as a switch case label, so code that must match it has to
     * use an if and ==.
     */
    public static final int fab_pay;

    /**
     * The value 2131887211 follows directly on the 2131887210 given to fab_pay in the static
     * block. The ordering by value holds even though fab_pay gets its number later in the file.
     */
    public static final int fab_transformation_scrim_behavior = 2131887211;

    public static final int fab_transformation_sheet_behavior = 2131887212;

    public static final int general_error_title = 2131887450;

    public static final int hide_bottom_view_on_scroll_behavior = 2131887485;

    public static final int icon_content_description = 2131887513;

    public static final int in_progress = 2131887519;

    public static final int indeterminate = 2131887526;

    public static final int item_view_role_description = 2131887541;

    /**
     * lang_id at 2131887565 is the last value before the m3_ group. The m3_ group starts 184
     * higher, at 2131887749.
     */
    public static final int lang_id = 2131887565;

    /**
     * The m3_ fields from here to m3_sys_motion_easing_standard_decelerate fill 2131887749 through
     * 2131887764. That is 16 consecutive values for 16 fields.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131887749;

    public static final int m3_ref_typeface_brand_medium = 2131887750;

    public static final int m3_ref_typeface_brand_regular = 2131887751;

    public static final int m3_ref_typeface_plain_medium = 2131887752;

    public static final int m3_ref_typeface_plain_regular = 2131887753;

    /**
     * The m3_sys_motion_easing_ fields are string identifiers like the rest. This class does not
     * parse, interpolate or check the text they point to.
     */
    public static final int m3_sys_motion_easing_emphasized = 2131887754;

    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131887755;

    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131887756;

    public static final int m3_sys_motion_easing_emphasized_path_data = 2131887757;

    public static final int m3_sys_motion_easing_legacy = 2131887758;

    public static final int m3_sys_motion_easing_legacy_accelerate = 2131887759;

    public static final int m3_sys_motion_easing_legacy_decelerate = 2131887760;

    public static final int m3_sys_motion_easing_linear = 2131887761;

    public static final int m3_sys_motion_easing_standard = 2131887762;

    public static final int m3_sys_motion_easing_standard_accelerate = 2131887763;

    public static final int m3_sys_motion_easing_standard_decelerate = 2131887764;

    /**
     * The m3c_ group, from here to m3c_wide_navigation_rail_pane_title, covers 2131887765 through
     * 2131887830 with no gaps. That is 66 fields for 66 values, and it starts right after the last
     * m3_ value.
     */
    public static final int m3c_bottom_sheet_collapse_description = 2131887765;

    public static final int m3c_bottom_sheet_dismiss_description = 2131887766;

    public static final int m3c_bottom_sheet_drag_handle_description = 2131887767;

    public static final int m3c_bottom_sheet_expand_description = 2131887768;

    public static final int m3c_bottom_sheet_pane_title = 2131887769;

    /**
     * The m3c_date_input_ fields are separate from the m3c_date_picker_ and m3c_date_range_ fields
     * that follow, all in one unbroken run of values. Moving an entry between these names changes
     * its number.
     */
    public static final int m3c_date_input_headline = 2131887770;

    public static final int m3c_date_input_headline_description = 2131887771;

    public static final int m3c_date_input_invalid_for_pattern = 2131887772;

    public static final int m3c_date_input_invalid_not_allowed = 2131887773;

    public static final int m3c_date_input_invalid_year_range = 2131887774;

    public static final int m3c_date_input_label = 2131887775;

    public static final int m3c_date_input_no_input_description = 2131887776;

    public static final int m3c_date_input_title = 2131887777;

    public static final int m3c_date_picker_headline = 2131887778;

    public static final int m3c_date_picker_headline_description = 2131887779;

    public static final int m3c_date_picker_navigate_to_year_description = 2131887780;

    public static final int m3c_date_picker_no_selection_description = 2131887781;

    public static final int m3c_date_picker_scroll_to_earlier_years = 2131887782;

    public static final int m3c_date_picker_scroll_to_later_years = 2131887783;

    public static final int m3c_date_picker_switch_to_calendar_mode = 2131887784;

    public static final int m3c_date_picker_switch_to_day_selection = 2131887785;

    public static final int m3c_date_picker_switch_to_input_mode = 2131887786;

    public static final int m3c_date_picker_switch_to_next_month = 2131887787;

    public static final int m3c_date_picker_switch_to_previous_month = 2131887788;

    public static final int m3c_date_picker_switch_to_year_selection = 2131887789;

    public static final int m3c_date_picker_title = 2131887790;

    public static final int m3c_date_picker_today_description = 2131887791;

    public static final int m3c_date_picker_year_picker_pane_title = 2131887792;

    public static final int m3c_date_range_input_invalid_range_input = 2131887793;

    public static final int m3c_date_range_input_title = 2131887794;

    public static final int m3c_date_range_picker_day_in_range = 2131887795;

    public static final int m3c_date_range_picker_end_headline = 2131887796;

    public static final int m3c_date_range_picker_scroll_to_next_month = 2131887797;

    public static final int m3c_date_range_picker_scroll_to_previous_month = 2131887798;

    public static final int m3c_date_range_picker_start_headline = 2131887799;

    public static final int m3c_date_range_picker_title = 2131887800;

    public static final int m3c_dialog = 2131887801;

    public static final int m3c_dropdown_menu_collapsed = 2131887802;

    public static final int m3c_dropdown_menu_expanded = 2131887803;

    public static final int m3c_dropdown_menu_toggle = 2131887804;

    public static final int m3c_floating_toolbar_collapse = 2131887805;

    public static final int m3c_floating_toolbar_expand = 2131887806;

    public static final int m3c_search_bar_search = 2131887807;

    public static final int m3c_snackbar_dismiss = 2131887808;

    public static final int m3c_snackbar_pane_title = 2131887809;

    public static final int m3c_suggestions_available = 2131887810;

    public static final int m3c_time_input_dialog_title = 2131887811;

    /**
     * m3c_time_picker_am and m3c_time_picker_pm are 12 apart, at 2131887812 and 2131887824, with
     * the other time-picker fields between them. They are also distinct from
     * material_timepicker_am and material_timepicker_pm.
     */
    public static final int m3c_time_picker_am = 2131887812;

    public static final int m3c_time_picker_dialog_title = 2131887813;

    public static final int m3c_time_picker_hour = 2131887814;

    /**
     * m3c_time_picker_hour_24h_suffix and m3c_time_picker_hour_suffix are two different
     * identifiers, at 2131887815 and 2131887817. A caller must pick the one that matches its clock
     * format.
     */
    public static final int m3c_time_picker_hour_24h_suffix = 2131887815;

    public static final int m3c_time_picker_hour_selection = 2131887816;

    public static final int m3c_time_picker_hour_suffix = 2131887817;

    public static final int m3c_time_picker_hour_text_field = 2131887818;

    public static final int m3c_time_picker_minute = 2131887819;

    public static final int m3c_time_picker_minute_selection = 2131887820;

    public static final int m3c_time_picker_minute_suffix = 2131887821;

    public static final int m3c_time_picker_minute_text_field = 2131887822;

    public static final int m3c_time_picker_period_toggle_description = 2131887823;

    public static final int m3c_time_picker_pm = 2131887824;

    public static final int m3c_time_picker_toggle_keyboard = 2131887825;

    public static final int m3c_time_picker_toggle_touch = 2131887826;

    public static final int m3c_tooltip_long_press_label = 2131887827;

    public static final int m3c_tooltip_pane_description = 2131887828;

    public static final int m3c_wide_navigation_rail_close_rail = 2131887829;

    public static final int m3c_wide_navigation_rail_pane_title = 2131887830;

    /**
     * map_tapped_location at 2131887845 stands alone between the m3c_ run and the material_ run.
     * Its neighbors are 15 below and 9 above it.
     */
    public static final int map_tapped_location = 2131887845;

    /**
     * The material_ group, from here to material_timepicker_text_input_mode_description, fills
     * 2131887854 through 2131887875. That is 22 consecutive values for 22 fields.
     */
    public static final int material_clock_display_divider = 2131887854;

    public static final int material_clock_toggle_content_description = 2131887855;

    public static final int material_hour_24h_suffix = 2131887856;

    public static final int material_hour_selection = 2131887857;

    public static final int material_hour_suffix = 2131887858;

    public static final int material_minute_selection = 2131887859;

    public static final int material_minute_suffix = 2131887860;

    public static final int material_motion_easing_accelerated = 2131887861;

    public static final int material_motion_easing_decelerated = 2131887862;

    public static final int material_motion_easing_emphasized = 2131887863;

    public static final int material_motion_easing_linear = 2131887864;

    public static final int material_motion_easing_standard = 2131887865;

    /**
     * material_slider_range_end precedes material_slider_range_start in both name and value,
     * 2131887866 then 2131887867. range_end and range_start further down keep the same order.
     */
    public static final int material_slider_range_end = 2131887866;

    public static final int material_slider_range_start = 2131887867;

    public static final int material_slider_value = 2131887868;

    public static final int material_timepicker_am = 2131887869;

    public static final int material_timepicker_clock_mode_description = 2131887870;

    public static final int material_timepicker_hour = 2131887871;

    public static final int material_timepicker_minute = 2131887872;

    public static final int material_timepicker_pm = 2131887873;

    public static final int material_timepicker_select_time = 2131887874;

    public static final int material_timepicker_text_input_mode_description = 2131887875;

    /**
     * min at 2131887933 is distinct from units_min at 2131890265. Both are compile-time constants,
     * so each caller keeps whichever number it was compiled with.
     */
    public static final int min = 2131887933;

    /**
     * minutes_span_active_zero and minutes_span_passive_zero are adjacent, at 2131887936 and
     * 2131887937, but they are not interchangeable in an equality check.
     */
    public static final int minutes_span_active_zero = 2131887936;

    public static final int minutes_span_passive_zero = 2131887937;

    /**
     * The mtrl_ group, from here down to mtrl_timepicker_confirm, runs without gaps from
     * 2131888019 to 2131888080. That is 62 fields for 62 values.
     */
    public static final int mtrl_badge_numberless_content_description = 2131888019;

    /**
     * The mtrl_checkbox_ and mtrl_switch_ fields with path in their names are ordinary int
     * identifiers. Nothing in this class reads or checks the text they lead to.
     */
    public static final int mtrl_checkbox_button_icon_path_checked = 2131888020;

    public static final int mtrl_checkbox_button_icon_path_group_name = 2131888021;

    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131888022;

    public static final int mtrl_checkbox_button_icon_path_name = 2131888023;

    public static final int mtrl_checkbox_button_path_checked = 2131888024;

    public static final int mtrl_checkbox_button_path_group_name = 2131888025;

    public static final int mtrl_checkbox_button_path_name = 2131888026;

    public static final int mtrl_checkbox_button_path_unchecked = 2131888027;

    public static final int mtrl_checkbox_state_description_checked = 2131888028;

    public static final int mtrl_checkbox_state_description_indeterminate = 2131888029;

    public static final int mtrl_checkbox_state_description_unchecked = 2131888030;

    public static final int mtrl_chip_close_icon_content_description = 2131888031;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131888032;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131888033;

    /**
     * The mtrl_picker_ fields take 2131888034 through 2131888070 in order. That is 37 values
     * inside the larger mtrl_ run.
     */
    public static final int mtrl_picker_a11y_next_month = 2131888034;

    public static final int mtrl_picker_a11y_prev_month = 2131888035;

    public static final int mtrl_picker_announce_current_range_selection = 2131888036;

    public static final int mtrl_picker_announce_current_selection = 2131888037;

    public static final int mtrl_picker_announce_current_selection_none = 2131888038;

    public static final int mtrl_picker_cancel = 2131888039;

    public static final int mtrl_picker_confirm = 2131888040;

    public static final int mtrl_picker_date_header_selected = 2131888041;

    public static final int mtrl_picker_date_header_title = 2131888042;

    public static final int mtrl_picker_date_header_unselected = 2131888043;

    public static final int mtrl_picker_day_of_week_column_header = 2131888044;

    public static final int mtrl_picker_end_date_description = 2131888045;

    public static final int mtrl_picker_invalid_format = 2131888046;

    public static final int mtrl_picker_invalid_format_example = 2131888047;

    public static final int mtrl_picker_invalid_format_use = 2131888048;

    public static final int mtrl_picker_invalid_range = 2131888049;

    public static final int mtrl_picker_navigate_to_current_year_description = 2131888050;

    public static final int mtrl_picker_navigate_to_year_description = 2131888051;

    public static final int mtrl_picker_out_of_range = 2131888052;

    public static final int mtrl_picker_range_header_only_end_selected = 2131888053;

    public static final int mtrl_picker_range_header_only_start_selected = 2131888054;

    public static final int mtrl_picker_range_header_selected = 2131888055;

    public static final int mtrl_picker_range_header_title = 2131888056;

    public static final int mtrl_picker_range_header_unselected = 2131888057;

    public static final int mtrl_picker_save = 2131888058;

    public static final int mtrl_picker_start_date_description = 2131888059;

    public static final int mtrl_picker_text_input_date_hint = 2131888060;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131888061;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131888062;

    public static final int mtrl_picker_text_input_day_abbr = 2131888063;

    public static final int mtrl_picker_text_input_month_abbr = 2131888064;

    public static final int mtrl_picker_text_input_year_abbr = 2131888065;

    public static final int mtrl_picker_today_description = 2131888066;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131888067;

    public static final int mtrl_picker_toggle_to_day_selection = 2131888068;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131888069;

    public static final int mtrl_picker_toggle_to_year_selection = 2131888070;

    /**
     * The mtrl_switch_ fields continue the mtrl_ run at 2131888071 through 2131888078. The two
     * mtrl_timepicker_ fields close it at 2131888079 and 2131888080.
     */
    public static final int mtrl_switch_thumb_group_name = 2131888071;

    public static final int mtrl_switch_thumb_path_checked = 2131888072;

    public static final int mtrl_switch_thumb_path_morphing = 2131888073;

    public static final int mtrl_switch_thumb_path_name = 2131888074;

    public static final int mtrl_switch_thumb_path_pressed = 2131888075;

    public static final int mtrl_switch_thumb_path_unchecked = 2131888076;

    public static final int mtrl_switch_track_decoration_path = 2131888077;

    public static final int mtrl_switch_track_path = 2131888078;

    public static final int mtrl_timepicker_cancel = 2131888079;

    public static final int mtrl_timepicker_confirm = 2131888080;

    /**
     * navigation_menu at 2131888128 opens a stretch of single, spread-out values. not_selected
     * follows 43 higher, at 2131888171.
     */
    public static final int navigation_menu = 2131888128;

    public static final int not_selected = 2131888171;

    public static final int password_toggle_content_description = 2131888296;

    /**
     * The path_password_ fields run from 2131888297 to 2131888300. Each directly follows
     * password_toggle_content_description at 2131888296.
     */
    public static final int path_password_eye = 2131888297;

    public static final int path_password_eye_mask_strike_through = 2131888298;

    public static final int path_password_eye_mask_visible = 2131888299;

    public static final int path_password_strike_through = 2131888300;

    /**
     * privacy_text and privacy_url are 5 apart, at 2131888966 and 2131888971.
     * terms_of_service_link and terms_of_use_url further down are 2 apart. Like every field here,
     * none of them holds the text itself.
     */
    public static final int privacy_text = 2131888966;

    public static final int privacy_url = 2131888971;

    public static final int range_end = 2131889049;

    public static final int range_start = 2131889050;

    /**
     * request_send_error_message and response_read_error_message are 10 apart, at 2131889107 and
     * 2131889117. They are separate from default_error_message and general_error_title.
     */
    public static final int request_send_error_message = 2131889107;

    public static final int response_read_error_message = 2131889117;

    public static final int search_menu_title = 2131889192;

    public static final int searchbar_scrolling_view_behavior = 2131889201;

    public static final int searchview_clear_text_content_description = 2131889202;

    public static final int searchview_navigation_content_description = 2131889203;

    /**
     * selected at 2131889205 and not_selected at 2131888171 are two distinct identifiers. One is
     * not derived from the other.
     */
    public static final int selected = 2131889205;

    public static final int side_sheet_accessibility_pane_title = 2131889339;

    public static final int side_sheet_behavior = 2131889340;

    public static final int snackbar_pane_title = 2131889359;

    /**
     * The state_ fields take 2131889367 through 2131889369 in order. They are not the same as
     * abc_capital_off and abc_capital_on near the top.
     */
    public static final int state_empty = 2131889367;

    public static final int state_off = 2131889368;

    public static final int state_on = 2131889369;

    public static final int status_bar_notification_info_overflow = 2131889404;

    /**
     * The four std_ fields fill 2131889405 through 2131889408 in name order.
     * status_bar_notification_info_overflow comes just before, at 2131889404.
     */
    public static final int std_extra_button = 2131889405;

    public static final int std_negative_button = 2131889406;

    public static final int std_neutral_button = 2131889407;

    public static final int std_positive_button = 2131889408;

    /**
     * The four string_list_delimiter_ fields are consecutive, 2131889440 through 2131889443. Each
     * identifies its own entry, so a caller picks one delimiter by field, not by offset.
     */
    public static final int string_list_delimiter_arrow_left = 2131889440;

    public static final int string_list_delimiter_arrow_right = 2131889441;

    public static final int string_list_delimiter_dot = 2131889442;

    public static final int string_list_delimiter_pipe = 2131889443;

    public static final int switch_role = 2131889598;

    public static final int tab = 2131889599;

    /**
     * template_percent at 2131889611 is an identifier only. Any formatting depends on the text it
     * is resolved to elsewhere, not on this class.
     */
    public static final int template_percent = 2131889611;

    public static final int terms_of_service_link = 2131889616;

    public static final int terms_of_use_url = 2131889618;

    public static final int tooltip_description = 2131889986;

    public static final int tooltip_label = 2131889987;

    /**
     * transfer_label, transfer_plural and transfer_single take 2131889990 through 2131889992. They
     * are three separate entries, not one entry with forms.
     */
    public static final int transfer_label = 2131889990;

    public static final int transfer_plural = 2131889991;

    public static final int transfer_single = 2131889992;

    /**
     * The transit_type_ fields, from here to transit_type_vertical_elevator, fill 2131889995
     * through 2131890075. That is 81 consecutive values for 81 fields, kept in name order.
     */
    public static final int transit_type_air_line = 2131889995;

    public static final int transit_type_alimentadores = 2131889996;

    public static final int transit_type_angkot = 2131889997;

    public static final int transit_type_aquabus = 2131889998;

    public static final int transit_type_autorickshaws = 2131889999;

    public static final int transit_type_balsa = 2131890000;

    public static final int transit_type_bart = 2131890001;

    public static final int transit_type_boat = 2131890002;

    public static final int transit_type_brt = 2131890003;

    public static final int transit_type_carmelit = 2131890004;

    public static final int transit_type_catamara = 2131890005;

    public static final int transit_type_chicago_l = 2131890006;

    public static final int transit_type_colectivo = 2131890007;

    /**
     * The transit_type_default_ fields sit in the middle of the transit run, 2131890008 through
     * 2131890015, and are ordered by name alongside the others. No field here marks them as
     * fallbacks.
     */
    public static final int transit_type_default_bus = 2131890008;

    public static final int transit_type_default_cable = 2131890009;

    public static final int transit_type_default_ferry = 2131890010;

    public static final int transit_type_default_funicular = 2131890011;

    public static final int transit_type_default_gondola = 2131890012;

    public static final int transit_type_default_rail = 2131890013;

    public static final int transit_type_default_subway = 2131890014;

    public static final int transit_type_default_tram = 2131890015;

    public static final int transit_type_dlr = 2131890016;

    public static final int transit_type_dolmus_and_minibus = 2131890017;

    public static final int transit_type_ecovia = 2131890018;

    public static final int transit_type_executive_coach = 2131890019;

    public static final int transit_type_executivo = 2131890020;

    public static final int transit_type_green_minibus = 2131890021;

    public static final int transit_type_highspeed_train = 2131890022;

    public static final int transit_type_israel_railways = 2131890023;

    public static final int transit_type_jeepney = 2131890024;

    public static final int transit_type_light_train = 2131890025;

    public static final int transit_type_lotacao = 2131890026;

    public static final int transit_type_lrt = 2131890027;

    public static final int transit_type_maglev = 2131890028;

    public static final int transit_type_maglev_maglev = 2131890029;

    public static final int transit_type_marshrutka = 2131890030;

    public static final int transit_type_mcd = 2131890031;

    public static final int transit_type_metra = 2131890032;

    public static final int transit_type_metro = 2131890033;

    public static final int transit_type_metro_valencia = 2131890034;

    public static final int transit_type_metrobus = 2131890035;

    public static final int transit_type_metrocable = 2131890036;

    public static final int transit_type_metrorrey = 2131890037;

    public static final int transit_type_micro = 2131890038;

    public static final int transit_type_microbuses = 2131890039;

    public static final int transit_type_minibus = 2131890040;

    public static final int transit_type_monit_sherut = 2131890041;

    public static final int transit_type_monorail = 2131890042;

    public static final int transit_type_mrt = 2131890043;

    public static final int transit_type_mrt_lrt = 2131890044;

    public static final int transit_type_national_rail = 2131890045;

    public static final int transit_type_navebus = 2131890046;

    public static final int transit_type_omnibus = 2131890047;

    public static final int transit_type_p2p = 2131890048;

    public static final int transit_type_people_mover = 2131890049;

    public static final int transit_type_red_minibus = 2131890050;

    public static final int transit_type_rer = 2131890051;

    public static final int transit_type_river_bus = 2131890052;

    public static final int transit_type_ruftaxis = 2131890053;

    public static final int transit_type_s_bahn = 2131890054;

    public static final int transit_type_schnellbus = 2131890055;

    public static final int transit_type_share_taxi = 2131890056;

    public static final int transit_type_shuttle = 2131890057;

    public static final int transit_type_shuttle_bus = 2131890058;

    public static final int transit_type_sitp = 2131890059;

    public static final int transit_type_skyrail = 2131890060;

    public static final int transit_type_songthaew = 2131890061;

    public static final int transit_type_strasenbahn = 2131890062;

    public static final int transit_type_streetcar = 2131890063;

    public static final int transit_type_subte = 2131890064;

    public static final int transit_type_tourist_bus = 2131890065;

    public static final int transit_type_train = 2131890066;

    public static final int transit_type_tramlink = 2131890067;

    public static final int transit_type_tramvia = 2131890068;

    public static final int transit_type_transmilenio = 2131890069;

    /**
     * transit_type_trolebus and transit_type_trolleybus are two different fields with adjacent
     * values, 2131890070 and 2131890071. A lookup by one never returns the other.
     */
    public static final int transit_type_trolebus = 2131890070;

    public static final int transit_type_trolleybus = 2131890071;

    public static final int transit_type_tube = 2131890072;

    public static final int transit_type_uvx = 2131890073;

    public static final int transit_type_van = 2131890074;

    public static final int transit_type_vertical_elevator = 2131890075;

    /**
     * units_min is 190 above transit_type_vertical_elevator. units_stop and units_stops follow at
     * 2131890270 and 2131890271.
     */
    public static final int units_min = 2131890265;

    public static final int units_stop = 2131890270;

    public static final int units_stops = 2131890271;

    /**
     * The voice_over_ fields are sparse: 2131890324, 2131890325, 2131890328, 2131890342,
     * 2131890363 and 2131890390. Each name must be used as given, and no value can be reached by
     * arithmetic from its neighbor.
     */
    public static final int voice_over_close_button = 2131890324;

    public static final int voice_over_collapse = 2131890325;

    public static final int voice_over_expand = 2131890328;

    public static final int voice_over_line = 2131890342;

    public static final int voice_over_options = 2131890363;

    public static final int voice_over_towards = 2131890390;

    /**
     * A second blank final, assigned in the static block below. Its 2131890471 is the largest
     * value in the class, so the rising order of values holds down to the last field.
     */
    public static final int voiceover_payment_pay4ride_fab;

    static {
        // Assignments in a static initializer run once, when the class is initialized. Any outside
        // read of fab_pay triggers that initialization first, so callers see 2131887210 and never
        // 0. Reading one of the inlined constants does not trigger it.
        fab_pay = 2131887210;
        // As a blank final, this field must be assigned exactly once, and the Java compiler
        // rejects the class if this assignment is missing or repeated.
        voiceover_payment_pay4ride_fab = 2131890471;
    }
}
