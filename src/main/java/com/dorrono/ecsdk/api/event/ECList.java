/*
 * Requests events from "/event.list" and turns the response into typed event models for the
 * caller's listener. The constructor builds the parameters, an "after" date serialised through
 * UTCDateGSONAdapter plus an optional type filter, and sends at once; a successful response goes
 * through processResult, while errors and progress are forwarded straight to the listener.
 * processResult flattens every event's "data" array into one list, picking the model class from
 * the event's "type", dropping media whose URL is on a fixed ignore list, adding a random thread
 * to records that lack one, and adjusting alerts and reports before delivery.
 */
package com.dorrono.ecsdk.api.event;

import android.content.Context;

import com.dorrono.ecsdk.R;
import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.UTCDateGSONAdapter;
import com.dorrono.ecsdk.api.model.event.ECAlertEventData;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECMessageEventData;
import com.dorrono.ecsdk.api.model.event.ECReportEventData;
import com.dorrono.ecsdk.api.model.event.ECTriggerEventData;
import com.dorrono.ecsdk.utils.ECUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import logging.Log2;

public class ECList
{
    /**
     * EventBaseData listener.
     */
    private ECAPIListener<List<ECEventBaseData>> mListener;
    /**
     * JSON request parameters.
     */
    private JsonObject mParams;
    /**
     * Kept only so processResult can read localised author-name strings.
     */
    private Context mCtx;

    /**
     * Constructs new EventBaseData List request.
     *
     * @param ctx          application context.
     * @param listener     listener to notify on response.
     * @param clientData   client data with phone token inside.
     * @param after        Date after which events will be returned.
     * @param filterByType whether only alerts, reports and triggers are requested.
     */
    public ECList(final Context ctx, final ECAPIListener<List<ECEventBaseData>> listener, final ECClientData clientData,
                  final Date after, final Boolean filterByType)
    {
        // Save user's listener to notify it at easier way.
        mListener = listener;

        // Initialize request parameters.
        mParams = new JsonObject();
        mCtx = ctx;

        // Gson's toJsonTree turns a null date into JSON null, so "after" is always present in the
        // parameters, holding either the adapter's UTC form or null.
        JsonElement afterTimestamp = new GsonBuilder()
                .registerTypeAdapter(Date.class, new UTCDateGSONAdapter()).excludeFieldsWithoutExposeAnnotation()
                .create().toJsonTree(after);
        mParams.add("after", afterTimestamp);
        // The Boolean is unboxed here, so passing null throws a NullPointerException before any
        // request is sent.
        if (filterByType)
        {
            // When the filter is off no "type" key is added at all; when on, the array is always
            // ["alerts", "reports", "triggers"] in that order.
            JsonArray typeArray = new JsonArray();
            JsonPrimitive elementAlerts = new JsonPrimitive("alerts");
            typeArray.add(elementAlerts);
            JsonPrimitive elementReports = new JsonPrimitive("reports");
            typeArray.add(elementReports);
            JsonPrimitive elementTriggers = new JsonPrimitive("triggers");
            typeArray.add(elementTriggers);
            mParams.add("type", typeArray);
        }
        // Send the request.
        new ECAPI().sendRequest("/event.list", clientData, mParams, ctx, new ECAPIListener()
        {
            @Override
            public void onAPICompleted(Object jsonObject)
            {
                processResult((JsonObject) jsonObject);
            }

            @Override
            public void onAPIError(ECError error)
            {
                // Looked up through the static accessor at callback time, so a null listener
                // silently drops the error.
                ECAPIListener listener = ECList.this.getListener(ECList.this);
                if (listener != null)
                {
                    listener.onAPIError(error);
                }
            }

            @Override
            public void onAPIProgress(long bytesCompleted, long bytesTotal)
            {
                ECAPIListener listener = ECList.this.getListener(ECList.this);
                if (listener != null)
                {
                    listener.onAPIProgress(bytesCompleted, bytesTotal);
                }
            }
        });
    }

