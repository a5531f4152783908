/*
 * Wraps one mutable float as a one-component animation vector: index 0 reads and writes it, any
 * other index reads 0 and ignores writes, and equality and hash follow the float.
 */
package androidx.compose.animation.core

class AnimationVector1D(value: Float) : p_2() {
    var value: Float

    override fun b() = _size

    override fun a(index: Int) = if (index == 0) value else 0f

    override fun e(value: Float, index: Int) {
        if (index == 0) {
            this.value = value
        }
    }

    override fun c(): p_2 = AnimationVector1D(0F)

    override fun d() { this.value = 0F }

    init {
        this.value = value
    }

    override fun equals(other: Any?) = other is AnimationVector1D && other.value == value

    override fun hashCode() = value.hashCode()

    override fun toString() = "AnimationVector1D: value = $value"

    val _size = 1
}
