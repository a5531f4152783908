/*
 * Turns a stream of trip-plan responses into a stream of immutable full trip plans. Each response
 * updates one mutable plan, and only changing updates pass on. The plan is then debounced by its
 * own wait time, snapshotted and conflated for the collector, all upstream on the given
 * dispatcher. When the request stream ends, the plan is completed and any resulting history record
 * is saved in a separate scope.
 */
package com.cytadex.data.tripplan.full

import com.cytadex.data.taxiconfig.TaxiConfigSource
import com.cytadex.data.tripplan.full.remote.DefaultFullTripPlanRemoteDataSource
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntitiesDecoder
import com.cytadex.data.tripplan.model.TripPlanParams
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import log.Logger2

/**
 * 方法 Fun getFullTripPlan：获取行程信息
 * 方法 Fun update：更新数据
 * 方法 Fun complete：完成行程方案，返回需要存储的历史行程信息
 *
 * @param fullTripPlanRemoteDataSource 请求行程的数据源
 * @param historyTripPlansRepository 历史行程信息存储库，方法 suspend fun setHistoryTripPlan 存储完成后的行程信息
 * @param itinerariesDecoderProvider 解码行程信息
 * @param taxiConfigurationRepository 计程车配置
 */
class DefaultFullTripPlansRepository(
    scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val fullTripPlanRemoteDataSource: DefaultFullTripPlanRemoteDataSource,
    private val historyTripPlansRepository: HistoryTripPlansRepository,
    private val itinerariesDecoderProvider: Provider<ItineraryEntitiesDecoder>,
    private val taxiConfigurationRepository: TaxiConfigSource,
) : FullTripPlanProvider {

    /** 协程作用域，专门用于将行程记录保存到历史存储库中 */
    private val tripPlansFlow = scope + FullTripPlansExceptionHandler(CoroutineExceptionHandler.Key)

    override fun observeFullTripPlan(params: TripPlanParams): Flow<FullTripPlan> {
        // The decoder and plan are built when this method is called, not when the flow is
        // collected, so every collection of the returned flow updates this same plan object; the
        // !! throws if the provider yields null.
        val itineraryDecoder = itinerariesDecoderProvider.get()!!
        val mutableTripPlan = MutableFullTripPlan(taxiConfigurationRepository, itineraryDecoder, params)

        /** 方法 Fun flow：请求行程，将响应内容添加给tripPlan，并发送给收集者 */
        return flow {
            fullTripPlanRemoteDataSource.getFullTripPlan(params)
                .filter { fullTripPlanResponse ->
                    /** 用响应内容更新行程方案，只有发生更新时才继续发送 */
                    val isUpdated = mutableTripPlan.update(fullTripPlanResponse)
                    Logger2.d(TAG, "Received trip plan: isUpdated=$isUpdated, response=$fullTripPlanResponse")
                    isUpdated
                }
                .collect { emit(mutableTripPlan) }
        }
            .onCompletion { cause ->
                /**
                 * 1.完成行程方案，若返回历史行程信息则在独立作用域中存储
                 * 2.发送最终的行程方案
                 */
                val completedHistoryTripPlan = mutableTripPlan.complete(cause == null)
                if(completedHistoryTripPlan != null){
                    // Launched in the scope given to the constructor rather than in the collecting
                    // coroutine, so the save is not cancelled when collection is cancelled or
                    // ends.
                    tripPlansFlow.launch {
                        historyTripPlansRepository.setHistoryTripPlan(completedHistoryTripPlan)
                        Logger2.d(TAG, "saveHistoryTripPlan: id:${completedHistoryTripPlan.requestId}")
                    }
                }

                // A null cause means the remote flow finished normally; a cancellation also
                // arrives as a non-null cause and is logged as an error.
                if (cause == null) {
                    Logger2.d(TAG, "performFullTripPlanSearch: count=${mutableTripPlan.entries.size}")
                } else {
                    Logger2.e(TAG, cause, "performFullTripPlanSearch: count=${mutableTripPlan.entries.size}")
                }

                // Runs for normal and failed completion alike, but only a normal completion hands
                // collectors one final plan after complete(): when the request threw, this emit
                // rethrows the failure, which reaches the collector as an error.
                emit(mutableTripPlan)
            }
            .onEach {
                // Logs every emission before debouncing; the matching log below shows only those
                // that survive it.
                Logger2.d(TAG, "onFullTripPlanPre: count=${it.entries.size}, debounce=${it.waitTime}, isRequestFinished=${it.isCompleting}")
            }
            .debounce { it.waitTime }
            .onEach {
                // Each item waits its own waitTime and is dropped if a newer one arrives sooner,
                // e.g. with waitTime 300 a second emission after 100 drops the first; the last
                // item still passes when upstream ends. Since every item is the same mutable
                // object, toImmutable reads its state at that later moment, null snapshots are
                // skipped, and a slow collector gets only the newest one.
                Logger2.d(TAG, "onFullTripPlan: count=${it.entries.size}, debounce=${it.waitTime}, isRequestFinished=${it.isCompleting}")
            }
            .mapNotNull { it.toImmutable() }
            .buffer(Channel.CONFLATED)
            .flowOn(dispatcher)
    }

    private companion object {
        /**
         * Tag shared by each log call in this class.
         */
        private const val TAG = "DefaultFullTripPlansRepository"
    }
}
