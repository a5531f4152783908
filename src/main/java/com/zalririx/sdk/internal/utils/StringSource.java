/*
 * Supplies a single String value on demand through string().
 */
package com.zalririx.sdk.internal.utils;

public interface StringSource {
    String string();
}
