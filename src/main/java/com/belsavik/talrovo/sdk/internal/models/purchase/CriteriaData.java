/*
 * Pairs a step id with a list of string values, running the list through
 * ImmutableLists.nullableCopyOf, and compares both fields null-safely.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;

import java.util.List;

public class CriteriaData {

    private final String stepId;
    private final List<String> value;

    public CriteriaData(String stepId, List<String> value) {
        this.stepId = stepId;
        this.value = ImmutableLists.nullableCopyOf(value);
    }

    public String getStepId() {
        return stepId;
    }

    public List<String> getValue() {
        return value;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        CriteriaData that = (CriteriaData) object;

        // Returns early on a stepId mismatch, with two null ids counting as a match.
        if (stepId != null ? !stepId.equals(that.stepId) : that.stepId != null) {
            return false;
        }
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the step hash plus the list hash: with both fields null the result is
        // 0, and with only stepId null it is the list hash alone.
        int result = stepId != null ? stepId.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
