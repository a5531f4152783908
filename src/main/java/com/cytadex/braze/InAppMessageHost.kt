package com.cytadex.braze

/**
 * Implemented by activities that decide whether in-app messages may be displayed over them.
 */
interface InAppMessageHost {
    /**
     *
     * @return true if this activity should display the in app messages
     */
    fun allowsInAppMessages(): Boolean
}
