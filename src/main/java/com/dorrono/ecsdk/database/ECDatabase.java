/*
 * Keeps alert, message, report and trigger events, plus their media, GPS points and locations, in
 * SQLite tables, and reads them back as typed event objects. Each public method gets the database
 * from ECDatabaseHelper, and most hand the open handle to private or db-taking helpers. An event
 * row is linked to its gps row by the gpsKey column and to its media and location rows by its
 * echoId. Rows are written with CONFLICT_REPLACE. Writes post EventBus notices in a fixed order: a
 * will-change notice first, then the specific change notice, then a did-change notice.
 */
package com.dorrono.ecsdk.database;






import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;


import com.dorrono.ecsdk.api.model.ECLocationData;
import com.dorrono.ecsdk.api.model.event.ECAlertEventData;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECGPSData;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.api.model.event.ECMessageEventData;
import com.dorrono.ecsdk.api.model.event.ECReportEventData;
import com.dorrono.ecsdk.api.model.event.ECTriggerEventData;
import com.dorrono.ecsdk.database.events.ECDBDidChangeEvent;
import com.dorrono.ecsdk.database.events.ECDBEventChangeEvent;
import com.dorrono.ecsdk.database.events.ECDBEventsChangeEvent;
import com.dorrono.ecsdk.database.events.ECDBMediaChangeEvent;
import com.dorrono.ecsdk.database.events.ECDBWillChangeEvent;
import com.dorrono.ecsdk.database.schemes.ECDBEvents;
import com.dorrono.ecsdk.database.schemes.ECDBGPS;
import com.dorrono.ecsdk.database.schemes.ECDBLocation;
import com.dorrono.ecsdk.database.schemes.ECDBMedia;
import com.dorrono.ecsdk.database.schemes.ECDBTable;
import com.dorrono.ecsdk.events.ECAPIEventListEvent;
import com.dorrono.ecsdk.ui.notification.ECNotificationHelper;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;


import logging.Log2;

import org.greenrobot.eventbus.EventBus;



/**
 * Holds no instance state; every member is static and works on the database that ECDatabaseHelper
 * returns for the given context.
 */
public class ECDatabase {

    /**
     * With a null eventEchoId this returns every media row in the table, not an empty list. Each
     * row that converts also gets its gps attached through a second query on its gpsKey.
     */
    private static List<ECMediaData> loadMedia(String eventEchoId, SQLiteDatabase db) {
        ArrayList<ECMediaData> mediaList = new ArrayList<>();
        Cursor res;
        if (eventEchoId != null) {
            res = db.rawQuery("SELECT * FROM media WHERE eventEchoId=?", new String[]{eventEchoId});
        } else {
            res = db.rawQuery("SELECT * FROM media", null);
        }
        while(res.moveToNext()) {
            ECMediaData media = ECDBMedia.convertCursorToMedia(res);
            if (media != null) {
                ECGPSData gps = null;
                // A gpsKey of 0 means the media has no gps row. Private saveMedia writes 0 when
                // the media carries no gps.
                int gpsKey = res.getInt(res.getColumnIndexOrThrow("gpsKey"));
                if (gpsKey != 0) {
                    Cursor gpsCursor = db.rawQuery("SELECT * FROM gps WHERE id=" + gpsKey + " LIMIT 1", null);
                    if (gpsCursor != null && gpsCursor.moveToFirst()) {
                        gps = ECDBGPS.convertCursorToGPSData(gpsCursor);
                    }
                    if (gpsCursor != null) {
                        gpsCursor.close();
                    }
                }
                if (gps != null) {
                    media.gps = gps;
                }
                mediaList.add(media);
            }
        }
        res.close();
        return mediaList;
    }

    /**
     * Opens a readable handle and delegates to the private overload, so a null eventEchoId here
     * also loads all media.
     */
    public static List<ECMediaData> loadMedia(Context context, String eventEchoId) {
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        return loadMedia(eventEchoId, db);
    }

    /**
     * Returns the first row with this uuid that converts to media, with its gps attached the same
     * way as in loadMedia. It returns null for a null uuid or when no row converts.
     */
    private static ECMediaData loadOneMedia(String uuid, SQLiteDatabase db) {
        if (uuid == null) {
            return null;
        }

        Cursor res = db.rawQuery("SELECT * FROM media WHERE uuid=?", new String[]{uuid});
        while(res.moveToNext()) {
            ECMediaData media = ECDBMedia.convertCursorToMedia(res);
            if (media != null) {
                ECGPSData gps = null;
                int gpsKey = res.getInt(res.getColumnIndexOrThrow("gpsKey"));
                if (gpsKey != 0) {
                    Cursor gpsCursor = db.rawQuery("SELECT * FROM gps WHERE id=" + gpsKey + " LIMIT 1", null);
                    if (gpsCursor != null && gpsCursor.moveToFirst()) {
                        gps = ECDBGPS.convertCursorToGPSData(gpsCursor);
                    }
                    if (gpsCursor != null) {
                        gpsCursor.close();
                    }
                }
                if (gps != null) {
                    media.gps = gps;
                }
                // The cursor is closed before the early return; the close after the loop only
                // covers the not-found path.
                res.close();
                return media;
            }
        }
        res.close();
        return null;
    }

    /**
     * Public entry for a single media save. It opens the writable handle and reuses the private
     * overload, which also posts the media change notice.
     */
    public static void saveMedia(Context context, ECMediaData media) {
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getWritableDatabase();
        saveMedia(media, db);
    }

    /**
     * Upserts one media row and its gps row, then posts an ECDBMediaChangeEvent for the media that
     * was actually written. When the stored copy replaces the argument, that notice carries the
     * stored copy.
     */
    private static void saveMedia(ECMediaData mediaData, SQLiteDatabase db) {
        ECMediaData media = mediaData;
        // The uuid is assigned on the caller's object, so a fresh media keeps the same uuid on
        // later saves.
        if(media.uuid == null) {
            media.uuid = UUID.randomUUID().toString();
        }

        long gpsKey = 0;
        // A media with eventId 0 and no url, whose stored row with the same uuid already has
        // eventId 5, is not written as is. The stored row is reused and only its sendingStatus and
        // retryCount take the new values. This keeps the eventId link already in the table.
        if (media.eventId == 0 && media.url == null) {
            ECMediaData existingMedia = loadOneMedia(media.uuid, db);
            if(existingMedia != null && existingMedia.eventId != 0) {
                existingMedia.sendingStatus = media.sendingStatus;
                existingMedia.retryCount = media.retryCount;
                media = existingMedia;
            }
        }

        ContentValues mediaValues = ECDBTable.getDataForDB(media);
        ECGPSData gps = media.gps;
        if (gps != null) {
            // The return value of the gps insert is used as the row id stored in the media's
            // gpsKey column.
            gpsKey = db.insertWithOnConflict("gps", null, ECDBTable.getDataForDB(gps), SQLiteDatabase.CONFLICT_REPLACE);
        }
        mediaValues.put("gpsKey", gpsKey);
        // CONFLICT_REPLACE overwrites any existing media row that clashes on a unique key, so
        // repeated saves of one media update it rather than adding rows.
        db.insertWithOnConflict("media", null, mediaValues, SQLiteDatabase.CONFLICT_REPLACE);

        ECDBMediaChangeEvent mediaChangeEvent = new ECDBMediaChangeEvent(media);
        EventBus.getDefault().post(mediaChangeEvent);
    }

