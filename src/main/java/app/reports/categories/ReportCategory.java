/*
 * Common contract for every report category: its category and entity types, a category match test,
 * and title and image resources.
 */
package app.reports.categories;

import androidx.annotation.NonNull;

import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;

public interface ReportCategory {

	ReportCategoryType getCategory();

	ReportEntityType getType();

	boolean isCategory(@NonNull ReportCategoryType category);

	int getTitleRes();

	int getImageRes();
}
