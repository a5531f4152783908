package app.ticketing

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Creates a [Fragment] for the given context.
 */
interface FragmentFactory {

    /**
     * Returns a new fragment built for the given context.
     */
    fun create(context: Context): Fragment
}
