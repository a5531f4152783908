/*
 * Holds named integer constants and no behavior. Every field is a compile-time constant, so the
 * compiler copies each value into the code that reads it, and a changed value takes effect there
 * only after that code is recompiled.
 */
package app.core;

/**
 * No two fields share a value, so a number seen at run time maps back to exactly one name here.
 */
public final class IntegerResources {
    /**
     * From here through zoom_to_cluster_animation_length, the values rise in declaration order,
     * which is also the names' sorted order.
     */
    public static final int absoluteTimeThresholdInMinutes = 2131361798;
    public static final int baidu_map_items_min_zoom = 2131361800;
    public static final int default_map_items_min_zoom = 2131361813;
    public static final int drawable = 2131361816;
    /**
     * The entries from m3_badge_max_number through mvf take consecutive values one apart: 72 names
     * for 2131361821 to 2131361892.
     */
    public static final int m3_badge_max_number = 2131361821;
    public static final int m3_btn_anim_delay_ms = 2131361822;
    public static final int m3_btn_anim_duration_ms = 2131361823;
    public static final int m3_card_anim_delay_ms = 2131361824;
    public static final int m3_card_anim_duration_ms = 2131361825;
    public static final int m3_chip_anim_duration = 2131361826;
    /**
     * Each motion-duration family ends in 1 to 4, and its values follow those digits in order.
     */
    public static final int m3_sys_motion_duration_extra_long1 = 2131361827;
    public static final int m3_sys_motion_duration_extra_long2 = 2131361828;
    public static final int m3_sys_motion_duration_extra_long3 = 2131361829;
    public static final int m3_sys_motion_duration_extra_long4 = 2131361830;
    public static final int m3_sys_motion_duration_long1 = 2131361831;
    public static final int m3_sys_motion_duration_long2 = 2131361832;
    public static final int m3_sys_motion_duration_long3 = 2131361833;
    public static final int m3_sys_motion_duration_long4 = 2131361834;
    public static final int m3_sys_motion_duration_medium1 = 2131361835;
    public static final int m3_sys_motion_duration_medium2 = 2131361836;
    public static final int m3_sys_motion_duration_medium3 = 2131361837;
    public static final int m3_sys_motion_duration_medium4 = 2131361838;
    public static final int m3_sys_motion_duration_short1 = 2131361839;
    public static final int m3_sys_motion_duration_short2 = 2131361840;
    public static final int m3_sys_motion_duration_short3 = 2131361841;
    public static final int m3_sys_motion_duration_short4 = 2131361842;
    public static final int m3_sys_motion_path = 2131361843;
    /**
     * The corner-family names sort as extra_large, extra_small, full, large, medium, small, and
     * their values follow that name order, not the sizes.
     */
    public static final int m3_sys_shape_corner_extra_large_corner_family = 2131361844;
    public static final int m3_sys_shape_corner_extra_small_corner_family = 2131361845;
    public static final int m3_sys_shape_corner_full_corner_family = 2131361846;
    public static final int m3_sys_shape_corner_large_corner_family = 2131361847;
    public static final int m3_sys_shape_corner_medium_corner_family = 2131361848;
    public static final int m3_sys_shape_corner_small_corner_family = 2131361849;
    public static final int m3c_window_layout_in_display_cutout_mode = 2131361850;
    public static final int map_default_follow_zoom = 2131361851;
    public static final int map_default_zoom = 2131361852;
    public static final int map_max_zoom = 2131361853;
    public static final int map_min_zoom = 2131361854;
    public static final int map_persistent_cache_size = 2131361855;
    public static final int map_preload_fov = 2131361856;
    public static final int map_preview_zoom_offset = 2131361857;
    public static final int map_raster_task_pool_size = 2131361858;
    public static final int map_tile_zoom_level_bias = 2131361859;
    /**
     * These names put an underscore before the digit, unlike the m3_sys ones, yet still sort, and
     * take values, after every map_ entry.
     */
    public static final int material_motion_duration_long_1 = 2131361860;
    public static final int material_motion_duration_long_2 = 2131361861;
    public static final int material_motion_duration_medium_1 = 2131361862;
    public static final int material_motion_duration_medium_2 = 2131361863;
    public static final int material_motion_duration_short_1 = 2131361864;
    public static final int material_motion_duration_short_2 = 2131361865;
    public static final int material_motion_path = 2131361866;
    public static final int motion_gravity_center = 2131361867;
    public static final int motion_gravity_start = 2131361868;
    public static final int motion_text_alignment_center = 2131361869;
    public static final int motion_text_alignment_view_start = 2131361870;
    public static final int mtrl_badge_max_character_count = 2131361871;
    public static final int mtrl_btn_anim_delay_ms = 2131361872;
    public static final int mtrl_btn_anim_duration_ms = 2131361873;
    public static final int mtrl_calendar_header_orientation = 2131361874;
    public static final int mtrl_calendar_selection_text_lines = 2131361875;
    public static final int mtrl_calendar_year_selector_span = 2131361876;
    public static final int mtrl_card_anim_delay_ms = 2131361877;
    public static final int mtrl_card_anim_duration_ms = 2131361878;
    public static final int mtrl_chip_anim_duration = 2131361879;
    public static final int mtrl_switch_thumb_motion_duration = 2131361880;
    public static final int mtrl_switch_thumb_post_morphing_duration = 2131361881;
    public static final int mtrl_switch_thumb_pre_morphing_duration = 2131361882;
    public static final int mtrl_switch_thumb_pressed_duration = 2131361883;
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131361884;
    public static final int mtrl_switch_thumb_viewport_size = 2131361885;
    public static final int mtrl_switch_track_viewport_height = 2131361886;
    public static final int mtrl_switch_track_viewport_width = 2131361887;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361888;
    public static final int mtrl_view_gone = 2131361889;
    public static final int mtrl_view_invisible = 2131361890;
    public static final int mtrl_view_visible = 2131361891;
    /**
     * mvf closes the consecutive run; the next value, for status_bar_notification_info_maxnum,
     * rises from 2131361892 to 2131361901.
     */
    public static final int mvf = 2131361892;
    public static final int status_bar_notification_info_maxnum = 2131361901;
    public static final int zoom_to_cluster_animation_length = 2131361902;

