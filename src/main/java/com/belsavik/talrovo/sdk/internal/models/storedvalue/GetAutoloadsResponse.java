/*
 * Immutable wrapper for a list of AutoloadInternal entries; equality compares the lists element by
 * element in order, each entry through AutoloadInternal's own equals, and a null list equals only
 * another null list.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import java.util.List;
import java.util.Objects;

public class GetAutoloadsResponse {

    private final List<AutoloadInternal> autoloads;

    public GetAutoloadsResponse(List<AutoloadInternal> autoloads) {
        this.autoloads = autoloads;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final GetAutoloadsResponse that = (GetAutoloadsResponse) o;
        return Objects.equals(autoloads, that.autoloads);
    }

    public List<AutoloadInternal> getAutoloads() {
        return autoloads;
    }

    @Override
    public int hashCode() {
        return Objects.hash(autoloads);
    }
}
