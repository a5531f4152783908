package app.core

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import dialog.AlertDialogFactory.ShuttleDialogListener
import logging.Logger2
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.location.LocationProvider2

/**
 * Base abstract implementation of a fragment useful as a parent to other {@link Fragment} implementations in
 * the application
 */
abstract class CytadexCompatFragment : CytadexRequestHost, ShuttleDialogListener {

    /**
     * returns the attached (by activity) or null (if didn't attach)
     */
    fun getCytadexActivity(): CytadexBaseComponentActivity? {
        // Null when detached; onAttach already rejects any other activity type.
        val activity = activity
        return if (activity is CytadexBaseComponentActivity) activity else null
    }

    constructor()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * This function is called by the subclass when it needs to find a host object in that may use this fragment.
     *
     * @param hostClass The class of the host object to find
     * @return an object of hostClass type, attached to this fragment
     */
    fun <H> findHost(hostClass: Class<H>): H {

        // look in the target fragment, if exists
        var next: Any? = targetFragment
        if (hostClass.isInstance(next)) {
            return hostClass.cast(next)
        }

        // A missing parent is skipped, as is a missing target, because isInstance(null) is false.
        next = parentFragment
        if (hostClass.isInstance(next)) {
            return hostClass.cast(next)
        }

        next = activity
        if (hostClass.isInstance(next)) {
            return hostClass.cast(next)
        }

        // Reached only when none of the three candidates implements hostClass.
        throw ApplicationBugException("Neither the target or parent fragments and attached activity is instance of " + hostClass.simpleName)
    }

    /**
     * This function is called by the subclass when it's need to notify its caller about some event in the result of some action.
     * The callbacks will be executed in the next order:
     * (1) if this object was called/launched by/from some host, the host will be called first
     * (2) if this object is under a {@link Fragment} the {@link Fragment} will be called second
     * (3) the attached activity will be called last
     *
     * @param callbackClass The class of the callback (like Callback.class)
     * @param callback callback for this object.
     */
    fun <C> notifyCallback(callbackClass: Class<C>, callback: C.() -> Boolean) {
        var next: Any? = targetFragment
        // A false return from the target passes the event on to the parent and then the activity.
        if (callbackClass.isInstance(next) && callback.invoke(callbackClass.cast(next)!!)) {
            return
        }

        next = parentFragment
        if (callbackClass.isInstance(next)) {
            // Here the return value is ignored, so the activity is never reached once a parent
            // matches.
            callback.invoke(callbackClass.cast(next)!!)
            return
        }

        next = activity
        if (callbackClass.isInstance(next)) {
            callback.invoke(callbackClass.cast(next)!!)
            return
        }

        // Unmatched callbacks are only logged, so a missing listener fails silently.
        Logger2.warning("CytadexCompatFragment", "Unknown fragment callback (%s)", callbackClass.name)
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result 105 is consumed here for the location settings flow and never reaches super.
        if (requestCode == 105) {
            LocationProvider2.get(requireContext()).onPermissionSettingsResult(this)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @CallSuper
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Result 104 is recorded by the tracker first, then handed to the location provider; super
        // does not see it.
        if (requestCode == 104) {
            appPermissionTracker.onPermissionResult(permissions as Array<String>, grantResults)
            LocationProvider2.get(requireContext()).onRequestPermissionResult(this, permissions, grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Always returns true whatever the tag; only the rationale dialog triggers location handling.
     */
    override fun onAlertDialogButtonClicked(tag: String?, which: Int, args: Bundle): Boolean {
        if ("LOCATION_PERMISSIONS_RATIONAL_FRAGMENT" == tag) {
            LocationProvider2.get(requireContext()).onRequestPrePermissionResult(this, which)
        }
        return true
    }

    /**
     * Final and empty, so subclasses cannot react to a dismissal.
     */
    final override fun onAlertDialogDismissed(tag: String?, args: Bundle) {}

    /**
     * Cancelling the rationale dialog is reported as a negative button press.
     */
    override fun onAlertDialogCancelled(tag: String?, args: Bundle) {
        if ("LOCATION_PERMISSIONS_RATIONAL_FRAGMENT" == tag) {
            LocationProvider2.get(requireContext()).onRequestPrePermissionResult(this, DialogInterface.BUTTON_NEGATIVE)
        }
    }
}
