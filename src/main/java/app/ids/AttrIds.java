/*
 * Holds copies of the app's R.attr identifiers as public static final ints, so code in this
 * package can refer to them through one class.
 */
package app.ids;

import com.passportparking.mobile.transit.jta.R;

public final class AttrIds {
  public static final int alpha = R.attr.alpha;
  
  /**
   * Assigned in the static block rather than inline, so under Java rules it is not a constant
   * variable: readers fetch it from this class at run time instead of having the value inlined,
   * and it cannot serve as a switch case label.
   */
  public static final int drawerLayoutStyle;
  
  public static final int elevation = R.attr.elevation;
  
  public static final int font = R.attr.font;
  
  public static final int fontProviderAuthority = R.attr.fontProviderAuthority;
  
  public static final int fontProviderCerts = R.attr.fontProviderCerts;
  
  public static final int fontProviderFetchStrategy = R.attr.fontProviderFetchStrategy;
  
  public static final int fontProviderFetchTimeout = R.attr.fontProviderFetchTimeout;
  
  public static final int fontProviderPackage = R.attr.fontProviderPackage;
  
  public static final int fontProviderQuery = R.attr.fontProviderQuery;
  
  public static final int fontStyle = R.attr.fontStyle;
  
  public static final int fontVariationSettings = R.attr.fontVariationSettings;
  
  public static final int fontWeight = R.attr.fontWeight;
  
  public static final int ttcIndex = R.attr.ttcIndex;
  
  static {
    drawerLayoutStyle = R.attr.drawerLayoutStyle;
  }
}
