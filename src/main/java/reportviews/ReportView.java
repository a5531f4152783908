package reportviews;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * The input view of a report category: its title, the category's own content in contentFrame and a
 * hint below; the answer goes to the callback each time the user changes it.
 */
public abstract class ReportView extends LinearLayout {

    /**
     * Told the report's answer: index is the zero-based option (its text comes from
     * ReportCategoryWithView.getOptionLabel), text the free text; null where the category has none.
     */
    public interface ReportCallback {
        void onReportChanged(@Nullable Integer index, @Nullable String text);
    }

    public final FrameLayout contentFrame;
    public final ReportCallback callback;
    protected final TextView hintView;

    protected ReportView(@NonNull Context context, @StringRes int titleRes, @StringRes int hintRes, @NonNull ReportCallback callback) {
        super(context);
        this.callback = callback;
        setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(titleRes);
        addView(titleView);
        contentFrame = new FrameLayout(context);
        addView(contentFrame);
        hintView = new TextView(context);
        hintView.setText(hintRes);
        addView(hintView);
    }
}
