/*
 * Holds integer identifiers for drawable resources as public static final int fields, one per
 * name, with no methods and no instance state. Most fields get their value in the declaration
 * itself, while five are blank finals that the static block at the end of the class fills in.
 * Across the whole file the values rise strictly in the same order as the alphabetical names, so
 * no two fields share a value. Since every field is final, other code can read these numbers but
 * never change them.
 */
package app.resources4;

/**
 * Marked final so it cannot be extended, and every member is static, so callers read a field
 * through the class name without creating an instance.
 */
public final class DrawableRes {

	/**
	 * A field with a constant initializer like this one is a compile-time constant, so javac
	 * copies the number into every class that reads it. Changing a value here therefore has no
	 * effect on those classes until they are recompiled as well. Fields of this kind can also
	 * serve as case labels in a switch statement.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230889;

	/**
	 * From the field above through abc_vector_test the values form one unbroken run: 2131230967 -
	 * 2131230889 = 78, plus one gives 79 values for the 79 fields. A new field placed inside this
	 * run cannot take a number between its neighbours without duplicating one of them.
	 */
	public static final int abc_action_bar_item_background_material = 2131230890;

	public static final int abc_btn_borderless_material = 2131230891;

	public static final int abc_btn_check_material = 2131230892;

	public static final int abc_btn_check_material_anim = 2131230893;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131230894;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230895;

	public static final int abc_btn_colored_material = 2131230896;

	public static final int abc_btn_default_mtrl_shape = 2131230897;

	public static final int abc_btn_radio_material = 2131230898;

	public static final int abc_btn_radio_material_anim = 2131230899;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230900;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230901;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230902;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230903;

	public static final int abc_cab_background_internal_bg = 2131230904;

	public static final int abc_cab_background_top_material = 2131230905;

	public static final int abc_cab_background_top_mtrl_alpha = 2131230906;

	public static final int abc_control_background_material = 2131230907;

	public static final int abc_dialog_material_background = 2131230908;

	public static final int abc_edit_text_material = 2131230909;

	public static final int abc_ic_ab_back_material = 2131230910;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230911;

	public static final int abc_ic_clear_material = 2131230912;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230913;

	public static final int abc_ic_go_search_api_material = 2131230914;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230915;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230916;

	public static final int abc_ic_menu_overflow_material = 2131230917;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230918;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230919;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131230920;

	public static final int abc_ic_search_api_material = 2131230921;

	public static final int abc_ic_voice_search_api_material = 2131230922;

	public static final int abc_item_background_holo_dark = 2131230923;

	public static final int abc_item_background_holo_light = 2131230924;

	public static final int abc_list_divider_material = 2131230925;

	public static final int abc_list_divider_mtrl_alpha = 2131230926;

	public static final int abc_list_focused_holo = 2131230927;

	public static final int abc_list_longpressed_holo = 2131230928;

	public static final int abc_list_pressed_holo_dark = 2131230929;

	public static final int abc_list_pressed_holo_light = 2131230930;

	public static final int abc_list_selector_background_transition_holo_dark = 2131230931;

	public static final int abc_list_selector_background_transition_holo_light = 2131230932;

	public static final int abc_list_selector_disabled_holo_dark = 2131230933;

	public static final int abc_list_selector_disabled_holo_light = 2131230934;

	public static final int abc_list_selector_holo_dark = 2131230935;

	public static final int abc_list_selector_holo_light = 2131230936;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230937;

	public static final int abc_popup_background_mtrl_mult = 2131230938;

	public static final int abc_ratingbar_indicator_material = 2131230939;

	public static final int abc_ratingbar_material = 2131230940;

	public static final int abc_ratingbar_small_material = 2131230941;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230942;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230943;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230944;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131230945;

	public static final int abc_scrubber_track_mtrl_alpha = 2131230946;

	public static final int abc_seekbar_thumb_material = 2131230947;

	public static final int abc_seekbar_tick_mark_material = 2131230948;

	public static final int abc_seekbar_track_material = 2131230949;

	public static final int abc_spinner_mtrl_am_alpha = 2131230950;

	public static final int abc_spinner_textfield_background_material = 2131230951;

	public static final int abc_star_black_48dp = 2131230952;

