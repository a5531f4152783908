/*
 * Asks the server to remove an organization's activation code and reports the outcome to the
 * caller's listener. The constructor builds a parameter object holding only the organization id,
 * wraps the caller's listener and sends the request straight away, so creating the object makes
 * the call. Progress and transport errors pass straight through. A completed response goes through
 * processResult, which sends an error payload to onAPIError and passes any other response on
 * unchanged.
 */
package com.dorrono.ecsdk.api.organization.activation;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import logging.Log2;

/**
 * Requests removal of an organization's activation code.
 *
 */

public class ECRemove {

    private JsonObject   mParams;
    private ECAPIListener<JsonObject>    mListener;


    /**
     * orgId must be non-null because its id is read directly; a null el means all callbacks are
     * dropped.
     */
    public ECRemove( Context activityContext, ECAPIListener<JsonObject> el, ECClientData clientData,
                     ECOrganizationData orgId) {
        mListener = el;

        mParams = new JsonObject();
        JsonArray topicIdArray = new JsonArray();

        mParams.addProperty("id", orgId.id);

        // The wrapper lets a completed response reach the caller only after it has been checked
        // for an error payload.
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
        api.sendRequest("/organization.activation.remove", clientData, mParams, activityContext, incomingListener);
    }


    /**
     * mListener is read into a local once, so the null check and the calls that follow use the
     * same listener. If the listener's own completion handler throws JsonSyntaxException, it is
     * logged and reported to that same listener as an error.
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
