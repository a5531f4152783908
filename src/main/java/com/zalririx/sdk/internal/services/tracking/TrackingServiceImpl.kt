/*
 * Runs an Android foreground service for tracking, shows an ongoing notification, and runs
 * registered callables on a background scope. onCreate sets up the SDK and a supervisor coroutine
 * scope. It also installs a crash reporter as the process-wide uncaught exception handler and
 * keeps the previous handler. onDestroy cancels the scope, removes the notification and restores
 * that handler. onStartCommand picks the notification, hands it to the crash reporter, enters the
 * foreground with id 10101 and releases a wake lock. The binder exposes the service as a
 * TrackingCallbackRegistry only between onCreate and onDestroy.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.passportparking.mobile.transit.jta.R
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.CrashReporter
import com.zalririx.sdk.internal.ZalririxSdkProvider
import com.zalririx.sdk.internal.services.wakelock.WakeLockManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal open class TrackingServiceImpl : Service(), TrackingCallbackRegistry {
    private val tag = "TrackingServiceImpl"
    /**
     * Starts with no service; onCreate sets it and onDestroy clears it to null.
     */
    private val binder = ServiceBinder(null)
    private val channelId = "ZalririxID"
    private var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null
    private var crashReporter: CrashReporter? = null
    lateinit var sdk: ZalririxSdk
    lateinit var context: Context
    /**
     * Null until onCreate, so register drops callables before then; after onDestroy cancels it,
     * newly launched callables no longer run.
     */
    private var coroutineScope: CoroutineScope? = null

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        hashCode()
        binder.service = this
        context = applicationContext
        initSdk(context)
        // SupervisorJob keeps one failing callable from cancelling the others launched in this
        // scope.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // Saved before being replaced, so the crash reporter can receive it and onDestroy can put
        // it back.
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        crashReporter = createCrashReporter(context, previousExceptionHandler)
        Thread.setDefaultUncaughtExceptionHandler(crashReporter)
    }

    override fun onDestroy() {
        super.onDestroy()
        hashCode()
        coroutineScope?.cancel()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(10101)
        Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler)
        binder.service = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // notification from the intent, else from the application, else the default one
        val notification = intent?.getParcelableExtra<Notification>("custom_notification") ?: (applicationContext as? ServiceNotificationFactory)?.createServiceNotification() ?: createNotification()
        // Set on every start command, so the reporter holds the notification most recently chosen.
        crashReporter?.setNotification(notification)
        hashCode()

        LocationPermissionChecker(this).hasAllLocationPermissions()

        try {
            // From Q the location foreground service type is passed explicitly; older versions use
            // the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(
                    10101,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                startForeground(10101, notification)
            }
        } catch (exception: java.lang.Exception) {
        }

        WakeLockManager.release("zalririx::tracking")
        // START_STICKY asks the system to recreate the service after it is killed, and the intent
        // may then be null, which the notification lookup handles through its safe call.
        return START_STICKY
    }

    fun initSdk(context: Context) {
        // Repeated calls keep the first instance instead of fetching a new one.
        if (!::sdk.isInitialized) {
            sdk = ZalririxSdkProvider.getOrCreate(context)
        }
    }

    /**
     * Uses channelId, so on O and later the notification is posted to the channel that
     * createNotificationChannel registers.
     */
    fun createNotificationBuilder(): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, channelId)
    }

    fun createCrashReporter(
        context: Context, previousUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
    ): CrashReporter {
        return CrashReporter(context, previousUncaughtExceptionHandler)
    }

    fun createNotification(): Notification {

        val notificationIconRes =
            R.drawable.zalririx_sdk_ic_notification

        val titleText = getString(R.string.zalririx_sdk_notification_title)
        val contentText = getString(R.string.zalririx_sdk_notification_message)

        val builder = createNotificationBuilder()
            .setSmallIcon(notificationIconRes)
            .setContentTitle(titleText)
            .setContentText(contentText)
            .setOngoing(true)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)

        // Channels exist only from O onward; registering an existing channel id again does not
        // create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(applicationContext)
        }
        return builder.build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {
        // The channel name shown to the user is the same string as the notification title.
        val name = R.string.zalririx_sdk_notification_title
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel =
            NotificationChannel(channelId, context.getString(name), importance)
        val notificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Launches the callable on the default dispatcher and returns before it finishes.
     */
    override fun register(callable: () -> Unit) {
        coroutineScope?.launch {
            callable()
        }
    }

    /**
     * The mutable field lets the service attach itself in onCreate and detach itself in onDestroy.
     */
    class ServiceBinder(var service: TrackingCallbackRegistry?) : Binder()
}
