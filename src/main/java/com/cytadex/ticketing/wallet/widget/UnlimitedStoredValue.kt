/*
 * Widget state for an unlimited stored value: only an icon, with the analytics status defaulting
 * to UNLIMITED.
 */
package com.cytadex.ticketing.wallet.widget

import analytics.StoredValueAnalytics
import com.cytadex.image.model.Image
import com.cytadex.ticketing.storedvalue.StoredValueStatus

data class UnlimitedStoredValue(
    val icon: Image?,
    val analyticsStoredValueStatus: String = StoredValueAnalytics.of(StoredValueStatus.UNLIMITED)
)
