/*
 * Holds the selectable maximum walking minutes and the current choice, which may be null.
 */
package com.cytadex.feature.tripplan.preferences.walking

import kotlinx.collections.immutable.ImmutableList

data class MaxWalkingTimeUiState(
  val availableMaxWalkingMinutes: ImmutableList<Int>,
  val selectedMaxWalkingMinutes: Int?
)
