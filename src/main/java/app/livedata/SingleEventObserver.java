/*
 * Passes a change to the wrapped observer only when the event's pending flag was set, clearing it
 * atomically so only one wrapper forwards each pending value.
 */
package app.livedata;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {

	public final SingleLiveEvent event;
	public final Observer observer;

	public SingleEventObserver(SingleLiveEvent event, Observer observer) {
		this.event = event;
		this.observer = observer;
	}

	@Override
	public final void onChanged(Object t) {
		if (event.pending.compareAndSet(true, false)) {
			observer.onChanged(t);
		}
	}
}
