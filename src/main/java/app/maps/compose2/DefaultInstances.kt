/*
 * Exposes one shared j_2 instance, created once with the object.
 */
package app.maps.compose2

import androidx.appcompat.widget.j_2

object DefaultInstances {
    val defaultInstance = j_2()
}
