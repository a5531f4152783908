/*
 * Syncs events and media with the server. It reads unsent items from the local database through
 * ECDBLoader, sets their sending state, calls the ECSDK network methods and, in each callback,
 * saves the outcome back. It also posts an EventBus event, updates the sending notification, and
 * stops or restarts the sender services. The stored "token" preference gates every request, and
 * "afterDate" records where the next event list starts. One shared instance holds the last
 * application context and the in-flight flags, so every caller sees the same state.
 */
package com.dorrono.ecsdk.utils;

import android.content.Context;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.api.model.event.ECMessageEventData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.events.ECAPIEventListEvent;
import com.dorrono.ecsdk.events.ECAPIEventSendEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import logging.Log2;

public class ECSDKHelper {

    public static ECSDKHelper instance;

    public Context applicationContext;
    /**
     * Set while a send request is outstanding and cleared in both of its callbacks.
     */
    private boolean mIsSendingEvents = false;
    /**
     * True from the start of a media upload until its callback runs; apiEventMediaSend and
     * uploadMedia check it before starting work.
     */
    private boolean mIsSendingMedia = false;

    /**
     * Creates the instance lazily on the first call; later calls return the same object, together
     * with its flags.
     */
    public static ECSDKHelper getInstance() {
        if (instance == null) {
            instance = new ECSDKHelper();
        }
        return instance;
    }

    /**
     * Records the time the list request was issued as "afterDate", so the next list request only
     * asks for events from that point on.
     */
    private void saveMessagesToDB(Context context, final List<ECEventBaseData> messages, boolean sendNotification, long requestTime) {
        ECDBLoader.getInstance(context).saveMessages(messages, false, sendNotification, true);
        ECPreferenceManager.putLong(context, "afterDate", requestTime);
    }

    public void apiEventList(final Context context) {
        apiEventList(context, null);
    }

    /**
     * If nothing is unsent and no upload is running, this stops the media sender service and
     * completes with null. If an upload is already running, it returns without calling the
     * callback at all.
     */
    public void apiEventMediaSend(Context context, ECAPIListener<ECMediaData> callback) {
        applicationContext = context.getApplicationContext();

        List<ECMediaData> mediaDataList = ECDBLoader.getInstance(context).getUnSentMedia();
        if (mediaDataList.isEmpty() && !mIsSendingMedia) {
            Log2.tree.d("No media to upload", new Object[0]);
            ECSDK.endMediaSenderService();

            if (callback != null) {
                callback.onAPICompleted(null);
            }

        } else if(!mIsSendingMedia) {

            Log2.tree.d("Upload " + mediaDataList.size() + " media items", new Object[0]);
            uploadMedia(applicationContext, mediaDataList, callback);
        }
    }

    /**
     * A null or empty unsent list ends the message sender service and completes with an empty list
     * rather than null.
     */
    public void apiEventSend(Context context, ECAPIListener<List<ECEventBaseData>> callback) {
        applicationContext = context.getApplicationContext();

        List<ECEventBaseData> messages = ECDBLoader.getInstance(context).getUnSentCreatedMessages();

        if (messages == null || messages.isEmpty()) {
            ECSDK.endMessageSenderService();

            if (callback != null) {
                callback.onAPICompleted(new ArrayList<>());
            }
        } else {

            // The notification shown here is ended in either network callback of the private
            // overload.
            ECNotificationUtils.getInstance().createMessageSendingNotification(applicationContext);

            apiEventSend(applicationContext, messages, callback);
        }
    }

    public void apiEventList(Context context, ECAPIListener<List<ECEventBaseData>> callback) {
        apiEventList(context, callback, false);
    }

