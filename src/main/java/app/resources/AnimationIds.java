package app.resources;

/**
 * Animation resource IDs. Each value has to match the ID generated for the same name in the
 * packaged resources, and a mismatch loads the wrong animation or none.
 */
public final class AnimationIds {
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The numbers are not contiguous, so a value cannot be computed from a neighbour's. Each one
     * is matched by name.
     */
    public static final int animate_fade_in = 2130771987;
    public static final int animate_fade_out = 2130771988;
    public static final int animate_sub_navigation_enter_in = 2130771989;
    public static final int animate_sub_navigation_enter_out = 2130771990;
    public static final int animate_sub_navigation_static = 2130771991;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771996;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771997;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771998;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771999;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772000;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772001;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772007;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772008;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772009;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772010;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772011;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772012;
    public static final int cross_in_from_end = 2130772015;
    public static final int cross_in_from_start = 2130772016;
    public static final int cross_out_to_end = 2130772017;
    public static final int cross_out_to_start = 2130772018;
    public static final int design_bottom_sheet_slide_in = 2130772019;
    public static final int design_bottom_sheet_slide_out = 2130772020;
    public static final int design_snackbar_in = 2130772021;
    public static final int design_snackbar_out = 2130772022;
    public static final int fade_in = 2130772029;
    public static final int fade_out = 2130772030;
    public static final int fragment_fast_out_extra_slow_in = 2130772033;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772036;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772037;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772038;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772039;
    public static final int m3_bottom_sheet_slide_in = 2130772040;
    public static final int m3_bottom_sheet_slide_out = 2130772041;
    public static final int m3_motion_fade_enter = 2130772042;
    public static final int m3_motion_fade_exit = 2130772043;
    public static final int m3_side_sheet_enter_from_left = 2130772044;
    public static final int m3_side_sheet_enter_from_right = 2130772045;
    public static final int m3_side_sheet_exit_to_left = 2130772046;
    public static final int m3_side_sheet_exit_to_right = 2130772047;
    public static final int mtrl_bottom_sheet_slide_in = 2130772048;
    public static final int mtrl_bottom_sheet_slide_out = 2130772049;
    public static final int mtrl_card_lowers_interpolator = 2130772050;
    public static final int no_change = 2130772051;
    public static final int scale_in = 2130772054;
    public static final int scale_out = 2130772055;
    /**
     * These four are assigned in the static block. That keeps them out of compile-time constant
     * folding, and they still need the same IDs as their neighbours.
     */
    public static final int slide_fragment_enter;
    public static final int slide_fragment_exit;
    public static final int slide_fragment_pop_enter;
    public static final int slide_fragment_pop_exit;
    public static final int slide_in_down = 2130772060;
    public static final int slide_in_left = 2130772061;
    public static final int slide_in_right = 2130772062;
    public static final int slide_in_up = 2130772063;
    public static final int slide_out_down = 2130772064;
    public static final int slide_out_left = 2130772065;
    public static final int slide_out_right = 2130772066;
    public static final int slide_out_up = 2130772067;
    public static final int trip_planner_enter_options = 2130772070;
    public static final int trip_planner_enter_results = 2130772071;
    public static final int trip_planner_exit_options = 2130772072;
    public static final int trip_planner_pop_enter_options = 2130772073;
    public static final int trip_planner_pop_exit_options = 2130772074;
    public static final int trip_planner_pop_exit_results = 2130772075;

    static {
        slide_fragment_enter = 2130772056;
        slide_fragment_exit = 2130772057;
        slide_fragment_pop_enter = 2130772058;
        slide_fragment_pop_exit = 2130772059;
    }
}