	public static final int abc_star_half_black_48dp = 2131230953;

	public static final int abc_switch_thumb_material = 2131230954;

	public static final int abc_switch_track_mtrl_alpha = 2131230955;

	public static final int abc_tab_indicator_material = 2131230956;

	public static final int abc_tab_indicator_mtrl_alpha = 2131230957;

	public static final int abc_text_cursor_material = 2131230958;

	public static final int abc_text_select_handle_left_mtrl = 2131230959;

	public static final int abc_text_select_handle_middle_mtrl = 2131230960;

	public static final int abc_text_select_handle_right_mtrl = 2131230961;

	public static final int abc_textfield_activated_mtrl_alpha = 2131230962;

	public static final int abc_textfield_default_mtrl_alpha = 2131230963;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230964;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131230965;

	public static final int abc_textfield_search_material = 2131230966;

	public static final int abc_vector_test = 2131230967;

	/**
	 * The numbering jumps by 45 here (2131231012 - 2131230967), and similar gaps recur below. A
	 * value therefore cannot be worked out from a field's position in the file, so each one must
	 * be kept exactly as written.
	 */
	public static final int avd_hide_password = 2131231012;

	public static final int avd_show_password = 2131231013;

	/**
	 * These four values are consecutive, but the next group starts 30 higher (2131231078 -
	 * 2131231048). Entries are contiguous only within small groups, never across the whole class.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231045;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231046;

	public static final int btn_checkbox_unchecked_mtrl = 2131231047;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231048;

	public static final int btn_radio_off_mtrl = 2131231078;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131231079;

	public static final int btn_radio_on_mtrl = 2131231080;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131231081;

	/**
	 * The common_ entries run without gaps from 2131231173 to 2131231191, which is 19 values for
	 * 19 fields. The first value that follows this run after a gap is 2131231194.
	 */
	public static final int common_full_open_on_phone = 2131231173;

	public static final int common_google_signin_btn_icon_dark = 2131231174;

	public static final int common_google_signin_btn_icon_dark_focused = 2131231175;

	public static final int common_google_signin_btn_icon_dark_normal = 2131231176;

	public static final int common_google_signin_btn_icon_dark_normal_background = 2131231177;

	public static final int common_google_signin_btn_icon_disabled = 2131231178;

	public static final int common_google_signin_btn_icon_light = 2131231179;

	public static final int common_google_signin_btn_icon_light_focused = 2131231180;

	public static final int common_google_signin_btn_icon_light_normal = 2131231181;

	public static final int common_google_signin_btn_icon_light_normal_background = 2131231182;

	public static final int common_google_signin_btn_text_dark = 2131231183;

	public static final int common_google_signin_btn_text_dark_focused = 2131231184;

	public static final int common_google_signin_btn_text_dark_normal = 2131231185;

	public static final int common_google_signin_btn_text_dark_normal_background = 2131231186;

	public static final int common_google_signin_btn_text_disabled = 2131231187;

	public static final int common_google_signin_btn_text_light = 2131231188;

	public static final int common_google_signin_btn_text_light_focused = 2131231189;

	public static final int common_google_signin_btn_text_light_normal = 2131231190;

	public static final int common_google_signin_btn_text_light_normal_background = 2131231191;

	/**
	 * Five consecutive values, 2131231194 through 2131231198, one for each design_ field in
	 * alphabetical order.
	 */
	public static final int design_fab_background = 2131231194;

	public static final int design_ic_visibility = 2131231195;

	public static final int design_ic_visibility_off = 2131231196;

	public static final int design_password_eye = 2131231197;

	public static final int design_snackbar_background = 2131231198;

	public static final int googleg_disabled_color_18 = 2131231226;

	public static final int googleg_standard_color_18 = 2131231227;

	/**
	 * From here the ic_ entries are sparse, for example 2131231319 and then 2131231322. Code that
	 * loops over a numeric range of these identifiers would hit values that no field here names.
	 */
	public static final int ic_arrow_back_black_24 = 2131231319;

	public static final int ic_arrow_down_12 = 2131231322;

