/*
 * Holds named int constants for other code to read, with no methods and no changing state. Values
 * rise with each declaration from 2131361796 to 2131361901 and are all distinct.
 * screen_density_bucket alone is a blank final set in the static block, so it is resolved at class
 * initialisation, while the rest are compile-time constants that javac copies into referencing
 * code.
 */
package app.integerres;

public final class IntegerResources {

    /**
     * Lowest value in the class. abc_config_activityShortDur is one higher, but
     * app_bar_elevation_anim_duration then skips to 2131361799, so neighbours here differ by
     * varying steps.
     */
    public static final int abc_config_activityDefaultDur = 2131361796;

    public static final int abc_config_activityShortDur = 2131361797;

    public static final int app_bar_elevation_anim_duration = 2131361799;

    public static final int bottom_sheet_slide_duration = 2131361801;

    public static final int cancel_button_image_alpha = 2131361804;

    public static final int config_tooltipAnimTime = 2131361811;

    public static final int design_snackbar_text_max_lines = 2131361814;

    public static final int design_tab_indicator_anim_duration_ms = 2131361815;

    public static final int google_play_services_version = 2131361817;

    public static final int hide_password_duration = 2131361818;

    /**
     * Starts the longest consecutive run in this class: 29 fields from here through
     * m3_sys_shape_corner_small_corner_family take 2131361821 to 2131361849 with a step of one.
     */
    public static final int m3_badge_max_number = 2131361821;

    public static final int m3_btn_anim_delay_ms = 2131361822;

    public static final int m3_btn_anim_duration_ms = 2131361823;

    public static final int m3_card_anim_delay_ms = 2131361824;

    public static final int m3_card_anim_duration_ms = 2131361825;

    public static final int m3_chip_anim_duration = 2131361826;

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

    public static final int m3_sys_shape_corner_extra_large_corner_family = 2131361844;

    public static final int m3_sys_shape_corner_extra_small_corner_family = 2131361845;

    public static final int m3_sys_shape_corner_full_corner_family = 2131361846;

    public static final int m3_sys_shape_corner_large_corner_family = 2131361847;

    public static final int m3_sys_shape_corner_medium_corner_family = 2131361848;

    public static final int m3_sys_shape_corner_small_corner_family = 2131361849;

    /**
     * Jumps by 11 from 2131361849. The material_motion_ fields then run consecutively to
     * 2131361866.
     */
    public static final int material_motion_duration_long_1 = 2131361860;

    public static final int material_motion_duration_long_2 = 2131361861;

    public static final int material_motion_duration_medium_1 = 2131361862;

    public static final int material_motion_duration_medium_2 = 2131361863;

    public static final int material_motion_duration_short_1 = 2131361864;

    public static final int material_motion_duration_short_2 = 2131361865;

    public static final int material_motion_path = 2131361866;

    /**
     * Twenty-one consecutive values, 2131361871 to 2131361891, cover the mtrl_ fields.
     */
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
     * Blank final whose value is given in the static block, so unlike its neighbours javac does
     * not copy it into callers. It is read from this class at run time and cannot serve as a
     * switch case label. Its value, 2131361897, still falls between mtrl_view_visible and
     * show_password_duration.
     */
    public static final int screen_density_bucket;

    public static final int show_password_duration = 2131361898;

    /**
     * Highest value in the class, three above show_password_duration.
     */
    public static final int status_bar_notification_info_maxnum = 2131361901;

    static {
        // The only statement in the static initialiser, run once at class initialisation. Without
        // it the blank final above would be unassigned and compilation would fail.
        screen_density_bucket = 2131361897;
    }
}
