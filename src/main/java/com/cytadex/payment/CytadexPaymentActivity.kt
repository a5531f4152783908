package com.cytadex.payment

import com.cytadex.CytadexActivity

/**
 * Base of the payment account screens.
 */
abstract class CytadexPaymentActivity : CytadexActivity() {

    private var contentShown = false

    /**
     * The first time the screen is resumed with its data ready, its content counts as shown.
     */
    override fun onResumeReady() {
        super.onResumeReady()
        if (!contentShown) {
            contentShown = true
            onContentShown()
        }
    }

    /**
     * Called once, when the screen's content is first shown.
     */
    open fun onContentShown() {
    }
}
