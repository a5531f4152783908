package app.core

import androidx.annotation.LayoutRes
import logging.Logger2
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.core.common.util.ApplicationBugException

/**
 * Base abstract implementation of a dialog fragment useful as a parent to other {@link DialogFragment} implementations
 * in the application
 */
abstract class CytadexCompatDialogFragment : CytadexDialogFragment {

    /**
     * returns the attached (by activity) or null (if didn't attach)
     */
    final override fun getCytadexActivity(): CytadexBaseComponentActivity? {
        // Final so that subclasses cannot change how the activity is resolved.
        return super.getCytadexActivity()
    }

    /**
     * returns the attached (by activity) or throw RuntimeException (if didn't attach)
     */
    final override fun requireCytadexActivity(): CytadexBaseComponentActivity {
        // Throws when detached, and also when the activity is not a CytadexBaseComponentActivity.
        return super.requireCytadexActivity()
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
        // Search order is the target fragment, then the parent fragment, then the activity, and
        // the first match wins. A missing target is null, and isInstance(null) is false, so it is
        // skipped.
        if (hostClass.isInstance(next)) {
            return hostClass.cast(next)
        }

        next = parentFragment
        if (hostClass.isInstance(next)) {
            return hostClass.cast(next)
        }

        next = activity
        if (hostClass.isInstance(next)) {
            return hostClass.cast(next)
        }

        // Unlike notifyCallback, a missing host throws here instead of logging.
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
        // If the target's callback returns false, the event falls through to the parent and
        // activity.
        if (callbackClass.isInstance(next) && callback.invoke(callbackClass.cast(next)!!)) {
            return
        }

        next = parentFragment
        // The parent's and activity's return values are ignored; delivery stops at the first
        // match.
        if (callbackClass.isInstance(next)) {
            callback.invoke(callbackClass.cast(next)!!)
            return
        }

        next = activity
        if (callbackClass.isInstance(next)) {
            callback.invoke(callbackClass.cast(next)!!)
            return
        }

        // When nothing matches, the event is dropped with only a warning.
        Logger2.warning(TAG, "Unknown fragment callback (%s)", callbackClass.name)
    }

    companion object {

        private const val TAG: String = "CytadexCompatDialogFragment"
    }

}
