/*
 * Holds dimension resource identifiers as public static final ints, written as raw integer
 * literals rather than references to a generated R class.
 */
package app.ids;

public final class DimenIds {
  /**
   * Fields with a literal initializer are compile-time constants, so other classes get the number
   * copied in when they are compiled; changing one here means recompiling every class that reads
   * it.
   */
  public static final int compat_button_inset_horizontal_material = 2131165371;
  
  public static final int compat_button_inset_vertical_material = 2131165372;
  
  public static final int compat_button_padding_horizontal_material = 2131165373;
  
  public static final int compat_button_padding_vertical_material = 2131165374;
  
  public static final int compat_control_corner_material = 2131165375;
  
  public static final int compat_notification_large_icon_max_height = 2131165376;
  
  public static final int compat_notification_large_icon_max_width = 2131165377;
  
  /**
   * Given its value in the static block, so unlike the literal fields it is read from this class
   * at run time and cannot be used as a switch case label.
   */
  public static final int def_drawer_elevation;
  
  public static final int notification_action_icon_size = 2131166160;
  
  public static final int notification_action_text_size = 2131166161;
  
  public static final int notification_big_circle_margin = 2131166162;
  
  public static final int notification_content_margin_start = 2131166163;
  
  public static final int notification_large_icon_height = 2131166164;
  
  public static final int notification_large_icon_width = 2131166165;
  
  public static final int notification_main_column_padding_top = 2131166166;
  
  public static final int notification_media_narrow_margin = 2131166167;
  
  public static final int notification_right_icon_size = 2131166168;
  
  public static final int notification_right_side_padding_top = 2131166169;
  
  public static final int notification_small_icon_background_padding = 2131166170;
  
  public static final int notification_small_icon_size_as_large = 2131166171;
  
  public static final int notification_subtext_size = 2131166172;
  
  public static final int notification_top_pad = 2131166173;
  
  public static final int notification_top_pad_large_text = 2131166174;
  
  static {
    def_drawer_elevation = 2131165379;
  }
}
