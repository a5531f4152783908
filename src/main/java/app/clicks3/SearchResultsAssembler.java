/*
 * Final step of a search: takes the list of provider results, keeps their sections in order and
 * adds one trailing section chosen by what the results contain. Suppose every section comes from
 * the special_actions provider, including the case of no sections at all. Then, if the query is
 * empty or special sections are excluded, the view model's empty-results section is appended. When
 * any other provider contributed, the view model's extra section is appended if it exists. The
 * result is an already completed task holding the title, query and sections.
 */
package app.clicks3;

import android.text.style.StyleSpan;

import app.util.Preconditions2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.search.SearchLocationViewModel;
import com.cytadex.search.SearchProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class SearchResultsAssembler implements SuccessContinuation {
    public final SearchLocationViewModel searchService;
    public final String title;
    public final String query;
    public final boolean excludeSpecial;

    public SearchResultsAssembler(SearchLocationViewModel searchService, String title, String query, boolean excludeSpecial) {
        this.searchService = searchService;
        this.title = title;
        this.query = query;
        this.excludeSpecial = excludeSpecial;
    }

    @Override
    public final Task<SearchLocationViewModel.SearchResults> then(Object obj) {
        List searchTaskResults = (List) obj;
        ScheduledExecutorService scheduledExecutorService = SearchLocationViewModel.EXECUTOR;
        if (searchTaskResults == null) {
            searchTaskResults = Collections.EMPTY_LIST;
        }
        // Must run off the main thread.
        Preconditions2.checkNotMainThread();
        ArrayList<SearchSection> searchSections = new ArrayList<SearchSection>(searchTaskResults.size());
        for (SearchProvider.ProviderResult result : (List<SearchProvider.ProviderResult>) searchTaskResults) {
            // Null results and results without a section are skipped.
            if (result != null) {
                SearchSection searchSection = result.section;
                if (searchSection != null) {
                    searchSections.add(searchSection);
                }
            }
        }
        StyleSpan boldSpan = SearchUtils.boldSpan;
        Iterator sectionIterator = searchSections.iterator();
        boolean hasOnlySpecialSections = true;
        while (true) {
            if (!sectionIterator.hasNext()) {
                break;
            }
            // The loop stops at the first section from another provider; an empty list keeps the
            // flag true.
            if (!"special_actions".equals(((SearchSection) sectionIterator.next()).providerId)) {
                hasOnlySpecialSections = false;
                break;
            }
        }
        String query = this.query;
        // With a non-empty query, special sections allowed and only special sections present,
        // nothing is appended.
        if ((query.isEmpty() || this.excludeSpecial) && hasOnlySpecialSections) {
            searchSections.add(this.searchService.emptyResultsSection);
        } else if (!hasOnlySpecialSections) {
            SearchSection extraSection = this.searchService.extraSection;
            if (extraSection != null) {
                searchSections.add(extraSection);
            }
        }
        return Tasks.forResult(new SearchLocationViewModel.SearchResults(title, query, searchSections));
    }
}
