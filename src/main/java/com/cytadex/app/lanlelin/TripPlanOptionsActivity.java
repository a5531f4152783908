package com.cytadex.app.lanlelin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.tripplanner.ToggleSelectionClickListener;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.tripplanner.TripPlannerRouteType;
import com.cytadex.tripplanner.TripPlannerSortType;
import com.cytadex.tripplanner.TripPlannerTransportType;
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo;
import com.passportparking.mobile.transit.jta.R;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import adapters.ObservableListAdapter;
import tripoptions.TripPlannerConfiguration;

/**
 * The legacy trip plan options screen, which the preferences proxy opens with its own extras while
 * the new preferences screen is off: the route type, the transport types and the sort type (the
 * extra "sortType", its index; none sorts on the server), each chosen into the screen's
 * TripPlannerConfiguration. Nothing in the tree reads the choices back.
 */
public class TripPlanOptionsActivity extends CytadexAppActivity {

    @Nullable
    public TripPlannerConfiguration presenter;

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.trip_plan_options_activity);
        TripPlannerConfiguration presenter = new TripPlannerConfiguration(
                TripPlannerSortType.values()[getIntent().getIntExtra("sortType", 0)], TripPlannerRouteType.FASTEST,
                EnumSet.allOf(TripPlannerTransportType.class));
        this.presenter = presenter;

        List<TripPlannerRouteType> routeTypes = Arrays.asList(TripPlannerRouteType.values());
        ListView routeTypesView = findViewById(R.id.route_types);
        routeTypesView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, routeTypes));
        routeTypesView.setOnItemClickListener(new RouteTypeClickListener(presenter, routeTypes));
        presenter.routeType.observe(this, type -> routeTypesView.setItemChecked(routeTypes.indexOf(type), true));

        ViewGroup transportTypesView = findViewById(R.id.transport_types);
        for (TripPlannerTransportType type : TripPlannerTransportType.values()) {
            ListItemView row = new ListItemView(this);
            row.setTitle(type.name());
            // The check shows the row's choice; the row's click, not the box's, changes it.
            CheckBox check = new CheckBox(this);
            check.setClickable(false);
            check.setFocusable(false);
            row.setAccessoryView(check);
            row.setSelected(presenter.transportTypes.getValue().contains(type));
            row.setChecked(row.isSelected());
            row.setOnCheckedChangeListener(new TransportTypeToggleListener(presenter, new TripPlannerTransportTypeInfo(type, null)));
            row.setOnClickListener(new ToggleSelectionClickListener());
            transportTypesView.addView(row);
        }

        SortTypeAdapter sortTypes = new SortTypeAdapter(this, Arrays.asList(TripPlannerSortType.values()));
        ListView sortTypesView = findViewById(R.id.sort_types);
        sortTypesView.setAdapter(sortTypes);
        sortTypesView.setOnItemClickListener(new OptionsItemClickListener(0, presenter, sortTypes));
        presenter.sortType.observe(this, type -> sortTypesView.setItemChecked(sortTypes.indexOf(type), true));
    }

    /** The sort types, a single-choice row each. */
    public static final class SortTypeAdapter extends ObservableListAdapter {

        public SortTypeAdapter(@NonNull Context context, @NonNull List<TripPlannerSortType> sortTypes) {
            super(context, android.R.layout.simple_list_item_single_choice, sortTypes, android.R.layout.simple_list_item_single_choice);
        }

        @Override
        public void onBindView(@NonNull View view, Object item, int position, @NonNull ViewGroup parent) {
            ((TextView) view).setText(((TripPlannerSortType) item).name());
        }
    }
}
