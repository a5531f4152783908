/*
 * Runs one of seventeen deferred actions on a single stored target, picked by an integer code,
 * casting the target to the type that code expects. Codes 0 to 15 select one branch each, and any
 * other code falls to the capture-session close branch. Several branches check a condition before
 * acting and return early: a finishing activity, hidden content, a crash-flagged class, an
 * already-activated capture callback or a view without a ViewGroup parent. The longest branch
 * reads an installation record and writes it back, each time under a shared monitor and a file
 * lock. Between those two locked steps it picks how to update the record, and at the end it
 * notifies listeners and reports the outcome.
 */
package androidx.camera.core.impl

import app.analytics3.AnalyticsEvent
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.ActivityRecreator
import app.support2.ConfigService
import cameracore.CaptureController
import cameracore.OpeningCaptureSession
import com.facebook.appevents.UserDataStore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.actions.ActionsDialogFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.payment.invoices.AccountInvoicesActivity
import crashshield.CrashShield
import fid.FidChangeListener
import auth.core.FileLockOrQueue
import java.io.IOException
import java.lang.reflect.Method
import kotlinx.coroutines.Job
import nearby.NearbyCardCoordinator
import overlay.ViewContainer
import splitpayment.SplitListener

/**
 * Runnable that performs one of several deferred tasks on [target], selected by [taskType].
 */
class MultiTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val taskType: Int,
) : Runnable {
    override fun run() {
        val kotlinValue = target
        when (taskType) {
            0 -> (kotlinValue as CallbackToFutureAdapter.SafeFuture<*>)
                .cancel(true)
            1 -> {
                val activity: Activity = kotlinValue as Activity
                // Recreation is skipped entirely for an activity that is already finishing.
                if (activity.isFinishing) {
                    return
                }
                val mHandler: Handler = ActivityRecreator.mainHandler
                val requestRelaunchActivity: Method? = ActivityRecreator.requestRelaunchActivityMethod
                val currentVersion: Int = Build.VERSION.SDK_INT
                // From API 28 the plain recreate is used at once, with no reflection.
                if (currentVersion >= 28) {
                    activity.recreate()
                    return
                }
                val mShouldDirectlyRecreateSupportV12: Boolean
                // Only API 26 and 27 take the direct relaunch path, and that path also needs the
                // reflected relaunch method. For example, SDK 27 with a null method goes straight
                // to recreate.
                if (currentVersion == 26 || currentVersion == 27) {
                    mShouldDirectlyRecreateSupportV12 = true
                } else {
                    mShouldDirectlyRecreateSupportV12 = false
                }
                if (mShouldDirectlyRecreateSupportV12 && requestRelaunchActivity == null) {
                    activity.recreate()
                    return
                }
                // When both static members e and d are null, plain recreate is used and no
                // reflection is attempted.
                if (ActivityRecreator.e == null && ActivityRecreator.d == null) {
                    activity.recreate()
                    return
                }
                try {
                    // Reflection reads the activity's token and its main-thread object. If either
                    // is null, control leaves the try and reaches the plain recreate at the end.
                    val token: Any? = ActivityRecreator.tokenField.get(activity)
                    if (token != null) {
                        val mActivityThread: Any? = ActivityRecreator.mainThreadField.get(activity)
                        if (mActivityThread != null) {
                            val application: Application = activity.getApplication()
                            val callbacks: ActivityRecreator.LifecycleCheckCallbacks =
                                ActivityRecreator.LifecycleCheckCallbacks(activity)
                            // The callbacks are registered before the relaunch. The runnable
                            // posted in finally is queued whether the relaunch call succeeds or
                            // throws.
                            application.registerActivityLifecycleCallbacks(callbacks)
                            mHandler.post(androidx.core.app.b_2(callbacks, token))
                            try {
                                // API 26/27 relaunch the activity directly through the activity thread.
                                if (mShouldDirectlyRecreateSupportV12) {
                                    // The reflected method is invoked on the thread object with
                                    // ten positional arguments. Only the token carries a value
                                    // taken from the activity.
                                    requestRelaunchActivity!!.invoke(
                                        mActivityThread,
                                        token,
                                        null,
                                        null,
                                        0,
                                        false,
                                        null,
                                        null,
                                        false,
                                        false,
                                    )
                                } else {
                                    activity.recreate()
                                }
                            } finally {
                                mHandler.post(androidx.core.app.c_2(application, callbacks))
                            }
                            // Returning here keeps the fallback recreate below from running a
                            // second time.
                            return
                        }
                    }
                } catch (throwable: Throwable) {
                    // Falls back to a plain recreate below.
                }
                // Reached when the token or the thread object is null, or when any reflective step
                // throws.
                activity.recreate()
            }
            // A null target is allowed, and the safe call then does nothing.
            2 -> (kotlinValue as Job?)?.cancel(null)
            3 -> {
                val userDataJson: String = kotlinValue as String
                // Same crash-guard pattern as the logging branches: skip when the class is
                // flagged, and hand any throwable to the guard.
                if (CrashShield.isObjectCrashing(UserDataStore::class.java)) {
                    return
                }
                try {
                    // The store is initialized and waited on when needed, so its shared
                    // preferences exist before the write.
                    if (!UserDataStore.initialized.get()) {
                        UserDataStore.initAndWait()
                    }
                    // The JSON string replaces any earlier value at this fixed key. apply writes
                    // asynchronously, so run may return before the value is persisted.
                    UserDataStore.sharedPreferences.edit().putString("com.facebook.appevents.UserDataStore.internalUserData", userDataJson)
                        .apply()
                } catch (throwable: Throwable) {
                    CrashShield.handleThrowable(UserDataStore::class.java, throwable)
                }
            }
            4 -> (kotlinValue as com.facebook.internal.p_2.a_2)
                .onCompleted()
            5 -> ActionsDialogFragment.v1((kotlinValue as ActionsDialogFragment))
            6 -> com.vungle.ads.internal.util.o_2.a((kotlinValue as Function0<*>))
            7 -> {
                val accountInvoicesActivity: AccountInvoicesActivity = kotlinValue as AccountInvoicesActivity
                val NO_TYPE: Int = AccountInvoicesActivity.NO_TYPE
                accountInvoicesActivity.loadInvoices()
            }
            8 -> {
                val dialog: SplitListener = kotlinValue as SplitListener
                // The analytics event is sent only while the content is visible. requireArguments
                // throws if the fragment has no arguments, so the isPrimary flag must have been
                // set when the fragment was created.
                if (!dialog.isContentVisible) {
                    return
                }
                val isPrimary: Boolean = dialog.requireArguments().getBoolean("isPrimary")
                val builder: AnalyticsEvent.AnalyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                builder.withString(AnalyticsAttributeKey.TYPE, "split_payment_add_credit_card")
                builder.withBoolean(AnalyticsAttributeKey.IS_PRIMARY_CREDIT_CARD, isPrimary)
                val event: AnalyticsEvent = builder.build()
                dialog.submitEvent(event)
            }
            9 -> {
                val firebaseInstallations: FirebaseInstallations = kotlinValue as FirebaseInstallations
                // Both the read and the write of the persisted record hold the static monitor m
                // and then a file lock from the application context. checkNotDeleted runs before
                // the lock is taken, and the lock is released in finally.
                val mPersistedInstallation: Any = FirebaseInstallations.m
                val state: com.google.firebase.installations.local.a_2 = synchronized(mPersistedInstallation) {
                    var fileLock: FileLockOrQueue? = null
                    val preferences: ConfigService = firebaseInstallations.a_5
                    preferences.checkNotDeleted()
                    try {
                        fileLock = FileLockOrQueue.acquireFileLock(preferences.applicationContext)
                        // The state read here is the starting point for every step below, and its
                        // FID is kept to compare with the updated one.
                        return@synchronized firebaseInstallations.c.c()
                    } finally {
                        if (fileLock != null) {
                            fileLock.release2()
                        }
                    }
                }
                val updatedState: com.google.firebase.installations.local.a_2 = try {
                    // A state in REGISTER_ERROR or UNREGISTERED goes through e. Any other state
                    // goes through b only when d.a accepts it; otherwise run returns and nothing
                    // is written.
                    if ((state.f() == RegistrationStatus.REGISTER_ERROR) || (state.f() == RegistrationStatus.UNREGISTERED)) {
                        firebaseInstallations.e(state)
                    } else {
                        if (!firebaseInstallations.d.a(state)) {
                            return
                        }
                        firebaseInstallations.b(state)
                    }
                } catch (throwable: FirebaseInstallationsException) {
                    // A FirebaseInstallationsException is passed to f and ends the task before the
                    // record is written.
                    firebaseInstallations.f(throwable)
                    return
                }
                synchronized(mPersistedInstallation) {
                    var fileLock: FileLockOrQueue? = null
                    val preferences: ConfigService = firebaseInstallations.a_5
                    preferences.checkNotDeleted()
                    try {
                        fileLock = FileLockOrQueue.acquireFileLock(preferences.applicationContext)
                        // The updated state is written under the same monitor and file lock as the
                        // read.
                        firebaseInstallations.c.b(updatedState)
                    } finally {
                        if (fileLock != null) {
                            fileLock.release2()
                        }
                    }
                }
                val oldFid: String? = state.b
                val newFid: String? = updatedState.b
                synchronized(firebaseInstallations) {
                    // Listeners are notified only when some are registered and the FID string has
                    // changed. TextUtils.equals treats two nulls as equal, so going from null to
                    // null, or from "abc" to "abc", notifies nobody.
                    if ((!firebaseInstallations.k.isEmpty()) && (!TextUtils.equals(oldFid, newFid))) {
                        val iterator = firebaseInstallations.k.iterator()
                        while (iterator.hasNext()) {
                            val listener: FidChangeListener = iterator.next()
                            listener.onFidChanged()
                        }
                    }
                }
                // Only a REGISTERED result is cached in j, under the same instance monitor that
                // guards the listener set.
                if (updatedState.f() == RegistrationStatus.REGISTERED) {
                    synchronized(firebaseInstallations) {
                        firebaseInstallations.j = newFid
                    }
                }
                // REGISTER_ERROR ends with a BAD_CONFIG exception. NOT_GENERATED or
                // ATTEMPT_MIGRATION in field c ends with the IOException. Any other status passes
                // the updated state to g.
                if (updatedState.f() == RegistrationStatus.REGISTER_ERROR) {
                    firebaseInstallations.f(FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG))
                } else {
                    val fidStatus: RegistrationStatus = updatedState.c
                    if ((fidStatus == RegistrationStatus.NOT_GENERATED) || (fidStatus == RegistrationStatus.ATTEMPT_MIGRATION)) {
                        firebaseInstallations.f(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                    } else {
                        firebaseInstallations.g(updatedState)
                    }
                }
            }
            10 -> {
                val container: ViewContainer = kotlinValue as ViewContainer
                val removedView: View = container.view
                val view: View = removedView
                val parent: ViewParent? = view.getParent()
                // A view with no parent, or with a parent that is not a ViewGroup, is left in
                // place; the is-check also covers null.
                if (parent !is ViewGroup) {
                    return
                }
                (parent as ViewGroup).removeView(view)
            }
            11 -> (kotlinValue as LineDetailActivity).bottomSheetBehavior.setState(6)
            12 -> {
                val appStartTrace: AppStartTrace = kotlinValue as AppStartTrace
                val newTrace: com.google.firebase.perf.v1.i_2.b_2 = appStartTrace.d
                // The timer is created only on the first run. Later runs find n set and skip p, q
                // and e, so the trace gets its values once.
                if (appStartTrace.n == null) {
                    appStartTrace.n = Timer()
                    newTrace.p(appStartTrace.b().a)
                    newTrace.q(appStartTrace.b().d(appStartTrace.n))
                    appStartTrace.e(newTrace)
                }
            }
            13 -> {
                val removedButton = (kotlinValue as NearbyCardCoordinator).showCardButton
                removedButton.setVisibility(8)
            }
            14 -> {
                val capture: Camera2CameraImpl.e_2.a_2 = kotlinValue as Camera2CameraImpl.e_2.a_2
                // getAndSet makes activation one-shot. The first caller sees false and schedules
                // f_2 on executor c; every later call sees true and returns.
                val hasActivated: Boolean = capture.b.getAndSet(true)
                if (hasActivated) {
                    return
                }
                capture.`this$1`.`this$0`.c.execute(androidx.camera.camera2.internal.f_2(capture))
            }
            15 -> (kotlinValue as CaptureController.Listener).target.onComplete()
            else -> {
                val openingCaptureSession: androidx.camera.camera2.internal.q_2 = kotlinValue as OpeningCaptureSession
                OpeningCaptureSession.onCloseStarted()
                androidx.appcompat.widget.j_2.i(openingCaptureSession.g, "Need to call openCaptureSession before using this API.")
                val synchronizedCaptureSessionFactory: androidx.camera.camera2.internal.l_2 = openingCaptureSession.b
                // The session adds itself to the factory's set d while holding the factory's lock
                // b. This happens before the underlying session is closed.
                synchronized(synchronizedCaptureSessionFactory.b) {
                    synchronizedCaptureSessionFactory.d.add(openingCaptureSession)
                }
                openingCaptureSession.g.a.a.close()
                // The follow-up runnable is queued on the session's executor after close is
                // called, so it does not run on the calling thread.
                openingCaptureSession.d.execute(androidx.compose.ui.platform.n_2(openingCaptureSession, 21))
            }
        }
    }
}