    /**
     * Returns without any callback when the context or the stored token is null. getAll is passed
     * unchanged to ECSDK.listEvents.
     */
    public void apiEventList(final Context context, final ECAPIListener<List<ECEventBaseData>> callback, Boolean getAll) {
        if (context == null) {
            return;
        } else {
            applicationContext = context.getApplicationContext();
        }

        // The fallback start date is the current time negated, a point as far before 1970 as now
        // is after it. A first request with no saved "afterDate" therefore starts well before any
        // event. Only the stored long is used, and the date object is reused to hold it.
        Date sinceDate = new Date(-new Date().getTime());
        long time = sinceDate.getTime();
        time = ECPreferenceManager.getLong(context, "afterDate", time);
        sinceDate.setTime(time);
        final String token = ECPreferenceManager.getString(context,"token", null);
        if (token == null) {
            return;
        }

        ECClientData clientData = new ECClientData(token);
        // Captured before the request is sent, so the "afterDate" saved on success is the time of
        // asking, not of answering. Events created while the request was in flight fall after it
        // and stay in range for the next request.
        final long requestTime = new Date().getTime();
        ECSDK.listEvents(applicationContext, new ECAPIListener<List<ECEventBaseData>>() {
            @Override
            public void onAPICompleted(List<ECEventBaseData> events) {

                // Only a non-empty result advances "afterDate". A null or empty result leaves it
                // unchanged and posts a list event that carries the events as given and no error.
                if (events != null && !events.isEmpty()) {
                    saveMessagesToDB(context, events, true, requestTime);
                } else {
                    EventBus.getDefault().post(new ECAPIEventListEvent(events, null, null));
                }

                if (callback != null) {
                    callback.onAPICompleted(events);
                }
            }

            @Override
            public void onAPIError(ECError error) {
                Log2.tree.log(6, error.errorMessage, new Object[0]);

                EventBus.getDefault().post(new ECAPIEventListEvent(null, null, error));

                if (callback != null) {
                    callback.onAPIError(error);
                }
            }

            @Override
            public void onAPIProgress(long current, long total) {
                if (callback != null) {
                    callback.onAPIProgress(current, total);
                }
            }

        }, clientData, sinceDate, getAll);
    }

    /**
     * Returns true once the request is handed to ECSDK.sendEvents, not when it succeeds. A null
     * context or a missing token instead posts a send event with an error and calls onAPIError.
     */
    private boolean apiEventSend(final Context context, final List<ECEventBaseData> messages, final ECAPIListener<List<ECEventBaseData>> callback) {
        ECError error = null;

        if (context != null) {

            applicationContext = context.getApplicationContext();

            final String token = ECPreferenceManager.getString(context, "token", null);

            if (token != null) {

                mIsSendingEvents = true;

                ECClientData clientData = new ECClientData(token);

                // Sets sendingStatus to 3 on each message and stamps message events with the GMT
                // send time. The list is then saved before the request starts, so the database
                // holds that status while the send is outstanding.
                for (ECEventBaseData message : messages) {
                    message.sendingStatus = 3;

                    if (message instanceof ECMessageEventData) {
                        ((ECMessageEventData)message).sentTimestamp = ECUtils.getGMTDateTime();
                    }
                }

                ECDBLoader.getInstance(context).saveMessages(messages, false);

                ECSDK.sendEvents(applicationContext, new ECAPIListener<List<ECEventBaseData>>() {
                    @Override
                    public void onAPICompleted(List<ECEventBaseData> sentMessages) {
                        // Stores the messages returned by the server rather than the local list,
                        // with the second flag true.
                        ECDBLoader.getInstance(context).saveMessages(sentMessages, true);

                        EventBus.getDefault().post(new ECAPIEventSendEvent(sentMessages, null));

                        ECNotificationUtils.getInstance().endMessageSendingNotification(applicationContext, true);

                        mIsSendingEvents = false;

                        if (callback != null) {
                            callback.onAPICompleted(sentMessages);
                        }

                        // The sender service is ended last, after the callback, whereas onAPIError
                        // starts it again.
                        ECSDK.endMessageSenderService();
                    }

                    @Override
                    public void onAPIError(ECError error) {
                        ECSDK.startMessageSenderService();
                        Log2.tree.log(6, error.errorMessage, new Object[0]);

                        // Puts each local copy back to status 0 with one more retry and saves it,
                        // so the stored rows no longer carry status 3.
                        for (ECEventBaseData message : messages) {
                            message.sendingStatus = 0;
                            message.retryCount++;
                        }

                        ECDBLoader.getInstance(context).saveMessages(messages, false);

                        EventBus.getDefault().post(new ECAPIEventSendEvent(null, error));

                        ECNotificationUtils.getInstance().endMessageSendingNotification(applicationContext, false);

                        mIsSendingEvents = false;

                        if (callback != null) {
                            callback.onAPIError(error);
                        }
                    }

                    @Override
                    public void onAPIProgress(long current, long total) {
                        if (callback != null) {
                            callback.onAPIProgress(current, total);
                        }
                    }

                }, clientData, messages);
                return true;
            } else {
                error = new ECError("Token");
            }
        } else {
            error = new ECError("No context");
        }

        EventBus.getDefault().post(new ECAPIEventSendEvent(null, error));

        if (callback != null) {
            callback.onAPIError(error);
        }
        return false;
    }

