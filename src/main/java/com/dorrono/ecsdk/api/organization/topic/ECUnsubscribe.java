/*
 * Unsubscribes from a set of an organization's topics with one request and relays the response to
 * the caller's listener. The constructor puts the topic ids into a "topics" array and the
 * organization id into "orgId", wraps the caller's listener and sends the request immediately.
 * Progress and transport errors go straight to the caller. processResult sends an error payload to
 * onAPIError and hands any other JsonObject to onAPICompleted unchanged.
 */
package com.dorrono.ecsdk.api.organization.topic;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECTopicData;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import logging.Log2;

/**
 * Unsubscribes from the given topics of the specified organization.
 *
 */

public class ECUnsubscribe {

    private JsonObject   mParams;
    private ECAPIListener<JsonObject>    mListener;


    /**
     * Both orgId and topicId are dereferenced without checks, so they must be non-null; el may be
     * null, which suppresses every callback.
     */
    public ECUnsubscribe(Context activityContext, ECAPIListener<JsonObject> el, ECClientData clientData,
                         ECOrganizationData orgId, List<ECTopicData> topicId) {
        mListener = el;

        mParams = new JsonObject();
        JsonArray topicIdArray = new JsonArray();

        // Ids are copied in list order with duplicates kept, so an empty list sends an empty
        // "topics" array.
        for( ECTopicData item : topicId ) {
            topicIdArray.add( item.id );
        }
        mParams.add("topics", topicIdArray );
        mParams.addProperty("orgId", orgId.id);

        ECAPIListener<JsonObject> incomingListener = new ECAPIListener<JsonObject>() {
            @Override
            public void onAPIProgress(long reqID, long currentSize) {
                // pass up the chain
                ECAPIListener<JsonObject> el = mListener;
                if (el != null) {
                    el.onAPIProgress(reqID, currentSize);
                }
            }

            @Override
            public void onAPICompleted(JsonObject result) {
                processResult(result);
            }

            @Override
            public void onAPIError(ECError error) {
                ECAPIListener<JsonObject> el = mListener;
                if (el != null) {
                    el.onAPIError(error);
                }
            }

        };

        ECAPI api = new ECAPI();
        api.sendRequest("/organization.topic.unsubscribe", clientData, mParams, activityContext, incomingListener);
    }


    /**
     * Taking the listener into a local once keeps the check and the calls on the same instance. A
     * JsonSyntaxException raised by the listener's completion handler is logged and reported back
     * to it as an ECError.
     */
    public void processResult( JsonObject result ) {
        ECAPIListener<JsonObject>    el = mListener;
        if (el != null) {
            ECError err = ECAPI.checkForError( result );
            if( err != null ) {
                el.onAPIError(err);
            } else {
                try {
                    el.onAPICompleted(result);
                } catch (JsonSyntaxException ex) {
                    Log2.logException( ex );
                    el.onAPIError(new ECError(ex));
                }
            }
        }
    }

}
