package com.zalririx.sdk.internal.dagger

import com.zalririx.sdk.internal.services.beout.BeOutController

/**
 * Invoking this forwards the string straight to the controller's logEvent.
 */
class BeOutDiagnosticsReference(private val controller: BeOutController) : (String) -> Unit by controller::logEvent
