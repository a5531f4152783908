package metro;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

/**
 * The stores of one metro revision's data, which the application hands out by metro and revision.
 */
public final class MetroComponent {

    @NonNull
    public final ServerId metroId;
    public final long revision;

    public MetroComponent(@NonNull ServerId metroId, long revision) {
        this.metroId = metroId;
        this.revision = revision;
    }

    @NonNull
    public MetroContextStore getMetroContextStore() {
        return new MetroContextStore(metroId, revision);
    }

    @NonNull
    public GtfsStore getGtfsStore() {
        return new GtfsStore(metroId, revision);
    }
}
