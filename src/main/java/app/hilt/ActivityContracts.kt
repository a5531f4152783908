package app.hilt

import android.graphics.Color
import androidx.activity.SystemBarStyle as e0_2

object ActivityContracts {
    /**
     * The two contracts come from different factories on the same companion object.
     */
    val defaultContract: e0_2 = e0_2.auto(Color.TRANSPARENT, Color.TRANSPARENT)
    val alternateContract: e0_2 = e0_2.dark(Color.TRANSPARENT)
}
