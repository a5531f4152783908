/*
 * Turns a decoded map items response into MapItem objects of the request's type. It keeps them in
 * items and stores them in the request's store under that type and tile.
 */
package com.cytadex.map.items;

import androidx.annotation.NonNull;

import app.request.ThriftResponse;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.mapitems.MVMapItem;
import com.telmezo.cytadex.protocol.mapitems.MVMapItemsResponse;

import java.util.ArrayList;
import java.util.List;

import java.net.HttpURLConnection;

/**
 * The answer of a {@link MapItemsRequest}: the map items of the request's type in its tile, which
 * are stored for the tile as they arrive.
 */
public final class FullTransitStopRepository extends ThriftResponse<MapItemsRequest, FullTransitStopRepository, MVMapItemsResponse> {

    @NonNull
    public List<MapItem> items = new ArrayList<>();

    public FullTransitStopRepository() {
        this(MVMapItemsResponse.class);
    }

    public FullTransitStopRepository(Class<MVMapItemsResponse> thriftClass) {
        super(thriftClass);
    }

    @Override
    public void onThriftObject(MapItemsRequest request, HttpURLConnection connection, MVMapItemsResponse response) {
        ArrayList<MapItem> mapItems = new ArrayList<>();
        if (response.items != null) {
            for (MVMapItem item : response.items) {
                // The first two item params become the location's two coordinates, in that order.
                // A missing or non-numeric param throws, and then nothing is stored for the tile.
                LatLonE6 location = new LatLonE6(Integer.parseInt(item.itemParams.get(0)), Integer.parseInt(item.itemParams.get(1)));
                mapItems.add(new MapItem(request.mapItemType, new ServerId(item.itemId), location));
            }
        }
        // A response with no items still replaces items and stores an empty list for the tile.
        items = mapItems;
        request.mapItemsDal.putMapItems(request.mapItemType, request.tile, mapItems);
    }
}
