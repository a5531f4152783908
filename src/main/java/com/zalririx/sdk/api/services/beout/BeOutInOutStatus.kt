/*
 * Names are matched exactly when parsing notification data; in needs backquotes because it is a
 * Kotlin keyword.
 */
package com.zalririx.sdk.api.services.beout

enum class BeOutInOutStatus {
    `in`,
    out
}