    /**
     * Static accessor the anonymous callbacks use to reach this request's listener.
     */
    public static ECAPIListener getListener(ECList ecList)
    {
        return ecList.mListener;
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
            // the finished list.
            if (error != null)
            {
                mListener.onAPIError(error);
            }
            else
            {
                try
                {
                    // A response without "events" yields null here and is reported as no events.
                    JsonArray eventDataArray = jsonObject.getAsJsonArray("events");
                    if (eventDataArray == null)
                    {
                        mListener.onAPIError(new ECError("No Events Returned"));
                        return;
                    }
                    // One list collects records from all events, so two events with three and two
                    // data records give five entries.
                    List<ECEventBaseData> eventList = new ArrayList<ECEventBaseData>();

                    for (JsonElement element : eventDataArray)
                    {
                        JsonObject object = element.getAsJsonObject();
                        // A missing "type" makes get return null and the next call throw a
                        // NullPointerException, which the JsonSyntaxException catch below does not
                        // handle.
                        String type = object.get("type").getAsString();

                        // Any type not listed below, including "alert" and unknown values, falls
                        // through to ECAlertEventData; for example "escanner" maps to
                        // ECReportEventData and "chat" to ECMessageEventData.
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

                        // An event without a "data" array adds nothing to the list.
                        JsonArray dataArray = object.getAsJsonArray("data");

                        if (dataArray != null)
                        {
                            for (JsonElement dataObject : dataArray)
                            {
                                JsonObject dataObjectRecord = dataObject.getAsJsonObject();
                                JsonArray mediaArray = dataObjectRecord.getAsJsonArray("media");
                                if (mediaArray != null)
                                {
                                    // The media array is rebuilt keeping order and dropping
                                    // ignored URLs; three items with one placeholder leave two,
                                    // and all placeholders leave an empty array rather than no
                                    // key.
                                    JsonArray tmpMediaArray = new JsonArray();
                                    for (JsonElement mediaElement : mediaArray)
                                    {
                                        JsonObject mediaObject = mediaElement.getAsJsonObject();
                                        String url = mediaObject.get("url").getAsString();
                                        if (url != null && !isIgnoreListImage(url))
                                        {
                                            tmpMediaArray.add(mediaElement);
                                        }
                                    }

                                    dataObject.getAsJsonObject().remove("media");
                                    dataObject.getAsJsonObject().add("media", tmpMediaArray);
                                }
                                // Records whether the server supplied a thread before a random
                                // UUID is added, which gives each threadless record its own
                                // distinct thread value.
                                boolean existingThread = false;
                                if (!dataObject.getAsJsonObject().has("thread"))
                                {
                                    String randomValue = UUID.randomUUID().toString();
                                    dataObject.getAsJsonObject().addProperty("thread", randomValue);
                                }
                                else
                                {
                                    existingThread = true;
                                }

                                // The edited JSON is deserialised, so the model sees the filtered
                                // media and the added thread.
                                ECEventBaseData event = (ECEventBaseData) ECUtils.getFromJSON(dataObject, finalClass);

                                // Only alerts that arrived with their own thread and that have an
                                // expiry get it replaced.
                                if ("alert".equals(event.eventType) && existingThread && ((ECAlertEventData) event).expiresTimestamp != null)
                                {
                                    Calendar c = Calendar.getInstance();
                                    // Calendar months are zero-based, so 11 is the twelfth month;
                                    // the time of day stays that of the current moment because
                                    // only year, month and day are set.
                                    c.set(2100, 11, 30);
                                    ((ECAlertEventData) event).expiresTimestamp = c.getTime();
                                }

                                // Reports not marked escanner are treated as outgoing; one without
                                // an author is named from its anonymous flag and given status 2
                                // with viewed time equal to its timestamp.
                                if ("report".equals(event.eventType) && !event.escanner)
                                {
                                    event.incoming = false;
                                    if (event.authorName == null)
                                    {
                                        event.authorName = ((ECReportEventData) event).anonymous ? mCtx.getString(R.string.event_author_anonymous) : mCtx.getString(R.string.event_author_myself);
                                        event.sendingStatus = 2;
                                        event.viewedTimestamp = event.timestamp;
                                    }
                                }

                                eventList.add(event);
                            }
                        }
                    }
                    // Called even when "events" is present but empty, giving an empty list.
                    mListener.onAPICompleted(eventList);
                }
                catch (JsonSyntaxException e)
                {
                    // Only JsonSyntaxException is converted; other runtime exceptions raised while
                    // walking the JSON propagate to the caller of processResult.
                    Log2.logException(e);
                    // Convert exception occurred to ECError object.
                    error = new ECError(e);
                    mListener.onAPIError(error);
                }
            }
        }
    }

    /**
     * Exact, case-sensitive string match against fixed URLs, each listed with both http and https
     * schemes; the array is built afresh on each call.
     */
    private boolean isIgnoreListImage(String url)
    {
        final String[] ignoreImageList = {"http://s3.amazonaws.com/img_assets/report_images/logos/report-chat-thumb.png",
                "https://s3.amazonaws.com/img_assets/report_images/logos/report-chat-thumb.png",
                "http://s3.amazonaws.com/img_assets/report_images/logos/no-image-large.jpg",
                "https://s3.amazonaws.com/img_assets/report_images/logos/no-image-large.jpg",
                "http://s3.amazonaws.com/img_assets/report_images/logos/ic-lockdown-reason.png",
                "https://s3.amazonaws.com/img_assets/report_images/logos/ic-lockdown-reason.png",
                "http://s3.amazonaws.com/img_assets/report_images/logos/waiting-for-image.png",
                "https://s3.amazonaws.com/img_assets/report_images/logos/waiting-for-image.png",
                "https://s3.amazonaws.com/img_assets/report_images/logos/waiting-for-media.png",
                "http://s3.amazonaws.com/img_assets/report_images/logos/waiting-for-media.png",
                "http://s3.amazonaws.com/img_assets/report_images/logos/image_place_holder.png",
                "https://s3.amazonaws.com/img_assets/report_images/logos/image_place_holder.png"

        };
        // Arrays.asList wraps the array without copying, and contains compares with equals in a
        // linear scan.
        List<String> list = Arrays.asList(ignoreImageList);
        return list.contains(url);
    }
}
