/*
 * Sends a batch of event models to "/event.send" and writes the server's results back into those
 * same model objects. The constructor turns each event into a {"type", "data"} entry, removing a
 * non-positive replyId, replacing a negative inner type with 0, swapping media for a numeric flag
 * and defaulting the message, then sends the request. processResult walks the returned events,
 * skips those carrying an error, deserialises each one's data by type, and copies id, thread,
 * status and, for triggers, media into every caller event equal to it. The caller's own list is
 * then handed back to the listener.
 */
package com.dorrono.ecsdk.api.event;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.event.ECAlertEventData;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECMessageEventData;
import com.dorrono.ecsdk.api.model.event.ECReportEventData;
import com.dorrono.ecsdk.api.model.event.ECTriggerEventData;
import com.dorrono.ecsdk.utils.ECUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import logging.Log2;

public class ECSend
{
    /**
     * May be null; responses and errors are then dropped, since every callback checks it first.
     */
    private final ECAPIListener<List<ECEventBaseData>> mListener;
    /**
     * Events being sent.
     */
    private final List<ECEventBaseData> mEvents;
    /**
     * JSON request parameters.
     */
    private JsonObject mParams;

    public ECSend(Context ctx, final ECAPIListener<List<ECEventBaseData>> listener,
                  final ECClientData clientData,
                  final List<ECEventBaseData> events)
    {
        mListener = listener;
        // Holds the caller's list itself, so processResult updates those very objects and hands
        // the same list back.
        mEvents = events;
        // Initialize request parameters.
        mParams = new JsonObject();
        JsonArray eventDataArray = new JsonArray();
        // Each event becomes one request entry unless its serialised form is null, in which case
        // it is left out of the request but stays in mEvents.
        for (ECEventBaseData eventBaseData : events)
        {
            JsonObject innerObject = new JsonObject();
            innerObject.addProperty("type", eventBaseData.eventType);

            JsonObject data = ECUtils.getAsJSONObject(eventBaseData);
            if (data != null)
            {
                JsonElement element = null;
                // A replyId of 0 or -1 is removed from the request while 5 is sent; getAsInt
                // throws if the value is not numeric.
                if (data.has("replyId"))
                {
                    if (data.get("replyId").getAsInt() <= 0)
                    {
                        element = data.remove("replyId");
                    }
                }
                // This is the inner "type" field inside data, distinct from the outer eventType; a
                // negative value such as -1 is sent as 0.
                if (data.has("type"))
                {
                    if (data.get("type").getAsInt() < 0)
                    {
                        element = data.remove("type");
                        data.addProperty("type", 0);
                    }
                }

                // Only the first media item's type matters; "video" or "photo" become media 1 with
                // a default message, while any other type just removes the media key.
                if (eventBaseData.media != null && !eventBaseData.media.isEmpty())
                {
                    element = data.remove("media");
                    String type = eventBaseData.media.get(0).type;

                    switch (type)
                    {
                        case "video":
                            data.addProperty("media", 1);
                            if (!data.has("message"))
                            {
                                data.addProperty("message", "Video Only");
                            }
                            break;
                        case "photo":
                            data.addProperty("media", 1);
                            if (!data.has("message"))
                            {
                                data.addProperty("message", "Photo Only");
                            }
                            break;
                    }

                    // Clears the media list on the caller's own event object, so after sending it
                    // stays empty unless a trigger response fills it back in.
                    eventBaseData.media.clear();
                }

                // Guarantees every entry carries a message; an event without text or media is sent
                // with a single space.
                if (!data.has("message"))
                {
                    data.addProperty("message", " ");
                }

                innerObject.add("data", data);
                eventDataArray.add(innerObject);
            }
        }
        // An empty input list still produces a request with an empty "events" array.
        mParams.add("events", eventDataArray);

        // Send the request.
        new ECAPI().sendRequest("/event.send", clientData, mParams, ctx, new ECAPIListener()
        {
            @Override
            public void onAPICompleted(Object jsonObject)
            {
                processResult((JsonObject) jsonObject);
            }

            @Override
            public void onAPIError(ECError error)
            {
                ECAPIListener listener = ECSend.this.getListener(ECSend.this);
                if (listener != null)
                {
                    listener.onAPIError(error);
                }
            }

            @Override
            public void onAPIProgress(long bytesCompleted, long bytesTotal)
            {
                ECAPIListener listener = ECSend.this.getListener(ECSend.this);
                if (listener != null)
                {
                    listener.onAPIProgress(bytesCompleted, bytesTotal);
                }
            }
        });
    }

