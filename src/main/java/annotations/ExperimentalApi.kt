package annotations

/**
 * Marks SDK API that may still change in a later version.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalApi
