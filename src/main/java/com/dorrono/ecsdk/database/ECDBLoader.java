/*
 * Keeps one process-wide loader that runs writes to the local event database on a single
 * background HandlerThread and runs reads directly on the caller's thread. Each public write
 * captures the application context and posts a lambda to mServiceHandler. The lambda calls a
 * matching Locked method, which spins until isAccessingDB is false, sets it, runs the ECDatabase
 * static operation and clears it. Reads call ECDatabase synchronously, publish the result as an
 * EventBus event and return it; some also post a callback to the main looper. getInstance must run
 * before any instance method, because it sets both the context and the service handler.
 */
package com.dorrono.ecsdk.database;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECEventData;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.database.events.ECDBCreatedUnSentMediaCountEvent;
import com.dorrono.ecsdk.database.events.ECDBCreatedUnsentMediaLoadEvent;
import com.dorrono.ecsdk.database.events.ECDBCreatedUnsentMessagesCountEvent;
import com.dorrono.ecsdk.database.events.ECDBCreatedUnsentMessagesLoadEvent;
import com.dorrono.ecsdk.database.events.ECDBLoaderServiceEvent;
import com.dorrono.ecsdk.database.events.ECDBMessageLoadEvent;
import com.dorrono.ecsdk.database.events.ECDBMessagesCountEvent;
import com.dorrono.ecsdk.database.events.ECDBMessagesLoadEvent;
import com.dorrono.ecsdk.database.events.ECDBThreadMessagesLoadEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import logging.Log2;

// Loader receives and then processes message
public class ECDBLoader {

    private static final int LOAD_MESSAGES = 1;
    private static final int SAVE_MESSAGES = 2;
    public static final String BROADCAST_ECDB_SERVICE_START = "ecdb_service_start";
    public static final String BROADCAST_ECDB_SERVICE_CREATED = "ecdb_service_created";
    /**
     * Local broadcast action sent with no extras by saveCreatedMessageLocked, once the database
     * write has finished.
     */
    public static final String BROADCAST_ECDB_CREATED_MESSAGE_SAVED = "ecdb_message_created";

    private static final String KEY_TYPE = "eventType";
    private static final String KEY_CUSTOMER_ID = "customerId";
    private static final String KEY_MESSAGES = "messages";
    /**
     * Set by the first getInstance call and returned by every later call.
     */
    private static ECDBLoader instance;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Application context taken in getInstance, so the loader holds no Activity. Each public
     * method copies it into a local before posting or querying.
     */
    private Context mApplicationContext;
    /**
     * Handler bound to the ECDBService looper. Tasks posted to it run one at a time in posting
     * order, so queued writes reach ECDatabase in the order they were requested.
     */
    private ServiceHandler mServiceHandler;
    // Database access is not thread safe, so we have to prevent outside access from misusing it
    private boolean isAccessingDB = false;

