/*
 * Tells whether a planned be-out was aborted by the user or by the system.
 */
package com.zalririx.sdk.api.services.beout

enum class BeOutAbortReason {
    userInitiated,
    systemInitiated
}
