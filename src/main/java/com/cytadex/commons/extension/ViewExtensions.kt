package com.cytadex.commons.extension

import android.view.View
import androidx.core.view.ViewCompat

/** View lookups of the app's screens. */
object ViewExtensions {

    /** The view with the given id under view; throws when the layout has none. */
    @JvmStatic
    fun findRequiredView(id: Int, view: View): View = ViewCompat.requireViewById(view, id)
}