    /**
     * Returns media already tied to an event (eventId not 0) whose sendingStatus is not 2, 3 or 4
     * and which has been retried fewer than 3 times. These objects come straight from
     * ECDBMedia.convertCursorToMedia, without the gps lookup that loadMedia does.
     */
    public static List<ECMediaData> getUnsentMedia(Context context){
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM media WHERE eventId!=0 AND sendingStatus!=3 AND sendingStatus!=2 AND sendingStatus!=4 AND retryCount< 3", null);
        List<ECMediaData> media  = new ArrayList<>();
        if (res != null) {
            while(res.moveToNext()) {
                ECMediaData mediaObject = ECDBMedia.convertCursorToMedia(res);
                if (mediaObject != null) {
                    media.add(mediaObject);
                }
            }
            res.close();
        }
        return media;
    }

    /**
     * Shortcut for fetchType 1 in descending order. As traced in the five-argument overload, that
     * loads every row of the four event tables.
     */
    public static List<ECEventBaseData> getMessages(Context context, int organizationId){
        return getMessages(context, organizationId, 1, false);
    }

    /**
     * Uses direction 2, which turns off the escanner and direction filter wherever fetchType
     * leaves the report query to the direction.
     */
    public static List<ECEventBaseData> getMessages(Context context, int organizationId, int fetchType, boolean ascending){
        return getMessages(context, organizationId, fetchType, ascending, 2);
    }

    /**
     * Maps true to direction 1 and false to direction 0.
     */
    public static List<ECEventBaseData> getMessages(Context context, int organizationId, int fetchType, boolean ascending, boolean incoming) {
        return getMessages(context, organizationId, fetchType, ascending, incoming ? 1 : 0);
    }

    /**
     * Merges events from the type tables chosen by fetchType into one list sorted by timestamp.
     * Rows lacking a timestamp come first when ascending and last when descending.
     */
    public static List<ECEventBaseData> getMessages(Context context, int organizationId, int fetchType, boolean ascending, int direction) {
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();

        List<ECEventBaseData> messages = new ArrayList<>(new ArrayList<>());

        // direction 0: outgoing, 1: incoming, 2: no direction filter
        int incoming = direction;
        // For fetchType 1, the alert, trigger and message tables are read with no filter, and the
        // report read below is also unfiltered because incoming becomes 2. The direction argument
        // is ignored in this case.
        if(fetchType == 1) {
            messages.addAll(getMessages(db, organizationId, fetchType, ascending, "alert", 2));
            messages.addAll(getMessages(db, organizationId, fetchType, ascending, "trigger", 2));
            messages.addAll(getMessages(db, organizationId, fetchType, ascending, "message", 2));
            incoming = 2;
        }
        // For fetchType 2, messages and reports are read with escanner 0 and incoming 0. Triggers
        // are read with fetchType 1 so that the lower overload also uses escanner 0.
        if(fetchType == 2) {
            messages.addAll(getMessages(db, organizationId, fetchType, ascending, "message", 0));
            messages.addAll(getMessages(db, organizationId, 1, ascending, "trigger", 0));
            incoming = 0;
        }
        // For fetchType 3, only reports are read, with escanner 1 and incoming 1; the lower
        // overload uses escanner 1 only for this fetchType. Any other fetchType also reads only
        // reports, with escanner 0 and the given direction.
        if(fetchType == 3) {
            incoming = 1;
        }

        // Reports are read for every fetchType, using whichever direction the branches above left.
        messages.addAll(getMessages(db, organizationId, fetchType, ascending, "report", incoming));

        // If sorting throws, the exception is logged and the list is returned in whatever order it
        // is in.
        try {
            if(ascending) {
                Collections.sort(messages, ECDatabase::messagesAscending);
            }else{
                Collections.sort(messages, ECDatabase::messagesDescending);
            }
        } catch (Exception e) {
            Log2.logException(e);
        }

        return messages;
    }

    /**
     * Loads one thread oldest first, through the non-escanner overload.
     */
    public static List<ECEventBaseData> getThreadMessages(Context context, int organizationId, String thread){
        return getThreadMessages(context, organizationId, thread, true);
    }

    public static List<ECEventBaseData> getThreadMessages(Context context, int organizationId, String thread, boolean ascending){
        return getThreadMessages(context, organizationId, thread, false, ascending);
    }

    /**
     * Gathers the thread's rows from all four event tables into one sorted list. A null or empty
     * thread yields an empty list, because the db overload returns one for every table.
     */
    public static List<ECEventBaseData> getThreadMessages(Context context, int organizationId, String thread, boolean escanner, boolean ascending) {
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();

        List<ECEventBaseData> messages = new ArrayList<>(new ArrayList<>());
        messages.addAll(getThreadMessages(db, organizationId, thread, escanner, ascending, "alert"));
        messages.addAll(getThreadMessages(db, organizationId, thread, escanner, ascending, "message"));
        messages.addAll(getThreadMessages(db, organizationId, thread, escanner, ascending, "report"));
        messages.addAll(getThreadMessages(db, organizationId, thread, escanner, ascending, "trigger"));

        // The ascending comparator reads each timestamp directly, so every message in the thread
        // must have one. Descending order is left to EventBaseComparator.
        if(ascending) {
            Collections.sort(messages, ECDatabase::threadMessagesAscending);
        }else {
            Collections.sort(messages, new EventBaseComparator());
        }

        return messages;
    }

    /**
     * Returns one event per thread: the one with the latest timestamp. The results are sorted
     * newest first whatever the ascending flag says, because that flag only affects the
     * getMessages read.
     */
    public static List<ECEventBaseData> getThreads(Context context, int organizationId, int fetchType, boolean ascending) {
        Map<String, ECEventBaseData> threadsMap = new HashMap<>();
        List<ECEventBaseData> threadsList = new ArrayList<>();
        List<ECEventBaseData> messages = getMessages(context, organizationId, fetchType, ascending);
        for (ECEventBaseData message : messages) {
            String thread = message.thread;
            // An event without a thread is keyed by its own id, so it forms a thread of one. For
            // example, id 17 becomes the key "17".
            if (thread == null) {
                thread = String.valueOf(message.id);
            }
            if (!threadsMap.containsKey(thread)) {
                threadsMap.put(thread, message);
                threadsList.add(message);
            } else {
                ECEventBaseData messageInMap = threadsMap.get(thread);
                // A stored entry without a timestamp is always replaced by the next event of the
                // same thread. For example, if thread "A" has messages at 10:00 and 11:00, the
                // 11:00 one is kept whichever arrives first.
                if (messageInMap == null || messageInMap.timestamp == null) {
                    threadsMap.put(thread, message);
                } else if (message.timestamp == null) {
                    Log2.logger.e("Getting Message: %s", new Object[]{message.toString()});
                } else if (message.timestamp.after(messageInMap.timestamp)) {
                    threadsMap.put(thread, message);
                }
            }
        }

        // The result is taken from the map values, so it holds exactly one entry per thread key.
        List<ECEventBaseData> updatedThreadsList = new ArrayList<>(threadsMap.values());

        Collections.sort(updatedThreadsList, ECDatabase::threadsNewestFirst);

        return updatedThreadsList;
    }

