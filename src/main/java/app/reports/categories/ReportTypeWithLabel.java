/*
 * Adds a label string resource to the basic report category contract.
 */
package app.reports.categories;

public interface ReportTypeWithLabel extends ReportCategory {

	int getLabelRes();
}
