/*
 * Packs three unrelated callbacks into one Function1 whose kind picks the branch and whose four
 * untyped fields are cast back to what that branch needs. Kind 0 advances every animation of an
 * InfiniteTransition for one frame time, kind 1 forwards a DomainState to
 * StateMachineModule.onDomainState, and any other kind reads from a byte channel into a buffer and
 * records the byte count. Callers must place arguments in the field order each branch casts, or
 * the first invoke fails with ClassCastException.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalririx.sdk.internal.dagger.StateMachineModule
import com.zalririx.sdk.internal.stateMachine.domains.DomainState
import com.zalririx.sdk.internal.telemetry.TelemetryReporter
import versioning.StateDependency
import http.RequestData
import io.ktor.client.plugins.HttpTimeoutKt
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.s_2
import kotlinx.coroutines.job

class l0_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Fills the fields for kind 1, putting telemetry in third and scope in fourth, the slots that
     * branch casts them from.
     */
    constructor(
        flow: s_2<*>,
        scope: CoroutineScope,
        telemetry: TelemetryReporter,
        dependency: StateDependency
    ) : this(flow, dependency, telemetry, scope, 1)

    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val delegate = first as MutableState<*>
                val infiniteTransition: InfiniteTransition = second as InfiniteTransition
                val lastFrameTime: FloatRef = third as FloatRef
                val scope: CoroutineScope = fourth as CoroutineScope
                val frameTimeNanos = value as Long
                // An overriding time source, when present, replaces the frame time
                val override = delegate.value as State<*>?
                val playTimeNanos: Long = if (override != null) (override.value as Number).toLong() else frameTimeNanos
                // Start time of the transition; Long.MIN_VALUE means no frame has set it yet.
                val need_verify1: Long = infiniteTransition.c

                val lastFrameTime2 = infiniteTransition.a
                // A missing start or a changed scale re-bases the clock at this frame and flags
                // every animation, so each one records its own offset on the next pass.
                if (need_verify1 == Long.MIN_VALUE || lastFrameTime.element != k1_2.f(scope.coroutineContext)) {

                    infiniteTransition.c = frameTimeNanos
                    val content = lastFrameTime2.a
                    var index = 0
                    val size = lastFrameTime2.c
                    while (index < size) {
                        (content[index] as InfiniteTransition.a_2<*, *>).g = true
                        index += 1
                    }

                    lastFrameTime.element = k1_2.f(scope.coroutineContext)
                }

                // A zero scale jumps every animation straight to its end value
                if (lastFrameTime.element == 0f) {
                    val content = lastFrameTime2.a
                    var index = 0
                    val size = lastFrameTime2.c
                    while (index < size) {
                        val animation = content[index] as InfiniteTransition.a_2<*, *>
                        (animation.c as MutableState<Any?>).value = animation.e.c
                        animation.g = true
                        index += 1
                    }
                    return Unit
                }
                // Elapsed time since the start divided by the scale, e.g. play time 3,000,000 ns,
                // start 1,000,000 ns and scale 2 give 1,000,000.
                val playTimeNanos2 = ((playTimeNanos - infiniteTransition.c) / lastFrameTime.element).toLong()
                var all_finished = true
                val content = lastFrameTime2.a
                var index = 0
                val size = lastFrameTime2.c
                while (index < size) {
                    val animation = content[index] as InfiniteTransition.a_2<*, *>
                    if (!animation.f) {
                        (animation.`this$0`.b as MutableState<Any?>).value = false
                        // A flagged animation takes the current scaled time as its zero, so its
                        // elapsed time starts at 0 after a restart.
                        if (animation.g) {
                            animation.g = false
                            animation.h = playTimeNanos2
                        }
                        val elapsed = playTimeNanos2 - animation.h
                        (animation.c as MutableState<Any?>).value = animation.e.f(elapsed)
                        // The finished flag comes from the animation's spec at the same elapsed
                        // time, and finished animations are skipped on later frames.
                        animation.f = animation.e.c(elapsed)
                    }
                    index += 1
                    if (!animation.f) {
                        all_finished = false
                    }
                }
                (infiniteTransition.d as MutableState<Any?>).value = !all_finished
                Unit
            }

            1 -> StateMachineModule.onDomainState(
                first as s_2<*>,
                second as StateDependency,
                fourth as CoroutineScope,
                third as TelemetryReporter,
                value as DomainState
            )

            else -> {
                val ref = first as IntRef
                val channel = second as ReadableByteChannel
                val request = third as RequestData
                val context = fourth as CoroutineContext
                val buffer = value as ByteBuffer
                val read = try {
                    channel.read(buffer)
                } catch (cause: Throwable) {
                    var error = cause
                    // A cancelled job reports its own cancellation instead of the read failure
                    val cancellation = runCatching { context.job.getCancellationException() }.getOrNull()
                    if (cancellation != null) {
                        error = cancellation
                    }
                    // A socket timeout is rewrapped together with the request by HttpTimeoutKt.a;
                    // other errors are rethrown unchanged.
                    throw if (error is SocketTimeoutException) HttpTimeoutKt.a(request, error) else error
                }
                // The count is -1 at end of stream, as ReadableByteChannel.read reports it.
                ref.element = read
                Unit
            }
        }
    }
}
