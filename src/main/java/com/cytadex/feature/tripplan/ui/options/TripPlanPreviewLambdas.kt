/*
 * Holds four ComposableLambda values. Each is created once, when the object is first accessed, by
 * composableLambdaInstance. Each call pairs an integer key and a tracked flag set to false with a
 * content block built from an imported class and small integer arguments.
 */
package com.cytadex.feature.tripplan.ui.options

import androidx.compose.foundation.lazy.k0_2
import androidx.compose.material3.b9
import androidx.compose.material3.f6_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.google.maps.android.compose.z0_2

object TripPlanPreviewLambdas {
    val `lambda$604693070`: ComposableLambda = composableLambdaInstance(-604693070, false, k0_2(15))

    val `lambda$895489622`: ComposableLambda = composableLambdaInstance(895489622, false, f6_2(7, 0))

    val `lambda$2017234733`: ComposableLambda = composableLambdaInstance(2017234733, false, z0_2(9, 0))

    val `lambda$1895021794`: ComposableLambda = composableLambdaInstance(1895021794, false, b9(11))
}
