/*
 * Keeps ten composable lambdas as fields of one object, so each is created once, when the object
 * is first used, and the same instance is returned on every later access. Each wraps a newly built
 * lambda class that is given a small integer when it is made, together with a fixed integer key
 * and a false flag. None of the fields depends on another.
 */
package com.cytadex.feature.tripplan.preferences.walking

import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.foundation.text.g2_2
import androidx.compose.foundation.text.selection.q_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.accessibility.AccessibilityWalkOptionsContent
import com.cytadex.feature.environment.EnvironmentLambdas
import com.cytadex.feature.settings.language.LanguageAlertLambda
import com.cytadex.feature.settings.metro.SettingsSlotContent
import com.cytadex.feature.ticketing.sms.SmsTicketsIconContent
import com.cytadex.feature.ticketing.sms.SmsTicketsMenuContent
import com.cytadex.feature.tripplan.nogroup.PreferenceContentLambda

object TripPlanWalkingComposables {

  /**
   * Every field is a val initialized in declaration order when the object is first accessed, so
   * the wrapped block is never replaced afterwards.
   */
  val composableLambda10: ComposableLambdaImpl = ComposableLambdaImpl(
    false,
    1247509956,
    q_2(1)
  )

  val composableLambda9: ComposableLambdaImpl = ComposableLambdaImpl(
    false,
    -1192957113,
    EnvironmentLambdas(3)
  )

  val composableLambda8: ComposableLambdaImpl = ComposableLambdaImpl(
    false,
    49181518,
    SettingsSlotContent(5)
  )

  val composableLambda7: ComposableLambdaImpl = ComposableLambdaImpl(
    false,
    733411823,
    SmsTicketsMenuContent(5)
  )

  val composableLambda6: ComposableLambdaImpl = ComposableLambdaImpl(
    false,
    1301987115,
    SmsTicketsIconContent(5)
  )

  val composableLambda5: ComposableLambdaImpl = ComposableLambdaImpl(
    false,
    -1906277054,
    PreferenceContentLambda(3)
  )

  val composableLambda4: ComposableLambdaImpl = ComposableLambdaImpl(
    false,
    -249270813,
    LanguageAlertLambda(2)
  )

  val composableLambda3: ComposableLambdaImpl = ComposableLambdaImpl(
    false,
    -1135465697,
    AccessibilityWalkOptionsContent(7)
  )

  val composableLambda2: ComposableLambdaImpl = ComposableLambdaImpl(
    false,
    99482823,
    g2_2(13, 0.toByte())
  )

  val composableLambda1: ComposableLambdaImpl = ComposableLambdaImpl(
    false,
    -1304386363,
    g1_2(12)
  )
}
