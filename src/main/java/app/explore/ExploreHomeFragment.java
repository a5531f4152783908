/*
 * Hosts a map screen: it inflates its layout, finds the child MapFragment, and once the view is
 * ready builds a layers filter presenter tied to the view lifecycle and centres a map that has no
 * centre yet on the metro. Between onStart and onStop one MapStateListener sits in both the map's
 * follow-mode and map listener lists.
 */
package app.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.core.MetroContext;
import app.cyrazo.BaseHomeFragment;
import app.map.items.MapStateListener;
import app.mapsettings.MapLayersFilterPresenter;
import app.util.Preconditions2;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.map.MapFragment;
import com.passportparking.mobile.transit.jta.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import config.AppConfiguration;

public class ExploreHomeFragment extends BaseHomeFragment
{
    /**
     * Looked up from the child fragment manager on the first call of getMapFragment and cached
     * after that.
     */
    public MapFragment mapFragment;
    /**
     * Replaced by a new instance at each onStart; onStop removes whichever instance is current
     * from both lists.
     */
    public MapStateListener mapListener;

    @Override
    public final void onViewReady(@NonNull View view)
    {
        ComponentActivity activity = (CytadexAppActivity) this.cytadexActivity;
        AppConfiguration configuration = (AppConfiguration) getAppDataPart("CONFIGURATION");

        MapLayersFilterPresenter presenter = new MapLayersFilterPresenter(activity, configuration, getMapFragment());
        // Any accessibility value other than -1 is reset to -1, then the filter and the map are
        // refreshed in that order; a presenter already at -1 is left untouched.
        if (presenter.mapAccessibility != -1)
        {
            presenter.mapAccessibility = -1;
            presenter.refreshFilter();
            presenter.refreshMap();
        }

        // Registering the presenter on the view lifecycle ties it to this fragment's view rather
        // than to the activity.
        getViewLifecycleOwner().getLifecycle().addObserver(presenter);

        // The map opens on the metro, as the Nearby tab's does, so that its stops are loaded.
        MapFragment map = getMapFragment();
        // Only a map with no centre is moved, so a camera position the map already holds is kept.
        if (map.getCenter() == null) {
            map.moveCamera(this.<MetroContext>getAppDataPart("METRO_CONTEXT").metroInfo.center, MapFragment.DEFAULT_ZOOM);
        }
    }

    @NonNull
    @Override
    public final Toolbar getToolbar()
    {
        return (Toolbar) getView().findViewById(R.id.tool_bar);
    }

    @NonNull
    public final MapFragment getMapFragment()
    {
        // A failed lookup leaves the field null, so the next call looks again, while this call
        // fails the check below.
        if (mapFragment == null)
        {
            mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        }
        MapFragment fragment = mapFragment;
        Preconditions2.checkNotNull(fragment, "mapFragment");
        return fragment;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.explore_home_fragment, container, false);
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        MapFragment mapFragment = getMapFragment();
        // onStop removes this same instance, so each start must be matched by a stop or a second
        // listener is left in the lists.
        mapListener = new MapStateListener(this, mapFragment);

        mapFragment.followModeListeners.add(mapListener);
        mapFragment.mapListeners.add(mapListener);
    }

    @Override
    public final void onStop()
    {
        super.onStop();

        MapFragment mapFragment = getMapFragment();

        mapFragment.followModeListeners.remove(mapListener);
        mapFragment.mapListeners.remove(mapListener);
    }

    @NonNull
    @Override
    public final Set<String> getRequiredAppDataParts()
    {
        // Names the data parts that onViewReady reads.
        return new HashSet<>(Arrays.asList("CONFIGURATION", "METRO_CONTEXT"));
    }
}
