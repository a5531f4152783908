package com.cytadex.commons.extension

import android.util.SparseArray
import android.view.View
import com.passportparking.mobile.transit.jta.R

object ViewCache {

    /**
     * Get view from cache if it was already looked up before or fetch it
     * by the provided id, store at cache and return it
     *
     * @return the found view
     */
    @JvmStatic
    fun findCachedViewById(id: Int, view: View): View {
        // The cache rides on the view's own tag, so it lives and dies with that view. The first
        // lookup creates and attaches it.
        val cachedViews: SparseArray<Any?> = view.getTag(R.id.view_refs) as? SparseArray<Any?>
                ?: SparseArray<Any?>().also { view.setTag(R.id.view_refs, it) }

        (cachedViews.get(id) as? View)?.let { return it }
        // findViewById may return null here, which fails at this non-null declaration and nothing
        // is cached.
        val result: View = view.findViewById(id)
        cachedViews.put(id, result)
        return result
    }
}
