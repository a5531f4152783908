/*
 * Holds two shared system bar styles with transparent scrims: one follows the system light or dark
 * setting, the other is always dark.
 */
package app.hilt

import android.graphics.Color
import androidx.activity.SystemBarStyle as e0_2

object ActivityContracts {
    @JvmField
    val defaultContract: e0_2 = e0_2.auto(Color.TRANSPARENT, Color.TRANSPARENT)
    @JvmField
    val alternateContract: e0_2 = e0_2.dark(Color.TRANSPARENT)
}