    /**
     * Uploads one item at a time. It removes the head from the caller's list, uploads it and, on
     * success, calls itself again with the shortened list, so the list is consumed as the chain
     * runs. The callback's onAPICompleted fires only after the last item. A failure stops the
     * chain, and the remaining items wait for a later call. A null token does nothing and never
     * calls back.
     */
    public void uploadMedia(Context context, List<ECMediaData> mediaDataList, ECAPIListener<ECMediaData> callback) {
        final String token = ECPreferenceManager.getString(context, "token", null);

        if (token != null) {

            ECClientData clientData = new ECClientData(token);
            if(mediaDataList.isEmpty() && !mIsSendingMedia){
                ECSDK.endMediaSenderService();

                if (callback != null) {
                    callback.onAPICompleted(null);
                }
                return;
            }
            final ECMediaData media = mediaDataList.get(0);
            mediaDataList.remove(media);
            // Items that have already failed more than twice are dropped from this run without an
            // upload: retryCount 3 is skipped, while retryCount 2 gets one more attempt. If the
            // skipped item was the last one, the chain ends as if it had completed.
            if(media.retryCount > 2) {
                if(!mediaDataList.isEmpty()) {
                    uploadMedia(applicationContext, mediaDataList, callback); //Try to upload the rest
                    return;
                }
                else {
                    ECSDK.endMediaSenderService();
                    if (callback != null) {
                        callback.onAPICompleted(null);
                    }
                }
                return;
            }
            // The flag and sendingStatus 3 are saved before the request, so the stored row shows
            // status 3 during the upload.
            mIsSendingMedia = true;
            media.sendingStatus = 3;
            ECDBLoader.getInstance(applicationContext).saveMedia(media);
            ECSDK.uploadMedia(applicationContext, new ECAPIListener<ECMediaData>() {
                @Override
                public void onAPICompleted(ECMediaData mediaData) {
                    ECDBLoader.getInstance(applicationContext).saveMedia(mediaData);

                    mIsSendingMedia = false;

                    // Completion is reported with the last uploaded item only; earlier items are
                    // saved but not reported.
                    if(mediaDataList.isEmpty()){
                        ECSDK.endMediaSenderService();
                        if (callback != null) {
                            callback.onAPICompleted(mediaData);
                        }
                    }else {
                        uploadMedia(applicationContext, mediaDataList, callback); //upload the rest
                    }
                }

                @Override
                public void onAPIError(ECError error) {
                    mIsSendingMedia = false;
                    media.sendingStatus = 0;
                    media.retryCount++;
                    ECDBLoader.getInstance(applicationContext).saveMedia(media);
                    Log2.tree.log(6, "Image upload error: " + error.errorMessage, new Object[0]);
                    if (callback != null) {
                        callback.onAPIError(error);
                    }
                }

                @Override
                public void onAPIProgress(long current, long total) {
                    if (callback != null) {
                        callback.onAPIProgress(current, total);
                    }
                }

            }, clientData, media);
        }
    }
}
