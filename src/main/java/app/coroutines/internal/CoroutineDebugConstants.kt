/*
 * Holds values computed once when the object initializes: a stack trace element template and two
 * class names resolved by reflection, each falling back to a fixed string if the lookup throws.
 */
package app.coroutines.internal

import boundary.CoroutineBoundary

internal object CoroutineDebugConstants {

    private val CREATION_STACK_TRACE_TEMPLATE = run {
        val simpleName = CoroutineBoundary::class.java.simpleName
        // stackTrace[0] is the frame that built this Exception, so the template takes this
        // initializer's file name and line number.
        val element = Exception().stackTrace[0]
        StackTraceElement(
            "_COROUTINE.$simpleName",
            "_",
            element.fileName,
            element.lineNumber,
        )
    }

    private val BASE_CONTINUATION_IMPL_CLASS_NAME: String? = runCatching {
        Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
    }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

    internal val STACKTRACE_RECOVERY_CLASS_NAME: String? = runCatching {
        CoroutineDebugConstants::class.java.canonicalName
    }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }

    @JvmField
    val DEFAULT_INDEX = 0
}