    /**
     * Returns outgoing events with id 0 that are still waiting to be sent: sendingStatus not 2 or
     * 3 and fewer than 3 retries. Events that have neither a text with a timestamp nor any media
     * are deleted from the database instead of returned.
     */
    public static List<ECEventBaseData> getUnsentMessages(Context context){
        // fetchType 2 limits the read to outgoing (incoming 0) non-escanner messages, triggers and
        // reports.
        List<ECEventBaseData> messages = getMessages(context, 0, 2, false, 0);
        List<ECEventBaseData> returnMessages = new ArrayList<>(new ArrayList<>());
        List<ECEventBaseData> deleteEvents = new ArrayList<>(new ArrayList<>());
        for (ECEventBaseData message: messages){
            if(message.id == 0 && message.sendingStatus != 2 && message.sendingStatus != 3 && message.retryCount < 3) {
                // An event with media but no timestamp is kept and stamped with the current time
                // in memory only. Nothing here writes that time back to the database.
                if ((message.message != "" && message.timestamp != null) || !message.media.isEmpty()) {
                    if (message.timestamp == null) {
                        message.timestamp = new Date();
                    }
                    returnMessages.add(message);
                } else {
                    deleteEvents.add(message);
                }
            }
        }
        // deleteMessages returns at once on an empty list, so no change notices are posted when
        // nothing was dropped.
        deleteMessages(context, deleteEvents);
        return returnMessages;
    }

    /**
     * Collects events whose status is 3 or 4 from all four tables, newest first. The comparator
     * used requires every one of them to have a timestamp.
     */
    public static List<ECEventBaseData> getUpdatedMessages(Context context){
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        List<ECEventBaseData> updatedMessages  = new ArrayList<>(new ArrayList<>());
        updatedMessages.addAll(getUpdatedMessages(db, "alert"));
        updatedMessages.addAll(getUpdatedMessages(db, "message"));
        updatedMessages.addAll(getUpdatedMessages(db, "report"));
        updatedMessages.addAll(getUpdatedMessages(db, "trigger"));
        Collections.sort(updatedMessages, ECDatabase::updatedMessagesDescending);
        return updatedMessages;
    }

    /**
     * Puts media with sendingStatus 3 that is tied to an event back to status 1. Each item is
     * written through the public saveMedia, so one ECDBMediaChangeEvent is posted per item.
     */
    public static void resetUnsentMedia(Context context){
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM media WHERE eventId!=0 AND sendingStatus==3", null);
        List<ECMediaData> media  = new ArrayList<>(new ArrayList<>());
        if (res != null) {
            while(res.moveToNext()) {
                ECMediaData mediaObject = ECDBMedia.convertCursorToMedia(res);
                if (mediaObject != null) {
                    mediaObject.sendingStatus = 1;
                    // The cursor stays open while each media is saved; it is closed only after the
                    // loop.
                    saveMedia(context, mediaObject);
                }
            }
            res.close();
        }
    }

    /**
     * Resets every event with id 0 whose sendingStatus is not 2 to sendingStatus 1 and retryCount
     * 0. The changed events are then written back together in one saveMessages batch.
     */
    public static void resetUnsentMessages(Context context) {
        // With fetchType 1 the direction argument 0 is overridden, so this reads every row of all
        // four tables, whatever the direction or escanner value.
        List<ECEventBaseData> messages = getMessages(context, 0, 1, false, 0);
        List<ECEventBaseData> returnMessages = new ArrayList<>(new ArrayList<>());
        for (ECEventBaseData message: messages){
            // Events already at status 2 are left as they are; all other pending ones start
            // counting retries from zero again.
            if(message.id == 0 && message.sendingStatus != 2) {
                message.sendingStatus = 1;
                message.retryCount = 0;
                returnMessages.add(message);
            }
        }
        if (!returnMessages.isEmpty()) {
            saveMessages(context, returnMessages);
        }
    }

    /**
     * Logs the count and delegates to the db overload with a writable handle.
     */
    public static void deleteMessages(Context context, List<ECEventBaseData> events) {
        Log2.logger.d("Deleting Items: " + events.size(), new Object[0]);
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getWritableDatabase();
        deleteMessages(db, events);
    }

    /**
     * Deletes the given events and their gps, location and media rows, grouped by event type. For
     * a non-empty list it posts will-change, an ECDBEventsChangeEvent with the same list, and
     * did-change.
     */
    public static void deleteMessages(SQLiteDatabase db, List<ECEventBaseData> events) {
        if(events.isEmpty()) {
            return;
        }
        ECDBWillChangeEvent willChange = new ECDBWillChangeEvent();
        EventBus.getDefault().post(willChange);
        // Each list ends with a comma. For example, alert ids 5 and 9 give "5,9,", which
        // deleteMessagesForType trims to "5,9". Events of any other type are skipped without
        // error.
        String alertIds = "";
        String reportTds = "";
        String messageIds = "";
        String triggerIds = "";
        for (ECEventBaseData eventData: events){
            switch (eventData.eventType) {
                case "trigger":
                    triggerIds = triggerIds + Integer.toString(eventData.id) + ",";
                    break;
                case "report":
                    reportTds = reportTds + Integer.toString(eventData.id) + ",";
                    break;
                case "alert":
                    alertIds = alertIds + Integer.toString(eventData.id) + ",";
                    break;
                case "message":
                    messageIds = messageIds + Integer.toString(eventData.id) + ",";
                    break;
                default:
                    break;
            }
        }

        if (!alertIds.isEmpty()) {
            Log2.logger.d("Deleting Alerts", new Object[0]);
            deleteMessagesForType(alertIds, "alert", db);
        }

        if (!reportTds.isEmpty()) {
            Log2.logger.d("Deleting Reports", new Object[0]);
            deleteMessagesForType(reportTds, "report", db);
        }

        if (!messageIds.isEmpty()) {
            Log2.logger.d("Deleting Messages", new Object[0]);
            deleteMessagesForType(messageIds, "message", db);
        }

        if (!triggerIds.isEmpty()) {
            Log2.logger.d("Deleting Triggers", new Object[0]);
            deleteMessagesForType(triggerIds, "trigger", db);
        }
        // The notice carries the list as passed in, including events whose type matched no table.
        ECDBEventsChangeEvent changeEvent = new ECDBEventsChangeEvent(events);
        EventBus.getDefault().post(changeEvent);

        ECDBDidChangeEvent didChange = new ECDBDidChangeEvent();
        EventBus.getDefault().post(didChange);
    }

