package app.core

import androidx.annotation.LayoutRes

/**
 * Base implementation of a dialog fragment useful as a parent to other {@link DialogFragment} implementations
 * in the application
 */
abstract class BaseDialogFragment : CytadexCompatDialogFragment {

    constructor() : super()

    /**
     * Passes contentLayoutId to DialogFragment, which inflates it as the view.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
