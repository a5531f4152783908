/*
 * Caches the JVM's available processor count, read once at object initialization.
 */
package app.coroutines.internal

internal object ProcessorCount {

    val PROCESSOR_COUNT: Int = Runtime.getRuntime().availableProcessors()

}
