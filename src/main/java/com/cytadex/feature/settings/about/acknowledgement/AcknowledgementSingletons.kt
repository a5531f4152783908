/*
 * Creates four ComposableLambdaImpl instances once, when the object is initialized, each with a
 * fixed integer key. AcknowledgementUi reuses topBar in the scaffold, title and navigationIcon in
 * AcknowledgementIcon, and errorImage in ErrorContent.
 */
package com.cytadex.feature.settings.about.acknowledgement

import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.foundation.text.g2_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.cytadex.feature.accessibility.AccessibilityWalkOptionsContent

object AcknowledgementSingletons {
    @JvmField
    val topBar = ComposableLambdaImpl(false, 405497940, androidx.compose.foundation.pager.b_2(5, 0.toByte()))

    @JvmField
    val title = ComposableLambdaImpl(false, -486212959, g1_2(5))

    @JvmField
    val navigationIcon = ComposableLambdaImpl(false, -197393569, g2_2(9, 0.toByte()))

    @JvmField
    val errorImage = ComposableLambdaImpl(false, 1467351701, AccessibilityWalkOptionsContent(1))
}
