/*
 * Holds one shared list of report category objects and finds the one that claims a given
 * ReportCategoryType. getCategory walks the list in order and returns the first whose isCategory
 * accepts the type, so list order decides which object wins when more than one would accept. Three
 * category classes appear twice, once built with 0 and once with 1.
 */
package reportcategory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.metro.ReportCategoryType;

import java.util.Arrays;
import java.util.List;

import app.reports.categories.CrowdednessOrCleanlinessCategory;
import app.reports.categories.CrowdednessReportCategory;
import app.reports.categories.DriverRankReportCategory;
import app.reports.categories.HappeningReportCategory;
import app.reports.categories.IncidentOrFacilityReportCategory;
import app.reports.categories.IncidentReportCategory;
import app.reports.categories.IncorrectLocationReportCategory;
import app.reports.categories.LateDelayReportCategory;
import app.reports.categories.LineCleanlinessReportCategory;
import app.reports.categories.LineDidntStopReportCategory;
import app.reports.categories.MissingLineReportCategory;
import app.reports.categories.OutOfServiceOrMissingStopCategory;
import app.reports.categories.PlatformChangeReportCategory;
import app.reports.categories.ReportCategory;
import app.reports.categories.RouteChangeReportCategory;
import app.reports.categories.StationClosedReportCategory;
import app.reports.categories.TemperatureReportCategory;

/**
 * The report categories the app knows, looked up by the category types a metro lists for its lines
 * and its stops (the two-variant categories take 0 for the line one, anything else for the stop one).
 */
public final class ReportCategoryProvider {

    /**
     * Created when the class loads. get always returns this same instance, so every caller shares
     * the same category objects.
     */
    private static final ReportCategoryProvider INSTANCE = new ReportCategoryProvider();

    /**
     * Arrays.asList gives a fixed-size list that cannot grow or shrink. Example:
     * CrowdednessOrCleanlinessCategory(0) comes before CrowdednessOrCleanlinessCategory(1), so for
     * a type both accept, the 0 one is returned.
     */
    private final List<ReportCategory> categories = Arrays.asList(
            new CrowdednessOrCleanlinessCategory(0), new LateDelayReportCategory(), new LineCleanlinessReportCategory(),
            new DriverRankReportCategory(), new LineDidntStopReportCategory(), new IncidentOrFacilityReportCategory(0),
            new MissingLineReportCategory(), new OutOfServiceOrMissingStopCategory(0), new PlatformChangeReportCategory(),
            new RouteChangeReportCategory(), new TemperatureReportCategory(), new CrowdednessReportCategory(),
            new CrowdednessOrCleanlinessCategory(1), new IncidentOrFacilityReportCategory(1), new HappeningReportCategory(),
            new IncidentReportCategory(), new IncorrectLocationReportCategory(), new OutOfServiceOrMissingStopCategory(1),
            new StationClosedReportCategory());

    @NonNull
    public static ReportCategoryProvider get() {
        return INSTANCE;
    }

    /** The category of the given type, or null when the app has none. */
    @Nullable
    public ReportCategory getCategory(@NonNull ReportCategoryType type) {
        // This is a linear scan with one isCategory call per category until a match. When nothing
        // matches, all nineteen are asked.
        for (ReportCategory category : categories) {
            if (category.isCategory(type)) {
                return category;
            }
        }
        // Null means no listed category accepts the type, and callers have to handle that case.
        return null;
    }
}
