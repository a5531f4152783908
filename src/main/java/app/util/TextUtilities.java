/*
 * Static text helpers: checks on CharSequence content (empty, blank, digits, email, phone,
 * direction), joining and splitting, building coloured, drawable and clickable spans, and applying
 * theme-resolved appearance and colours to a TextView. The empty and blank checks funnel through
 * isEmpty2 and isBlank, the join variants through joinSpanned, joinNonEmpty and appendJoined, and
 * the clickable helpers through setClickableText, which installs LinkMovementMethod. Theme values
 * are resolved through ThemeAttrUtils.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collections3.CollectionUtils2;
import app.image.BitmapLoader;

import com.cytadex.commons.utils.Callback;
import com.cytadex.commons.utils.Color;
import com.cytadex.commons.utils.LinkedText;
import com.cytadex.core.common.util.LocaleUtils;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public final class TextUtilities {

    @NonNull
    public static final String LINE_SEPARATOR;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /** The text where none is given: empty. */
    public static final String DEFAULT_TEXT = "";

    static {
        // System.getProperty can return null, so \n is the fallback.
        String lineSeparator = System.getProperty("line.separator");
        LINE_SEPARATOR = lineSeparator != null ? lineSeparator : "\n";
    }

    /**
     * Sets the colour from a theme-resolved ColorStateList, keeping the current colour when none
     * resolves.
     */
    public static void setTextColorFromResource(@NonNull TextView textView, int resId) {
        Context context = textView.getContext();
        ColorStateList colorStateList = ThemeAttrUtils.getColorStateList(context, resId);
        if (colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
    }

    /**
     * A resource id of 0 skips that part; the appearance is applied first so that an explicit
     * colour overrides any colour the appearance sets.
     */
    public static void applyTextStyle(@NonNull TextView textView, int textAppearanceResId, int colorResId) {
        if (textAppearanceResId != 0) {
            setTextAppearanceFromResource(textView, textAppearanceResId);
        }
        if (colorResId != 0) {
            setTextColorFromResource(textView, colorResId);
        }
    }

    /**
     * Judges direction by the first character only; empty text counts as left-to-right, and a
     * leading neutral character such as a digit or space also gives false.
     */
    public static boolean isRtl(@NonNull CharSequence str) {
        if (str.length() > 0) {
            switch (Character.getDirectionality(str.charAt(0))) {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    return true;
            }
        }
        return false;
    }

    public static CharSequence createColoredText(String text, Color color) {
        // A null colour or empty text returns the plain string with no span.
        if (color == null || text.isEmpty()) {
            return text;
        }
        SpannableString colorSpannableString = new SpannableString(text);
        final int length = colorSpannableString.length();
        if (color != null) {
            colorSpannableString.setSpan(new ForegroundColorSpan(color.argb), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return colorSpannableString;
    }


    @NonNull
    public static String capitalize(@NonNull String string) {
        // Only the first char is uppercased and the rest are left as they are; the same string is
        // returned when it is empty or already starts uppercase.
        if (string.isEmpty() || Character.isUpperCase(string.charAt(0))) {
            return string;
        }
        char[] capsArray = string.toCharArray();
        capsArray[0] = Character.toUpperCase(capsArray[0]);
        return new String(capsArray);
    }

    @NonNull
    public static TextAppearanceSpan createTextAppearanceSpan(@NonNull Context context, int textAppearanceAttrId, int colorId) {
        // textAppearanceAttrId is a theme attribute, resolved to the style resource it points to.
        TypedValue typedValue = ThemeAttrUtils.resolveTypedValue(context, textAppearanceAttrId);
        int appearanceId = typedValue.resourceId;

        // Get color before creating TextAppearanceSpan
        ColorStateList colorStateList = null;
        if (colorId != 0) {
            colorStateList = ThemeAttrUtils.getColorStateList(context, colorId);
        }

        TextAppearanceSpan textSpan = new TextAppearanceSpan(context, appearanceId);
        if (colorStateList != null) {
            // TextAppearanceSpan has no colour setter, so a new span copies family, style, size
            // and link colour from the first one and takes the requested colour.
            textSpan = new TextAppearanceSpan(textSpan.getFamily(), textSpan.getTextStyle(),
                    textSpan.getTextSize(), colorStateList, textSpan.getLinkTextColor());
        }
        return textSpan;
    }

    /** A span of the theme's text appearance and colour attributes, as {@link #createTextAppearanceSpan}. */
    @NonNull
    public static TextAppearanceSpan createThemeTextAppearanceSpan(@NonNull Context context, int textAppearanceAttrId, int colorAttrId) {
        return createTextAppearanceSpan(context, textAppearanceAttrId, colorAttrId);
    }

    @NonNull
    public static SpannableString createDrawableSpanFromResource(@NonNull Context context, @DrawableRes int drawableResId) {
        Drawable drawable = BitmapLoader.getDrawable(context, drawableResId);
        // 2 centers the drawable on the text
        return createDrawableSpan(drawable, 2);
    }

    @NonNull
    public static SpannableString createDrawableSpan(@NonNull Drawable drawable, int verticalAlignment) {
        DrawableSpan imageSpan = new DrawableSpan(drawable, verticalAlignment);
        SpannableString spanString = new SpannableString(Character.toString('\ufffc')); // Create object replacement character string.
        // The span covers the one placeholder character, so inserting the result anywhere shows
        // the drawable in its place.
        spanString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    public static boolean isEqualOrBothEmpty(String str1, Editable str2) {
        // Null and empty count as equal on either side; other pairs are compared by
        // MiscUtils.equalsNullSafe.
        return (isEmpty2(str1) && isEmpty2(str2)) || MiscUtils.equalsNullSafe(str1, str2);
    }

    /**
     * Determines whether all the characters in a string are numeric digits.
     *
     * @param cs the string to be tested
     * @return {@code true} if the string is not null and all chars in the
     * provided string are numeric digits, otherwise {@code false}.
     */
    public static boolean isDigitsOnly(CharSequence cs) {
        // TextUtils.isDigitsOnly returns true for empty text, so "" passes while null does not.
        return cs != null && TextUtils.isDigitsOnly(cs);
    }

    /**
     * Determines whether a {@link CharSequence} is null or has length 0.
     *
     * @param str the string to be checked
     * @return Whether the string is null or empty.
     */
    public static boolean isEmpty2(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Whether the text is null or has length 0, as {@link #isEmpty2}. */
    public static boolean isEmpty(CharSequence str) {
        return isEmpty2(str);
    }

    /** Whether the text has at least one character. */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * Determines whether a String is null, empty (length 0) or whitespace only.
     *
     * @param str the string to be checked (with whitespace characters)
     * @return true if the string is null, has only whitespace characters or length 0.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        // trim strips leading and trailing characters up to U+0020, so tabs and newlines also
        // count as blank, while other Unicode spaces do not.
        String strString = str.toString();
        strString = strString.trim();
        return strString.isEmpty();
    }

    /**
     * Determines whether a {@link CharSequence} is an email address.
     *
     * @param str the string to be checked
     * @return Whether the string is an email address
     */
    public static boolean isEmailAddress(CharSequence str) {
        // Null or empty text fails before the pattern runs; the whole text must match
        // Patterns.EMAIL_ADDRESS.
        return !isEmpty2(str) && Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    /**
     * Determines whether a {@link CharSequence} is not a blank value (contains only spaces).
     *
     * @param str a CharSequence object
     * @return Whether the string is not a blank value
     */
    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * Determines whether a {@link CharSequence} is a valid phone number.
     *
     * @param str the string to be checked
     * @return Whether the string is a phone number
     */
    public static boolean isPhoneNumber(CharSequence str) {
        if (str == null) {
            return false;
        }
        String strString = str.toString();
        strString = strString.trim();
        // After trimming, the length must be 7 to 13 inclusive and the whole string must match
        // Patterns.PHONE; a 6-char or 14-char string fails before the pattern check.
        return !isEmpty2(strString) && strString.length() >= 7 && strString.length() <= 13 && Patterns.PHONE.matcher(strString).matches();
    }

    @NonNull
    public static CharSequence joinSpanned(@NonNull CharSequence divider, List<CharSequence> texts) {
        if (CollectionUtils2.isNullOrEmpty(texts)) {
            return "";
        }
        final int textsSize = texts.size();
        // A single text is returned itself, keeping its own type and spans, with no builder.
        if (textsSize == 1) {
            return CollectionUtils2.first(texts);
        }
        // A SpannableStringBuilder keeps each text's spans; the divider goes only between entries,
        // so [a, b, c] with ", " gives a, b, c.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean isFirst = true;
        for (CharSequence text : texts) {
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append(divider);
            }
            builder.append(text);
        }
        return builder;
    }

    @NonNull
    public static CharSequence joinSpannedVarargs(@NonNull String divider, CharSequence... texts) {
        // Arrays.asList wraps the varargs array without copying it.
        return joinSpanned(divider, Arrays.asList(texts));
    }

    @NonNull
    public static CharSequence joinNonEmpty(@NonNull CharSequence divider, List<CharSequence> texts) {
        // Unlike joinSpanned, null and empty entries are skipped with no divider written for them:
        // [a, "", b] with ", " gives a, b; a null list gives an empty string, and a list of only
        // empty entries gives an empty builder.
        if (texts == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean isFirst = true;
        for (CharSequence text : texts) {
            if (isEmpty2(text)) {
                continue;
            }
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append(divider);
            }
            builder.append(text);
        }
        return builder;
    }

    @NonNull
    public static CharSequence joinNonEmptyVarargs(@NonNull CharSequence divider, CharSequence... texts) {
        return joinNonEmpty(divider, Arrays.asList(texts));
    }

    @Nullable
    public static String toStringOrNull(@Nullable CharSequence str) {
        return str != null ? str.toString() : null;
    }

    @NonNull
    public static String toNonNullString(@Nullable CharSequence str) {
        return str != null ? str.toString() : "";
    }

    public static void setLinkedText(@NonNull TextView textView, @NonNull LinkedText linkedText, @NonNull final Callback<String> linkClicked) {
        // Each link's first value is its visible text and becomes the next format argument; its
        // second value is the target passed to linkClicked.
        List<ImmutablePair<String, String>> pairs = linkedText.links;
        Object[] args = new Object[pairs.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = pairs.get(i).first;
        }
        String text = String.format(LocaleUtils.getLocale(textView.getContext()), linkedText.format, args);
        SpannableString sText = new SpannableString(text);
        int textIndex = 0;
        for (ImmutablePair<String, String> pair : pairs) {
            final String link = pair.first;
            // Searching from the end of the previous match attaches repeated link texts to
            // successive occurrences; a link text that is not found is skipped and the search
            // position stays where it was.
            final int start = text.indexOf(link, textIndex);
            if (start == -1) {
                continue;
            }
            final int end = start + link.length();
            sText.setSpan(new ClickableSpan() {
                @Override
                public final void onClick(@NonNull View widget) {
                    String uri = pair.second;
                    linkClicked.invoke(uri);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textIndex = end;
        }
        // LinkMovementMethod is what dispatches taps to the ClickableSpans; the ViewCompat call
        // exposes those spans to accessibility services.
        textView.setMovementMethod(new LinkMovementMethod());
        textView.setText(sText);
        androidx.core.view.ViewCompat.enableAccessibleClickableSpanSupport(textView);
    }

    public static void setClickableText(@NonNull TextView textView, @NonNull String clickableText, @NonNull ClickableSpan clickSpan, @NonNull Object... orSpans) {
        String text = toStringOrNull(textView.getText());
        // Only the first occurrence is marked; clickableText must occur in the text, since a -1
        // start would give setSpan a negative range.
        int start = text.indexOf(clickableText);
        int end = start + clickableText.length();
        // Built from the current CharSequence rather than the String, so spans already on the text
        // are kept.
        SpannableString sTitle = new SpannableString(textView.getText());
        sTitle.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (Object orSpan : orSpans) {
            // Extra spans, such as styling, cover the same range as the click span.
            sTitle.setSpan(orSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(new LinkMovementMethod());
        textView.setText(sTitle);
        androidx.core.view.ViewCompat.enableAccessibleClickableSpanSupport(textView);
    }

    public static void setUnderlinedClickableText(@NonNull TextView textView, @NonNull String clickableText, boolean isUnderlined, @NonNull final Runnable listener) {
        Context context = textView.getContext();
        TypedValue typedValue = ThemeAttrUtils.resolveTypedValue(context, android.R.attr.textColorHighlight);
        // The theme's textColorHighlight becomes the link colour; a value of 0 leaves the paint
        // colour as it is.
        final int highlightColor = typedValue.data;
        setClickableText(textView, clickableText, new RunnableClickableSpan(listener, isUnderlined, highlightColor));
    }

    public static void setTextAppearanceFromResource(@NonNull TextView textView, int attrId) {
        Context context = textView.getContext();
        TypedValue typedValue = ThemeAttrUtils.resolveTypedValue(context, attrId);
        int appearanceId = typedValue.resourceId;
        // An attribute that does not resolve to a style resource leaves the appearance unchanged.
        if (appearanceId != 0) {
            textView.setTextAppearance(appearanceId);
        }
    }

    public static String[] splitOnChar(String line, char splitChar) {
        final int len = line.length();
        // A first pass counts separators to size the array exactly, at one more than the separator
        // count.
        int count = 0;
        for (int i = 0; i < len; ++i) {
            if (line.charAt(i) == splitChar) {
                ++count;
            }
        }
        ++count;
        final String[] src = new String[count];
        int i = 0;
        int a = 0;
        // Unlike String.split, empty fields are kept, trailing ones included: "a,,b," split on ','
        // gives [a, "", b, ""], and empty input gives one empty string.
        for (int b = 0; b < len; ++b) {
            if (line.charAt(b) == splitChar) {
                src[i++] = line.substring(a, b);
                a = b + 1;
            }
        }
        src[i] = line.substring(a);
        return src;
    }

    /**
     * Joins the string representations of the items, separated by the delimiter string.
     *
     * @param delimiter the string placed between items
     * @param items     to join together
     * @return the joined string, or an empty string if items is null
     */
    public static String join(@NonNull final String delimiter, final Iterable<?> items) {
        return appendJoined(new StringBuilder(), items, delimiter);
    }

    /**
     * {@link #join(String, Iterable)}
     */
    public static String joinVarargs(@NonNull String delimiter, Object... items) {
        return join(delimiter, Arrays.asList(items));
    }

    public static String appendJoined(@NonNull StringBuilder builder, Iterable<?> items, @NonNull String delimiter) {
        // Null items returns an empty string without touching the builder; otherwise the result is
        // the builder's whole content, including anything it held before.
        if (items == null) {
            return "";
        }
        boolean isFirst = true;
        for (Object item : items) {
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append(delimiter);
            }
            // StringBuilder.append(Object) writes a null item as "null".
            builder.append(item);
        }
        return builder.toString();
    }
}
