/*
 * Package-private holder of a SafeConversionUtils instance, set through the constructor and kept
 * for the object's lifetime.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.helpers.SafeConversionUtils;

class AutoloadFactory {

    private final SafeConversionUtils safeConversionUtils;

    public AutoloadFactory(final SafeConversionUtils safeConversionUtils) {
        this.safeConversionUtils = safeConversionUtils;
    }

}
