/*
 * Helpers that connect views to Android accessibility. They join text parts into one
 * comma-separated string for content descriptions and spoken announcements, change how an EditText
 * reports itself, hide views from the accessibility tree, and check whether touch exploration is
 * off. The join helpers share one StringBuilder per thread from stringBuilderCache. Each clears it
 * before use and copies the result out with toString, so no call allocates a new builder.
 */
package app.accessibility;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import util.collections.ArrayUtils;
import app.util.TextUtilities;

public class AccessibilityUtils {

    /**
     * Each thread lazily gets its own StringBuilder, so the UI thread and a background thread
     * never write into the same buffer.
     */
    static final class StringBuilderThreadLocal extends ThreadLocal<StringBuilder> {

        @NonNull
        @Override
        public final StringBuilder initialValue() {
            return new StringBuilder();
        }
    }

    /**
     * joinNonEmpty and joinChars both take this builder and reset it. Neither may run while the
     * other's result is still being built on the same thread, or the text in progress is wiped.
     */
    @NonNull
    public static final StringBuilderThreadLocal stringBuilderCache = new StringBuilderThreadLocal();

    public static void postAnnouncement(@NonNull View view, @NonNull CharSequence... parts) {
        // The parts are joined inside the posted runnable. The join therefore runs later, on the
        // view's thread, with that thread's builder rather than the caller's.
        view.post(() -> view.announceForAccessibility(joinNonEmpty(parts)));
    }

    /**
     * The comma goes in only when the builder already holds text. A builder holding "Play" plus
     * "Song" gives "Play,Song", and appending an empty part leaves the builder unchanged.
     */
    public static void appendNonEmpty(@NonNull StringBuilder builder, CharSequence s) {
        if (TextUtilities.isEmpty(s)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(",");
        }
        builder.append(s);
    }

    @NonNull
    public static String joinNonEmpty(@NonNull CharSequence... parts) {
        // No parts gives an empty string. A single part skips the shared builder and is returned
        // through TextUtilities.toNonNullString.
        if (ArrayUtils.isEmpty(parts)) {
            return "";
        } else if (parts.length == 1) {
            return TextUtilities.toNonNullString(parts[0]);
        }

        StringBuilder builder = stringBuilderCache.get();
        builder.setLength(0);
        boolean first = true;
        // Empty parts are skipped, and first keeps the comma off the front, so ("Play", "",
        // "Song") gives "Play,Song" rather than "Play,,Song".
        for (CharSequence part : parts) {
            if (!TextUtilities.isEmpty(part)) {
                if (first) {
                    first = false;
                } else {
                    builder.append(",");
                }
                builder.append(part);
            }
        }

        return builder.toString();
    }

    public static void setupEditTextAccessibility(@NonNull EditText editText, boolean requestFocusOnAccessibilityFocus) {
        // This replaces any delegate already set on the EditText.
        ViewCompat.setAccessibilityDelegate(editText, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The node's text is the hint while the hint is showing and null otherwise. The
                // hint is also added to the content description, so description "Search" with hint
                // "City" becomes "Search,City".
                CharSequence hint = info.isShowingHintText() ? info.getHintText() : null;
                info.setText(hint);
                info.setContentDescription(AccessibilityUtils.joinNonEmpty(host.getContentDescription(), hint));
            }

            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                // When the field gains accessibility focus and the flag is set, input focus is
                // requested before the event is filled in.
                if (requestFocusOnAccessibilityFocus && event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    host.requestFocus();
                }
                super.onPopulateAccessibilityEvent(host, event);
            }
        });
    }

    @NonNull
    public static String joinChars(@NonNull String text) {
        StringBuilder builder = stringBuilderCache.get();
        builder.setLength(0);
        int len = text.length();
        // A comma goes between every character, so "123" gives "1,2,3" and an empty string gives
        // "".
        for (int i = 0; i < len; i++) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(text.charAt(i));
        }

        return builder.toString();
    }

    public static boolean isTouchExplorationDisabled(Context context) {
        AccessibilityManager accessibilityManager = null;
        try {
            // Any failure to get the service is swallowed and leaves the manager null.
            accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        } catch (Throwable ignored) { }
        // The result is true when the manager is missing, accessibility is off, or touch
        // exploration is off. It is false only when both are on.
        return accessibilityManager == null
                || !accessibilityManager.isEnabled()
                || !accessibilityManager.isTouchExplorationEnabled();
    }

    public static void hideFromAccessibility(View view) {
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public static void hideDescendantsFromAccessibility(View view) {
        if (view != null) {
            // Unlike hideFromAccessibility, this also hides every descendant of the view from
            // accessibility services.
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    public static void setContentDescriptionFromParts(View view, @NonNull CharSequence... descriptionParts) {
        if (view != null) {
            CharSequence contentDescription = joinNonEmpty(descriptionParts);
            view.setContentDescription(contentDescription);
        }
    }

    /** Gives the view the description that accessibility services read for it. */
    public static void applyContentDescription(@NonNull View view, CharSequence contentDescription) {
        view.setContentDescription(contentDescription);
    }
}
