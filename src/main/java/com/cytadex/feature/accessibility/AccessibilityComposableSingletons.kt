/*
 * Holds seven composable lambdas, each built once as a field of a singleton object, so every
 * composition that uses one gets the same instance. None of them draws anything. Each body only
 * checks the changed bitmask and whether the composer is skipping, and skips to the end of its
 * group when both hold. Each lambda gets its own integer as the first constructor argument, and
 * each gets false as the second.
 */
package com.cytadex.feature.accessibility

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

internal object AccessibilityComposableSingletons {
    /**
     * The field is built the first time the object is accessed. After that, every read returns the
     * same lambda.
     */
    val accessibilityLambda1: ComposableLambdaImpl =
        ComposableLambdaImpl(
            192955067,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 131) == 130 && composer.skipping) {
                    // The skip happens only when the masked bits equal exactly 130 and the
                    // composer allows skipping. With changed = 130 the mask gives 130, so it
                    // skips. With changed = 131 the mask gives 131, so it falls through, which
                    // here also does nothing.
                    composer.skipToGroupEnd()
                }
            },
        )
    /**
     * Same empty body and skip rule as accessibilityLambda1; only the integer argument differs.
     */
    val accessibilityLambda2: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -616904091,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 131) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            },
        )
    val accessibilityLambda3: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -253437593,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 131) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            },
        )
    val accessibilityLambda4: ComposableLambdaImpl =
        ComposableLambdaImpl(
            496532803,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 131) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            },
        )
    val accessibilityLambda5: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -717873908,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 131) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            },
        )
    val accessibilityLambda6: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1482675535,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 131) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            },
        )
    val accessibilityLambda7: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -1082279621,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 131) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            },
        )
}
