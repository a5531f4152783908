package app.core

import android.content.Context
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import app.hilt.AppPermissionTracker
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.core.common.util.ApplicationBugException
import javax.inject.Inject

/**
 * Base abstract implementation of a fragment useful as a parent to other {@link Fragment} implementations in
 * the application
 */
abstract class CytadexRequestHost : HiltBaseFragment {

    /**
     * Reading this before injection completes throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var appPermissionTracker: AppPermissionTracker

    /**
     * True from onStart until onStop; only this class can change it.
     */
    var isStarted: Boolean = false
        private set

    constructor()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * returns the attached (by activity) or throw RuntimeException (if didn't attach)
     */
    open fun requireCytadexActivity(): CytadexBaseComponentActivity {
        // Throws when detached, and also when the activity is of another type.
        return requireActivity() as CytadexBaseComponentActivity
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = activity
        // A null activity passes; any activity that is not a CytadexBaseComponentActivity throws
        // here.
        if (activity != null && activity !is CytadexBaseComponentActivity) {
            throw ApplicationBugException(javaClass.simpleName + " can only be used with a CytadexComponentActivity")
        }
    }

    override fun onStart() {
        super.onStart()

        isStarted = true
    }

    override fun onStop() {
        super.onStop()

        isStarted = false
    }
}
