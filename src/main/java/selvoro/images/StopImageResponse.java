/*
 * Handles the MVStopImageResponse message. Once the message is parsed, onResponseParsed maps each
 * protocol image to a StopImage through CONVERTER and keeps the thumbnail URL, leaving both in
 * public fields for the caller.
 */
package selvoro.images;

import androidx.annotation.NonNull;

import app.bridge.AbstractThriftHandler;
import app.collections3.CollectionConverters;
import app.collections3.ThrowingFunction;

import com.cytadex.app.selvoro.StopImage;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.stopDetails.MVStopImage;
import com.telmezo.cytadex.protocol.stopDetails.MVStopImageResponse;

import java.io.IOException;
import java.util.ArrayList;

public class StopImageResponse extends AbstractThriftHandler<StopImageRequest, StopImageResponse, MVStopImageResponse> {
    /**
     * Copies the protocol fields across one by one, wrapping the numeric stop id in a ServerId.
     */
    public static final ThrowingFunction<MVStopImage, StopImage> CONVERTER = src ->
            new StopImage(new ServerId(src.stopId), src.userName, src.width, src.height, src.timestamp, src.url);

    /**
     * Starts as an empty list before any response is parsed.
     */
    public ArrayList<StopImage> images = new ArrayList<>();
    public String thumbnailUrl;

    public StopImageResponse() {
        super(MVStopImageResponse.class);
    }

    @Override
    public final void onResponseParsed(@NonNull StopImageRequest request, @NonNull MVStopImageResponse response) throws IOException, BadResponseException, ServerException {
        // Replaces the list rather than appending to it, so each parsed response stands on its
        // own.
        images = CollectionConverters.mapToList(response.images, null, CONVERTER);
        thumbnailUrl = response.thumbnailUrl;
    }
}
