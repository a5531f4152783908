package com.zalririx.sdk.api.utils

/**
 * Outcomes that several API calls share.
 */
interface Dispatcher {
    /**
     * The requested resource does not exist.
     */
    interface NotFound {
        fun onNotFound()
    }
}