    /**
     * Expects a non-empty, comma-terminated list of numeric ids; an empty string would make the
     * substring call throw. Dependent rows are removed first because the event rows are needed to
     * find their gpsKey and echoId.
     */
    private static void deleteMessagesForType(String str, String dataType, SQLiteDatabase db) {
        String table = tableNameForType(dataType);
        // drop the trailing comma of the id list
        String mainEventIds = str.substring(0, str.length() - 1);
        // The ids are pasted into the SQL text rather than bound, so they must be plain integers
        // joined by commas.
        Cursor res = db.rawQuery("SELECT * FROM " + table + " WHERE id IN (" + mainEventIds + ")", null);
        if (res != null) {
            while (res.moveToNext()) {
                deleteMessageFromCursor(res, db, table);
            }
            res.close();
        }
        // The event rows go last, after each one's gps, location and media rows have been dealt
        // with.
        db.delete(table, "id IN (" + mainEventIds + ")", null);
    }

    /**
     * Removes the dependent rows of the event at the cursor's current row. The cursor must contain
     * the gpsKey and echoId columns, and table must be the event table the cursor reads.
     */
    private static void deleteMessageFromCursor(Cursor res, SQLiteDatabase db, String table) {
        ArrayList<String> mediaToDelete  = new ArrayList<>(new ArrayList<>());
        int oldGpsKey = res.getInt(res.getColumnIndex("gpsKey"));
        if (oldGpsKey != 0) {
            Cursor gpsKeyRes = db.rawQuery("SELECT id FROM " + table + " WHERE gpsKey=" + oldGpsKey, null);
            // only drop the gps row when no other event still refers to it
            if (gpsKeyRes != null && gpsKeyRes.getCount() <= 1) {
                db.delete("gps", "id = " + oldGpsKey, null);
            }
            if (gpsKeyRes != null) {
                gpsKeyRes.close();
            }
        }

        // Locations and media are deleted by the event's echoId. An event without an echoId keeps
        // any such rows.
        String echoId = res.getString(res.getColumnIndexOrThrow("echoId"));
        if(echoId != null) {
            db.delete("locations", "eventEchoId = ?", new String[]{echoId});
        }

        echoId = res.getString(res.getColumnIndexOrThrow("echoId"));
        if(echoId != null) {
            db.delete("media", "eventEchoId = ?", new String[]{echoId});
        }
    }

    /**
     * Despite its name, this deletes whole threads whose newest message is older than date. A
     * thread qualifies only if it holds an unsaved candidate that passes the filters below and
     * none of its messages is marked saved.
     */
    public static void removeMessagesAfter(Context context, Date date, Boolean incoming) {
        List<ECEventBaseData> newUpdatedAlerts  = new ArrayList<>(new ArrayList<>());
        // getOldMessages already limits the rows to unsaved ones older than date, with the
        // direction selected by incoming.
        List<ECEventBaseData> oldUpdatedAlerts = getOldMessages(context, "alert", date, incoming);
        for (ECEventBaseData item : oldUpdatedAlerts) {
            if (Objects.equals(item.eventType, "alert")) {
                ECAlertEventData event = (ECAlertEventData) item;
                // An alert whose expiry is at or after date qualifies only if it was viewed before
                // date. An alert that expired before date qualifies without that check.
                if (!event.expiresTimestamp.before(date)){
                    Date viewed = item.viewedTimestamp;
                    if (viewed != null && viewed.before(date)){
                        newUpdatedAlerts.add(item);
                    }
                } else {
                    newUpdatedAlerts.add(item);
                }
            }
        }
        // Reports, messages and triggers from getOldMessages become candidates without any further
        // check.
        List<ECEventBaseData> oldUpdatedEvents = new ArrayList<>(newUpdatedAlerts);
        oldUpdatedEvents.addAll(getOldMessages(context, "report", date, incoming));
        oldUpdatedEvents.addAll(getOldMessages(context, "message", date, incoming));
        oldUpdatedEvents.addAll(getOldMessages(context, "trigger", date, incoming));

        Set<String> oldMessageThreads = new LinkedHashSet<>(new LinkedHashSet<>());
        for (ECEventBaseData oldEvent : oldUpdatedEvents) {
            // The thread is loaded oldest first, so the last element is its newest message. A
            // candidate without a thread gives an empty list and is skipped. The newest message
            // must have a timestamp for the before check.
            List<ECEventBaseData> messageThreads = getThreadMessages(context, 0, oldEvent.thread);
            if (messageThreads.isEmpty()) {
                continue;
            }
            // For example, if date is noon and the thread's last message is at 11:00, the thread
            // is marked. If any message is at 12:30, the thread is kept.
            ECEventBaseData newestMessage = messageThreads.get(messageThreads.size() - 1);
            if (newestMessage.timestamp.before(date)) {
                oldMessageThreads.add(newestMessage.thread);
            }
        }
        if (!oldMessageThreads.isEmpty()) {
            List<ECEventBaseData> eventsToDelete = new ArrayList<>(new ArrayList<>());
            // The thread is read a second time so that the saved check covers every message in it,
            // including any newer than date.
            for (String thread : oldMessageThreads) {
                Log2.logger.d("Remove Thread %S", new Object[]{thread});
                List<ECEventBaseData> messageList = getThreadMessages(context, 0, thread);
                boolean fail = false;
                // A single saved message keeps the whole thread.
                for (ECEventBaseData oldSavedEvent: messageList){
                    if (oldSavedEvent.saved) {
                        fail = true;
                        break;
                    }
                }
                if (!fail) {
                    eventsToDelete.addAll(messageList);
                }
            }
            if (!eventsToDelete.isEmpty()) {
                Log2.logger.d("Remove Messages %d", new Object[]{Integer.valueOf(eventsToDelete.size())});
                deleteMessages(context, eventsToDelete);
            }
        }
    }

    /**
     * Deletes alerts whose expiresTimestamp is at or before the current time in milliseconds,
     * along with their dependent rows. The days argument plays no part in the query.
     */
    public static void deleteExpiredMessages(Context context, int days) {
        String tableName = tableNameForType("alert");
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        // Calendar.getInstance with GMT returns epoch milliseconds, the same value in any zone, so
        // the comparison assumes expiresTimestamp is stored in epoch milliseconds.
        Cursor res = db.rawQuery("SELECT * FROM " + tableName  + " WHERE expiresTimestamp <= " +  Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() + " ORDER BY timestamp DESC", new String[0]);
        List<ECEventBaseData> events  = new ArrayList<>(new ArrayList<>());
        if (res != null) {
            while(res.moveToNext()) {
                ECEventBaseData event = loadMessageFromCursor(res, db, "alert");
                if (event != null) {
                    events.add(event);
                }
            }
            res.close();
        }

        if (!events.isEmpty()) {
            deleteMessages(context, events);
        }
    }

    /**
     * fetchType 1 reads every row of all four tables, so this clears every event together with its
     * gps, location and media rows.
     */
    public static void deleteAllMessages(Context context) {
        Log2.logger.d("Deleting ALL Messages", new Object[0]);
        List<ECEventBaseData> events  = getMessages(context, 0, 1, false);
        deleteMessages(context, events);
    }

