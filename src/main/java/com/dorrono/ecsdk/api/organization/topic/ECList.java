/*
 * Fetches topic lists for several organizations in one request and delivers them as a map from
 * organization id to its topics. The constructor turns the given organizations into an "orgIds"
 * array, wraps the caller's listener and sends the request immediately. Progress and transport
 * errors pass through unchanged. processResult checks for an error payload, then rebuilds the
 * response's "topics" object into the map, converting each element with ECUtils.getFromJSON. The
 * caller therefore receives typed data rather than the raw JsonObject that the other organization
 * calls return.
 */
package com.dorrono.ecsdk.api.organization.topic;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECTopicData;
import com.dorrono.ecsdk.utils.ECUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.Log2;

/**
 * Returns a map of organization Ids and their associated lists of topics,
 * one for each organization Id provided.
 *
 */

public class ECList {

    /**
     * Private Fields
     */

    private JsonObject                           mParams;
    private ECAPIListener<Map<String, List<ECTopicData>>>      mListener;


    /**
     * orgIds must be non-null. Ids are added in list order, so a duplicate organization is sent
     * twice, and an empty list sends an empty array.
     */
    public ECList(Context activityContext, ECAPIListener<Map<String, List<ECTopicData>>> el,
                  ECClientData clientData, List<ECOrganizationData> orgIds) {
        mListener = el;

        mParams = new JsonObject();
        JsonArray topicIdArray = new JsonArray();

        for (ECOrganizationData item : orgIds) {
            topicIdArray.add( item.id );
        }
        mParams.add("orgIds", topicIdArray );

        ECAPIListener<JsonObject> incomingListener = new ECAPIListener<JsonObject>() {
            @Override
            public void onAPIProgress(long reqID, long currentSize) {
                // pass up the chain
                ECAPIListener<Map<String, List<ECTopicData>>> el = mListener;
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
                ECAPIListener<Map<String, List<ECTopicData>>> el = mListener;
                if (el != null) {
                    el.onAPIError(error);
                }
            }

        };

        ECAPI api = new ECAPI();
        api.sendRequest("/organization.topic.list", clientData, mParams, activityContext, incomingListener);
    }

    /**
     * Runs only through the inner listener's onAPICompleted, and does nothing when no listener was
     * given.
     */
    private void processResult( JsonObject result ) {
        ECAPIListener<Map<String, List<ECTopicData>>>  al = mListener;
        if (al != null) {
            ECError err = ECAPI.checkForError(result);
            if (err != null) {
                al.onAPIError(err);
            } else {
                try {
                    // The map is created before the shape checks, so if "topics" is missing, null
                    // or not an object, the listener still receives an empty map rather than an
                    // error.
                    Map<String, List<ECTopicData>> resList = new HashMap<>();

                    if( result.has("topics")) {
                        JsonElement jsonTop = result.get("topics");
                        if( jsonTop instanceof JsonObject ) {
                            JsonObject jsonTopics = (JsonObject) result.get("topics");
                            if( jsonTopics != null ) {
                                // Map keys come from the response, not from the request, so an
                                // organization the server leaves out gets no entry. For example,
                                // {"topics":{"A":[t1,t2]}} yields a map with A mapped to a
                                // two-element list.
                                Set<String> orgIds = jsonTopics.keySet();
                                for( String orgId : orgIds ) {
                                    // getAsJsonArray casts the value to a JSON array, and each
                                    // element becomes one ECTopicData in server order.
                                    JsonArray resultTopics = jsonTopics.getAsJsonArray( orgId );
                                    ArrayList<ECTopicData> topicData = new ArrayList<>();
                                    for( JsonElement topicJSON : resultTopics ) {
                                        ECTopicData topic = ECUtils.getFromJSON( topicJSON, ECTopicData.class);
                                        topicData.add( topic );
                                    }
                                    resList.put( orgId, topicData );
                                }
                            }
                        }
                    }

                    al.onAPICompleted(resList);
                } catch( JsonSyntaxException ex ) {
                    Log2.logException( ex );
                    al.onAPIError(new ECError(ex));
                }
            }
        }

    }
}
