/*
 * Three constants naming why a Braze user attributes update runs.
 */
package com.cytadex.app.braze.model

enum class BrazeUpdateUserAttributesReason {
    PERIODIC_SYNC,

    DEVICE_ID_CHANGED,

    BRAZE_UNIQUE_ID_CHANGED,
}