    /**
     * Writes one event inside its own transaction and posts will-change, an ECDBEventChangeEvent
     * and did-change. If saveMessageToDb throws, the transaction is rolled back and the exception
     * reaches the caller after only the will-change notice was posted.
     */
    public static ECEventBaseData saveMessage(Context context, ECEventBaseData event){
        Log2.logger.d("Save Message", new Object[0]);

        ECDBWillChangeEvent willChange = new ECDBWillChangeEvent();
        EventBus.getDefault().post(willChange);

        // The table comes from the event's type; an unknown type falls back to "events".
        String tableName = tableNameForType(event.eventType);

        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getWritableDatabase();

        db.beginTransaction();

        try {
            event = saveMessageToDb(event, db, tableName);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        Log2.logger.d("Message Saved: -1 ID: " + event.id, new Object[0]);

        // map the event status to the kind of change reported
        int changeType;
        // For example, status 5 gives changeType 2, status 6 gives changeType 3, and statuses 0 or
        // 1 give changeType 1. A status 7 event was already deleted by saveMessageToDb, and it is
        // reported with changeType 3.
        switch (event.status) {
            case 2:
            case 3:
            case 5:
                changeType = 2;
                break;
            case 4:
            case 6:
            case 7:
                changeType = 3;
                break;
            default:
                changeType = 1;
                break;
        }

        ECDBEventChangeEvent eventChange = new ECDBEventChangeEvent(changeType, event);
        EventBus.getDefault().post(eventChange);

        ECDBDidChangeEvent didChange = new ECDBDidChangeEvent();
        EventBus.getDefault().post(didChange);

        return event;
    }

    /**
     * Defaults are isApi false and postNotification true.
     */
    public static List<ECEventBaseData> saveMessages(Context context, List<ECEventBaseData> events){
        return saveMessages(context, events, false, true);
    }

    public static List<ECEventBaseData> saveMessages(Context context, List<ECEventBaseData> events, boolean postNotification){
        return saveMessages(context, events, false, postNotification);
    }

    /**
     * Saves a batch in one transaction and returns what was written. This can include other
     * messages of a thread that had to be moved. Unlike the other overloads, isApi true also posts
     * an ECAPIEventListEvent and asks ECNotificationHelper to notify for the saved list.
     */
    public static List<ECEventBaseData> saveMessages(Context context, List<ECEventBaseData> events, boolean isApi, boolean postNotification) {
        // The log line runs later on the main thread, not at this point in the call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log2.logger.d("Save Messages", new Object[0]);
            }
        });

        ECDBWillChangeEvent willChange = new ECDBWillChangeEvent();
        EventBus.getDefault().post(willChange);

        List<ECEventBaseData> eventsSaved  = new ArrayList<>(new ArrayList<>());

        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getWritableDatabase();

        // The per-event catch below swallows a RuntimeException from one event, so the rest of the
        // batch still commits. Any other exception skips setTransactionSuccessful, and the whole
        // batch rolls back.
        db.beginTransaction();
        try {
            for (ECEventBaseData event : events) {
                String tableName = tableNameForType(event.eventType);
                try {
                    String echoId = event.echoId;
                    // When an event with an echoId is saved with sendingStatus 2 and is missing a
                    // viewedTimestamp, it gets the current time. If the stored row with that
                    // echoId is in a different thread, every message of the old thread is
                    // rewritten under the event's thread.
                    if(echoId != null && event.sendingStatus == 2) {
                        String oldThreadId = getThreadIdFromEchoID(db, echoId, event.eventType);
                        if(event.viewedTimestamp == null) {
                            event.viewedTimestamp = new Date();
                        }
                        if(oldThreadId != null && !oldThreadId.equals(event.thread)) {
                            List<ECEventBaseData> oldEventsToSave = getThreadMessages(context, event.organizationId, oldThreadId);
                            for (ECEventBaseData oldEvent : oldEventsToSave) {
                                oldEvent.thread = event.thread;
                                // The event takes the saved flag of the old thread's messages.
                                // With several of them, the last one processed decides.
                                event.saved = oldEvent.saved;
                                eventsSaved.add(saveMessageToDb(oldEvent, db, tableNameForType(oldEvent.eventType)));
                            }
                        }
                    }else {
                        // Otherwise a threaded event becomes saved if any message already in its
                        // thread is saved. A saved flag that is already true is never cleared
                        // here.
                        String thread = event.thread;
                        if (thread != null) {
                            List<ECEventBaseData> threadEvents = getThreadMessages(context, event.organizationId, thread);
                            for (ECEventBaseData e : threadEvents) {
                                if (e.saved) {
                                    event.saved = true;
                                    break;
                                }
                            }
                        }
                    }
                    // An alert is not written when it has a thread and the message table already
                    // holds an outgoing non-escanner row with the same id and text. Events of
                    // other types and unthreaded alerts are always written.
                    if (!event.eventType.equals("alert") || event.thread == null || getDispatcherReply(context, event.id, event.message) == null) {
                        // Only an incoming event whose id has no row yet in its type's table is
                        // flagged for a notification, and only when postNotification is true.
                        boolean newEvent = getMessage(context, event.id, event.eventType) == null && event.incoming && postNotification;
                        if (newEvent) {
                            event.showNotification = true;
                        }
                        eventsSaved.add(saveMessageToDb(event, db, tableName));
                        Log2.logger.d("Message Saved: " + event.id + " For Type: " + event.eventType, new Object[0]);
                    }
                }catch (RuntimeException e){
                    Log2.logger.e("Error saving Messages: %s", new Object[]{e.getLocalizedMessage()});
                }
            }
            db.setTransactionSuccessful();
        }
        catch (Exception e){
            Log2.logger.e("Error saving Messages: %s", new Object[]{e.getLocalizedMessage()});
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        ECDBEventsChangeEvent changeEvent = new ECDBEventsChangeEvent(eventsSaved);
        EventBus.getDefault().post(changeEvent);

        // The ECAPIEventListEvent is posted before did-change. It carries the saved list and two
        // null arguments.
        if (isApi){
            ECAPIEventListEvent apiEvent = new ECAPIEventListEvent(eventsSaved, null, null);
            EventBus.getDefault().post(apiEvent);
            // The server's new incoming events (marked showNotification above) are notified.
            ECNotificationHelper.Companion.getInstance().createNotificationForEvent(context, eventsSaved);
        }

        ECDBDidChangeEvent didChange = new ECDBDidChangeEvent();
        EventBus.getDefault().post(didChange);

        return eventsSaved;
    }

    /**
     * Writes one event and its gps, media and location rows, or deletes it when its status is 7.
     * The returned object is the argument itself, possibly given a new echoId and new media. It
     * throws a RuntimeException for a null event, for one lacking a timestamp or any text or
     * media, or when the event row insert fails.
     */
    private static ECEventBaseData saveMessageToDb(ECEventBaseData event, SQLiteDatabase db, String tableName){
        // status 7 events are removed instead of saved
        if (event == null || event.status == 7) {
            if(event ==null){
                throw new RuntimeException("Saving Message Shouldn't get here");
            }else{
                List<ECEventBaseData> deleteEvents = new ArrayList<>(new ArrayList<>());
                deleteEvents.add(event);
                deleteMessages(db, deleteEvents);
            }
        } else if (event.timestamp != null && ((event.message != null && !event.message.isEmpty()) || (event.media != null && !event.media.isEmpty()))) {

            // An event with no echoId gets a random UUID. This becomes the eventEchoId that links
            // its media and location rows.
            String echoId = event.echoId;
            if (echoId == null) {
                event.echoId = UUID.randomUUID().toString();
            } else {
                ECEventBaseData sentMessage = getSentMessage(db, echoId, event.eventType);
                // For example, if the stored row with echoId "E" still has id 0 and two media, and
                // the incoming event "E" has id 42, both media get eventId 42 and become the
                // event's media. This way, media attached before the id was known stays linked.
                if (sentMessage != null && sentMessage.id == 0 && event.id != 0 && sentMessage.media != null && !sentMessage.media.isEmpty()) {
                    for (ECMediaData mediaData : sentMessage.media) {
                        Log2.logger.d("Update eventId for: %S", new Object[]{mediaData.uuid});
                        mediaData.eventId = event.id;
                    }
                    event.media = sentMessage.media;
                }
            }

            // gpsKey stays 0 when the event has no gps, matching the "no gps" test in the loaders.
            long gpsKey = 0;
            ECGPSData gps = event.gps;
            if (gps != null) {
                gpsKey = db.insertWithOnConflict("gps", null, ECDBTable.getDataForDB(gps), SQLiteDatabase.CONFLICT_REPLACE);
            }

            List<ECMediaData> saveMedia = event.media;
            if (saveMedia != null) {
                Iterator it = saveMedia.iterator();
                while (it.hasNext()) {
                    ECMediaData md = (ECMediaData) it.next();
                    // Each media is tied to this event's echoId, and to its id once that is
                    // non-zero. It is then saved through private saveMedia, which may substitute a
                    // stored copy and posts a media change notice for each item.
                    md.eventEchoId = event.echoId;
                    if (event.id != 0) {
                        md.eventId = event.id;
                    }
                    saveMedia(md, db);
                }
            }

            List<ECLocationData> locations = event.locations;
            if (locations != null) {
                Iterator it = locations.iterator();
                while (it.hasNext()) {
                    ECLocationData ld = (ECLocationData) it.next();
                    ld.eventEchoId = event.echoId;
                    // Location rows are only ever added or replaced here; rows already stored for
                    // this echoId but missing from the list stay in the table.
                    db.insertWithOnConflict("locations", null, ECDBTable.getDataForDB(ld), SQLiteDatabase.CONFLICT_REPLACE);
                }
            }

            // The gpsKey is added after the conversion so that the event row points at the gps row
            // inserted just above.
            ContentValues values = ECDBTable.getDataForDB(event);
            values.put("gpsKey", gpsKey);
            long savedId = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // insertWithOnConflict returns -1 on failure. Throwing here lets saveMessage roll
            // back, and in saveMessages it skips this event.
            if (savedId == -1) {
                throw new RuntimeException("DB Error saving message");
            }

        } else {
            // Logs the current stack trace before throwing, so the log shows which caller passed
            // the incomplete event.
            Log2.logger.e("Message time stamp or message and media is null", new Object[0]);
            Log2.logger.e(Log.getStackTraceString(new Exception()), new Object[0]);
            throw new RuntimeException("Message time stamp or message and media is null");
        }
        return event;
    }

    public static void starThread(Context context, String thread, Boolean starred){
        List<ECEventBaseData> messages = getThreadMessages(context, 0, thread);
        for (ECEventBaseData e : messages) {
            // Every message in the thread gets the same flag and is written on its own:
            // saveMessages would give it back the star its thread still holds, so an unstar
            // would never stick.
            e.saved = starred;
            saveMessage(context, e);
        }
    }

    /**
     * Looks only in the message table, whatever the type of the event being checked. It returns
     * the newest outgoing non-escanner row with this id and text, or null.
     */
    public static ECEventBaseData getDispatcherReply(Context context, Integer id, String message) {
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        List<ECEventBaseData> eventsList  = new ArrayList<>(new ArrayList<>());
        String tableName = tableNameForType("message");
        // Both the id and the text are bound parameters, so the match on the text is exact.
        String query = "SELECT * FROM " + tableName + " a WHERE a.escanner= 0 AND a.incoming=0 AND a.id= ? AND a.message= ? ORDER BY a.timestamp DESC";
        String[] whereArgs = {Integer.toString(id), message};
        Cursor res = db.rawQuery(query, whereArgs);
        if (res != null) {
            while(res.moveToNext()) {
                ECEventBaseData event = loadMessageFromCursor(res, db, "message");
                if (event != null) {
                    res.close();
                    return event;
                }
            }
            res.close();
        }
        return null;
    }

    public static ECEventBaseData getSentMessage(Context context, String echoId, String dataType) {
        Log2.logger.d("Load Message: " + dataType, new Object[0]);
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        return getSentMessage(db, echoId, dataType);
    }

    /**
     * Loads the event with this id from its type's table, or returns null when there is no such
     * row.
     */
    public static ECEventBaseData getMessage(Context context, int id, String dataType) {
        Log2.logger.d("Load Message: " + dataType, new Object[0]);
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        String[] whereArgs = {Integer.toString(id)};
        String tableName = tableNameForType(dataType);
        // The left join adds a thread_count column holding the number of rows in the same table
        // that share this event's thread. Rows without a thread still match, and thread_count is
        // then null.
        String msgQuery = "SELECT * FROM " + tableName + " a LEFT JOIN (SELECT thread, COUNT(id) AS thread_count FROM " + tableName + " GROUP BY thread) b ON a.thread = b.thread WHERE a.id=? LIMIT 1";
        ECEventBaseData event = null;
        Cursor res = db.rawQuery(msgQuery, whereArgs);
        if (res != null) {
            if (res.moveToFirst()) {
                Log2.logger.d("Cursor is not null: " + id, new Object[0]);
                event = loadMessageFromCursor(res, db, dataType);
            }
            res.close();
        }else{
            Log2.logger.d("Cursor is null: " + id, new Object[0]);
        }
        if (event != null) {
            Log2.logger.d("Load Message: " + event.id, new Object[0]);
            return event;
        }
        Log2.logger.d("Message is null: " + id, new Object[0]);
        return event;
    }

    /**
     * Builds a typed event from the cursor's current row and loads its gps, locations and media
     * with extra queries. The eventType column, when present, overrides dataType, so a row is
     * typed by what it stores. An unknown type returns null.
     */
    private static ECEventBaseData loadMessageFromCursor(Cursor res, SQLiteDatabase db, String dataType) {
        ECGPSData savedGps = null;
        List<ECLocationData> savedLocations = new ArrayList<>(new ArrayList<>());
        List<ECMediaData> saveMedia = new ArrayList<>();

        // getColumnIndexOrThrow throws if the cursor lacks a gpsKey column, so callers must select
        // full event rows.
        int gpsKey = res.getInt(res.getColumnIndexOrThrow("gpsKey"));
        if (gpsKey != 0) {
            Cursor gpsCursor = db.rawQuery("SELECT * FROM gps WHERE id=" + gpsKey + " LIMIT 1", null);
            if (gpsCursor != null && gpsCursor.moveToFirst()) {
                savedGps = ECDBGPS.convertCursorToGPSData(gpsCursor);
            }
            if (gpsCursor != null) {
                gpsCursor.close();
            }
        }

        // Locations and media are keyed by the event's echoId. A row without one comes back with
        // empty location and media lists.
        String eventEchoId = res.getString(res.getColumnIndexOrThrow("echoId"));
        if (eventEchoId != null) {
            Cursor locRes = db.rawQuery("SELECT * FROM locations WHERE eventEchoId=?", new String[]{eventEchoId});
            while(locRes.moveToNext()) {
                ECLocationData location = ECDBLocation.convertCursorToLocation(locRes);
                if (location != null) {
                    savedLocations.add(location);
                }
            }
            locRes.close();
        }

        eventEchoId = res.getString(res.getColumnIndexOrThrow("echoId"));
        if (eventEchoId != null) {
            saveMedia = loadMedia(eventEchoId, db);
        }

        // For example, a row read as "alert" whose eventType column holds "message" becomes an
        // ECMessageEventData.
        String saveType = res.getString(res.getColumnIndexOrThrow("eventType"));
        if (saveType != null) {
            dataType = saveType;
        }
        switch (dataType) {
            case "message":
                return ECDBEvents.convertCursorToEvent(res, saveMedia, savedGps, savedLocations, new ECMessageEventData());

            case "alert":
                return ECDBEvents.convertCursorToEvent(res, saveMedia, savedGps, savedLocations, new ECAlertEventData());

            case "report":
                return ECDBEvents.convertCursorToEvent(res, saveMedia, savedGps, savedLocations, new ECReportEventData());

            case "trigger":
                return ECDBEvents.convertCursorToEvent(res, saveMedia, savedGps, savedLocations, new ECTriggerEventData());

            default:
                return null;
        }
    }

    /**
     * Returns the thread stored on the first row with this echoId in the type's table, or null
     * when there is no row or its thread is null.
     */
    public static String getThreadIdFromEchoID(SQLiteDatabase db, String echoId, String eventType) {
        String tableName = tableNameForType(eventType);
        String query = "SELECT thread FROM " + tableName + " WHERE echoId = ?";
        String[] selectionArgs = {echoId};

        String thread = null;
        Cursor res = db.rawQuery(query, selectionArgs);
        if (res != null) {
            if (res.moveToFirst()) {
                thread = res.getString(res.getColumnIndexOrThrow("thread"));
            }
            res.close();
        }
        return thread;
    }

    /**
     * Works the same way as getMessage, but matches on echoId, so it also finds rows that still
     * have id 0.
     */
    public static ECEventBaseData getSentMessage(SQLiteDatabase db, String echoId, String dataType) {
        String[] whereArgs = {echoId};
        String tableName = tableNameForType(dataType);
        String msgQuery = "SELECT * FROM " + tableName + " a LEFT JOIN (SELECT thread, COUNT(id) AS thread_count FROM " + tableName + " GROUP BY thread) b ON a.thread = b.thread WHERE a.echoId=? LIMIT 1";
        ECEventBaseData event = null;
        Cursor res = db.rawQuery(msgQuery, whereArgs);
        if (res != null) {
            if (res.moveToFirst()) {
                Log2.logger.d("Cursor is not null: " + echoId, new Object[0]);
                event = loadMessageFromCursor(res, db, dataType);
            }
            res.close();
        }else{
            Log2.logger.d("Cursor is null: " + echoId, new Object[0]);
        }
        if (event != null) {
            Log2.logger.d("Load Message: " + event.id, new Object[0]);
            return event;
        }
        Log2.logger.d("Message is null: " + echoId, new Object[0]);
        return event;
    }

    /**
     * Returns unsaved events of one type whose timestamp is before date, newest first. The
     * timestamp column is compared with date in epoch milliseconds.
     */
    public static List<ECEventBaseData> getOldMessages(Context context, String dataType, Date date, Boolean incoming){
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        String tableName = tableNameForType(dataType);
        final long timeStamp = date.getTime();
        // true selects the user's own (outgoing, incoming=0) rows, as ECSDK.removeMyOldMessages
        // asks; false selects the received rows.
        String incomingArg = incoming ? "0" : "1";
        // Saved rows (saved = 1) never appear here, so removeMessagesAfter never picks them up as
        // candidates.
        Cursor res = db.rawQuery(new StringBuilder("SELECT * FROM ").append(tableName).append(" WHERE timestamp < ").append(timeStamp).append(" AND incoming=").append(incomingArg).append(" AND saved==0 ORDER BY timestamp DESC").toString(), new String[0]);
        List<ECEventBaseData> events  = new ArrayList<>(new ArrayList<>());
        if (res != null) {
            while (res.moveToNext()) {
                ECEventBaseData event = loadMessageFromCursor(res, db, dataType);
                if (event != null) {
                    events.add(event);
                }
            }
            res.close();
        }
        return events;
    }

    /**
     * Counts rows of one type with the given escanner flag that were never viewed, meaning
     * viewedTimestamp is null or 0. organizationId does not narrow the query.
     */
    private static int getUnreadMessageCount(SQLiteDatabase db, int organizationId, boolean escanner, String dataType) {
        Log2.logger.d("Load Unread MessageCount for: " + dataType, new Object[0]);
        int count = 0;
        String tableName = tableNameForType(dataType);

        String query = "SELECT COUNT(id) AS count FROM " + tableName + " WHERE escanner= ? AND (viewedTimestamp IS NULL OR viewedTimestamp = 0)";
        String[] args = new String[]{Integer.toString(escanner ? 1 : 0)};

        Cursor res = db.rawQuery(query, args);
        if (res != null) {
            if (res.moveToFirst()) {
                count = res.getInt(res.getColumnIndexOrThrow("count"));
            }
            res.close();
        }
        return count;
    }

    /**
     * The sum of the unread counts across all four event tables.
     */
    public static int getUnreadMessageCount(Context context, int organizationId, boolean escanner) {
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        return getUnreadMessageCount(db, organizationId, escanner, "alert") + getUnreadMessageCount(db, organizationId, escanner, "message") + getUnreadMessageCount(db, organizationId, escanner,"report") + getUnreadMessageCount(db, organizationId, escanner,"trigger");
    }

    /**
     * Only escanner messages and reports are counted; alerts and triggers are left out.
     */
    public static int getUnreadEscannerMessageCount(Context context, int organizationId) {
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();
        return getUnreadMessageCount(db, organizationId, true, "message") + getUnreadMessageCount(db, organizationId, true, "report");
    }

    /**
     * Counts every row of one type with the given escanner flag, read or not.
     */
    private static int getMessageCount(SQLiteDatabase db, int organizationId, boolean escanner, String dataType) {
        Log2.logger.d("Load MessageCount for: " + dataType, new Object[0]);
        int count = 0;
        String tableName = tableNameForType(dataType);

        Cursor res = db.rawQuery("SELECT COUNT(id) AS count FROM " + tableName + " Where escanner= ?", new String[]{Integer.toString(escanner ? 1 : 0)});
        if (res != null) {
            if (res.moveToFirst()) {
                count = res.getInt(res.getColumnIndexOrThrow("count"));
            }
            res.close();
        }
        return count;
    }

    public static int getEscannerMessageCount(Context context, int organizationId) {
        SQLiteDatabase db = ECDatabaseHelper.getHelper(context).getReadableDatabase();

        return getMessageCount(db, organizationId, true, "message") + getMessageCount(db, organizationId, true, "report");
    }

    /**
     * Returns one table's rows for a thread, except those with status 4, 6 or 7, ordered by
     * timestamp. A null or empty thread gives an empty list without a query.
     */
    public static List<ECEventBaseData> getThreadMessages(SQLiteDatabase db, int organizationId, String thread, boolean escanner, boolean ascending, String dataType) {
        String tableName = tableNameForType(dataType);
        Log2.logger.d("Load Threaded Messages: " + dataType, new Object[0]);
        String[] args;
        if (thread != null && !thread.isEmpty()) {
            // statuses excluded from thread listings
            args = new String[]{Integer.toString(4), Integer.toString(7), Integer.toString(6), thread};
        }
        else {
            return new ArrayList<>(new ArrayList<>());
        }

        // The three statuses and the thread are bound. Only the sort direction is pasted into the
        // SQL text.
        Cursor res = db.rawQuery("SELECT * FROM " + tableName + " a WHERE a.status NOT IN (?,?,?)  AND a.thread=?  ORDER BY a.timestamp " + (ascending ? " ASC" : " DESC"), args);
        List<ECEventBaseData> events  = new ArrayList<>(new ArrayList<>());
        if (res != null) {
            while(res.moveToNext()) {
                ECEventBaseData event = loadMessageFromCursor(res, db, dataType);
                if (event != null) {
                    events.add(event);
                }
            }
            res.close();
        }
        return events;
    }

    /**
     * Returns the rows of one table whose status is 4 or 3, in no particular order; the caller
     * sorts them.
     */
    public static List<ECEventBaseData> getUpdatedMessages(SQLiteDatabase db, String dataType){
        Log2.logger.d("Load Updated Messages: " + dataType, new Object[0]);
        String tableName = tableNameForType(dataType);
        String[] args = {Integer.toString(4), Integer.toString(3)};
        Cursor res = db.rawQuery("SELECT * FROM " + tableName + " WHERE status IN (?,?) ", args);
        List<ECEventBaseData> events  = new ArrayList<>(new ArrayList<>());
        if (res != null) {
            while(res.moveToNext()) {
                ECEventBaseData event = loadMessageFromCursor(res, db, dataType);
                if (event != null) {
                    events.add(event);
                }
            }
            res.close();
        }
        return events;
    }

    /**
     * Reads one event table, newest first unless ascending. Direction 2 returns every row. Any
     * other value filters on incoming equal to that value and on escanner, which is 1 only when
     * fetchType is 3.
     */
    public static List<ECEventBaseData> getMessages(SQLiteDatabase db, int organizationId, int fetchType, boolean ascending, String dataType, int incoming){
        Log2.logger.d("Load Messages:" + dataType, new Object[0]);
        String tableName = tableNameForType(dataType);
        // For example, fetchType 3 with incoming 1 selects rows where escanner=1 and incoming=1,
        // while fetchType 2 with incoming 0 selects escanner=0 and incoming=0.
        String incomingArg = Integer.toString(fetchType == 3 ? 1 : 0);

        Cursor res;
        String sortOrder = "DESC";
        if(ascending){
            sortOrder = "ASC";
        }
        // 2 loads every row without filtering on escanner or direction
        if(incoming == 2) {
            res = db.rawQuery("SELECT * FROM " + tableName + " ORDER BY timestamp " + sortOrder, new String[0]);
        }else {
            res = db.rawQuery(new StringBuilder("SELECT * FROM ").append(tableName).append(" a WHERE a.escanner= ? AND a.incoming=").append(incoming).append(" ORDER BY a.timestamp ").append(sortOrder).toString(), new String[]{incomingArg});
        }
        List<ECEventBaseData> events  = new ArrayList<>(new ArrayList<>());
        if (res != null) {
            while(res.moveToNext()) {
                ECEventBaseData event = loadMessageFromCursor(res, db, dataType);
                if (event != null) {
                    events.add(event);
                }
            }
            res.close();
        }
        return events;
    }

    /**
     * Maps an event type to its table. A null type throws NullPointerException from the string
     * switch.
     */
    private static String tableNameForType(String dataType) {
        String tableName;
        switch (dataType) {
            case "message":
                tableName = "message_events";
                break;
            case "alert":
                tableName = "alert_events";
                break;
            case "report":
                tableName = "report_events";
                break;
            case "trigger":
                tableName = "trigger_events";
                break;
            // Any other type, including an unknown one, maps to "events".
            default:
                tableName = "events";
                break;
        }
        return tableName;
    }

    // events without a timestamp sort before those with one
    public static int compareTimestamps(ECEventBaseData x, ECEventBaseData y) {
        // For example, x without a timestamp and y with one gives -1. The reverse gives 1, and
        // both missing gives 0; a null event counts the same as a missing timestamp. When both are
        // present, the Date values are compared.
        if (x == null || x.timestamp == null || y == null || y.timestamp == null) {
            if (x == null || x.timestamp == null || (y != null && y.timestamp != null)) {
                if ((y == null || y.timestamp == null) && (x == null || x.timestamp == null)) {
                    return 0;
                }
                return -1;
            }
            return 1;
        }
        return x.timestamp.compareTo(y.timestamp);
    }

    /**
     * Swaps the arguments, so the newest comes first and events without a timestamp go last.
     */
    public static int threadsNewestFirst(ECEventBaseData x, ECEventBaseData y) {
        return compareTimestamps(y, x);
    }

    public static int messagesDescending(ECEventBaseData x, ECEventBaseData y) {
        return compareTimestamps(y, x);
    }

    /**
     * Reads both timestamps directly, so a null timestamp throws NullPointerException instead of
     * being ordered.
     */
    public static int updatedMessagesDescending(ECEventBaseData x, ECEventBaseData y) {
        return y.timestamp.compareTo(x.timestamp);
    }

    public static int threadMessagesDescending(ECEventBaseData x, ECEventBaseData y) {
        return y.timestamp.compareTo(x.timestamp);
    }

    public static int messagesAscending(ECEventBaseData x, ECEventBaseData y) {
        return compareTimestamps(x, y);
    }

    /**
     * Has the same requirement of non-null timestamps as the descending comparators above; thread
     * lists sorted with it must have a time on every message.
     */
    public static int threadMessagesAscending(ECEventBaseData x, ECEventBaseData y) {
        return x.timestamp.compareTo(y.timestamp);
    }
}
