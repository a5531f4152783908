package generated

import dagger.hilt.internal.GeneratedComponentManager

/**
 * A holder of a generated component: Hilt's GeneratedComponentManager, under the name the
 * activity base implements.
 */
typealias GeneratedComponentOwner = GeneratedComponentManager<Any>
