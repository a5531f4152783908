package commons;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Text helpers of the app's screens. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Underlines the view's text, as a link shows. */
    public static void styleAsLink(@NonNull TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
