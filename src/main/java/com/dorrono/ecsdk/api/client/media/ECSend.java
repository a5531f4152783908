/*
 * The constructor starts the upload at once, with a params object holding only the media type. The
 * anonymous listener passes progress and errors to mListener, and sends a completed result to
 * processResult. processResult writes the server's url and id into the caller's own mediaData
 * object.
 */
package com.dorrono.ecsdk.api.client.media;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.google.gson.JsonObject;

/**
 * Uploads one media item of the rider's own (not of an event) as soon as it is constructed; on
 * success the item gets the server's url and id and is handed back.
 */
public class ECSend {

    /**
     * May be null: progress and errors are then dropped, and processResult returns before touching
     * the media item.
     */
    private final ECAPIListener<ECMediaData> mListener;
    private final ECMediaData mMediaData;

    public ECSend(Context context, ECAPIListener<ECMediaData> listener, ECClientData clientData, ECMediaData mediaData) {
        mListener = listener;
        mMediaData = mediaData;
        JsonObject params = new JsonObject();
        params.addProperty("type", mediaData.type);
        new ECAPI().sendMedia("/client.media.send", clientData, params, context, mediaData, new ECAPIListener<Object>() {
            @Override
            public void onAPICompleted(Object result) {
                // The cast assumes sendMedia completes with a JsonObject; any other result throws
                // ClassCastException.
                processResult((JsonObject) result);
            }

            @Override
            public void onAPIProgress(long progress, long max) {
                if (mListener != null) {
                    mListener.onAPIProgress(progress, max);
                }
            }

            @Override
            public void onAPIError(ECError error) {
                if (mListener != null) {
                    mListener.onAPIError(error);
                }
            }
        });
    }

    private void processResult(JsonObject result) {
        if (mListener == null) {
            return;
        }
        // A server error wins. If there is none but the answer has no "url", the caller still gets
        // an error, "No url returned", rather than a completion.
        ECError error = ECAPI.checkForError(result);
        if (error != null || !result.has("url")) {
            mListener.onAPIError(error != null ? error : new ECError("No url returned"));
            return;
        }
        // The passed-in item is changed in place, so any other holder of it sees the new url.
        mMediaData.url = result.get("url").getAsString();
        if (result.has("id")) {
            // Without an "id" in the answer the item keeps its previous id.
            mMediaData.id = result.get("id").getAsInt();
        }
        // The status is set to 2 only on this success path, after url is stored.
        mMediaData.sendingStatus = 2;
        mListener.onAPICompleted(mMediaData);
    }
}
