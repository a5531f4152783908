/*
 * Long-typed value holder whose value property reads through k and writes through v, so
 * implementers define only those two.
 */
package androidx.compose.runtime

interface l1_2 : m1_2<Long>, n3_2<Long> {
    fun k(): Long
    fun v(value: Long)

    override var value: Long
        get() = k()
        set(value) = v(value)
}