    /**
     * When this group is merged with the one above and sorted by name, every value is larger than
     * the one before it, so a new name's value must fit its sorted position.
     */
    public static final int abc_config_activityDefaultDur = 2131361796;
    public static final int app_bar_elevation_anim_duration = 2131361799;
    public static final int bottom_sheet_slide_duration = 2131361801;
    public static final int cancel_button_image_alpha = 2131361804;
    /**
     * The five com_braze entries run consecutively from 2131361805 to 2131361809.
     */
    public static final int com_braze_data_flush_interval_bad_network = 2131361805;
    public static final int com_braze_data_flush_interval_good_network = 2131361806;
    public static final int com_braze_data_flush_interval_great_network = 2131361807;
    public static final int com_braze_session_timeout = 2131361808;
    public static final int com_braze_trigger_action_minimum_time_interval_seconds = 2131361809;
    public static final int config_tooltipAnimTime = 2131361811;
    public static final int default_icon_animation_duration = 2131361812;
    public static final int design_snackbar_text_max_lines = 2131361814;
    public static final int design_tab_indicator_anim_duration_ms = 2131361815;
    public static final int google_play_services_version = 2131361817;
    public static final int hide_password_duration = 2131361818;
    /**
     * These five run from 2131361896 to 2131361900 and sit between mvf and
     * status_bar_notification_info_maxnum in both name and value.
     */
    public static final int resource_reference = 2131361896;
    public static final int screen_density_bucket = 2131361897;
    public static final int show_password_duration = 2131361898;
    public static final int slide_in_duration = 2131361899;
    public static final int slide_out_duration = 2131361900;
    /**
     * Declared last but valued just above abc_config_activityDefaultDur and one below
     * absoluteTimeThresholdInMinutes, matching its sorted name; declaration order has no effect on
     * constant values.
     */
    public static final int abc_config_activityShortDur = 2131361797;
}
