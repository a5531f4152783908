/*
 * Asks the server to remove the client from the given organizations and reports success as a
 * Boolean. The constructor sends a flat array of organization ids to /organization.leave through
 * ECAPI right away. The response is checked in processResult, while transport errors and progress
 * go straight to the listener.
 */
package com.dorrono.ecsdk.api.organization;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import logging.Log2;

public class ECLeave {
    private ECAPIListener<Boolean> mListener;
    private JsonObject mParams;

    public ECLeave(Context context,
                  final ECAPIListener<Boolean> listener,
                  ECClientData data,
                  List<ECOrganizationData> organizations) {
        mListener = listener;
        mParams = new JsonObject();
        JsonArray array = new JsonArray();
        for (ECOrganizationData organization : organizations){
            // Only ids are sent, unlike a join request: for ids 4 and 9 the body is
            // {"organizations":[4,9]}.
            array.add(organization.id);
        }
        mParams.add("organizations", array);
        ECAPI api = new ECAPI();
        api.sendRequest("/organization.leave",
                data,
                mParams,
                context,
                new ECAPIListener() {
                    @Override
                    public void onAPICompleted(Object result) {
                        // The response is expected as a JsonObject, the shape processResult checks
                        // for errors.
                        processResult((JsonObject) result);
                    }

                    @Override
                    public void onAPIError(ECError error) {
                        if (mListener != null) {
                            mListener.onAPIError(error);
                        }
                    }

                    @Override
                    public void onAPIProgress(long downloadCount, long totalBytes) {
                        if (mListener != null) {
                            mListener.onAPIProgress(downloadCount, totalBytes);
                        }
                    }
                });
    }

    /**
     * Success carries no data from the response: once checkForError finds nothing, the listener
     * simply receives true. Without a listener the response is ignored.
     */
    public void processResult(JsonObject responseJSON){
        if (mListener != null) {
            ECError error = ECAPI.checkForError(responseJSON);
            if (error != null) {
                mListener.onAPIError(error);
                return;
            } else {
                try {
                    mListener.onAPICompleted(true);
                } catch (JsonSyntaxException ex) {
                    Log2.logException(ex);
                    mListener.onAPIError(new ECError(ex));
                }
            }
        }
    }
}
