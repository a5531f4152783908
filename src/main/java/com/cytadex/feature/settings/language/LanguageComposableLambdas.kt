/*
 * Holds five ComposableLambdaImpl singletons, each with a fixed int key and false as first
 * argument around a body object. bindText hands fragmentLambda and alertLambda
 * (LanguageAlertLambda case 0) to bindView, and processAccountIntegrity passes textLambda to
 * d7_2.a.
 */
package com.cytadex.feature.settings.language

import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.foundation.text.g2_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.accessibility.AccessibilityComposableLambda

object LanguageComposableLambdas {
    @JvmField
    val pagerLambda = ComposableLambdaImpl(false, -979358689, androidx.compose.foundation.pager.b_2(6, 0.toByte()))

    @JvmField
    val layoutLambda = ComposableLambdaImpl(false, -2115303135, g1_2(6))

    @JvmField
    val textLambda = ComposableLambdaImpl(false, 1511795291, g2_2(10, 0.toByte()))

    @JvmField
    val fragmentLambda = ComposableLambdaImpl(false, -1221307003, AccessibilityComposableLambda(2))

    @JvmField
    val alertLambda = ComposableLambdaImpl(false, -1052163228, LanguageAlertLambda(0))
}
