/*
 * Serves three unrelated callbacks over one list, whose element type depends on the role an
 * instance is made for. As a predicate, it keeps a favorites holder only when no holder in the
 * list has the same model id. As a success continuation, it keeps the wallet tickets that an
 * ItemFilter built from the list accepts, and fails when none is accepted. As a continuation, it
 * treats the list as provider search tasks and gathers their results.
 */
package app.clicks3;

import app.collections3.CollectionFilters;
import app.collections3.CollectionUtils2;
import app.collections3.Predicate;
import app.favorites.FavoritesManager;
import app.metro.ItemFilter;
import app.util.Preconditions2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.search.SearchLocationViewModel;
import com.cytadex.search.SearchProvider;
import com.cytadex.ticketing.wallet.WalletState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class SearchTasksMerger implements Continuation, Predicate, SuccessContinuation {
    public final ArrayList items;

    public SearchTasksMerger(SearchLocationViewModel viewModel, ArrayList items) {
        this.items = items;
    }

    @Override
    public boolean test(Object obj) {
        FavoritesManager.LocationHolder holder = (FavoritesManager.LocationHolder) obj;
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            // Comparison is by model id, so a different holder object for the same model is still
            // excluded.
            if (((FavoritesManager.LocationHolder) it.next()).model.id.equals(holder.model.id)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Task then(Object obj) {
        ArrayList ticketList = CollectionFilters.filter(((WalletState) obj).tickets, new ItemFilter(3, this.items));
        // An empty match becomes a failed task with ApplicationBugException naming the ids, rather
        // than an empty list.
        if (!CollectionUtils2.isNullOrEmpty(ticketList)) {
            return Tasks.forResult(ticketList);
        }
        return Tasks.forException(new ApplicationBugException("Couldn't find any history user wallet tickets with ids: "
                + CollectionUtils2.collectionToString(this.items)));
    }

    public SearchTasksMerger(ArrayList items) {
        this.items = items;
    }

    @Override
    public Object then(Task task) {
        ScheduledExecutorService scheduledExecutorService = SearchLocationViewModel.EXECUTOR;
        Preconditions2.checkNotMainThread();
        List<SearchProvider.ProviderResult> searchTaskResults = new ArrayList<>(this.items.size());
        boolean taskFailed = false;
        int numGoodTasks = 0;
        // The task argument is not read; the tasks come from the list, and an unfinished one
        // counts as failed because isSuccessful is false for it.
        for (Task providerTask : (ArrayList<Task>) this.items) {
            if (providerTask.isSuccessful()) {
                SearchProvider.ProviderResult searchResults = (SearchProvider.ProviderResult) providerTask.getResult();
                // Successful tasks with a null result are dropped. A result with no section is
                // kept but does not count as good.
                if (searchResults != null) {
                    searchTaskResults.add(searchResults);
                    if (searchResults.section != null) {
                        numGoodTasks++;
                    }
                }
            } else {
                taskFailed = true;
            }
        }
        // Raised only when some task failed and no task produced a section. With three tasks, one
        // failed and two without sections, this throws; all three succeeding with no sections
        // returns normally.
        if (taskFailed && numGoodTasks == 0) {
            throw new RuntimeException("All search tasks failed!");
        }
        return searchTaskResults;
    }
}
