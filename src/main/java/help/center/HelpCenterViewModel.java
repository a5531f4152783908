/*
 * Loads help-center content through the Zendesk help-center provider and publishes it through
 * LiveData. loadHelp fills helpSections with the listed sections. loadSection fetches a section
 * and its article list together and publishes them to a holder that must already sit in
 * sectionLiveData. It also seeds articleLiveData with holders for each article it returned.
 * loadArticle fills an article holder that must already exist. searchArticles needs searchResults
 * to be set first; it caches successful results per query and section and drops results from
 * searches that a newer one has replaced. Results are handled on the COMPUTATION executor, and a
 * missing provider store turns every request into a failed task carrying a ZendeskException.
 */
package help.center;

import static app.util.Preconditions2.checkNotNull;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import converters2.AppConfigKeys;

import app.cache.MemoryLruCache;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.help.helpcenter.model.HelpCenterSimpleSection;
import com.zendesk.service.ZendeskException;

import config.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger2;

import app.support.SupportArticlesContinuation;
import app.support.ZendeskHelper;
import app.support.ZendeskHelper.ZendeskTaskCallback;

import app.util.LiveDataTaskListener;
import app.util.TaskResult;

import zendesk.support.Article;
import zendesk.support.HelpCenterProvider;
import zendesk.support.HelpItem;
import zendesk.support.HelpRequest;
import zendesk.support.ProviderStore;
import zendesk.support.SimpleArticle;
import zendesk.support.SuggestedArticleResponse;
import zendesk.support.SuggestedArticleSearch;

public class HelpCenterViewModel extends AndroidViewModel {

    @NonNull
    public final MutableLiveData<TaskResult<List<HelpCenterSimpleSection>>> helpSections = new MutableLiveData<>();

    /**
     * Holds one LiveData holder per section id. loadSection does nothing for an id without a
     * holder, so one must be put here first.
     */
    @NonNull
    public final androidx.collection.ArrayMap<Long, MutableLiveData> sectionLiveData = new androidx.collection.ArrayMap<>();

    /**
     * Holds one holder per article id. Reads and writes lock this map because loadSection's
     * success callback fills it from the computation executor.
     */
    @NonNull
    public final androidx.collection.ArrayMap<Long, MutableLiveData> articleLiveData = new androidx.collection.ArrayMap<>();

    /**
     * Must be set before searchArticles is called; while it is null, a search is only logged and
     * skipped.
     */
    public MutableLiveData<SearchResult> searchResults;

    /**
     * Stores the id of the latest search. A finishing search publishes only while its id is still
     * the current one.
     */
    @NonNull
    public final AtomicReference<UUID> currentRequestId = new AtomicReference<>();

    /**
     * Keyed by query, "_" and section id; created with a size of 100.
     */
    @NonNull
    public final MemoryLruCache<String, SearchResult> searchCache = new MemoryLruCache<>(100);

    public HelpCenterViewModel(@NonNull Application application) {
        super(application);
    }

