package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * An [Observer] that removes itself from [liveData] on the first change.
 */
abstract class LiveDataObserver<T>(val liveData: LiveData<T>) : Observer<T> {

  /**
   * Removing before the callback means a value set from inside onChangedOnce cannot re-enter this
   * observer.
   */
  final override fun onChanged(item: T) {
    liveData.removeObserver(this) // Detach the observer first.
    onChangedOnce(item) // And only then process it.
  }

  /** Handles the single observed value. */
  abstract fun onChangedOnce(item: T)
}
