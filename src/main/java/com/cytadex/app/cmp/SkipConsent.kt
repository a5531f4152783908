package com.cytadex.app.cmp

/**
 * Marks an activity on whose start CmpConsentLauncher shows no consent form.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SkipConsent
