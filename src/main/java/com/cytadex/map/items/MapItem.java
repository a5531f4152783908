package com.cytadex.map.items;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;

import java.util.Objects;

/**
 * A thing of the metro that the map shows from the map items service: its type, server id and
 * location. Two items of one type and id are the same item.
 */
public final class MapItem implements HasServerId {

    /** The kinds of map items, each fetched from its own service by tile. */
    public enum Type {
        STOP(R.string.api_path_stop_items_request_path);

        private final int serviceNameResourceId;

        Type(int serviceNameResourceId) {
            this.serviceNameResourceId = serviceNameResourceId;
        }

        /** The string resource of the service's path. */
        public int getServiceNameResourceId() {
            return serviceNameResourceId;
        }
    }

    @NonNull
    public final Type type;
    @NonNull
    public final ServerId serverId;
    @NonNull
    public final LatLonE6 location;

    public MapItem(@NonNull Type type, @NonNull ServerId serverId, @NonNull LatLonE6 location) {
        this.type = type;
        this.serverId = serverId;
        this.location = location;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MapItem)) {
            return false;
        }
        MapItem other = (MapItem) o;
        return type == other.type && serverId.equals(other.serverId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, serverId);
    }

    @NonNull
    @Override
    public String toString() {
        return "MapItem{" + type + " " + serverId + " at " + location + "}";
    }
}
