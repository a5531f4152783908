/*
 * Holds a string-keyed map of objects, created empty with each instance.
 */
package com.belsavik.talrovo.sdk.state;

import java.util.HashMap;
import java.util.Map;

public class PendingAutoloadCache {

	private final Map<String, Object> pendingAutoloadMap = new HashMap<>();

}
