/*
 * Every JSON error gets category "json", code 900 and the given message.
 */
package com.belsavik.talrovo.sdk.error.json;

import com.belsavik.talrovo.sdk.error.Error;

public class JsonError extends Error {
    public JsonError(final String message) {
        super("json", 900, message);
    }
}
