/*
 * Helpers for reading attribute values while inflating XML resources. Each reader first checks
 * that the android-namespace attribute is actually written on the parser's current element, then
 * takes the value from a TypedArray at a caller-given index, or at fixed index 1 for tint. Colors
 * come either from a color literal or from inflating a referenced resource, and resource failures
 * turn into null or an empty result rather than exceptions. obtainStyledAttributes builds the
 * TypedArray these readers consume, with or without theme resolution.
 */
package app.tasks2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AttrUtils {
  /**
   * Returns attr when the current theme resolves it, following references, to a nonzero resource
   * id, and otherwise returns fallbackAttr unchanged; an attribute the theme does not define
   * leaves resourceId at 0 and yields the fallback.
   */
  public static int resolveThemeAttribute(Context context, int attr, int fallbackAttr) {
    TypedValue typedValue = new TypedValue();
    context.getTheme().resolveAttribute(attr, typedValue, true);
    if (typedValue.resourceId != 0)
      fallbackAttr = attr; 
    return fallbackAttr;
  }
  
  public static ColorStateList readColorStateList(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme) {
    // Only an explicitly written tint attribute is read, and its value is always taken from index
    // 1 of the TypedArray.
    if (hasAttribute(parser, "tint")) {
      TypedValue typedValue = new TypedValue();
      typedArray.getValue(1, typedValue);
      // type 2 is an unresolved theme attribute, types 28..31 are color literals
      if (typedValue.type == 2)
        throw new UnsupportedOperationException("Failed to resolve attribute at index 1: " + typedValue); 
      if (typedValue.type >= 28 && typedValue.type <= 31)
        return ColorStateList.valueOf(typedValue.data); 
      // Anything that is neither a theme attribute nor a color literal is treated as a resource
      // reference and inflated as XML; any exception during inflation yields null.
      Resources resources = typedArray.getResources();
      int resourceId = typedArray.getResourceId(1, 0);
      try {
        return EventFragment.inflate(resources, resources.getXml(resourceId), theme);
      } catch (Exception e) {
        return null;
      } 
    } 
    return null;
  }
  
  /**
   * Never returns null: a color literal gives a result holding just that color, and a resolvable
   * resource gives what CarpoolCar.fromResource builds. An absent attribute, a failed load or a
   * null load all give a result with color 0.
   */
  public static CarpoolCar readColorOrResource(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String name, int index) {
    if (hasAttribute(parser, name)) {
      TypedValue typedValue = new TypedValue();
      typedArray.getValue(index, typedValue);
      if (typedValue.type >= 28 && typedValue.type <= 31)
        return new CarpoolCar(null, null, typedValue.data); 
      Resources resources = typedArray.getResources();
      int resourceId = typedArray.getResourceId(index, 0);
      CarpoolCar carpoolCar = null;
      try {
        carpoolCar = CarpoolCar.fromResource(resourceId, theme, resources);
      } catch (Exception e) {}
      if (carpoolCar != null)
        return carpoolCar; 
    } 
    return new CarpoolCar(null, null, 0);
  }
  
  public static int getIntAttribute(TypedArray typedArray, XmlPullParser parser, String name, int index, int defaultValue) {
    // Presence is checked in the parser, so a value supplied only by a style or theme is ignored
    // and defaultValue is returned.
    if (!hasAttribute(parser, name))
      return defaultValue; 
    return typedArray.getInt(index, defaultValue);
  }
  
  public static String getStringAttribute(TypedArray typedArray, XmlPullParser parser, String name, int index) {
    if (!hasAttribute(parser, name))
      return null; 
    return typedArray.getString(index);
  }
  
  public static boolean hasAttribute(XmlPullParser parser, String name) {
    return (parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null);
  }
  
  public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
    // Without a theme, attributes are read from the AttributeSet alone, so theme attribute
    // references are not resolved; with a theme, no default style attribute or style resource is
    // applied.
    if (theme == null)
      return resources.obtainAttributes(attributeSet, attrs); 
    return theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
  }
}
