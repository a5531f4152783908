/*
 * Shows the supported metro areas in two ways: an expandable list grouped by country, and a flat
 * list of country and metro pairs that appears while a search query is typed. Both lists share one
 * selection held in selectedCountry and selectedMetro. Tapping a metro that is not already
 * selected stores the pair, re-checks the matching rows in both lists and passes the metro to the
 * subclass. The adapters mark a row checked by comparing server ids. setupSearchList must run
 * before the query listener is used, since it supplies the adapter and the empty view.
 */
package com.cytadex.app.metro.selection;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import adapters.ArrayAdapterBase;
import adapters.ExpandableArrayAdapter;
import adapters.FilterAdapter;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.AlertMessageView;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.metro.selection.Country;
import com.cytadex.metro.selection.MetroArea;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;

import search.SearchFilter;

import utils.ObjectUtils;
import utils.Pair;
import utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Subclasses decide what selecting a metro means; onReady builds both lists and the shared
 * selection.
 */
@SuppressWarnings("WeakerAccess")
public abstract class MetroListActivity extends CytadexAppActivity {
    public ListView metrosList;

    /**
     * Holds one entry per metro, paired with its owning country and kept in country order; it
     * backs the search list.
     */
    public List<Pair<Country, MetroArea>> metroEntries;

    public ExpandableListView countriesList;

    /**
     * Indexes in this list are the group positions used by expandGroup and by packed positions.
     */
    public List<Country> countries;

    /**
     * The search list shows this view when the filter leaves no rows; the query listener attaches
     * it only while a query is typed.
     */
    public AlertMessageView emptyView;

    /**
     * Both stay null until the first selection and are always written together by setSelection.
     */
    @Nullable
    public Country selectedCountry;

    @Nullable
    public MetroArea selectedMetro;

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentView(R.layout.metro_list_activity);

        countriesList = findViewOf(R.id.countries_list);
        metrosList = findViewOf(R.id.search_list);

        // Read under the key that getKeys adds.
        countries = getArgument("SUPPORTED_METROS");

        // Flattens the groups: two countries with three and two metros give five entries, each
        // keeping its own country.
        metroEntries = new ArrayList<>();
        for (Country country : countries) {
            for (MetroArea metro : country.getMetroAreas()) {
                metroEntries.add(Pair.create(country, metro));
            }
        }

