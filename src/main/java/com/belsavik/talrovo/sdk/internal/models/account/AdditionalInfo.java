/*
 * Collects details of an assigned device, namely an app id, a name, a remaining-change count, a
 * wait in days before the next change and a policy. Every field starts null and is filled in
 * through setters. equals and hashCode compare all five fields null-safely in the same order, so
 * partly filled objects still compare consistently.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

/**
 * Represents additional details of an account linked to a Broker account
 */
public class AdditionalInfo {
    private String assignedDeviceAppId;
    private String assignedDeviceName;
    /**
     * A boxed Integer, so null, meaning not set, is kept apart from zero: an instance holding 0
     * does not equal one holding null.
     */
    private Integer nextChangeAvailableInDays;
    private Policy policy;
    /**
     * Boxed like nextChangeAvailableInDays, so null and 0 compare unequal.
     */
    private Integer remainingChanges;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        AdditionalInfo that = (AdditionalInfo) object;

        // Each block returns false at the first field that differs, so the remaining fields are
        // only checked while everything so far matches.
        if (assignedDeviceName != null ?
                !assignedDeviceName.equals(that.assignedDeviceName)
                : that.assignedDeviceName != null) {
            return false;
        }
        // Integer.equals compares the values, so two separate Integer objects holding 5 are equal
        // here even though == on them may not be.
        if (remainingChanges != null ?
                !remainingChanges.equals(that.remainingChanges)
                : that.remainingChanges != null) {
            return false;
        }
        if (assignedDeviceAppId != null ?
                !assignedDeviceAppId.equals(that.assignedDeviceAppId)
                : that.assignedDeviceAppId != null) {
            return false;
        }
        if (nextChangeAvailableInDays != null ?
                !nextChangeAvailableInDays.equals(that.nextChangeAvailableInDays)
                : that.nextChangeAvailableInDays != null) {
            return false;
        }

        // Policy's own equals decides the last field; when both policies are null, the objects are
        // equal.
        return policy != null ? policy.equals(that.policy) : that.policy == null;
    }

    public String getAssignedDeviceAppId() {
        return assignedDeviceAppId;
    }

    public String getAssignedDeviceName() {
        return assignedDeviceName;
    }

    public Integer getNextChangeAvailableInDays() {
        return nextChangeAvailableInDays;
    }

    public Policy getPolicy() {
        return policy;
    }

    public Integer getRemainingChanges() {
        return remainingChanges;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order that equals checks them, not the order they are
        // declared. With every field null the result is 0; with only assignedDeviceName set, the
        // result is just that name's hashCode multiplied by 31 four times.
        int result = assignedDeviceName != null ? assignedDeviceName.hashCode() : 0;
        result = 31 * result + (remainingChanges != null ? remainingChanges.hashCode() : 0);
        result = 31 * result + (assignedDeviceAppId != null ? assignedDeviceAppId.hashCode() : 0);
        result = 31 * result + (nextChangeAvailableInDays != null ? nextChangeAvailableInDays.hashCode() : 0);
        // Because every setter changes a field that is hashed here, an instance should not be
        // changed while it is stored in a HashSet or used as a HashMap key.
        result = 31 * result + (policy != null ? policy.hashCode() : 0);
        return result;
    }

    public void setAssignedDeviceAppId(String assignedDeviceAppId) {
        this.assignedDeviceAppId = assignedDeviceAppId;
    }

    public void setAssignedDeviceName(String assignedDeviceName) {
        this.assignedDeviceName = assignedDeviceName;
    }

    public void setNextChangeAvailableInDays(Integer nextChangeAvailableInDays) {
        this.nextChangeAvailableInDays = nextChangeAvailableInDays;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public void setRemainingChanges(Integer remainingChanges) {
        this.remainingChanges = remainingChanges;
    }
}
