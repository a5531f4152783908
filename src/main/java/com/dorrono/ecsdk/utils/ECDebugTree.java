package com.dorrono.ecsdk.utils;

import timber.log.Timber;

/** The SDK's debug log: logcat, tagged with the class and line of the call. */
public class ECDebugTree extends Timber.DebugTree {

    @Override
    protected String createStackElementTag(StackTraceElement element) {
        return "ECSDK:" + super.createStackElementTag(element) + ":" + element.getLineNumber();
    }
}
