/*
 * Tariff pass metadata with no fields; the "tariff" type decodes to this one shared object.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.TariffPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tariff")
object TariffPassMetaRest : TariffPassMeta
