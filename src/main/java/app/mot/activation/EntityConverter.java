/*
 * Converts one object using a mode fixed at construction. Mode 0 treats the input as a ServerId
 * and looks up that stop in the entity index; any other mode decodes an MVLineLeg into a transit
 * line leg against the same index.
 */
package app.mot.activation;

import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.tripplanner.MVLineLeg;

import app.collections3.Converter;
import app.collections3.ThrowingFunction;

public final class EntityConverter implements Converter, ThrowingFunction {

    public final MetroEntityIndex entities;
    public final int kind;

    public EntityConverter(MetroEntityIndex metroEntityIndex, int kind) {
        this.kind = kind;
        entities = metroEntityIndex;
    }

    @Override
    public final Object convert(Object obj) {
        // An input whose type doesn't match the mode fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return this.entities.findStop((ServerId) obj);
            default:
                MVLineLeg mVLineLeg = (MVLineLeg) obj;
                MetroEntityIndex metroEntityIndex = this.entities;
                return ItineraryProtocol.decodeTransitLineLeg(mVLineLeg, metroEntityIndex);
        }
    }
}
