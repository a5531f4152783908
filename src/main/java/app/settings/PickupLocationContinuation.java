/*
 * Serves as two task continuations around one location descriptor. As a Continuation it turns a
 * geocoding result into a descriptor. As a SuccessContinuation it wraps the first TodLocation of a
 * list in a pickup state with no failure, paired with the held descriptor.
 */
package app.settings;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.app.tod.bookingflow.model.FailureReason;
import com.cytadex.app.tod.bookingflow.model.TodBookingPickupLocationState;
import com.cytadex.app.tod.bookingflow.model.TodLocation;
import com.cytadex.transit.LocationDescriptor;

import app.collections3.CollectionUtils2;

import geocoding.ResolvedLocationResult;

public final class PickupLocationContinuation implements SuccessContinuation, Continuation {

	public final LocationDescriptor descriptor;

	public PickupLocationContinuation(LocationDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	@Override
	public Object then(Task task) {
		// A failed task gives null here instead of throwing, so failures take the fallback below.
		ResolvedLocationResult locationResult = task.isSuccessful() ? (ResolvedLocationResult) task.getResult() : null;

		// Fall back to the original descriptor when resolving failed.
		if (locationResult == null) {
			return descriptor;
		}

		// Preference order: resolved location, then the result's original location, then the held
		// descriptor.
		if (locationResult.resolvedLocation == null) {
			return locationResult.originalLocation;
		}

		return locationResult.resolvedLocation;
	}

	@Override
	public Task then(Object executionResult) {
		// The previous task's result must be a List whose first element is a TodLocation, or the
		// cast fails.
		java.util.List locations = (java.util.List) executionResult;
		TodLocation location = (TodLocation) CollectionUtils2.getFirst(locations);
		return Tasks.forResult(new TodBookingPickupLocationState(FailureReason.NONE, location, descriptor));
	}
}