    public final void searchArticles(Long sectionId, @NonNull String query) {
        MutableLiveData<SearchResult> searchResults = this.searchResults;
        if (searchResults == null) {
            Logger2.log("HelpCenterViewModel", "Did you call createSearchResults()");
            return;
        }

        // The new id is set before the cache check, so a cached hit also replaces any search still
        // running. Without this, an older network result could overwrite the cached one.
        UUID newRequest = UUID.randomUUID();
        currentRequestId.set(newRequest);

        // A query "bike" in section 42 gives the key "bike_42"; a null section id gives
        // "bike_null".
        String cacheKey = query + "_" + sectionId;
        SearchResult existing = searchCache.cache.get(cacheKey);
        if (existing != null) {
            searchResults.setValue(existing);
            return;
        }

        Context appContext = getApplication();
        ProviderStore providerStore = ZendeskHelper.getProviderStore(appContext);
        final Task articlesTask;
        // With no provider store the search fails at once, and the result below carries that
        // exception.
        if (providerStore == null) {
            articlesTask = Tasks.forException(new ZendeskException());
        } else {
            HelpCenterProvider provider = providerStore.helpCenterProvider();
            SuggestedArticleSearch search =
                    new SuggestedArticleSearch.Builder()
                            .withQuery(query)
                            .withSectionId(sectionId)
                            .withLabelNames("sdk")
                            .build();

            TaskCompletionSource tcs = new TaskCompletionSource<>();
            ZendeskTaskCallback ucc = new ZendeskTaskCallback<>(tcs);
            provider.getSuggestedArticles(search, ucc);

            // On success the response is reduced to its list of found articles.
            articlesTask =
                    tcs.getTask()
                            .onSuccessTask(CytadexExecutors.COMPUTATION, response -> Tasks.forResult(
                                    response != null ? ((SuggestedArticleResponse) response).getResults() : null));
        }

        articlesTask
                .continueWith(CytadexExecutors.COMPUTATION, task -> task.isSuccessful()
                        ? new SearchResult(query, (List) task.getResult())
                        : new SearchResult(query, task.getException()))
                .addOnSuccessListener(
                        CytadexExecutors.COMPUTATION,
                        result -> {
                            // A result of a superseded search is dropped; only found articles
                            // are cached.
                            if (newRequest.equals(currentRequestId.get())) {
                                SearchResult searchResult = (SearchResult) result;
                                if (searchResult.error == null) {
                                    searchCache.put(cacheKey, searchResult);
                                }
                                // postValue is used because this runs on the computation executor,
                                // not the main thread.
                                searchResults.postValue(searchResult);
                            }
                        });
    }

    /**
     * Only ids that already have a holder are loaded. Those holders come from loadSection or are
     * put in by a caller.
     */
    public final void loadArticle(long id) {
        MutableLiveData articleLiveData;
        synchronized (this.articleLiveData) {
            articleLiveData = this.articleLiveData.get(id);
        }
        if (articleLiveData == null) {
            return;
        }

        Context appContext = getApplication();
        ProviderStore providerStore = ZendeskHelper.getProviderStore(appContext);
        final Task articleTask;
        if (providerStore == null) {
            articleTask = Tasks.forException(new ZendeskException());
        } else {
            TaskCompletionSource tcs = new TaskCompletionSource<>();
            ZendeskTaskCallback ucc = new ZendeskTaskCallback<>(tcs);
            // The callback completes the task source, so the chain below runs once the provider
            // answers.
            providerStore.helpCenterProvider().getArticle(id, ucc);

            articleTask =
                    tcs.getTask()
                            .onSuccessTask(
                                    CytadexExecutors.COMPUTATION,
                                    article -> Tasks.forResult(article != null
                                            ? ZendeskHelper.toArticleModel((Article) article) : null));
        }

        // Both success and failure reach the article's holder through LiveDataTaskListener.
        articleTask.addOnCompleteListener(
                CytadexExecutors.COMPUTATION, new LiveDataTaskListener(articleLiveData));
    }

