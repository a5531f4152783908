package annotations

/**
 * Marks an activity that shows no ads; AdsUtils.isAdEligibleActivity reads it at run time.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoAdsAnnotation
