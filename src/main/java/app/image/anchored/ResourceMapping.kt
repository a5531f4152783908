package app.image.anchored

import com.bumptech.glide.load.engine.Resource

/**
 * A resource whose value is [transform] applied to this one's; size and recycling stay with this
 * resource.
 */
fun <T : Any, R : Any> Resource<T>.map(transform: (T) -> R): Resource<R> {
    val source = this
    val value = transform(source.get())
    return object : Resource<R> {
        override fun getResourceClass(): Class<R> = value.javaClass
        override fun get(): R = value
        override fun getSize(): Int = source.size
        override fun recycle() = source.recycle()
    }
}
