/*
 * Serializes UserClientOption through the UserClientOptionRest generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.internal.domains.UserClientOptionRest
import kotlinx.serialization.KSerializer

/**
 * The unchecked cast holds only for values that are UserClientOptionRest instances.
 */
@Suppress("UNCHECKED_CAST")
internal object UserClientOptionSerializer : KSerializer<UserClientOption> by (UserClientOptionRest.serializer() as KSerializer<UserClientOption>)
