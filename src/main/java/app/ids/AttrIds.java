package app.ids;

/**
 * Values must equal the generated resource ids they mirror.
 */
public final class AttrIds {
  public static final int alpha = 2130968675;
  
  /**
   * Assigned in the static block, so this is not a compile-time constant. It is not inlined
   * elsewhere and cannot be a switch case label.
   */
  public static final int drawerLayoutStyle;
  
  public static final int elevation = 2130969483;
  
  public static final int font = 2130969624;
  
  public static final int fontProviderAuthority = 2130969626;
  
  public static final int fontProviderCerts = 2130969627;
  
  public static final int fontProviderFetchStrategy = 2130969629;
  
  public static final int fontProviderFetchTimeout = 2130969630;
  
  public static final int fontProviderPackage = 2130969631;
  
  public static final int fontProviderQuery = 2130969632;
  
  public static final int fontStyle = 2130969634;
  
  public static final int fontVariationSettings = 2130969635;
  
  public static final int fontWeight = 2130969636;
  
  public static final int ttcIndex = 2130970843;
  
  static {
    drawerLayoutStyle = 2130969410;
  }
}
