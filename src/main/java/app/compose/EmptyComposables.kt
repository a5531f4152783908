package app.compose

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.environment.EnvironmentContentLambda

/** Holds the content lambda drawn inside [IconButtonWithHandler]. */
object EmptyComposables {
    /**
     * Created once so every button shares the same content lambda instance.
     */
    @JvmField
    val lambda: ComposableLambdaImpl = ComposableLambdaImpl(false, 843486026, EnvironmentContentLambda(4))
}