	/**
	 * This field has no initializer, so it is a blank final that the static block must assign
	 * exactly once. It cannot be used as a switch case label, and other classes read its value
	 * from the field at run time instead of having it inlined. Its value, 2131231330, falls
	 * between ic_arrow_down_12 (2131231322) and ic_arrow_end_24 (2131231335), which keeps the
	 * ascending order intact.
	 */
	public static final int ic_arrow_end_12;

	public static final int ic_arrow_end_24 = 2131231335;

	public static final int ic_arrow_up_12 = 2131231342;

	public static final int ic_call_answer = 2131231372;

	public static final int ic_call_answer_low = 2131231373;

	public static final int ic_call_answer_video = 2131231374;

	public static final int ic_call_answer_video_low = 2131231375;

	public static final int ic_call_decline = 2131231376;

	public static final int ic_call_decline_low = 2131231377;

	public static final int ic_clear_black_24 = 2131231418;

	public static final int ic_clock_black_24dp = 2131231427;

	public static final int ic_close_circ_24 = 2131231441;

	public static final int ic_keyboard_black_24dp = 2131231581;

	public static final int ic_m3_chip_check = 2131231608;

	public static final int ic_m3_chip_checked_circle = 2131231609;

	public static final int ic_m3_chip_close = 2131231610;

	public static final int ic_mtrl_checked_circle = 2131231654;

	public static final int ic_mtrl_chip_checked_black = 2131231655;

	public static final int ic_mtrl_chip_checked_circle = 2131231656;

	public static final int ic_mtrl_chip_close_circle = 2131231657;

	public static final int ic_search_black_24 = 2131231796;

	public static final int ic_v_24 = 2131231925;

	public static final int ic_x_24 = 2131231969;

	/**
	 * These three values, 2131232033, 2131232037 and 2131232043, are spaced apart rather than
	 * consecutive.
	 */
	public static final int img_empty_error = 2131232033;

	public static final int img_empty_no_network = 2131232037;

	public static final int img_empty_state_search = 2131232043;

	/**
	 * The four img_service_ fields are blank finals in the same way as ic_arrow_end_12. The static
	 * block assigns them the consecutive values 2131232239 to 2131232242. Those values lie between
	 * img_empty_state_search (2131232043) and indeterminate_static (2131232304), so the file-wide
	 * order still holds.
	 */
	public static final int img_service_critical_16;

	public static final int img_service_info_16;

	public static final int img_service_modified_16;

	public static final int img_service_regular_16;

	public static final int indeterminate_static = 2131232304;

	/**
	 * The m3_ entries run without a gap from 2131232319 to 2131232329, which is 11 values for 11
	 * fields.
	 */
	public static final int m3_avd_hide_password = 2131232319;

	public static final int m3_avd_show_password = 2131232320;

	public static final int m3_bottom_sheet_drag_handle = 2131232321;

	public static final int m3_password_eye = 2131232322;

	public static final int m3_popupmenu_background_overlay = 2131232323;

	public static final int m3_radiobutton_ripple = 2131232324;

	public static final int m3_selection_control_ripple = 2131232325;

	public static final int m3_tabs_background = 2131232326;

	public static final int m3_tabs_line_indicator = 2131232327;

	public static final int m3_tabs_rounded_line_indicator = 2131232328;

	public static final int m3_tabs_transparent_background = 2131232329;

	/**
	 * The material_ entries occupy 2131232346 through 2131232355 with no gaps, one value per field
	 * in name order.
	 */
	public static final int material_cursor_drawable = 2131232346;

	public static final int material_ic_calendar_black_24dp = 2131232347;

	public static final int material_ic_clear_black_24dp = 2131232348;

	public static final int material_ic_edit_black_24dp = 2131232349;

	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232350;

	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232351;

	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232352;

	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232353;

	public static final int material_ic_menu_arrow_down_black_24dp = 2131232354;

	public static final int material_ic_menu_arrow_up_black_24dp = 2131232355;

