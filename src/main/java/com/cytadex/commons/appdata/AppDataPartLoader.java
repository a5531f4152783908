package com.cytadex.commons.appdata;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.cytadex.CytadexApplication;
import com.cytadex.commons.request.ServerException;
import com.cytadex.tracing.PartLoadTracer;

import java.io.IOException;
import java.util.HashSet;

/**
 * This class is responsible for loading app data parts locally and remotely.
 */
public abstract class AppDataPartLoader<T>
{
	// Tracer captured by every loader created afterwards.
	public static volatile PartLoadTracer defaultTracing;

	/**
	 * Captured once at construction, so changing defaultTracing later affects only loaders created
	 * afterwards.
	 */
	@Nullable
	public final PartLoadTracer tracing = defaultTracing;

	/**
	 * The default implementation returns an empty set.
	 *
	 * @param context The current context.
	 * @return The set of dependent parts.
	 */
	public @NonNull HashSet<String> getDependencies(@NonNull Context context)
	{
		return new HashSet<String>();
	}

	public final Object load(@NonNull CytadexApplication cytadexApplication, @NonNull AppDataManager appDataManager, @NonNull String partId) throws AppDataPartLoadFailedException
	{
		Object result = null;
		boolean success = false;
		// Read into a local so the check and the use see the same tracer.
		PartLoadTracer tracing = this.tracing;
		if (tracing != null)
		{
			Trace trace = FirebasePerformance.getInstance().newTrace("app_data_part_loader");
			trace.putAttribute("part_id", partId);
			// Overwritten with "locally" or "remotely" by loadPart; stays "unknown" when neither
			// returns a value.
			trace.putAttribute("type", "unknown");
			trace.start();
			// A second load of the same part id before the first stops replaces the earlier trace
			// in the map, and that earlier trace is never stopped.
			tracing.traces.put(partId, trace);
		}

		try
		{
			result = this.loadPart(cytadexApplication, appDataManager, partId);
			success = true;
			// Setting success before returning lets the finally block record the trace as a
			// success; any exception leaves it false.
			return result;
		}
		catch (IOException | ServerException e)
		{
			// Only IOException and ServerException are wrapped, with the original exception as the
			// reason; an AppDataPartLoadFailedException from loadPart and any unchecked exception
			// propagate unchanged.
			throw new AppDataPartLoadFailedException(e, null, e);
		}
		finally
		{
			// Runs on success and on every failure, so a trace started above is always removed
			// from the tracer and stopped.
			this.stopTrace(partId, success);
		}
	}

	/**
	 * The default implementation does not load locally.
	 * @param cytadexApplication The current context.
	 * @return null.
	 */
	public @Nullable T loadLocally(@NonNull Context cytadexApplication, @NonNull AppDataManager appDataManager, @NonNull String s) throws IOException, AppDataPartLoadFailedException, ServerException
	{
		return null;
	}

	/**
	 * The default implementation does not load remotely.
	 * @param cytadexApplication The current context.
	 * @return null.
	 */
	public @Nullable Object loadRemotely(@NonNull Context cytadexApplication, @NonNull AppDataManager appDataManager) throws IOException, AppDataPartLoadFailedException, ServerException
	{
		return null;
	}

	public @Nullable T loadPart(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partName) throws IOException, AppDataPartLoadFailedException, ServerException
	{
		// A non-null local result wins and the remote load is skipped.
		T result = this.loadLocally(context, appDataManager, partName);

		final PartLoadTracer tracing = this.tracing;
		if (result != null)
		{
			if (tracing != null)
			{
				Trace trace = tracing.traces.get(partName);
				if (trace != null)
				{
					trace.putAttribute("type", "locally");
				}
			}
			return result;
		}

		// A null result from both sources is returned as null, not as a failure.
		result = (T) this.loadRemotely(context, appDataManager);
		if (result != null)
		{
			if (tracing != null)
			{
				Trace trace = tracing.traces.get(partName);
				if (trace != null)
				{
					trace.putAttribute("type", "remotely");
				}
			}
		}
		return result;
	}

	/**
	 * Ends the trace of the given part, if any, recording whether the load succeeded.
	 */
	public final void stopTrace(@NonNull String partId, boolean success)
	{
		PartLoadTracer tracing = this.tracing;
		if (tracing != null)
		{
			// Removing the trace means a second stop for the same part does nothing.
			Trace trace = tracing.traces.remove(partId);
			if (trace != null)
			{
				trace.putAttribute("result", success ? "success" : "failure");
				trace.stop();
			}
		}
	}

	/**
	 * The default implementation returns null.
	 * @param cytadexApplication The {@link CytadexApplication}.
	 * @param configuration The configuration.
	 * @param appDataManager The {@link AppDataManager}.
	 * @return null.
	 */
	public Object loadForConfiguration(@NonNull CytadexApplication cytadexApplication,
									   @NonNull Configuration configuration, @NonNull AppDataManager appDataManager)
	{
		return null;
	}

	/**
	 * The default implementation returns null.
	 *
	 * @param application The {@link CytadexApplication}.
	 * @param appDataManager The {@link AppDataManager}.
	 *
	 * @return null.
	 */
	public Object prepare(@NonNull CytadexApplication application, @NonNull AppDataManager appDataManager) throws AppDataPartLoadFailedException, IOException, ServerException
	{
		return null;
	}
}
