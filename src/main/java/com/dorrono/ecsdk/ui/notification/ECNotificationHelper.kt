/*
 * Turns incoming event data and push payloads into Android notifications and suppresses repeats.
 * Events pass through createNotificationForEvent, which filters them, hands them to
 * createNotificationsForFilteredEvents to post, and then saves them through ECDBLoader. The
 * instance keeps an in-memory set of posted events and the time of the last post; both checks and
 * clears of that set depend on it. Push data enters through remoteMessageReceived, which either
 * posts a task notification directly or schedules ECMessageListWorker. Icon, color and sound
 * settings are read from the ECNotificationUtils singleton each time a notification is built.
 */
package com.dorrono.ecsdk.ui.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Vibrator
import android.service.notification.StatusBarNotification
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.annotation.NonNull
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.res.ResourcesCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.dorrono.ecsdk.R
import com.dorrono.ecsdk.api.model.event.ECAlertEventData
import com.dorrono.ecsdk.api.model.event.ECEventBaseData
import com.dorrono.ecsdk.database.ECDBLoader
import com.dorrono.ecsdk.notification.ECNotificationBroadcastReceiver
import com.dorrono.ecsdk.ui.ECUISDK
import com.dorrono.ecsdk.ui.activity.ECAppsActivity
import com.dorrono.ecsdk.utils.ECNotificationUtils
import com.dorrono.ecsdk.workers.ECMessageListWorker
import com.google.gson.JsonObject

import logging.Log2

import org.json.JSONException
import org.json.JSONObject

import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet

/**
 * Holds per-process state, so callers are expected to go through getInstance() and share one
 * object.
 */
class ECNotificationHelper {

    /**
     * Events already posted, or preloaded from the database; matched by id plus timestamp text in
     * hasObjectInList, not by equals().
     */
    private var shownObjects: LinkedHashSet<ECEventBaseData> = LinkedHashSet()
    /**
     * Starts at construction time and is moved forward only when a notification is actually
     * posted, which drives the 30-minute reset of shownObjects.
     */
    private var lastShownDate: Date = Date()

    @Deprecated("Use ECNotificationUtils method")
    fun clearAllNotifications(@NonNull context: Context) {
        ECNotificationUtils.clearAllNotifications(context)
    }

    @Deprecated("Use ECNotificationUtils method")
    fun clearNotification(@NonNull context: Context, @NonNull notificationId: Int) {
        ECNotificationUtils.clearNotification(context, notificationId)
    }

    @Deprecated("Use ECNotificationUtils method")
    fun cleanupNotification(@NonNull eventId: Int) {
        ECNotificationUtils.cleanupNotification(eventId)
    }

    /**
     * Seeds the dedup set only while it is empty, so a later call never discards events recorded
     * during this process.
     */
    fun preloadMessages(context: Context) {
        if (shownObjects.isNotEmpty()) return
        // Replaces the set object rather than adding to it; the loaded messages become the
        // baseline that hasShownTheseEvents compares against.
        shownObjects = LinkedHashSet(ECDBLoader.getInstance(context).loadMessages(0, 1))
    }

    /**
     * Set bitmap for large icon display.
     * @param largeNotificationIcon Bitmap of large notification icon. (needs attr USE_LARGE_ICON_NOTIFICATION in resources to be true)
     */
    @Deprecated("Use ECNotificationUtils method")
    fun setLargeNotificationIcon(largeNotificationIcon: Bitmap?) {
        ECNotificationUtils.getInstance().largeNotificationIcon = largeNotificationIcon
    }

    /**
     * Set resource id for small notification icon.
     * @param smallNotificationIcon Id of small notification icon. (defaults to R.drawable.NOTIFICATION_ICON)
     */
    @Deprecated("Use ECNotificationUtils method")
    fun setSmallNotificationIcon(smallNotificationIcon: Int) {
        ECNotificationUtils.getInstance().smallNotificationIcon = smallNotificationIcon
    }

    /**
     * Set resource id for small notification icon color.
     * @param smallNotificationIconColor Id of small notification icon color.
     */
    @Deprecated("Use ECNotificationUtils method")
    fun setSmallNotificationIconColor(smallNotificationIconColor: Int) {
        ECNotificationUtils.getInstance().smallNotificationIconColor = smallNotificationIconColor
    }

