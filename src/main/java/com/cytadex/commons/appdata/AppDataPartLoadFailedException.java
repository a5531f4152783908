/*
 * Checked exception carrying an arbitrary reason object beside its message and cause.
 */
package com.cytadex.commons.appdata;

public class AppDataPartLoadFailedException extends Exception
{
	/**
	 * Stored as given, possibly null, and returned unchanged by getReason.
	 */
	private final Object reason;

	public AppDataPartLoadFailedException(Object reason, String message, Throwable cause)
	{
		super(message, cause);
		this.reason = reason;
	}

	public final Object getReason()
	{
		return reason;
	}
}
