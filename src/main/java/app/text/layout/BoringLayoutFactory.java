/*
 * Builds a BoringLayout by forwarding the caller's arguments and fixing three more: a line spacing
 * multiplier of 1, no extra spacing, and fallback line spacing switched on.
 */
package app.text.layout;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutFactory {
    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint,
                                                  int width, Layout.Alignment align,
                                                  BoringLayout.Metrics metrics,
                                                  boolean includePad,
                                                  TextUtils.TruncateAt ellipsize,
                                                  int ellipsizedWidth) {
        final boolean useFallbackLineSpacing = true;
        final float spacingMult = 1;
        final float spacingAdd = 0;
        // This constructor overload, the one taking useFallbackLineSpacing last, requires Android
        // API level 33 or newer.
        return new BoringLayout
                (text, paint, width, align, spacingMult, spacingAdd, metrics, includePad,
                        ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }
}
