/*
 * Holds one entitlement record from the broker as twelve final fields set once by the constructor,
 * with no setters, so each instance stays fixed after it is built. Callers read it through
 * getters; the two Date getters pass the stored values through CopyUtils.nullableCopyOf instead of
 * returning the fields directly. equals and hashCode cover the same twelve fields, so two
 * entitlements with matching values work as the same key in hash-based collections.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.helpers.CopyUtils;

import java.util.Date;
import java.util.Objects;

/**
 * <p>
 * Internal model class for an entitlement response from the broker.
 * </p>
 *
 * <p>
 * This internal model is not Serializable, Cloneable or Copyable.
 * </p>
 */
public class Entitlement {

    private final Integer id;
    private final String appId;
    private final String proofId;
    private final Date creationDate;
    private final Date expirationDate;
    /**
     * Primitive, so unlike the other fields it always has a value and is compared with == in
     * equals.
     */
    private final boolean enabled;
    private final String productRestrictionName;
    private final Integer riderTypeRestrictionId;
    private final String displayName;
    private final String status;
    private final String channel;
    private final String displayStyle;

    /**
     * No argument is checked; each one, including both Date objects, is stored exactly as passed.
     */
    public Entitlement(
            final Integer id,
            final String appId,
            final String proofId,
            final Date creationDate,
            final Date expirationDate,
            final boolean enabled,
            final String productRestrictionName,
            final Integer riderTypeRestrictionId,
            final String displayName,
            final String status,
            final String channel,
            final String displayStyle) {
        this.id = id;
        this.appId = appId;
        this.proofId = proofId;
        this.creationDate = creationDate;
        this.expirationDate = expirationDate;
        this.enabled = enabled;
        this.productRestrictionName = productRestrictionName;
        this.riderTypeRestrictionId = riderTypeRestrictionId;
        this.displayName = displayName;
        this.status = status;
        this.channel = channel;
        this.displayStyle = displayStyle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain Entitlement, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Entitlement that = (Entitlement)o;
        // id, appId and productRestrictionName are called with equals directly, so this object
        // needs them non-null; the other fields go through Objects.equals and may be null on
        // either side.
        return enabled == that.enabled &&
                id.equals(that.id) &&
                appId.equals(that.appId) &&
                Objects.equals(proofId, that.proofId) &&
                Objects.equals(creationDate, that.creationDate) &&
                Objects.equals(expirationDate, that.expirationDate) &&
                productRestrictionName.equals(that.productRestrictionName) &&
                Objects.equals(riderTypeRestrictionId, that.riderTypeRestrictionId) &&
                Objects.equals(displayName, that.displayName) &&
                Objects.equals(status, that.status) &&
                Objects.equals(channel, that.channel) &&
                Objects.equals(displayStyle, that.displayStyle);
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Goes through CopyUtils.nullableCopyOf rather than handing back the stored field.
     */
    public Date getCreationDate() {
        return CopyUtils.nullableCopyOf(creationDate);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayStyle() {
        return displayStyle;
    }

    public Date getExpirationDate() {
        return CopyUtils.nullableCopyOf(expirationDate);
    }

    public Integer getId() {
        return id;
    }

    public String getProductRestrictionName() {
        return productRestrictionName;
    }

    public String getProofId() {
        return proofId;
    }

    public Integer getRiderTypeRestrictionId() {
        return riderTypeRestrictionId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so objects that are equal also get
        // equal hash codes; Objects.hash accepts null fields.
        return Objects.hash(id, appId, proofId, creationDate, expirationDate, enabled, productRestrictionName,
                riderTypeRestrictionId, displayName, status, channel, displayStyle);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
