package tripplan;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest;

import java.security.MessageDigest;

import org.apache.thrift.TSerializer;

/**
 * Makes the source id of the itineraries that a trip plan request found: a hash of the request, so
 * that the same request gives the same id (the trip plan's hash).
 */
public final class EntranceActivationStepResponse {
    @NonNull
    public static final EntranceActivationStepResponse instance = new EntranceActivationStepResponse();

    /** The hex SHA-256 of the request's Thrift binary form; the context does not change it. */
    @NonNull
    public String fromTripPlanRequest(@NonNull Context context, @NonNull MVTripPlanRequest request) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(new TSerializer().serialize(request));
            StringBuilder hash = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hash.append(String.format("%02x", b));
            }
            return hash.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
