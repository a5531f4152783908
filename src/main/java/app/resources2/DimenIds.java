/*
 * Holds named int constants in a class with no behavior. Every field but screen_density_bucket is
 * a compile-time constant; that one is assigned in a static initializer, which changes how other
 * classes read it.
 */
package app.resources2;

/**
 * Only static fields, so callers read values as DimenIds.name without an instance.
 */
public final class DimenIds {

    /**
     * Each value here is a constant expression, so javac copies it into every class that reads it,
     * and a changed value takes effect only where those classes are recompiled; these can also
     * serve as switch case labels and annotation values. The values rise in declaration order and
     * no two are equal, screen_density_bucket included, so each value maps back to one name.
     */
    public static final int
        abc_config_activityDefaultDur = 2131361796,
        abc_config_activityShortDur = 2131361797,
        app_bar_elevation_anim_duration = 2131361799,
        bottom_sheet_slide_duration = 2131361801,
        cancel_button_image_alpha = 2131361804,
        config_tooltipAnimTime = 2131361811,
        design_snackbar_text_max_lines = 2131361814,
        design_tab_indicator_anim_duration_ms = 2131361815,
        google_play_services_version = 2131361817,
        hide_password_duration = 2131361818,
        m3_badge_max_number = 2131361821,
        m3_btn_anim_delay_ms = 2131361822,
        m3_btn_anim_duration_ms = 2131361823,
        m3_card_anim_delay_ms = 2131361824,
        m3_card_anim_duration_ms = 2131361825,
        m3_chip_anim_duration = 2131361826,
        m3_sys_motion_duration_extra_long1 = 2131361827,
        m3_sys_motion_duration_extra_long2 = 2131361828,
        m3_sys_motion_duration_extra_long3 = 2131361829,
        m3_sys_motion_duration_extra_long4 = 2131361830,
        m3_sys_motion_duration_long1 = 2131361831,
        m3_sys_motion_duration_long2 = 2131361832,
        m3_sys_motion_duration_long3 = 2131361833,
        m3_sys_motion_duration_long4 = 2131361834,
        m3_sys_motion_duration_medium1 = 2131361835,
        m3_sys_motion_duration_medium2 = 2131361836,
        m3_sys_motion_duration_medium3 = 2131361837,
        m3_sys_motion_duration_medium4 = 2131361838,
        m3_sys_motion_duration_short1 = 2131361839,
        m3_sys_motion_duration_short2 = 2131361840,
        m3_sys_motion_duration_short3 = 2131361841,
        m3_sys_motion_duration_short4 = 2131361842,
        m3_sys_motion_path = 2131361843,
        m3_sys_shape_corner_extra_large_corner_family = 2131361844,
        m3_sys_shape_corner_extra_small_corner_family = 2131361845,
        m3_sys_shape_corner_full_corner_family = 2131361846,
        m3_sys_shape_corner_large_corner_family = 2131361847,
        m3_sys_shape_corner_medium_corner_family = 2131361848,
        m3_sys_shape_corner_small_corner_family = 2131361849,
        material_motion_duration_long_1 = 2131361860,
        material_motion_duration_long_2 = 2131361861,
        material_motion_duration_medium_1 = 2131361862,
        material_motion_duration_medium_2 = 2131361863,
        material_motion_duration_short_1 = 2131361864,
        material_motion_duration_short_2 = 2131361865,
        material_motion_path = 2131361866,
        mtrl_badge_max_character_count = 2131361871,
        mtrl_btn_anim_delay_ms = 2131361872,
        mtrl_btn_anim_duration_ms = 2131361873,
        mtrl_calendar_header_orientation = 2131361874,
        mtrl_calendar_selection_text_lines = 2131361875,
        mtrl_calendar_year_selector_span = 2131361876,
        mtrl_card_anim_delay_ms = 2131361877,
        mtrl_card_anim_duration_ms = 2131361878,
        mtrl_chip_anim_duration = 2131361879,
        mtrl_switch_thumb_motion_duration = 2131361880,
        mtrl_switch_thumb_post_morphing_duration = 2131361881,
        mtrl_switch_thumb_pre_morphing_duration = 2131361882,
        mtrl_switch_thumb_pressed_duration = 2131361883,
        mtrl_switch_thumb_viewport_center_coordinate = 2131361884,
        mtrl_switch_thumb_viewport_size = 2131361885,
        mtrl_switch_track_viewport_height = 2131361886,
        mtrl_switch_track_viewport_width = 2131361887,
        mtrl_tab_indicator_anim_duration_ms = 2131361888,
        mtrl_view_gone = 2131361889,
        mtrl_view_invisible = 2131361890,
        mtrl_view_visible = 2131361891,
        show_password_duration = 2131361898,
        status_bar_notification_info_maxnum = 2131361901;

    /**
     * Declared blank and final, so it is not a constant expression: readers fetch it at run time,
     * the first read runs this class's static initializer if it hasn't run, and it cannot be a
     * switch case label or annotation value.
     */
    public static final int screen_density_bucket;

    static {
        // The one assignment the blank final allows; the compiler rejects a second assignment or a
        // read by simple name before this one.
        screen_density_bucket = 2131361897;
    }
}
