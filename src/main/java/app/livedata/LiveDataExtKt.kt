/*
 * Delivers only the first value the LiveData emits to block, then the observer removes itself.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

inline fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, crossinline block: (value: T) -> Unit) {
  observe(owner, object : LiveDataObserver<T>(this) {
    override fun onChangedOnce(item: T) {
      block(item)
    }
  })
}
