/*
 * Home tab that hosts a stop-search pager child fragment found by its layout id. The pager's
 * toolbar serves as this tab's toolbar. The pager's options menu is enabled while this fragment is
 * resumed and disabled on pause. Clicking a search result opens SelvoRoActivity for the chosen
 * stop.
 */
package app.map.items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.clicks2.StopSearchListener;
import app.core.ViewIds;
import app.cyrazo.BaseHomeFragment;

import com.cytadex.app.selvoro.SelvoRoActivity;
import com.cytadex.home.stops.search.SearchStopItem;
import com.cytadex.home.stops.search.SearchStopPagerFragment;
import com.cytadex.transit.TransitType;
import com.passportparking.mobile.transit.jta.R;

public class SearchStopsHomeFragment extends BaseHomeFragment implements StopSearchListener {
    @Override
    @NonNull
    public final Toolbar getToolbar() {
        // The child is looked up on every call, so this needs the view already inflated with the
        // pager fragment in it.
        return (Toolbar) ((SearchStopPagerFragment) getChildFragmentManager().findFragmentById(R.id.search_stops_pager_fragment)).viewById(ViewIds.tool_bar);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.stops_pager_home_fragment, viewGroup, false);
    }

    @Override
    public final void onResume() {
        // Turning the pager's menu on here and off in onPause keeps its items only while this tab
        // is in the foreground.
        super.onResume();
        ((SearchStopPagerFragment) getChildFragmentManager().findFragmentById(R.id.search_stops_pager_fragment)).setHasOptionsMenu(true);
    }

    @Override
    public final void onSearchStopItemClicked(@NonNull SearchStopItem searchStopItem, TransitType transitType, boolean z5) {
        // Only the stop's server id is used: the transit type and flag are ignored, and the three
        // other intent arguments are null.
        startActivity(SelvoRoActivity.createIntent(getContext(), searchStopItem.stop.getServerId(), null, null, null));
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((SearchStopPagerFragment) getChildFragmentManager().findFragmentById(R.id.search_stops_pager_fragment)).setHasOptionsMenu(false);
    }
}
