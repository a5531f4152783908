package com.belsavik.talrovo.sdk.jobs.abt;

/**
 * Builds the passes of an account token; AccountTokenFactory takes one.
 */
public class PassFactory {
}