    private void deleteAllMessagesLocked(Context context) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        // The flag is claimed only after the spin loop exits and is cleared after the database
        // call. If that call throws, the clearing line is skipped and the flag stays true, so
        // every later Locked method keeps waiting.
        isAccessingDB = true;
        ECDatabase.deleteAllMessages(context);
        isAccessingDB = false;
    }

    private void deleteExpiredMessagesLocked(Context context) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        isAccessingDB = true;
        ECDatabase.deleteExpiredMessages(context, 0);
        isAccessingDB = false;
    }

    private void deleteMessagesLocked(Context context, List<ECEventBaseData> messages) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        isAccessingDB = true;
        ECDatabase.deleteMessages(context, messages);
        isAccessingDB = false;
    }

    private void removeMessagesAfterLocked(Context context, Date date, Boolean removingThreads) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        isAccessingDB = true;
        ECDatabase.removeMessagesAfter(context, date, removingThreads);
        isAccessingDB = false;
    }

    private void resetUnsentMediaLocked(Context context) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        isAccessingDB = true;
        ECDatabase.resetUnsentMedia(context);
        isAccessingDB = false;
    }

    private void resetUnsentMessagesLocked(Context context) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        isAccessingDB = true;
        ECDatabase.resetUnsentMessages(context);
        isAccessingDB = false;
    }

    private void saveCreatedMessageLocked(Context context, ECEventData message) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        isAccessingDB = true;
        ECDatabase.saveMessage(context, message);
        isAccessingDB = false;
        // Unlike saveMessageLocked, this also broadcasts and then starts the sender service after
        // the write. Listeners and the sender therefore find the message already stored.
        Intent intent = new Intent(BROADCAST_ECDB_CREATED_MESSAGE_SAVED);
        LocalBroadcastManager.getInstance(mApplicationContext).sendBroadcast(intent);
        // The service start is posted to the main looper instead of being called on the
        // ECDBService thread that runs this method.
        new Handler(Looper.getMainLooper()).post(() -> ECSDK.startMessageSenderService(Boolean.TRUE));
    }

    private void saveMediaLocked(Context context, ECMediaData message) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        isAccessingDB = true;
        ECDatabase.saveMedia(context, message);
        isAccessingDB = false;
    }

    private void saveMessageLocked(Context context, ECEventBaseData message) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        isAccessingDB = true;
        ECDatabase.saveMessage(context, message);
        isAccessingDB = false;
    }

    private void saveMessagesLocked(Context context, List<ECEventBaseData> messages, boolean deleteKeys, boolean givenExtrasReflectCurrentState, boolean bypassNewerCheck) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        isAccessingDB = true;
        // ECDatabase.saveMessages takes givenExtrasReflectCurrentState before deleteKeys, the
        // reverse of this method's parameter order. Swapping the two arguments here would silently
        // swap the two flags.
        ECDatabase.saveMessages(context, messages, givenExtrasReflectCurrentState, deleteKeys);
        isAccessingDB = false;
    }

    private void starThreadLocked(Context context, String threadId, Boolean star) {
        // wait here until database isn't being accessed
        while (isAccessingDB) { }
        isAccessingDB = true;
        ECDatabase.starThread(context, threadId, star);
        isAccessingDB = false;
    }

    // Entry points used by the shared runnables of this package
    public static void runRemoveMessagesAfter(ECDBLoader loader, Context context, Date date, Boolean removingThreads) {
        // Called by MultiTaskRunnable case 0. It runs on whatever thread executes that runnable,
        // so it still waits on isAccessingDB but is not queued behind mServiceHandler.
        loader.removeMessagesAfterLocked(context, date, removingThreads);
    }

    public static void runStarThread(ECDBLoader loader, Context context, String threadId, Boolean star) {
        // Called by IndexedRunnable case 0. It runs on the runnable's thread and still waits on
        // isAccessingDB.
        loader.starThreadLocked(context, threadId, star);
    }

    public static void notifyMessagesLoaded(ECDBDataLoaderListener observer, List<ECEventBaseData> messages) {
        // getUpdatedMessages posts this to the main looper, so messagesLoaded runs on the UI
        // thread.
        observer.messagesLoaded(messages);
    }

    public static boolean clearAllMessages(@NonNull Context context) {
        // This creates the loader if needed. It returns true as soon as the delete is queued,
        // before the delete has run on the background thread.
        ECDBLoader.getInstance(context).deleteAllMessages();
        return true;
    }

    public static ECDBLoader getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new ECDBLoader();
        instance.mApplicationContext = context.getApplicationContext();
        HandlerThread thread = new HandlerThread("ECDBService", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        // getLooper blocks until the started thread has prepared its looper, so the handler built
        // next is always bound to a live looper.
        Looper mServiceLooper = thread.getLooper();
        instance.mServiceHandler = new ServiceHandler(mServiceLooper);
        // Posted only when the loader is first created, so subscribers hear once that its
        // background thread is ready. Later calls ignore their context argument.
        EventBus.getDefault().post(new ECDBLoaderServiceEvent(true));
        return instance;
    }

    public void deleteAllMessages() {
        final Context context = mApplicationContext;
        mServiceHandler.post(() -> ECDBLoader.this.deleteAllMessagesLocked(context));
    }

    public void deleteExpiredMessages() {
        final Context context = mApplicationContext;
        mServiceHandler.post(() -> ECDBLoader.this.deleteExpiredMessagesLocked(context));
    }

    public void deleteMessages(List<ECEventBaseData> messages) {
        deleteMessages(messages, true);
    }

    /**
     * When compileFullThreads is true, each message's whole thread is loaded on the calling thread
     * and its messages not already in the list are added to it.
     */
    public void deleteMessages(List<ECEventBaseData> messages, Boolean compileFullThreads) {
        final Context context = mApplicationContext;
        // This copy is what gets queued, so the caller's list is not changed, and later edits to
        // the caller's list do not affect the pending delete.
        final ArrayList<ECEventBaseData> expandedMessages = new ArrayList<>(messages);
        if (Boolean.TRUE.equals(compileFullThreads)) {
            for (ECEventBaseData message : messages) {
                // A synchronous database read on the calling thread, made outside isAccessingDB,
                // with event type 0 and the message's thread id.
                List<ECEventBaseData> threadMessages = ECDatabase.getThreadMessages(context, 0, message.thread, true);
                for (ECEventBaseData threadMessage : threadMessages) {
                    // contains compares with equals. Each thread message not already matched is
                    // appended after the caller's messages, so one thread shared by several inputs
                    // is not added twice.
                    if (!expandedMessages.contains(threadMessage)) {
                        expandedMessages.add(threadMessage);
                    }
                }
            }
        }
        // Only the delete is queued; the thread lookups above are already finished by the time
        // this posts.
        mServiceHandler.post(() -> ECDBLoader.this.deleteMessagesLocked(context, expandedMessages));
    }

    public List<ECEventBaseData> getUnSentCreatedMessages() {
        Context context = mApplicationContext;
        List<ECEventBaseData> messagesMap = new ArrayList<>();
        messagesMap = ECDatabase.getUnsentMessages(context);
        // The event carries the same list object that is returned, so subscribers and the caller
        // share it.
        EventBus.getDefault().post(new ECDBCreatedUnsentMessagesLoadEvent(messagesMap));
        return messagesMap;
    }

    public int getUnSentCreatedMessagesCount() {
        Context context = mApplicationContext;
        List<ECEventBaseData> messagesMap = new ArrayList<>();
        messagesMap = ECDatabase.getUnsentMessages(context);
        isAccessingDB = false;
        // The count is the size of the full unsent list, so an empty database yields 0 in both the
        // event and the return value.
        EventBus.getDefault().post(new ECDBCreatedUnsentMessagesCountEvent(messagesMap.size()));
        return messagesMap.size();
    }

    public List<ECMediaData> getUnSentMedia() {
        Context context = mApplicationContext;
        List<ECMediaData> mediaMap = ECDatabase.getUnsentMedia(context);
        // Read synchronously on the caller's thread; the event and the return value share one
        // list.
        EventBus.getDefault().post(new ECDBCreatedUnsentMediaLoadEvent(mediaMap));
        return mediaMap;
    }

    public int getUnSentMediaCount() {
        Context context = mApplicationContext;
        List<ECMediaData> mediaMap = ECDatabase.getUnsentMedia(context);
        // As with messages, the count is taken from the size of the fully loaded unsent media
        // list.
        EventBus.getDefault().post(new ECDBCreatedUnSentMediaCountEvent(mediaMap.size()));
        return mediaMap.size();
    }

    public List<ECEventBaseData> getUpdatedMessages(ECDBDataLoaderListener observer) {
        Context context = mApplicationContext;
        List<ECEventBaseData> messagesMap = new ArrayList<>();
        messagesMap = ECDatabase.getUpdatedMessages(context);
        if (observer != null) {
            // messagesMap is assigned twice, so it is not effectively final. This final alias lets
            // the lambda capture it.
            final List<ECEventBaseData> finalMessagesMap1 = messagesMap;
            new Handler(Looper.getMainLooper()).post(() -> notifyMessagesLoaded(observer, finalMessagesMap1));
        }
        return messagesMap;
    }

    public int loadEscannerMessageCount(int deviceCodeFilter, ECDBUnreadMessageCountCallback callback) {
        Context context = mApplicationContext;
        // Unlike the other count methods, this posts no EventBus event; only the optional callback
        // hears the result, and it hears it through the main looper.
        final int count = ECDatabase.getEscannerMessageCount(context, deviceCodeFilter);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.loadedCount(count));
        }
        return count;
    }

    public List<ECMediaData> loadMedia() {
        Context context = mApplicationContext;
        // Passes null as the second argument, posts no event and returns the list unchanged.
        return ECDatabase.loadMedia(context, null);
    }

    public ECEventBaseData loadMessage(int deviceCodeFilter, String identifier) {
        Context context = mApplicationContext;
        Log2.logger.d("Loading Message: " + deviceCodeFilter + " of Type: " + identifier);
        // May return null; a null message is still wrapped in ECDBMessageLoadEvent and returned.
        ECEventBaseData message = ECDatabase.getMessage(context, deviceCodeFilter, identifier);
        if (message != null) {
            Log2.logger.d("Loading Message: " + deviceCodeFilter + " of Type: " + identifier);
        } else {
            Log2.logger.d("Null Message: " + deviceCodeFilter + " of Type: " + identifier);
        }
        EventBus.getDefault().post(new ECDBMessageLoadEvent(message));
        return message;
    }

    public void loadMessages(int deviceCodeFilter) {
        // The list from the overload is discarded, so callers of this form get results only
        // through the ECDBMessagesLoadEvent that the overload posts. It passes notExposedEventType
        // as 1.
        loadMessages(deviceCodeFilter, 1);
    }

    public List<ECEventBaseData> loadMessages(int deviceCodeFilter, int notExposedEventType) {
        Context context = mApplicationContext;
        List<ECEventBaseData> messagesMap = new ArrayList<>();
        messagesMap = ECDatabase.getMessages(context, deviceCodeFilter, notExposedEventType, false);
        EventBus.getDefault().post(new ECDBMessagesLoadEvent(messagesMap));
        return messagesMap;
    }

    public List<ECEventBaseData> loadThreadMessages(int eventType, String threadId) {
        Context context = mApplicationContext;
        List<ECEventBaseData> messagesMap = new ArrayList<>();
        messagesMap = ECDatabase.getThreadMessages(context, eventType, threadId, true);
        EventBus.getDefault().post(new ECDBThreadMessagesLoadEvent(messagesMap));
        return messagesMap;
    }

    public List<ECEventBaseData> loadThreads(int eventTypeFilter, int eventType) {
        Context context = mApplicationContext;
        List<ECEventBaseData> messagesMap = new ArrayList<>();
        messagesMap = ECDatabase.getThreads(context, eventTypeFilter, eventType, false);
        // Posts the same event class as loadThreadMessages, so subscribers cannot tell thread
        // lists from a thread's messages by event type alone.
        EventBus.getDefault().post(new ECDBThreadMessagesLoadEvent(messagesMap));
        return messagesMap;
    }

    public int loadUnreadMessageCount(int eventType, boolean unreadFilter) {
        // Passes a null callback, so only the EventBus event reports the count.
        return loadUnreadMessageCount(eventType, unreadFilter, null);
    }

    @Deprecated
    public int loadUnreadMessageCount(int eventType, boolean unreadFilter, ECDBUnreadMessageCountCallback callback) {
        Context context = mApplicationContext;
        final int count = ECDatabase.getUnreadMessageCount(context, eventType, unreadFilter);
        // unreadFilter is echoed in the event so subscribers know which kind of count arrived. The
        // event is posted before any callback is queued.
        EventBus.getDefault().post(new ECDBMessagesCountEvent(count, unreadFilter));
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.loadedCount(count));
        }
        return count;
    }

    public void removeMessagesAfter(Date date, Boolean removingThreads) {
        final Context context = mApplicationContext;
        mServiceHandler.post(() -> ECDBLoader.this.removeMessagesAfterLocked(context, date, removingThreads));
    }

    public void resetUnsentMedia() {
        final Context context = mApplicationContext;
        mServiceHandler.post(() -> ECDBLoader.this.resetUnsentMediaLocked(context));
    }

    public void resetUnsentMessages() {
        final Context context = mApplicationContext;
        mServiceHandler.post(() -> ECDBLoader.this.resetUnsentMessagesLocked(context));
    }

    public void saveCreatedMessage(ECEventData message) {
        final Context context = mApplicationContext;
        // Queued like the other writes; the broadcast and the sender-service start follow the
        // write inside saveCreatedMessageLocked.
        mServiceHandler.post(() -> ECDBLoader.this.saveCreatedMessageLocked(context, message));
    }

    public void saveMedia(ECMediaData message) {
        final Context context = mApplicationContext;
        mServiceHandler.post(() -> ECDBLoader.this.saveMediaLocked(context, message));
    }

    public void saveMessage(ECEventBaseData message) {
        final Context context = mApplicationContext;
        mServiceHandler.post(() -> ECDBLoader.this.saveMessageLocked(context, message));
    }

    /**
     * This passes false for bypassNewerCheck and forwards givenExtrasReflectCurrentState.
     * deleteAssociatedThreads is always true.
     */
    public void saveMessages(List<ECEventBaseData> messages, boolean givenExtrasReflectCurrentState) {
        saveMessages(messages, false, givenExtrasReflectCurrentState, true);
    }

    /**
     * The flags are reordered when forwarded: deleteAssociatedThreads becomes deleteKeys, followed
     * by givenExtrasReflectCurrentState and then bypassNewerCheck.
     */
    public void saveMessages(List<ECEventBaseData> messages, boolean bypassNewerCheck, boolean givenExtrasReflectCurrentState, boolean deleteAssociatedThreads) {
        final Context context = mApplicationContext;
        mServiceHandler.post(() -> saveMessagesLocked(context, messages, deleteAssociatedThreads, givenExtrasReflectCurrentState, bypassNewerCheck));
    }

    public void starThread(String threadId, Boolean star) {
        final Context context = mApplicationContext;
        mServiceHandler.post(() -> ECDBLoader.this.starThreadLocked(context, threadId, star));
    }

    /**
     * Adds nothing to Handler; the loader gives it the looper of the thread started in
     * getInstance.
     */
    public static final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }
    }
}
