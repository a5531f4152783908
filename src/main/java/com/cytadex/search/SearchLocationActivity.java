/*
 * onReady reads the parcelled callback, builds the favourites provider and a single search
 * section, connects the list to ResultsAdapter and runs a first search with the starting query.
 * Each text change calls search. search shows the callback's own matches at once, then replaces
 * them with those matches plus the section results when the background job reports back. A row
 * click goes through onLocationClick to the callback, which may end the screen through
 * finishWithResult. A back press reaches the callback as onCancel.
 */
package com.cytadex.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.search.FavoritesSearchProvider;

import com.cytadex.CytadexActivity;
import com.cytadex.app.search.AbstractSearchActivity;
import com.cytadex.app.search.locations.SearchLocationItem;
import com.cytadex.app.useraccount.manager.UserAccountManager;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlinx.coroutines.Job;

/**
 * Searches the locations its callback offers by name, then the sections of the app's location search
 * (the user's favourite places, the metro's geocoder and the metro's stops), and hands the chosen one
 * to the callback, which returns it to the caller in the "search_result" extra. Leaving the screen
 * without a choice returns RESULT_CANCELED and tells the callback.
 */
public class SearchLocationActivity extends CytadexActivity {

    /**
     * Intent extra keys. The callback and the source go into every start intent, the query only
     * into the query variant, and the chosen location comes back under EXTRA_RESULT.
     */
    public static final String EXTRA_CALLBACK = "search_callback";
    public static final String EXTRA_SOURCE = "search_source";
    public static final String EXTRA_QUERY = "search_query";
    public static final String EXTRA_RESULT = "search_result";
    public static final String EXTRA_METRO_ID = "search_metro_id";

    public SearchLocationCallback callback;
    public EditText searchView;
    public RecyclerView recyclerView;
    public final ResultsAdapter adapter = new ResultsAdapter();
    /** The running show-on-map task; a new one replaces it */
    public android.os.AsyncTask showOnMapTask;
    /** The user's favourite places, searched in the sections */
    public FavoritesSearchProvider favoritesProvider;
    public List<AbstractSearchActivity.SearchSection> sections;
    /**
     * The job of the latest section search; it is null until the first search starts.
     */
    private Job searchJob;

    @NonNull
    @Override
    public Set<String> getAppDataPartDependencies() {
        Set<String> keys = super.getAppDataPartDependencies();
        keys.addAll(appdataparts.SearchAppDataParts.getAll());
        return keys;
    }

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull SearchLocationCallback callback, @NonNull String source, @NonNull Class<? extends SearchLocationActivity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // The callback travels as a parcelable extra, and onReady reads it back with
        // getParcelableExtra.
        intent.putExtra(EXTRA_CALLBACK, callback);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    @NonNull
    public static Intent createStartIntent(@NonNull Context context, @NonNull SearchLocationCallback callback, @NonNull String source, @NonNull Class<? extends SearchLocationActivity> activityClass) {
        return createIntent(context, callback, source, activityClass);
    }

    /**
     * A search that opens with the given query already typed; a null query opens it empty.
     */
    @NonNull
    public static Intent createStartIntent(@NonNull Context context, @NonNull SearchLocationCallback callback, @NonNull String source, String query) {
        // This overload always opens the base SearchLocationActivity, never a subclass.
        Intent intent = createIntent(context, callback, source, SearchLocationActivity.class);
        intent.putExtra(EXTRA_QUERY, query);
        return intent;
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.search_location_activity);
        callback = getIntent().getParcelableExtra(EXTRA_CALLBACK);
        UserAccountManager userAccount = getAppDataPart("USER_ACCOUNT");
        favoritesProvider = new FavoritesSearchProvider(this, new ViewModelProvider(this).get(SearchViewModel.class),
                userAccount.getFavoritesManager());
        sections = Collections.singletonList(AbstractSearchActivity.SearchSection.create(this, false, true, null));
        searchView = viewById(R.id.search_view);
        recyclerView = viewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A resource id of zero means no title, so the layout's own hint is kept.
        if (callback.getTitleResId() != 0) {
            searchView.setHint(callback.getTitleResId());
        }
        // The watcher is added only after the starting query is set, so setText does not start a
        // search before the callback is attached. The explicit search at the end of onReady runs
        // that first search instead.
        searchView.setText(getIntent().getStringExtra(EXTRA_QUERY));
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        callback.onAttachedToActivity(this);
        // Runs the first search once the callback, the provider and the sections are all ready.
        search(searchView.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // favoritesProvider is created in onReady, so it is still null if the screen is destroyed
        // before that.
        if (favoritesProvider != null) {
            favoritesProvider.release();
        }
        super.onDestroy();
    }

    /**
     * Shows the callback's locations whose name holds the query, ignoring case (an empty query
     * shows them all), followed by what the sections find for it.
     */
    public void search(@NonNull String query) {
        // For example, the query "  Main " gives the needle "main", which matches "Main Street"
        // but not "Airport"; locations with no name are skipped. The sections get the raw,
        // untrimmed query.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<LocationDescriptor> results = new ArrayList<>();
        for (Object result : callback.getSearchResults()) {
            LocationDescriptor location = (LocationDescriptor) result;
            String name = location.getName();
            if (name != null && name.toLowerCase(Locale.ROOT).contains(needle)) {
                results.add(location);
            }
        }
        adapter.setResults(results);
        if (searchJob != null) {
            // The earlier query's job is cancelled before this query's job starts, so the earlier
            // search does not keep running beside this one.
            searchJob.cancel(null);
        }
        searchJob = AbstractSearchActivity.launchSearch(this, sections, favoritesProvider, query, found -> {
            // Each report starts again from this query's callback matches, so callback locations
            // always come first and section findings never pile up across reports.
            List<LocationDescriptor> all = new ArrayList<>(results);
            for (SearchLocationItem item : found) {
                all.add(SearchLocationItem.toLocationDescriptor(item));
            }
            adapter.setResults(all);
            return Unit.INSTANCE;
        });
    }

    public void onLocationClick(@NonNull LocationDescriptor location) {
        String title = location.getName();
        // onLocationSelected takes a non-null title, so a location with no name passes an empty
        // one.
        callback.onLocationSelected(this, title != null ? title : "", location, SearchAction.DEFAULT);
    }

    public void finishWithResult(@NonNull LocationDescriptor location) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, location);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback sees results first. callback is null until onReady reads it, and then the
        // result goes straight to the superclass.
        if (callback == null || !callback.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean handleBackPress() {
        // The callback is told of the cancel; the method returns false in every case.
        if (callback != null) {
            callback.onCancel();
        }
        return false;
    }

    public final class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<LocationDescriptor> results = new ArrayList<>();

        /**
         * Copies the given list into the adapter's own list, so later changes to the caller's list
         * do not show, and then redraws every row.
         */
        public void setResults(@NonNull List<LocationDescriptor> newResults) {
            results.clear();
            results.addAll(newResults);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_location_list_item, parent, false);
            // RecyclerView.ViewHolder is abstract, which is why an empty anonymous subclass is
            // created here.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LocationDescriptor location = results.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(location.getName());
            // The listener is set again on each bind, so a recycled row clicks through to the
            // location it now shows.
            holder.itemView.setOnClickListener(v -> onLocationClick(location));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