    /**
     * Needs a holder for this section id to exist already; otherwise no request is made.
     */
    public final void loadSection(long id) {
        MutableLiveData sectionLiveData = this.sectionLiveData.get(id);
        if (sectionLiveData == null) {
            return;
        }

        Context appContext = getApplication();
        ProviderStore providerStore = ZendeskHelper.getProviderStore(appContext);
        final Task sectionTask;
        if (providerStore == null) {
            sectionTask = Tasks.forException(new ZendeskException());
        } else {
            HelpCenterProvider provider = providerStore.helpCenterProvider();
            TaskCompletionSource sectionTcs = new TaskCompletionSource<>();
            ZendeskTaskCallback sectionUcc = new ZendeskTaskCallback<>(sectionTcs);
            // The section and its article list are requested in parallel, as two separate tasks.
            provider.getSection(id, sectionUcc);

            Task sectionResponseTask = sectionTcs.getTask();

            TaskCompletionSource articlesTcs = new TaskCompletionSource<>();
            ZendeskTaskCallback articleUcc =
                    new ZendeskTaskCallback(articlesTcs);
            provider.getArticles(id, articleUcc);

            Task articleListResponseTask = articlesTcs.getTask();

            // whenAllSuccess fails if either request fails; otherwise SupportArticlesContinuation
            // builds the section from both responses.
            sectionTask =
                    Tasks.whenAllSuccess(sectionResponseTask, articleListResponseTask)
                            .onSuccessTask(
                                    CytadexExecutors.COMPUTATION,
                                    new SupportArticlesContinuation(
                                            sectionResponseTask, articleListResponseTask, id));
        }

        sectionTask
                .addOnSuccessListener(
                        CytadexExecutors.COMPUTATION,
                        result -> {
                            // The section's articles are kept for their pages; a holder that
                            // is already there (and its observers) stays.
                            HelpSection helpSection = (HelpSection) result;
                            if (helpSection != null) {
                              // This locks the same map as loadArticle, so a lookup there cannot
                              // overlap these inserts.
                              synchronized (articleLiveData) {
                                for (HelpArticle article : helpSection.articles) {
                                    if (!articleLiveData.containsKey(article.id)) {
                                        articleLiveData.put(article.id, new MutableLiveData<>(new TaskResult<>(article)));
                                    }
                                }
                                // Subsections share the article map, so an id already present,
                                // whether from an article or a subsection, keeps its first holder.
                                for (HelpArticle subsection : helpSection.subsections) {
                                    if (!articleLiveData.containsKey(subsection.id)) {
                                        articleLiveData.put(subsection.id, new MutableLiveData<>(new TaskResult<>(subsection)));
                                    }
                                }
                              }
                            }
                        })
                .addOnCompleteListener(
                        CytadexExecutors.COMPUTATION, new LiveDataTaskListener(sectionLiveData));
    }

    /**
     * Lists the help sections in the categories named by app configuration and publishes them to
     * helpSections.
     */
    public final void loadHelp() {
        Context appContext = getApplication();
        ProviderStore providerStore = ZendeskHelper.getProviderStore(appContext);
        final Task helpTask;
        if (providerStore == null) {
            helpTask = Tasks.forException(new ZendeskException());
        } else {
            AppConfiguration appConfiguration =
                    (AppConfiguration)
                            appContext.getSystemService("user_configuration");
            // The category ids come from the configuration service registered as
            // "user_configuration".
            List categoryIds = appConfiguration.getValue(AppConfigKeys.helpCategoryIds);

            HelpRequest helpRequest =
                    new HelpRequest.Builder()
                            .withCategoryIds(categoryIds)
                            .withLabelNames("sdk")
                            .build();

            HelpCenterProvider provider = providerStore.helpCenterProvider();
            TaskCompletionSource tcs = new TaskCompletionSource<>();
            ZendeskTaskCallback ucc = new ZendeskTaskCallback<>(tcs);
            provider.getHelp(helpRequest, ucc);

            helpTask =
                    tcs.getTask()
                            .onSuccessTask(
                                    CytadexExecutors.COMPUTATION,
                                    items -> {
                                        // Only the sections (view type 2) with an id are listed.
                                        List<HelpCenterSimpleSection> sections = new ArrayList<>();
                                        for (HelpItem item : (List<HelpItem>) items) {
                                            if (item.getViewType() == 2 && item.getId() != null) {
                                                sections.add(new HelpCenterSimpleSection(item.getId(), item.getName()));
                                            }
                                        }
                                        return Tasks.forResult(sections);
                                    });
        }

        // Failures, including a missing provider store, also reach helpSections through this
        // listener.
        helpTask.addOnCompleteListener(
                CytadexExecutors.COMPUTATION, new LiveDataTaskListener(helpSections));
    }

    /**
     * Represents one search outcome: either a list of articles with no error, or an exception with
     * an empty list.
     */
    public static final class SearchResult {

        @NonNull public final String query;

        @NonNull public final List<SimpleArticle> articles;

        public final Exception error;

        public SearchResult(String query, List list) {
            checkNotNull(query, "query");
            this.query = query;

            // This is an unmodifiable view, so later changes to the list passed in still show
            // through.
            this.articles = Collections.unmodifiableList(list);

            this.error = null;
        }

        public SearchResult(String query, Exception error) {
            checkNotNull(query, "query");
            this.query = query;

            this.articles = Collections.emptyList();

            this.error = error;
        }

        /**
         * throw null raises a NullPointerException, so this constructor never completes.
         */
        public SearchResult() {
            throw null;
        }
    }
}
