/*
 * Base for categories answered from a string array resource. Subclasses name the array through
 * getOptionsArrayRes, and the final getOptionLabel maps a position to its entry.
 */
package app.reports.categories;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

public abstract class OptionsReportCategory implements ReportCategoryWithView {

    @Override
    public final String getOptionLabel(@NonNull Context context, final int position) {
        final Resources res = context.getResources();
        final int optionsArrayRes = getOptionsArrayRes();
        final String[] options = res.getStringArray(optionsArrayRes);
        // Out-of-range positions yield null; with three options, both 3 and -1 return null, while
        // 2 returns the last entry.
        if (position >= 0 && position < options.length) {
            return options[position];
        }
        return null;
    }

    @ArrayRes
    public abstract int getOptionsArrayRes();
}
