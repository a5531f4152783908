/*
 * Asks the server to add the client to a set of organizations, then hands back the organizations
 * array the server returns. The constructor builds the request body, sends it to
 * /organization.join at once through ECAPI, and keeps the caller's listener so the anonymous
 * callback can forward errors and progress. A successful response goes through processResult,
 * which checks it for an API error before passing its "orgs" array on.
 */
package com.dorrono.ecsdk.api.organization;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECRegistrationFieldData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import logging.Log2;

public class ECJoin {
    private JsonObject mParams;
    private ECAPIListener<JsonArray> mListener;

    public ECJoin(Context context,
                  final ECAPIListener<JsonArray> listener,
                  ECClientData data,
                  List<ECOrganizationData> organizations) {
        mListener = listener;
        mParams = new JsonObject();
        JsonArray array = new JsonArray();
        // Each organization becomes {"id": ..., "registrationFields": [...]}, and the field list
        // is left out when the organization has none.
        for (ECOrganizationData organization : organizations){
            JsonObject org = new JsonObject();
            org.addProperty("id", organization.id);

            if (organization.registrationFields != null&& !organization.registrationFields.isEmpty()){
                JsonArray regFields = new JsonArray();
                for (ECRegistrationFieldData field: organization.registrationFields) {
                    // fields without a value are not sent
                    if (field.value == null || field.value == "" || field.value.isEmpty()) {
                        continue;
                    }
                    JsonObject fieldJSON = new JsonObject();
                    fieldJSON.addProperty("id", field.id);
                    fieldJSON.addProperty("name", field.name);
                    fieldJSON.addProperty("value", field.value);
                    regFields.add(fieldJSON);
                }
                // The array is added even if every field was skipped, in which case the server
                // gets an empty array for this organization.
                org.add("registrationFields", regFields);
            }
            array.add(org);
        }
        mParams.add("organizations", array);
        ECAPI api = new ECAPI();
        api.sendRequest("/organization.join",
                data,
                mParams,
                context,
                new ECAPIListener() {
                    @Override
                    public void onAPICompleted(Object result) {
                        // The result is cast to JsonObject, so sendRequest must deliver the parsed
                        // response object here.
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
     * Does nothing when no listener was given. Otherwise, an error found by checkForError is
     * reported and stops processing, and the "orgs" array is passed on as it is, which is null if
     * the key is absent.
     */
    public void processResult(JsonObject responseJSON){
        if (mListener != null) {
            ECError error = ECAPI.checkForError(responseJSON);
            if (error != null) {
                mListener.onAPIError(error);
                return;
            } else {
                try {
                    JsonArray orgs = responseJSON.getAsJsonArray("orgs");
                    mListener.onAPICompleted(orgs);
                } catch (JsonSyntaxException ex) {
                    Log2.logException(ex);
                    mListener.onAPIError(new ECError(ex));
                }
            }
        }
    }
}
