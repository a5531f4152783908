package com.cytadex.data.tripplan.realtime

import callbacks.ClassCallbackFactory
import kotlinx.coroutines.flow.Flow

interface RealTimeInfoProvider {
    /**
     * The emitted updates are tied to the given lifecycle owner.
     */
    fun observeRealTimeInfo(lifecycleOwner: ClassCallbackFactory): Flow<ItinerariesRealTimeInfo>
}
