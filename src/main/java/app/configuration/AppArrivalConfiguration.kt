/*
 * Holds one fixed arrival setting, a sixty-minute absolute time threshold, and gives the class
 * value semantics through that single field.
 */
package app.configuration

import kotlin.time.Duration.Companion.minutes

class AppArrivalConfiguration {
    val absoluteTimeThreshold = 60.minutes

    override fun toString(): String {
        return "AppArrivalConfiguration(" +
            "absoluteTimeThreshold=${absoluteTimeThreshold}" +
            ")"
    }

    override fun equals(o: Any?): Boolean {
        if (o === null) return false
        if (o === this) return true
        if (o !is AppArrivalConfiguration) return false
        return (absoluteTimeThreshold == o.absoluteTimeThreshold)
    }

    override fun hashCode(): Int {
        // The hash is the threshold's own hash, which matches equals because equals compares
        // nothing else.
        var result = absoluteTimeThreshold.hashCode()
        return result
    }
}
