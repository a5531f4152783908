/*
 * Extends the category contract for categories that build their own report view, adding a widget
 * icon and a possibly null label for a zero-based option position.
 */
package app.reports.categories;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.CytadexBaseComponentActivity;

import reportviews.ReportView.ReportCallback;

public interface ReportCategoryWithView extends ReportCategory {

	View createView(@NonNull CytadexBaseComponentActivity activity, @NonNull ReportCallback callback);

	int getWidgetIconRes();

	@Nullable
	String getOptionLabel(@NonNull Context context, int positionFromZero);
}