	/**
	 * The mtrl_ block is the longest unbroken run in the file: 2131232399 - 2131232363 + 1 = 37
	 * values for the 37 fields from here through mtrl_tabs_default_indicator.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 2131232363;

	public static final int mtrl_checkbox_button = 2131232364;

	public static final int mtrl_checkbox_button_checked_unchecked = 2131232365;

	public static final int mtrl_checkbox_button_icon = 2131232366;

	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232367;

	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232368;

	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232369;

	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232370;

	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232371;

	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232372;

	public static final int mtrl_checkbox_button_unchecked_checked = 2131232373;

	public static final int mtrl_dialog_background = 2131232374;

	public static final int mtrl_dropdown_arrow = 2131232375;

	public static final int mtrl_ic_arrow_drop_down = 2131232376;

	public static final int mtrl_ic_arrow_drop_up = 2131232377;

	public static final int mtrl_ic_cancel = 2131232378;

	public static final int mtrl_ic_check_mark = 2131232379;

	public static final int mtrl_ic_checkbox_checked = 2131232380;

	public static final int mtrl_ic_checkbox_unchecked = 2131232381;

	public static final int mtrl_ic_error = 2131232382;

	public static final int mtrl_ic_indeterminate = 2131232383;

	public static final int mtrl_navigation_bar_item_background = 2131232384;

	public static final int mtrl_popupmenu_background = 2131232385;

	public static final int mtrl_popupmenu_background_overlay = 2131232386;

	public static final int mtrl_switch_thumb = 2131232387;

	public static final int mtrl_switch_thumb_checked = 2131232388;

	public static final int mtrl_switch_thumb_checked_pressed = 2131232389;

	public static final int mtrl_switch_thumb_checked_unchecked = 2131232390;

	public static final int mtrl_switch_thumb_pressed = 2131232391;

	public static final int mtrl_switch_thumb_pressed_checked = 2131232392;

	public static final int mtrl_switch_thumb_pressed_unchecked = 2131232393;

	public static final int mtrl_switch_thumb_unchecked = 2131232394;

	public static final int mtrl_switch_thumb_unchecked_checked = 2131232395;

	public static final int mtrl_switch_thumb_unchecked_pressed = 2131232396;

	public static final int mtrl_switch_track = 2131232397;

	public static final int mtrl_switch_track_decoration = 2131232398;

	public static final int mtrl_tabs_default_indicator = 2131232399;

	/**
	 * 2131232402 is skipped between these two fields, so the next value after 2131232401 in this
	 * file is 2131232403.
	 */
	public static final int mvf_bicycle_background = 2131232401;

	public static final int mvf_bicycle_icon = 2131232403;

	public static final int navigation_empty_icon = 2131232426;

	/**
	 * The notification values come in small groups, such as 2131232432 to 2131232437, with gaps
	 * between the groups.
	 */
	public static final int notification_action_background = 2131232429;

	public static final int notification_bg = 2131232432;

	public static final int notification_bg_low = 2131232433;

	public static final int notification_bg_low_normal = 2131232434;

	public static final int notification_bg_low_pressed = 2131232435;

	public static final int notification_bg_normal = 2131232436;

	public static final int notification_bg_normal_pressed = 2131232437;

	public static final int notification_icon_background = 2131232454;

	public static final int notification_oversize_large_icon_bg = 2131232455;

	public static final int notification_template_icon_bg = 2131232456;

	public static final int notification_template_icon_low_bg = 2131232457;

	public static final int notification_tile_bg = 2131232458;

	public static final int notify_panel_notification_icon_bg = 2131232459;

	public static final int test_level_drawable = 2131232503;

	public static final int tooltip_frame_dark = 2131232516;

	/**
	 * This is the largest value in the class, 2131232517. It sits 16251130 below Integer.MAX_VALUE
	 * (2147483647), so every identifier here is a positive int.
	 */
	public static final int tooltip_frame_light = 2131232517;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		// Java requires each blank final to be definitely assigned exactly once before
		// initialization completes, so removing or repeating any of these five lines is a compile
		// error. The block runs on the class's first active use, for example when one of these
		// five fields is read. Reading one of the constant fields is inlined and does not by
		// itself run this block.
		ic_arrow_end_12 = 2131231330;
		// The four values in the lines here increase by one each, in the same alphabetical order
		// as the img_service_ field names: critical, info, modified, regular.
		img_service_critical_16 = 2131232239;
		img_service_info_16 = 2131232240;
		img_service_modified_16 = 2131232241;
		img_service_regular_16 = 2131232242;
	}
}
