package com.belsavik.talrovo.sdk.jobs.network.aeg;

/**
 * Held by the autoload HTTP jobs for the errors of the autoload service.
 */
public class AutoloadsHttpErrorMapper {
}
