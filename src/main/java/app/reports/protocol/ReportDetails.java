/*
 * Mutable holder for a report's description, numeric category, source category view, timestamp and
 * title.
 */
package app.reports.protocol;

import app.reports.categories.ReportCategoryWithView;

public final class ReportDetails {
    public String description;
    public int category;
    public ReportCategoryWithView reportSource;
    public long timestamp;
    public String title;
}
