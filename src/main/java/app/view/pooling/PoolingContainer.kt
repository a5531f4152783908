/*
 * Keeps a listener holder on each view under a tag and notifies its listeners when a view tree is
 * recycled.
 */
package app.view.pooling

import android.view.View
import androidx.core.view.allViews

val listenerHolderTag: Int
    get() = R.id.pooling_container_listener_holder_tag

val poolingContainerTag: Int
    get() = R.id.is_pooling_container_tag

fun View.dispatchViewRecycled() {
    // allViews covers this view and every descendant; a view without a holder gets an empty one
    // created here.
    allViews.forEach { view ->
        val listeners = view.getOrCreateHolder().listeners
        // Walk the listeners by index, from the last one to the first one
        for (index in listeners.indices.reversed()) {
            listeners[index].onViewRecycled()
        }
    }
}

fun View.getOrCreateHolder(): ListenerHolder {
    val tagId = listenerHolderTag
    // The holder is stored on first access, so later calls on the same view return the same
    // instance.
    return getTag(tagId) as ListenerHolder?
        ?: ListenerHolder().also {
            setTag(tagId, it)
        }
}
