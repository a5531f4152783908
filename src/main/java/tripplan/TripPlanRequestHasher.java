package tripplan;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest;

import okio.ByteString;

import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;

/**
 * The id of a trip plan search: the SHA-1, in hex, of its Thrift request, so the same search always
 * has the same id (the source id of the itineraries that answer it).
 */
public final class TripPlanRequestHasher {

    public static final TripPlanRequestHasher DEFAULT = new TripPlanRequestHasher();

    @NonNull
    public String hash(@NonNull Context context, @NonNull MVTripPlanRequest request) {
        try {
            return ByteString.of(new TSerializer(new TBinaryProtocol.Factory()).serialize(request)).sha1().hex();
        } catch (TException e) {
            throw new IllegalStateException("Trip plan request not serializable", e);
        }
    }
}
