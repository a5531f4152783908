package com.zalririx.sdk.api.services.beout

/**
 * Registered with [BeOutService.registerBeOutServiceListener]; told of every BeOut transition.
 */
interface BeOutServiceListener {
    fun handleTransition(transition: BeOutTransition)
}
