package app.fare.rules;

/**
 * Used internally to match against a time.
 */
public interface TimeMatcher {
	
	/**
	 * time is epoch milliseconds, as the rule classes compare it against Calendar and Date millis.
	 */
	boolean matches(long time);
}
