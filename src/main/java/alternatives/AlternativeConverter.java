package alternatives;

import androidx.annotation.NonNull;

import app.collections3.Converter;
import app.collections3.ThrowingFunction;
import app.core.MetroContext;

import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.metroentities.MetroEntityIndex;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToLineLeg;

import config.AppConfiguration;

/**
 * Converter switched by kind over a trip plan response's context: 8 decodes one alternative of a
 * wait for several lines, in the form of a single wait leg, into the app's wait leg.
 */
public final class AlternativeConverter implements Converter, ThrowingFunction {

    @NonNull
    public final MetroContext metroContext;

    @NonNull
    public final AppConfiguration configuration;

    @NonNull
    public final MetroEntityIndex entities;

    public final int kind;

    public AlternativeConverter(@NonNull MetroContext metroContext, @NonNull AppConfiguration configuration, @NonNull MetroEntityIndex entities, int kind) {
        this.metroContext = metroContext;
        this.configuration = configuration;
        this.entities = entities;
        this.kind = kind;
    }

    @Override
    public final Object convert(Object obj) {
        switch (this.kind) {
            case 8:
                return ItineraryProtocol.decodeWaitToTransitLineLeg(metroContext, configuration, (MVWaitToLineLeg) obj, entities);
            default:
                throw new IllegalStateException("Unknown conversion: " + this.kind);
        }
    }
}
