package app.hilt

import androidx.activity.e0_2

object ActivityContracts {
    /**
     * The two contracts come from different factories on the same companion object.
     */
    val defaultContract: e0_2 = e0_2.a_2.a()
    val alternateContract: e0_2 = e0_2.a_2.b()
}
