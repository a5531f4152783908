/*
 * Widget state holding an amount as text and an icon, with the analytics status defaulting to OK.
 */
package com.cytadex.ticketing.wallet.widget

import analytics.StoredValueAnalytics
import com.cytadex.image.model.Image
import com.cytadex.ticketing.storedvalue.StoredValueStatus

data class RegularStoredValue(
    val amount: String,
    val icon: Image?,
    val analyticsStoredValueStatus: String = StoredValueAnalytics.of(StoredValueStatus.OK)
)
