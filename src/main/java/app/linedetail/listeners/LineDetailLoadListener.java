/*
 * Receives the finished arrivals request for the line detail screen and spreads its real-time
 * arrivals across every adapter the fragment holds. If there are no errors, it gathers each
 * result's arrivals under its line id in one map. It hands that map to the stops adapters inside
 * each LineDetailAdapter and to each pager adapter's line adapter. It then tells the fragment to
 * refresh its state and passes the merged response to the fragment's result handler. If any error
 * is reported, only the handler's error path runs and no adapter is touched.
 */
package app.linedetail.listeners;

import androidx.annotation.NonNull;

import com.cytadex.app.linedetail.ui.LineDetailFragment;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.ResponseCollector;
import com.cytadex.commons.utils.collections.CollectionHashMap;

import java.util.ArrayList;

import arrivals.LineArrivalsMerger;
import arrivals.Requests;
import arrivals.TransitLineArrivals;
import arrivals.TransitLineArrivalsResult;
import app.linedetail2.LineDetailAdapter;
import lineadapters.LineStopsAdapter;
import app.linedetail.LineDetailPagerAdapter;
import results.RequestResultHandler;

/***
 * 线路详情到站信息回调，用于将实时到站信息更新到线路适配器
 * **/
public final class LineDetailLoadListener extends ResponseCollector<Requests, TransitLineArrivalsResult> {

    private final LineDetailFragment detailFragment;

    public LineDetailLoadListener(LineDetailFragment fragment){
    	this.detailFragment = fragment;
    }

    @Override
    public void deliverResults(Request2 request, @NonNull ArrayList response, @NonNull ArrayList errors) {
        // The fragment's pending-request reference is cleared before the success or error branch,
        // so it is cleared on both paths.
        detailFragment.arrivalsRequest = null;

        final RequestResultHandler requestResultHandler = detailFragment.resultHandler;

        if (errors.isEmpty()) {
            CollectionHashMap.ArrayListHashMap mapArrivalsByStop = new CollectionHashMap.ArrayListHashMap<>();

            // Results whose arrivals are null are skipped; for example, three results with two for
            // line id A and one null leave a map holding only key A with two entries.
            for (TransitLineArrivalsResult result : (ArrayList<TransitLineArrivalsResult>) response) {
                final TransitLineArrivals lineArrivals = result.arrivals;
                if (lineArrivals != null) {
                    mapArrivalsByStop.addValue(lineArrivals.lineId, lineArrivals);
                }
            }

            // Every stops adapter gets the same line-keyed map, so one response refreshes all
            // lines shown.
            for (LineDetailAdapter adapter : detailFragment.lineAdapters.values()) {
                for (LineStopsAdapter detailAdapter : adapter.adapters) {
                    detailAdapter.updateTrips(mapArrivalsByStop);
                }
            }

            for (LineDetailPagerAdapter adapter : detailFragment.pagerAdapters.values()) {
                adapter.lineAdapter.updateTrips(mapArrivalsByStop);
            }

            detailFragment.onArrivalsUpdated();

            detailFragment.updateState(detailFragment.getCurrentState());

            requestResultHandler.onResult(LineArrivalsMerger.merge(response));
        } else {
            requestResultHandler.onError();
        }
    }
}