        setupCountriesList();
        setupSearchList();
    }

    @NonNull
    @Override
    public Set<String> getKeys() {
        // Starts from the base key set, adds the metro list key and drops the validator key.
        Set<String> keys = super.getKeys();
        keys.add("SUPPORTED_METROS");
        keys.remove("ARRIVA_METRO_VALIDATOR");
        return keys;
    }

    public final void setupCountriesList() {
        countriesList.setAdapter(new CountryListAdapter(countries));
        countriesList.setOnGroupExpandListener(new GroupExpandListener());
        // The group and child indexes pick the metro straight from the country's own list, the
        // same order CountryListAdapter uses for its children.
        countriesList.setOnChildClickListener((view, unusedGroup, group, child, id) -> {
            Country selectedCountry = (Country) view.getExpandableListAdapter().getGroup(group);
            MetroArea selectedMetroArea = selectedCountry.getMetroAreas().get(child);

            // Tapping the metro that is already selected does nothing; otherwise selectedMetro is
            // set before its name is read below.
            if (!isSelectedMetro(selectedMetroArea)) {
                setSelection(selectedCountry, selectedMetroArea);
                onMetroSelected(selectedMetroArea);
                countriesList.setContentDescription(getString(R.string.voice_over_current_metro, selectedMetro.getName()));
            }
            // Returning false leaves the click unconsumed.
            return false;
        });
    }

    public final void setupSearchList() {
        // Each entry's search text comes from buildSearchText; the base adapter holds every entry,
        // and the wrapper shows only those the filter matches.
        SearchFilter<Pair<Country, MetroArea>> metroFilter = new SearchFilter<>(MetroListActivity::buildSearchText);
        MetroListAdapter baseAdapter = new MetroListAdapter(this, metroEntries);
        FilteredMetroAdapter adapter = new FilteredMetroAdapter(baseAdapter, metroFilter);

        metrosList.setAdapter(adapter);

        metrosList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            //noinspection unchecked
            Pair<Country, MetroArea> entry = (Pair<Country, MetroArea>) parent.getItemAtPosition(position);
            Country selectedCountry = entry.first;
            MetroArea selectedMetroArea = entry.second;

            if (!isSelectedMetro(selectedMetroArea)) {
                setSelection(selectedCountry, selectedMetroArea);
                onMetroSelected(selectedMetroArea);
                metrosList.setContentDescription(getString(R.string.voice_over_current_metro, selectedMetro.getName()));
            }
        });

        emptyView = findViewById(R.id.empty_view);
    }

    @Override
    public boolean createOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_metro_list, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query switches back to the country list; the empty view is detached
                // first so the hidden search list stops controlling it.
                if (StringUtils.isEmpty(s)) {
                    countriesList.setVisibility(View.VISIBLE);
                    metrosList.setEmptyView(null);
                    metrosList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    countriesList.setVisibility(View.GONE);
                    metrosList.setVisibility(View.VISIBLE);
                    metrosList.setEmptyView(emptyView);

                    // The casts hold because this is the FilteredMetroAdapter set in
                    // setupSearchList, and its filter is the SearchFilter passed there.
                    FilteredMetroAdapter metrosAdapter = (FilteredMetroAdapter) metrosList.getAdapter();

                    @SuppressWarnings("unchecked")
                    SearchFilter<Pair<Country, MetroArea>> adapterFilter = (SearchFilter<Pair<Country, MetroArea>>) metrosAdapter.getFilter();
                    adapterFilter.setQuery(s);

                    // Refreshing after the query is set makes the list run its matches again
                    // against the new text.
                    metrosAdapter.refresh();
                }

                return true;
            }
        });

        return true;
    }

    /**
     * Joins the country name, country aliases, metro name and metro aliases with single spaces;
     * for example, country Alpha with alias AL and metro Beta with alias BT give Alpha AL Beta BT.
     */
    public static String buildSearchText(@NonNull Pair<Country, MetroArea> entry) throws RuntimeException {
        StringBuilder builder = new StringBuilder();

        Country country = entry.first;
        builder.append(country.getName());
        for (String code : country.getAliases()) {
            builder.append(' ');
            builder.append(code);
        }

        MetroArea metro = entry.second;
        builder.append(' ');
        builder.append(metro.getName());
        for (String code : metro.getAliases()) {
            builder.append(' ');
            builder.append(code);
        }

        return builder.toString();
    }

    public boolean isSelectedCountry(@NonNull Country country) {
        return ObjectUtils.equals(selectedCountry, country);
    }

    public boolean isSelectedMetro(@NonNull MetroArea metro) {
        return ObjectUtils.equals(selectedMetro, metro);
    }

    /**
     * Stores the pair, then re-checks the matching rows in both lists so the two views agree.
     */
    public void setSelection(@NonNull Country country, @NonNull MetroArea metroArea) {
        selectedCountry = country;
        selectedMetro = metroArea;

        highlightSelectedItems();
    }

    public void expandSelectedCountry() {
        if (selectedCountry == null) {
            return;
        }
        int groupPosition = countries.indexOf(selectedCountry);
        countriesList.expandGroup(groupPosition);
    }

    public void scrollToSelection() {
        // This position is set by highlightSelectedItems once the selected country's group is
        // open; when nothing is checked there is nothing to scroll to.
        int checkedItemPosition = countriesList.getCheckedItemPosition();
        if (checkedItemPosition == ListView.INVALID_POSITION) {
            return;
        }

        // Leaves 50dp above the checked row as room for the expanded group header.
        int expandedGroupHeaderPadding = UiUtils.dpToPx(this, 50.0F);
        countriesList.setSelectionFromTop(checkedItemPosition, expandedGroupHeaderPadding);
    }

    public void selectMetroById(@NonNull ServerId metroId) {
        // The labelled break stops both loops at the first metro with this server id; when none
        // matches, the selection is left as it was.
        metro_loop:
        for (Country country : countries) {
            for (MetroArea metro : country.getMetroAreas()) {
                if (metro.getServerId().equals(metroId)) {
                    setSelection(country, metro);
                    break metro_loop;
                }
            }
        }
    }

    /**
     * Both list click listeners call this after setSelection, and only when the tapped metro was
     * not already selected.
     */
    public abstract void onMetroSelected(@NonNull MetroArea selectedMetroArea);

    @Override
    public void onSetupDefaults() {
        // Skips the default behavior of the base activity
    }

    public final void highlightSelectedItems() {
        if (selectedCountry == null || selectedMetro == null) {
            return;
        }

        int countryPosition = countries.indexOf(selectedCountry);
        // Children of a collapsed group have no flat position, so the country list is checked only
        // while the group is open; GroupExpandListener calls back here after each expansion.
        if (countriesList.isGroupExpanded(countryPosition)) {
            Country country = countries.get(countryPosition);
            int metroGroupPosition = country.getMetroAreas().indexOf(selectedMetro);
            // Converts the group and child index to a row in the flattened list; with only group 1
            // open, child 2 of group 1 lands at row 4, after two group headers and two earlier
            // children.
            long metroSelectedPackedPosition = ExpandableListView.getPackedPositionForChild(countryPosition, metroGroupPosition);
            int metroFlatListPosition = countriesList.getFlatListPosition(metroSelectedPackedPosition);
            countriesList.setItemChecked(metroFlatListPosition, true);
        }

        // Relies on Pair equality to find the entry in the filtered search list; if no entry
        // matches, the index is -1.
        Pair<Country, MetroArea> selectedEntry = Pair.create(selectedCountry, selectedMetro);
        int metroFlatListPosition = ListView.INVALID_POSITION;
        // Scans the rows the search list currently shows, because positions shift whenever the
        // query changes.
        for (int i = 0; i < metrosList.getCount(); i++) {
            if (selectedEntry.equals(metrosList.getItemAtPosition(i))) {
                metroFlatListPosition = i;
                break;
            }
        }
        metrosList.setItemChecked(metroFlatListPosition, true);
    }

    /**
     * Each match is delegated to the SearchFilter, so the query set in the query listener decides
     * which entries stay.
     */
    public class FilteredMetroAdapter extends FilterAdapter<Pair<Country, MetroArea>, SearchFilter<Pair<Country, MetroArea>>> {
        public FilteredMetroAdapter(@NonNull MetroListAdapter metrosListAdapter,
                                    @NonNull SearchFilter<Pair<Country, MetroArea>> metroFilter) {
            super(metrosListAdapter, metroFilter);
        }

        @Override
        public boolean matches(Pair<Country, MetroArea> entry, SearchFilter<Pair<Country, MetroArea>> queryFilter) {
            return queryFilter.matches(entry);
        }
    }

    /**
     * Supplies the rows of the flat search list, using the same item layout as the country
     * children.
     */
    public class MetroListAdapter extends ArrayAdapterBase<Pair<Country, MetroArea>, ListItemView, Void> {
        public MetroListAdapter(@NonNull Context context, @NonNull List<Pair<Country, MetroArea>> metros) {
            super(context, false, R.layout.metro_list_metro_list_item, metros);
        }

        @Override
        public void bindItem(ListItemView itemView, Pair<Country, MetroArea> item, int position, ViewGroup parent) {
            Country country = item.first;
            MetroArea metro = item.second;

            // Compares server ids, not MetroArea equality, so any metro with the selected id is
            // shown as checked.
            boolean checked = selectedMetro != null && metro.getServerId().equals(selectedMetro.getServerId());
            itemView.setIcon(country.getIcon());
            itemView.setTitle(metro.getName());
            itemView.setSubtitle(country.getName());
            itemView.setChecked(checked);
            View accessoryView = itemView.getAccessoryView();
            if (accessoryView instanceof Checkable) {
                ((Checkable) accessoryView).setChecked(checked);
            }
        }
    }

    public class CountryListAdapter extends ExpandableArrayAdapter<Country, MetroArea> {

        public CountryListAdapter(@NonNull List<Country> countries) {
            super(countries);
        }

        @Override
        public int getChildCount(Country country) {
            return country.getMetroAreas().size();
        }

        @Override
        public MetroArea getChild(Country country, int childPosition) {
            return country.getMetroAreas().get(childPosition);
        }

        @Override
        public View getChildView(MetroArea metro, boolean isLastChild, View convertView, ViewGroup parent) {
            ListItemView view = (ListItemView) convertView;
            if (view == null) {
                View itemView = LayoutInflater.from(MetroListActivity.this).inflate(R.layout.metro_list_metro_list_item, parent, false);
                view = (ListItemView) itemView;
            }

            // Uses the same server-id test as the search list rows, so both lists mark the same
            // metro.
            boolean checked = selectedMetro != null && metro.getServerId().equals(selectedMetro.getServerId());
            view.setTitle(metro.getName());
            view.setChecked(checked);
            View accessoryView = view.getAccessoryView();
            if (accessoryView instanceof Checkable) {
                ((Checkable) accessoryView).setChecked(checked);
            }

            return view;
        }

        @Override
        public View getGroupView(Country country, boolean isExpanded, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            boolean currentCountrySelected = isSelectedCountry(country);

            ListItemView view = (ListItemView) convertView;
            if (view == null) {
                view = (ListItemView) LayoutInflater.from(context).inflate(R.layout.metro_list_country_list_item, parent, false);
            }

            view.setIcon(country.getIcon());
            view.setTitle(country.getName());
            // Shows an up arrow for an open group and a down arrow for a closed one; the selected
            // country's title is bold.
            view.setAccessoryDrawable(isExpanded ? R.drawable.ic_arrow_up_12_on_surface_emphasis_low : R.drawable.ic_arrow_down_12_on_surface_emphasis_low);
            view.getTitleView().setTypeface(currentCountrySelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

            return view;
        }
    }

    // Keeps only one country expanded at a time
    private final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

        /**
         * Holds INVALID_POSITION until the first expansion, so nothing is collapsed on that first
         * call.
         */
        private int lastExpandedGroup = ExpandableListView.INVALID_POSITION;

        @Override
        public void onGroupExpand(int groupPosition) {
            if (lastExpandedGroup != ExpandableListView.INVALID_POSITION &&
                lastExpandedGroup != groupPosition) {
                // Expanding the same group again collapses nothing.
                countriesList.collapseGroup(lastExpandedGroup);
            }

            lastExpandedGroup = groupPosition;
            // The newly expanded children now have flat positions, so the selection is checked
            // again.
            highlightSelectedItems();
        }
    }
}
