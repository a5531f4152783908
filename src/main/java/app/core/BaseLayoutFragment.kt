package app.core

import androidx.annotation.LayoutRes

/**
 * Base abstract implementation of a fragment useful as a parent to other {@link Fragment} implementations in
 * the application
 */
abstract class BaseLayoutFragment : CytadexCompatFragment {

    constructor()

    /**
     * Passes contentLayoutId up the chain as the fragment's layout.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
