/*
 * Abstracts reading the current time as an Instant through now().
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.api.domains.Instant;

public interface Clock {
    Instant now();
}