    /**
     * Returns true when every usable event is already in shownObjects; an empty list, or one made
     * only of nulls and the user's own events, also yields true.
     */
    fun hasShownTheseEvents(context: Context, eventBases: List<ECEventBaseData?>): Boolean {
        for (eventBase in eventBases) {
            when {
                eventBase == null -> {
                    Log2.logger.d("Has Shown eventbase is null")
                    continue
                }
                // The user's own events are skipped rather than counted as unseen, so they never
                // force a new notification.
                eventBase.authorName != null && eventBase.authorName.equals(context.getString(R.string.event_author_myself), ignoreCase = true) -> {
                    Log2.logger.d("Has Shown author is null or myself")
                    continue
                }
                // The first event not found ends the scan with false.
                !hasObjectInList(eventBase, shownObjects) -> return false
            }
        }
        return true
    }

    /**
     * An event matches only when an entry has the same non-zero id and the same timestamp text,
     * compared case-insensitively; e.g. id 42 with an equal timestamp matches, while id 42 with a
     * newer timestamp does not and is treated as new.
     */
    private fun hasObjectInList(eventBase: ECEventBaseData?, list: LinkedHashSet<ECEventBaseData>?): Boolean {
        // Events with id 0 or no timestamp can never be matched, so they are always treated as not
        // yet shown.
        if (eventBase == null || list == null || eventBase.id == 0 || eventBase.timestamp == null) {
            return false
        }
        for (eb in list) {
            when (eb.id) {
                0 -> continue
                eventBase.id -> {
                    // Timestamps are compared through toString(), so the result depends on the
                    // string form of the timestamp type.
                    if (eb.timestamp != null && eb.timestamp.toString().equals(eventBase.timestamp.toString(), ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only the notification id is compared with the event id; the timestamp must be present but is
     * not compared. The declared nullable result is never null here.
     */
    fun hasObjectInNotifications(eventBase: ECEventBaseData?, sbns: Array<StatusBarNotification>?): Boolean? {
        if (eventBase == null || sbns == null || eventBase.id == 0 || eventBase.timestamp == null) {
            return false
        }
        for (sbn in sbns) {
            if (sbn.id == eventBase.id) {
                return true
            }
        }
        return false
    }

    /**
     * Filters a raw event list down to events that should produce a notification, posts them, then
     * saves them.
     */
    fun createNotificationForEvent(@NonNull context: Context, @NonNull eventBaseList: List<ECEventBaseData?>) {
        val filteredEvents = ArrayList<ECEventBaseData>()

        for (eventBase in eventBaseList) {
            when {
                eventBase != null && eventBase.showNotification -> {
                    // Events authored by the user, or with status 7, are dropped before posting
                    // and are not saved.
                    if ((eventBase.authorName != null
                        && eventBase.authorName.equals(context.getString(R.string.event_author_myself), ignoreCase = true))
                        || eventBase.status == 7) {
                        Log2.logger.d("No author name or it is myself")
                        continue
                    }
                    // The flag is cleared on the caller's object before saving, so the stored copy
                    // is marked as already handled.
                    eventBase.showNotification = false
                    filteredEvents.add(eventBase)
                }
                else -> Log2.logger.d("Create Notification for event is null or don't show %s",  eventBase)
            }
        }

        // Only save non-Myself messages
        if (filteredEvents.isNotEmpty()) {
            // Posting happens before saving; if posting throws, saveMessages is not reached.
            createNotificationsForFilteredEvents(context, filteredEvents)
            ECDBLoader.getInstance(context).saveMessages(filteredEvents, false, false, true)
        } else {
            Log2.logger.d("No objects to show for notification")
        }
    }

    fun createNotificationsForFilteredEvents(@NonNull context: Context, @NonNull eventBaseList: List<ECEventBaseData>) {

        // If haven't shown for 30 mins, then reset
        if (30 * 60 * 1000 < Date().time - lastShownDate.time) {
            // Example: a last post 1,800,001 ms ago (just over 30 × 60 × 1000) empties the set, so
            // previously shown events can be posted again.
            shownObjects.clear()
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Snapshot of notifications currently on screen, used to avoid re-posting an id that is
        // still visible.
        val sbns = notificationManager.activeNotifications
        // The value returned here becomes the channel id for both the per-event and the group
        // summary builders.
        val channelId = ECNotificationUtils.createNotificationChannel(context, context.getString(com.dorrono.ecsdk.ui.R.string.app_name) + " " + context.getString(R.string.nb_new_messages), "messages_channel_id")
        // One builder is reused for every event in the list; each build() captures its current
        // settings, so any setting not overwritten for an event carries over from the previous
        // one.
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        //Collect Messages and organizations for group messages
        val organizationMessages = HashMap<String, MutableList<String>>()

        // Events already in shownObjects are skipped; others are recorded as shown even when an
        // on-screen notification stops them from being posted again.
        for (event in eventBaseList) {
            when {
                hasObjectInList(event, shownObjects) -> {
                    Log2.logger.d("Has Show notification! %s", event)
                    continue
                }
                else -> {
                    shownObjects.add(event)

                    // A notification with this id still on screen prevents a second post, but the
                    // event remains in shownObjects.
                    if (hasObjectInNotifications(event, sbns) == true) {
                        Log2.logger.d("Notification exists already %s", event)
                    } else {
                        Log2.logger.d("Show notification! %s", event)

                        // The title is built from up to three parts: a report prefix, "author: "
                        // and, for alerts, the alert title; e.g. author "Ann" on an alert titled
                        // "Fire" gives "Ann: Fire".
                        var text = ""
                        if (event.escanner) {
                            text = context.getString(com.dorrono.ecsdk.ui.R.string.event_incoming_report) + ": "
                        }
                        if (event.authorName != null) {
                            text += event.authorName + ": "
                        }
                        // Alerts title in first line
                        if (event is ECAlertEventData) {
                            text += event.title
                        }
                        builder.setContentTitle(text)

                        //Collect the Authors for each organization
                        var _authors = organizationMessages[event.organizationId.toString()]
                        // Each organization collects the titles of its posted events, in order,
                        // for the group summary.
                        if (_authors == null) {
                            _authors = ArrayList()
                        }
                        _authors.add(text)
                        organizationMessages[event.organizationId.toString()] = _authors

                        // A null message becomes an empty body rather than leaving the previous
                        // event's text.
                        val message = event.message ?: ""
                        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
                        builder.setContentText(message)

                        // A non-zero id opens the message details screen with a parent stack; id 0
                        // opens the message list instead.
                        val exists = event.id != 0

                        val stackBuilder = TaskStackBuilder.create(context)
                        if (exists) {
                            stackBuilder.addParentStack(ECUISDK.getMessageDetailsClass())
                        }
                        // CLEAR_TOP with SINGLE_TOP lets an already open target activity receive
                        // the intent rather than stacking a new copy.
                        val notificationIntent = Intent(context, if (exists) ECUISDK.getMessageDetailsClass() else ECUISDK.getMessageListClass())
                        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        val extras = Bundle()
                        // notification_id is always present, even when it is 0.
                        extras.putInt("notification_id", event.id)
                        if (exists) {
                            extras.putInt("item_message_id", event.id)
                            if (event.eventType != null) {
                                extras.putString("item_message_type", event.eventType)
                            }
                        }
                        // A thread also sets the type extra, so a thread event with id 0 still
                        // carries its event type.
                        if (event.thread.isNotEmpty()) {
                            extras.putString("thread", event.thread)
                            if (event.eventType != null) {
                                extras.putString("item_message_type", event.eventType)
                            }
                        }
                        notificationIntent.putExtras(extras)
                        stackBuilder.addNextIntent(notificationIntent)
                        // The event id is the request code, so each event gets its own pending intent.
                        val intent = stackBuilder.getPendingIntent(event.id, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        // FLAG_UPDATE_CURRENT means a later event with the same id replaces the
                        // extras of the earlier pending intent.
                        builder.setContentIntent(intent)

                        // A bitmap set through ECNotificationUtils takes precedence; otherwise the
                        // cast requires LARGE_NOTIFICATION_ICON to resolve to a bitmap drawable.
                        if (context.resources.getBoolean(R.bool.USE_LARGE_ICON_NOTIFICATION)) {
                            var bitmap = ECNotificationUtils.getInstance().largeNotificationIcon
                            if (bitmap == null) {
                                bitmap = (ResourcesCompat.getDrawable(context.resources, R.drawable.LARGE_NOTIFICATION_ICON, null) as BitmapDrawable).bitmap
                            }
                            builder.setLargeIcon(bitmap)
                        }

                        //Hook up small notification icon
                        var smallIcon = ECNotificationUtils.getInstance().smallNotificationIcon
                        // -1 marks an icon that was never configured and falls back to the bundled
                        // NOTIFICATION_ICON.
                        if (smallIcon == -1) {
                            smallIcon = R.drawable.NOTIFICATION_ICON
                        }
                        builder.setSmallIcon(smallIcon)

                        //Hook up small notification icon color
                        val smallIconColor = ECNotificationUtils.getInstance().smallNotificationIconColor
                        // -1 means no color configured; in that case no color is set on the
                        // builder here.
                        if (smallIconColor != -1) {
                            builder.setColor(smallIconColor)
                        }
                        builder.setAutoCancel(true) // Notification disappears when it is selected


                        val dismissIntent = Intent(context, ECNotificationBroadcastReceiver::class.java)
                        dismissIntent.putExtra("notification_id", event.id)
                        dismissIntent.action = "notification_cancelled"
                        // The event id is the request code, so each event gets its own dismiss
                        // PendingIntent carrying its own notification_id extra.
                        val deleteIntent = PendingIntent.getBroadcast(context, event.id, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        // Swiping the notification away sends the notification_cancelled broadcast
                        // with this event's id to ECNotificationBroadcastReceiver.
                        builder.setDeleteIntent(deleteIntent)

                        // When no sound URI is available, setSound is not called here.
                        val soundUri = ECNotificationUtils.getNotificationSoundUri(context)
                        if (soundUri != null) {
                            builder.setSound(soundUri)
                        }

                        // LED - Set the color and the ON/OFF intervals in milliseconds
                        builder.setLights(context.getColor(com.dorrono.ecsdk.ui.R.color.ec_c_notification_led), 100, 100)

                        // The organization id is the group key, matching the summary posted below
                        // with the same key.
                        builder.setGroup(event.organizationId.toString())

                        val notification = builder.build()

                        // The event id is the notification id, so a newer event with the same id
                        // replaces the one on screen.
                        notificationManager.notify(event.id, notification)
                        lastShownDate = Date()
                    }
                }
            }
            //Show a group message
            for ((key, value) in organizationMessages) {
                // This loop sits inside the per-event loop, so after each event every organization
                // collected so far has its summary re-posted with all its lines.
                Log2.logger.d("Key = $key, Value = $value")
                // The key was made from organizationId.toString(), so it converts back to an int
                // for the summary's ids.
                val groupId = key.toInt()
                // Duplicate titles collapse while first-seen order is kept; e.g. ["Ann: ", "Ann:
                // ", "Bob: "] gives two lines.
                val messages: LinkedHashSet<String> = LinkedHashSet(value)
                val groupMessages = ArrayList(messages)
                var messageNb = context.getString(R.string.nb_new_messages)
                // The count prefix appears only for two or more lines, written with no space
                // before the string; one line shows the plain string.
                if (groupMessages.size > 1) {
                    messageNb = groupMessages.size.toString() + context.getString(R.string.nb_new_messages)
                }

                var smallIcon = ECNotificationUtils.getInstance().smallNotificationIcon
                if (smallIcon == -1) {
                    smallIcon = R.drawable.NOTIFICATION_ICON
                }
                // Each distinct title becomes one line of the inbox-style summary.
                val inboxStyle = NotificationCompat.InboxStyle()
                for (string in groupMessages) {
                    inboxStyle.addLine(string)
                }
                inboxStyle.setSummaryText(messageNb)
                inboxStyle.build()
                val summaryBuilder = NotificationCompat.Builder(context, channelId)
                summaryBuilder.setContentTitle(context.getString(R.string.nb_new_messages))
                summaryBuilder.setContentText(messageNb)
                summaryBuilder.setSmallIcon(smallIcon)
                summaryBuilder.setStyle(inboxStyle)
                // Same key as the per-event group, and setGroupSummary makes this the collapsed
                // header for that organization.
                summaryBuilder.setGroup(key)
                summaryBuilder.setGroupSummary(true)

                val stackBuilder = TaskStackBuilder.create(context)
                // The parent stack comes from the details class while the target is the list
                // class, so back navigation follows the details screen's declared parents.
                stackBuilder.addParentStack(ECUISDK.getMessageDetailsClass())
                val notificationIntent = Intent(context, ECUISDK.getMessageListClass())
                notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                val extras = Bundle()
                // The organization id fills both extras and also serves as the request code and
                // notification id below.
                extras.putInt("organizationId", groupId)
                extras.putInt("notification_id", groupId)
                notificationIntent.putExtras(extras)
                stackBuilder.addNextIntent(notificationIntent)

                val intent = stackBuilder.getPendingIntent(groupId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                summaryBuilder.setContentIntent(intent)
                val summaryNotification = summaryBuilder.build()
                // Re-posting with the same id updates the existing summary in place.
                notificationManager.notify(key.toInt(), summaryNotification)
            }
        }
    }

    /**
     * Builds a single notification from a push payload whose category is the tasks category, on
     * its own tasks channel.
     */
    fun createTaskNotification(@NonNull context: Context, json: JSONObject) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelId = ECNotificationUtils.createNotificationChannel(context, context.getString(R.string.app_name) + " Tasks", "tasks_channel_id")
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        // Defaults survive any missing or malformed field.
        var contentTitle = "New Task"
        var contentText = "New Task"
        var taskId = 0
        // A missing "text" object leaves both title and text at their defaults and taskId at 0.
        try {
            val hdr = json.getJSONObject("text")
            contentTitle = hdr.getString("title")
            // Because taskId is read after "message", a missing message also leaves taskId at 0
            // even when extras.taskId exists.
            try {
                contentText = hdr.getString("message")
                taskId = json.getJSONObject("extras").getInt("taskId")
            } catch (e: JSONException) {
                Log2.e(e)
            }
        } catch (e: JSONException) {
            Log2.e(e)
        }

        builder.setContentTitle(contentTitle)
        builder.setContentText(contentText)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(contentText))

        val stackBuilder = TaskStackBuilder.create(context)
        // Back navigation follows the parents declared for the message list class, while the
        // notification itself opens ECAppsActivity.
        stackBuilder.addParentStack(ECUISDK.getMessageListClass())
        val notificationIntent = Intent(context, ECAppsActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        stackBuilder.addNextIntent(notificationIntent)
        // taskId is the request code, notification id and group key; every payload that fails to
        // yield a taskId shares id 0 and replaces the previous one.
        val intent = stackBuilder.getPendingIntent(taskId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(intent)

        if (context.resources.getBoolean(R.bool.USE_LARGE_ICON_NOTIFICATION)) {
            var bitmap = ECNotificationUtils.getInstance().largeNotificationIcon
            if (bitmap == null) {
                bitmap = (ResourcesCompat.getDrawable(context.resources, R.drawable.LARGE_NOTIFICATION_ICON, null) as BitmapDrawable).bitmap
            }
            builder.setLargeIcon(bitmap)
        }

        //Hook up small notification icon
        var smallIcon = ECNotificationUtils.getInstance().smallNotificationIcon
        if (smallIcon == -1) {
            smallIcon = R.drawable.NOTIFICATION_ICON
        }
        builder.setSmallIcon(smallIcon)

        //Hook up small notification icon color
        val smallIconColor = ECNotificationUtils.getInstance().smallNotificationIconColor
        if (smallIconColor != -1) {
            builder.setColor(smallIconColor)
        }
        builder.setAutoCancel(true) // Notification disappears when it is selected


        val dismissIntent = Intent(context, ECNotificationBroadcastReceiver::class.java)
        // The dismiss broadcast carries the task id, mirroring the dismiss intent of message
        // notifications.
        dismissIntent.putExtra("notification_id", taskId)
        dismissIntent.action = "notification_cancelled"
        val deleteIntent = PendingIntent.getBroadcast(context, taskId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setDeleteIntent(deleteIntent)

        val sound = ECNotificationUtils.getNotificationSoundUri(context)
        if (sound != null) {
            builder.setSound(sound)
        }

        // LED - Set the color and the ON/OFF intervals in milliseconds
        builder.setLights(context.getColor(com.dorrono.ecsdk.ui.R.color.ec_c_notification_led), 100, 100)

        // Each task id forms its own group; no summary is posted for tasks.
        builder.setGroup(taskId.toString())
        val notification = builder.build()
        notificationManager.notify(taskId, notification)
    }

    /**
     * Only the "author: " prefix is blue, because the span is applied before the body is appended;
     * e.g. "Ann: " covers characters 0 to 5.
     */
    private fun createMultiMessageItem(message: ECEventBaseData): SpannableStringBuilder {
        val text = SpannableStringBuilder()
        if (message.authorName != null) {
            text.append(message.authorName + ": ")
        }
        // With no author the span covers zero characters, so nothing is colored.
        text.setSpan(ForegroundColorSpan(Color.BLUE), 0, text.length, 0)
        var body = ""
        if (message is ECAlertEventData) {
            body += message.title+ " - "
        }
        if (message.message != null) {
            body += message.message
        }
        text.append(body)
        return text
    }

    /**
     * Same layout as the event overload, read from a Gson object; each field is used only when its
     * key is present.
     */
    private fun createMultiMessageItem(object2: JsonObject): SpannableStringBuilder {
        val text = SpannableStringBuilder()

        if (object2.has("authorName")) {
            text.append(object2.get("authorName").asString + ": ")
        }
        // Span set before appending the body, so only the author part is blue.
        text.setSpan(ForegroundColorSpan(Color.BLUE), 0, text.length, 0)
        var body : String = ""
        if (object2.has("title")) {
            body = object2.get("title").asString + " - "
        }
        if (object2.has("message")) {
            body += object2.get("message").asString
        }
        text.append(body)
        return text
    }

    companion object {

        /**
         * Created lazily by getInstance and kept for the life of the process.
         */
        private var instance: ECNotificationHelper? = null

        /**
         * Get instance of the notification helper
         * @return ECNotificationHelper
         */
        @JvmStatic
        fun getInstance(): ECNotificationHelper {
            // The first call creates the instance; later calls return the same object.
            if (instance == null) {
                instance = ECNotificationHelper()
            }
            return instance!!
        }

        /**
         * Has the notification helper instance been created
         * @return true if ECNotificationHelper is created
         */
        @JvmStatic
        fun isInstanceCreated(): Boolean {
            // Lets callers check for existing state without creating an instance.
            return instance != null
        }

        /**
         * Play the notification sound
         * @param context Context
         */
        @Deprecated("Use ECNotificationUtils method")
        @JvmStatic
        fun playNotificationSound(context: Context, data: String?) {
            ECNotificationUtils.playNotificationSound(context, data)
        }

        /**
         * Force the device to vibrate
         * @param context Context
         * @param millis Number of milliseconds to vibrate
         */
        @JvmStatic
        fun vibrateNotification(@NonNull context: Context, millis: Int, pattern: LongArray?, repeat: Int) {
            val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // A non-null pattern takes precedence and millis is ignored; repeat is the pattern
            // index to loop from, with -1 meaning play once.
            if (pattern != null) {
                v.vibrate(pattern, repeat)
            } else {
                v.vibrate(millis.toLong())
            }
        }

        /**
         * Entry point for push payloads: a task payload is shown at once, any other non-empty
         * payload schedules a message list refresh.
         */
        @JvmStatic
        fun remoteMessageReceived(context: Context, remoteMessageData: Map<String, Any?>) {

            // An empty payload does nothing: no notification and no work request.
            if (remoteMessageData.isNotEmpty()) {
                Log2.logger.d("Received: %s", remoteMessageData["msg"])

                // Without a "msg" key the payload goes straight to scheduling the worker.
                if (remoteMessageData.containsKey("msg")) {
                    val data: Any? = remoteMessageData["msg"]
                    try {
                        // Only a JSONException is caught, so a malformed msg falls through to the
                        // worker path.
                        val msgJson = JSONObject(data as String)
                        if (msgJson.has("category")) {
                            // Task payloads return here, so no worker is scheduled for them.
                            if ("dorrono-tasks" == msgJson.getString("category")) {
                                getInstance().createTaskNotification(context, msgJson)
                                return
                            }
                        }
                    } catch (e: JSONException) {
                        Log2.e(e)
                    }
                }

                // ECMessageListWorker runs once, and only after the device has a network
                // connection.
                val workRequest = OneTimeWorkRequest.Builder(ECMessageListWorker::class.java)
                val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                workRequest.setConstraints(constraints)


                val work = workRequest.build()

                // Each qualifying payload enqueues a separate one-time request; nothing here
                // merges repeated requests.
                val mWorkManager = WorkManager.getInstance(context)
                mWorkManager.enqueue(work)

                Log2.logger.d("Starting Message List Service")
            }
        }
    }
}
