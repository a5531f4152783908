package app.maps.compose

import androidx.compose.material3.b9
import androidx.compose.material3.f6_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.google.maps.android.compose.z0_2

// Shared composable lambda instances, each with its own group key.
val firstLambda = ComposableLambdaImpl(false, -1818077909, f6_2(11, 0.toByte()))

/**
 * Each group key must stay unique and stable, since Compose matches groups by key across
 * recompositions.
 */
val secondLambda = ComposableLambdaImpl(false, -1489373740, z0_2(15, 0.toByte()))

val thirdLambda = ComposableLambdaImpl(false, -1043836429, b9(17))
