/*
 * Holds a list of CriteriaData entries passed through ImmutableLists.nullableCopyOf on
 * construction, with equality and hash taken from the stored list.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;

import java.util.List;

public class Criteria {

    private final List<CriteriaData> data;

    public Criteria(List<CriteriaData> data) {
        this.data = ImmutableLists.nullableCopyOf(data);
    }

    public List<CriteriaData> getData() {
        return data;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        Criteria criteria = (Criteria) object;
        // A null list equals only another null list, and it hashes to 0 in hashCode.
        return data != null ? data.equals(criteria.data) : criteria.data == null;
    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }
}