    public static ECAPIListener getListener(ECSend ecSend)
    {
        return ecSend.mListener;
    }

    /**
     * Processes the received JSON result object.
     *
     * @param jsonObject record with request result.
     */
    public void processResult(JsonObject jsonObject)
    {
        // Listener should exist to receive requested data.
        if (mListener != null)
        {
            // Check is there any error encountered during the request.
            ECError error = ECAPI.checkForError(jsonObject);
            // On every path through this method the listener gets exactly one call: an error or
            // the updated list.
            if (error != null)
            {
                mListener.onAPIError(error);
            }
            else
            {
                try
                {
                    JsonElement eventDataArray = jsonObject.get("events");
                    // A missing "events" key gives null here and is reported below as no events.
                    // An explicit JSON null is reported as an error.
                    if (eventDataArray != null && eventDataArray.isJsonNull())
                    {
                        mListener.onAPIError(new ECError("Null Events Returned"));
                        return;
                    }

                    // Reached only when "events" is absent or non-null; an absent key yields null
                    // and is reported as no events.
                    eventDataArray = jsonObject.getAsJsonArray("events");
                    if (eventDataArray == null)
                    {
                        mListener.onAPIError(new ECError("No Events Returned"));
                        return;
                    }
                    for (JsonElement element : ((JsonArray) eventDataArray))
                    {
                        String type = element.getAsJsonObject().get("type").getAsString();
                        JsonElement error1 = element.getAsJsonObject().get("error");
                        // Entries carrying a non-null error are skipped, so the matching caller
                        // events keep their previous id and status.
                        if (error1 != null && !error1.isJsonNull() && error1.getAsString() != null)
                        {
                            continue;
                        }
                        // Same type-to-class mapping as the list request: unknown types and
                        // "alert" fall back to ECAlertEventData.
                        Class finalClass = ECAlertEventData.class;
                        switch (type)
                        {
                            case "chat":
                            case "message":
                                finalClass = ECMessageEventData.class;
                                break;
                            case "escanner":
                            case "report":
                                finalClass = ECReportEventData.class;
                                break;
                            case "trigger":
                                finalClass = ECTriggerEventData.class;
                                break;
                        }

                        // An entry without "data" is skipped, leaving the caller's events
                        // unchanged.
                        JsonObject eventHashMapData = (JsonObject) element.getAsJsonObject().get("data");

                        if (eventHashMapData != null)
                        {
                            // Media is stripped before deserialising for every type except
                            // trigger, compared case-insensitively, so only trigger results can
                            // bring media back.
                            if (eventHashMapData.has("media") && !type.equalsIgnoreCase("trigger"))
                            {
                                JsonElement mediaElement = eventHashMapData.remove("media");
                            }

                            ECEventBaseData eventData = (ECEventBaseData) ECUtils.getFromJSON(eventHashMapData, finalClass);
                            for (ECEventBaseData innerEvent : mEvents)
                            {
                                // Matching uses ECEventBaseData.equals, and every equal caller
                                // event is updated, not just the first.
                                if (innerEvent.equals(eventData))
                                {
                                    innerEvent.id = eventData.id;
                                    // An id of 0 marks the event as not stored: status is reset to
                                    // 0 and retryCount goes up, for example from 2 to 3.
                                    if (innerEvent.id == 0)
                                    {
                                        innerEvent.sendingStatus = 0;
                                        innerEvent.retryCount++;
                                    }
                                    else
                                    {
                                        innerEvent.thread = eventData.thread;
                                        // Status 2 is the same value the list request gives
                                        // outgoing reports that lack an author.
                                        innerEvent.sendingStatus = 2;
                                        // A trigger's media replaces the caller's list only when
                                        // the response holds at least one item.
                                        if (type.equalsIgnoreCase("trigger") && eventData.media != null && !eventData.media.isEmpty())
                                        {
                                            innerEvent.media = eventData.media;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The caller's list is returned in full, including events that matched nothing
                    // in the response and were left as they were.
                    mListener.onAPICompleted(mEvents);
                }
                catch (JsonSyntaxException e)
                {
                    // Only JsonSyntaxException is converted; other runtime exceptions, such as
                    // from a non-object entry, propagate to the caller of processResult.
                    Log2.logException(e);
                    // Convert exception occurred to ECError object.
                    error = new ECError(e);
                    mListener.onAPIError(error);
                }
            }
        }
    }
}
