/*
 * Turns a capture-mode bit mask into a readable, "|"-joined list of mode names; bit 4 gives
 * IMAGE_CAPTURE, bit 1 PREVIEW and bit 2 VIDEO_CAPTURE, always in that order.
 */
package app.camera.capture;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

public final class CaptureModeFormatter {
    @NonNull
    public static String buildModeString(int mode) {
        ArrayList modes_list = new ArrayList();
        if((mode & 4) != 0) {
            modes_list.add("IMAGE_CAPTURE");
        }

        if((mode & 1) != 0) {
            modes_list.add("PREVIEW");
        }

        if((mode & 2) != 0) {
            modes_list.add("VIDEO_CAPTURE");
        }

        // Names are joined with "|" only between entries, so mode 5 gives "IMAGE_CAPTURE|PREVIEW"
        // and mode 0 gives an empty string.
        StringBuilder builder = new StringBuilder();
        Iterator iter = modes_list.iterator();
        if (iter.hasNext()) {
            while (true) {
              builder.append((CharSequence) iter.next());
              if (!iter.hasNext()) {
                  return builder.toString();
              }
              builder.append((CharSequence) "|");
            }
          }
        return builder.toString();
    }
}
