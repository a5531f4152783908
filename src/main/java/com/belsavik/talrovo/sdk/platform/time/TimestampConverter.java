package com.belsavik.talrovo.sdk.platform.time;

import com.belsavik.talrovo.sdk.platform.storage.Result;

/**
 * Converter between timestamps in string format (such as "2017-12-20T11:59:59+00:00") and long
 * format (such as 1513771199).
 */
public interface TimestampConverter {

	/**
	 * @param timestamp The timestamp to convert from a string to a long.
	 * @return A {@link Result} which is a Long if the conversion was successful or an
	 * {@link Exception} if it failed.
	 */
	Result<Long> convertTimestamp(String timestamp);

	/**
	 * @param timestamp The timestamp to convert from a long to a string.
	 * @return The string representation of the given epoch timestamp.
	 */
	String convertTimestamp(Long timestamp);

}
