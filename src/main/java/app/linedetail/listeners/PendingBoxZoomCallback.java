/*
 * Applies a line bounding box to the line detail map once the map reports it is ready.
 */
package app.linedetail.listeners;

import com.cytadex.app.linedetail.ui.LineDetailMapFragment;
import com.cytadex.commons.geo.BoxE6;
import com.cytadex.map.MapFragment;

public final class PendingBoxZoomCallback implements MapFragment.MapReadyCallback {

    private final LineDetailMapFragment fragment;
    private final BoxE6 box;

    public PendingBoxZoomCallback(LineDetailMapFragment fragment, BoxE6 box){
        this.fragment = fragment;
        this.box = box;
    }

    @Override
    public void onMapReady() {
        // If the map is still not ready, a fresh callback with the same fragment and box is
        // queued, so the box is applied on a later ready signal.
        if(fragment.isMapReady()){
            fragment.lineBox = box;
            // lineBox is stored even when null; zooming is then skipped, but onLineBoxUpdated
            // still runs.
            if(box != null){
                fragment.zoomToBox(fragment.boxPadding, box, true);
            }
            fragment.onLineBoxUpdated(true);
        }else{
            fragment.runWhenMapReady(new PendingBoxZoomCallback(fragment, box));
        }
    }
}
