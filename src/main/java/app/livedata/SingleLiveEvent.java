package app.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import logging.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link MutableLiveData} used for events.
 * However, {@link SingleLiveEvent}'s value does not represent the "current state".
 * For that reason when values are observed with multiple observers, only one of them will be notified of the value change.
 *
 * @param <T> - The value type returned by this {@link SingleLiveEvent}.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

	/**
	 * Set on each new value and cleared by the first wrapper that delivers it.
	 */
	@NonNull
	public final AtomicBoolean pending = new AtomicBoolean(false);

	@Override
	public final void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
		// Each observer gets its own wrapper, but they share this flag, so only the first to see a
		// value receives it.
		if (hasActiveObservers()) {
			Logger2.warn("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
		}

		super.observe(owner, new SingleEventObserver(this, observer));
	}

	@Override
	public final void setValue(T t) {
		// Set before calling the parent so the wrappers see the value as pending when they are
		// called.
		pending.set(true);
		super.setValue(t);
	}
}
