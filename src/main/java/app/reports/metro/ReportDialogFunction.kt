/*
 * Bundles three unrelated callbacks into one function object chosen by kind. Kind 0 fills a
 * report-category dialog's title, category pager and page indicator once the metro context loads.
 * Kind 1 sets a swipe button's text. Any other kind reports whether a map holds a taxi extra's
 * key.
 */
package app.reports.metro

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.cytadex.app.reports.service.ReportEntityType
import com.cytadex.app.taxi.providers.TaxiOrderExtra
import com.cytadex.commons.utils.UiUtils
import com.cytadex.commons.view.pager.ViewPager
import com.cytadex.design.view.list.ListItemView
import com.cytadex.design.view.swipebutton.SwipeButton
import com.cytadex.metro.ReportCategoryType
import com.passportparking.mobile.transit.jta.R
import app.core.MetroContext
import pager.LogicalPagerAdapter
import reportcategory.ReportCategoryProvider
import app.util.TaskResult

class ReportDialogFunction(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // target and p1 are cast without checks, so a mismatched pairing of kind and arguments
        // throws ClassCastException.
        return when (kind) {
            0 -> {
                val dialog = target as ReportCategoryDialog
                val taskResult = p1 as TaskResult<MetroContext>
                val success = taskResult.success
                val metroContext = taskResult.result
                // Nothing is built when loading failed or gave no context, and the branch still
                // returns null.
                if (success && metroContext != null) {
                    val view = dialog.view
                    // A fragment's view is null when it has none at the moment the result lands,
                    // so the result is dropped rather than touching absent views.
                    if (view != null) {
                        val reportType = dialog.requireArguments().getSerializable("reportTypeExtra") as ReportEntityType
                        val titleView = view.findViewById<ListItemView>(R.id.title)
                        // Only STOP and LINE set a title; other entity types leave it unchanged.
                        when (reportType) {
                            ReportEntityType.STOP -> titleView.setTitle(R.string.stop_category_report_dialog_list_title)
                            ReportEntityType.LINE -> titleView.setTitle(R.string.line_category_report_dialog_list_title)
                            else -> {}
                        }
                        val pager = view.findViewById<ViewPager>(R.id.reports_view_pager)
                        val metroInfo = metroContext.metroInfo
                        // Entity types other than STOP and LINE give null, so categories is null
                        // as well.
                        val categoryTypes: List<ReportCategoryType>? =
                            when (dialog.requireArguments().getSerializable("reportTypeExtra") as ReportEntityType) {
                                ReportEntityType.STOP -> metroInfo.stopReportCategories
                                ReportEntityType.LINE -> metroInfo.lineReportCategories
                                else -> null
                            }
                        val provider = ReportCategoryProvider.get()
                        // Categories without a known definition are skipped
                        val categories = categoryTypes?.mapNotNull { provider.getCategory(it) }
                        pager.setAdapter(LogicalPagerAdapter(dialog.CategoriesPagerAdapter(view.context, categories), pager))
                        // Opens on the page passed in the arguments, falling back to page 0 when
                        // the key is missing.
                        pager.setCurrentLogicalItem(dialog.requireArguments().getInt("selectedPageExtra", 0))
                        // The limit equals the page count, so every page stays alive and swiping
                        // never rebuilds one.
                        pager.setOffscreenPageLimit(pager.getPageCount())
                        // A single page gets no indicator. With 3 pages, buttons with ids 0, 1 and
                        // 2 are added.
                        if (pager.getPageCount() > 1) {
                            view.findViewById<View>(R.id.reports_view_pager_indicator_divider).visibility = View.VISIBLE
                            val group = view.findViewById<RadioGroup>(R.id.reports_view_pager_indicator)
                            group.visibility = View.VISIBLE
                            val context = group.context
                            val pageCount = pager.getPageCount()
                            // One indicator button per page, identified by its page index
                            for (i in 0 until pageCount) {
                                val button = RadioButton(context, null, R.attr.pagerIndicatorRadioButtonStyle)
                                // Because ids equal page indices, checking by the current item
                                // selects the matching button.
                                button.id = i
                                group.addView(button, i)
                            }
                            // The listener receives the group so that later page changes can
                            // update the checked button.
                            pager.addOnPageChangeListener(IndicatorPageChangeListener(group))
                            group.check(pager.getCurrentItem())
                        }
                    }
                }
                null
            }
            1 -> {
                UiUtils.setTextOrVisibility((target as SwipeButton).textView, p1 as CharSequence, 4)
                // Returns Unit so that callers of this branch get a non-null result.
                Unit
            }
            else -> p1.let { it as TaxiOrderExtra }.key.let { (target as Map<String, *>).containsKey(it) }
        }
    }
}
