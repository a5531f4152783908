package capture;

import com.cytadex.database.DbEntityRef;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitStop;

import app.collections3.Converter;
import app.collections3.ThrowingFunction;

/**
 * Converter switched by kind over an entity index: 3 gives the reference of the stop with a server
 * id, resolved when the index holds the stop and left unresolved otherwise.
 */
public final class AppModule implements Converter, ThrowingFunction {

    public final MetroEntityIndex entities;
    public final int kind;

    public AppModule(MetroEntityIndex entities, int kind) {
        this.entities = entities;
        this.kind = kind;
    }

    @Override
    public final Object convert(Object obj) {
        switch (this.kind) {
            case 3: {
                ServerId stopId = (ServerId) obj;
                TransitStop stop = entities.findStop(stopId);
                return stop != null ? DbEntityRef.newTransitStopRef(stop) : DbEntityRef.newTransitStopRef(stopId);
            }
            default:
                throw new IllegalStateException("Unknown conversion: " + this.kind);
        }
    }
}
