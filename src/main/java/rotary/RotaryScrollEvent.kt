/*
 * Holds one rotary scroll reading as a value: two events with equal fields compare equal and hash
 * alike, and the string form prints all four fields.
 */
package rotary

class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val deviceId: Int,
    val uptimeMillis: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (other is RotaryScrollEvent) {
            // Every field is checked, so deviceId and uptimeMillis tell apart events with the same
            // scroll amounts.
            if (other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis &&
                other.deviceId == deviceId
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the fields with the multiplier 31 in the order equals checks them: result = 31 *
        // hash(vertical) + hash(horizontal), then time, then device.
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis," +
            "deviceId=$deviceId)"
}
