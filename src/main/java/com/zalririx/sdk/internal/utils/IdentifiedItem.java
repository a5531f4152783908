/*
 * Exposes a string id that implementations both read and replace.
 */
package com.zalririx.sdk.internal.utils;

public interface IdentifiedItem {

    String getId();

    void setId(String id);
}
