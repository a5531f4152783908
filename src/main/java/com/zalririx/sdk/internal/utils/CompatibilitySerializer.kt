/*
 * Serializes CompatibilityRest via AnnotatedEnumSerializer, given every constant and
 * CompatibilityRest.UNKNOWN.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest

internal object CompatibilitySerializer : AnnotatedEnumSerializer<CompatibilityRest>(CompatibilityRest.values(), CompatibilityRest.UNKNOWN)
