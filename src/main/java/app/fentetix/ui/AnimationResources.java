/*
 * Republishes animation resource identifiers from the generated R.anim class as int constants in a
 * single final class, so UI code can read them from this package. Each field copies the R.anim
 * entry of the identical name, and the values are set when the class is initialized. The class has
 * no methods and no instance state. The order of fields carries no meaning, since no field's
 * initializer reads another.
 */
package app.fentetix.ui;

import com.passportparking.mobile.transit.jta.R;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance holds
 * nothing, and every member is static and reached as AnimationResources.name.
 */
public final class AnimationResources {
    /**
     * Field names match their R.anim names exactly, so renaming or deleting an animation resource
     * breaks compilation on the matching line here until that line is updated. The abc_ prefix is
     * kept as it stands.
     */
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;
    public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = R.anim.abc_popup_enter;
    public static final int abc_popup_exit = R.anim.abc_popup_exit;
    public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
    public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
    public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
    public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
    public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
    /**
     * animate_fade_in and animate_fade_out are separate resources from fade_in and fade_out
     * further down, even though the names are close, so pick by the exact name.
     */
    public static final int animate_fade_in = R.anim.animate_fade_in;
    public static final int animate_fade_out = R.anim.animate_fade_out;
    public static final int animate_sub_navigation_enter_in = R.anim.animate_sub_navigation_enter_in;
    public static final int animate_sub_navigation_enter_out = R.anim.animate_sub_navigation_enter_out;
    public static final int animate_sub_navigation_static = R.anim.animate_sub_navigation_static;
    /**
     * The btn_checkbox_ entries split into to_checked and to_unchecked sets whose part names
     * differ (box_outer_merged on one side, check_path_merged on the other). Look each one up by
     * its full name rather than by swapping checked for unchecked.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
    public static final int btn_checkbox_to_checked_icon_null_animation = R.anim.btn_checkbox_to_checked_icon_null_animation;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = R.anim.btn_checkbox_to_unchecked_icon_null_animation;
    /**
     * The btn_radio_ entries form matching to_off and to_on triples, each naming a dot group, an
     * outer ring and an outer ring path, so swapping off for on in any of these names yields
     * another constant here.
     */
    public static final int btn_radio_to_off_mtrl_dot_group_animation = R.anim.btn_radio_to_off_mtrl_dot_group_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = R.anim.btn_radio_to_on_mtrl_dot_group_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;
    /**
     * The cross_ entries use start and end rather than left and right, while slide_in_left and its
     * kin below name fixed directions instead.
     */
    public static final int cross_in_from_end = R.anim.cross_in_from_end;
    public static final int cross_in_from_start = R.anim.cross_in_from_start;
    public static final int cross_out_to_end = R.anim.cross_out_to_end;
    public static final int cross_out_to_start = R.anim.cross_out_to_start;
    public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
    public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
    public static final int design_snackbar_in = R.anim.design_snackbar_in;
    public static final int design_snackbar_out = R.anim.design_snackbar_out;
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
    public static final int fragment_fast_out_extra_slow_in = R.anim.fragment_fast_out_extra_slow_in;
    /**
     * These four names end in interpolator but, like every field here, are read from R.anim.
     */
    public static final int linear_indeterminate_line1_head_interpolator = R.anim.linear_indeterminate_line1_head_interpolator;
    public static final int linear_indeterminate_line1_tail_interpolator = R.anim.linear_indeterminate_line1_tail_interpolator;
    public static final int linear_indeterminate_line2_head_interpolator = R.anim.linear_indeterminate_line2_head_interpolator;
    public static final int linear_indeterminate_line2_tail_interpolator = R.anim.linear_indeterminate_line2_tail_interpolator;
    /**
     * The m3_, mtrl_ and design_ groups each provide a bottom sheet slide in and slide out pair
     * under different prefixes. These are distinct resource entries, not aliases of one another.
     */
    public static final int m3_bottom_sheet_slide_in = R.anim.m3_bottom_sheet_slide_in;
    public static final int m3_bottom_sheet_slide_out = R.anim.m3_bottom_sheet_slide_out;
    public static final int m3_motion_fade_enter = R.anim.m3_motion_fade_enter;
    public static final int m3_motion_fade_exit = R.anim.m3_motion_fade_exit;
    public static final int m3_side_sheet_enter_from_left = R.anim.m3_side_sheet_enter_from_left;
    public static final int m3_side_sheet_enter_from_right = R.anim.m3_side_sheet_enter_from_right;
    public static final int m3_side_sheet_exit_to_left = R.anim.m3_side_sheet_exit_to_left;
    public static final int m3_side_sheet_exit_to_right = R.anim.m3_side_sheet_exit_to_right;
    public static final int mtrl_bottom_sheet_slide_in = R.anim.mtrl_bottom_sheet_slide_in;
    public static final int mtrl_bottom_sheet_slide_out = R.anim.mtrl_bottom_sheet_slide_out;
    public static final int mtrl_card_lowers_interpolator = R.anim.mtrl_card_lowers_interpolator;
    public static final int no_change = R.anim.no_change;
    public static final int scale_in = R.anim.scale_in;
    public static final int scale_out = R.anim.scale_out;
    /**
     * slide_fragment_ supplies all four of enter, exit, pop_enter and pop_exit, the set a fragment
     * transaction takes for custom animations.
     */
    public static final int slide_fragment_enter = R.anim.slide_fragment_enter;
    public static final int slide_fragment_exit = R.anim.slide_fragment_exit;
    public static final int slide_fragment_pop_enter = R.anim.slide_fragment_pop_enter;
    public static final int slide_fragment_pop_exit = R.anim.slide_fragment_pop_exit;
    public static final int slide_in_down = R.anim.slide_in_down;
    public static final int slide_in_left = R.anim.slide_in_left;
    public static final int slide_in_right = R.anim.slide_in_right;
    public static final int slide_in_up = R.anim.slide_in_up;
    public static final int slide_out_down = R.anim.slide_out_down;
    public static final int slide_out_left = R.anim.slide_out_left;
    public static final int slide_out_right = R.anim.slide_out_right;
    public static final int slide_out_up = R.anim.slide_out_up;
    /**
     * The trip_planner_ entries cover options with enter, exit, pop_enter and pop_exit, and
     * results with enter and pop_exit only.
     */
    public static final int trip_planner_enter_options = R.anim.trip_planner_enter_options;
    public static final int trip_planner_enter_results = R.anim.trip_planner_enter_results;
    public static final int trip_planner_exit_options = R.anim.trip_planner_exit_options;
    public static final int trip_planner_pop_enter_options = R.anim.trip_planner_pop_enter_options;
    public static final int trip_planner_pop_exit_options = R.anim.trip_planner_pop_exit_options;
    public static final int trip_planner_pop_exit_results = R.anim.trip_planner_pop_exit_results;
}
