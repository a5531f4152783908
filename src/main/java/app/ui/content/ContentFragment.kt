/*
 * A fragment whose view comes from passing the shared composable lambda to cytadexContent.
 */
package app.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.hilt.BaseComposeFragment

class ContentFragment : BaseComposeFragment() {
    /**
     * The returned view depends only on ComposableContent.content, not on the inflater, container
     * or saved state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = cytadexContent(ComposableContent.content)
}
