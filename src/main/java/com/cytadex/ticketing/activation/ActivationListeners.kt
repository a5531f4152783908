package com.cytadex.ticketing.activation

import androidx.fragment.app.Fragment

/**
 * The listener that opened this activation screen: its target fragment, else its parent fragment,
 * else its activity; null when none of them is one.
 */
inline fun <reified T> Fragment.findActivationListener(): T? =
    @Suppress("DEPRECATION") (targetFragment as? T) ?: (parentFragment as? T) ?: (activity as? T)
