package app.camera.capture

import app.pool.Acceptor

/** It allows to be instantiated without a listener. It is meant to be set at a later stage. */
class ListenerWrapper<T> : Acceptor<T> {
    var delegate: Acceptor<T>? = null

    /**
     * Throws NullPointerException if data arrives before delegate is set.
     */
    override fun accept(data: T) =
        (delegate ?: throw NullPointerException("Listener is not set."))
            .accept(data)
}
