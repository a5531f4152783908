/*
 * Named int constants for config boolean values, written in hexadecimal. Each is a public static
 * final int set from a literal, so it is a compile-time constant: code that reads one has the
 * number inlined when compiled, and keeps the old number after an edit here until it is recompiled
 * too.
 */
package app.core;

/**
 * The ids of the config boolean values.
 */
public final class ConfigIds {

    /**
     * Values ascend in declaration order from 0x7f050005 to 0x7f050026 and are all distinct, with
     * unused gaps such as 0x7f050007 and 0x7f050008 between this entry and the next.
     */
    public static final int abc_action_bar_embed_tabs = 0x7f050005;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050006;
    public static final int com_braze_enable_location_collection = 0x7f050009;
    public static final int com_braze_firebase_cloud_messaging_registration_enabled = 0x7f05000a;
    public static final int com_braze_handle_push_deep_links_automatically = 0x7f05000b;
    public static final int com_braze_in_app_message_push_test_eager_display_enabled = 0x7f05000c;
    public static final int com_braze_newsfeed_unread_visual_indicator_on = 0x7f05000d;
    public static final int com_braze_push_adm_messaging_registration_enabled = 0x7f05000e;
    public static final int com_braze_push_notification_html_rendering_enabled = 0x7f05000f;
    public static final int draw_fake_window_bg = 0x7f050012;
    public static final int enable_system_alarm_service_default = 0x7f050013;
    public static final int enable_system_foreground_service_default = 0x7f050014;
    public static final int enable_system_job_service_default = 0x7f050015;
    public static final int is_braze_supported = 0x7f050016;
    public static final int is_night_mode = 0x7f050017;
    public static final int is_rtl = 0x7f050018;
    public static final int map_double_tap_sets_center = 0x7f05001a;
    public static final int map_double_tap_zoom_in = 0x7f05001b;
    public static final int map_general_panning_mode = 0x7f05001c;
    public static final int map_kinetic_panning = 0x7f05001d;
    public static final int map_kinetic_rotation = 0x7f05001e;
    public static final int map_persistent_caching_enabled = 0x7f05001f;
    public static final int map_preload_adjacent_tiles = 0x7f050020;
    public static final int map_rotatable = 0x7f050021;
    public static final int map_rotate_around_center = 0x7f050022;
    public static final int map_tile_fading = 0x7f050023;
    public static final int map_two_finger_tap_zoom_out = 0x7f050024;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050025;
    /**
     * Last and largest value here; no value in this class matches any decimal id in DrawableIds,
     * which span 0x7f030006 to 0x7f0300a4.
     */
    public static final int workmanager_test_configuration = 0x7f050026;
}
