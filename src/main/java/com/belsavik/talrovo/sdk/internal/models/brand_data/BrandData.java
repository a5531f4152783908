/*
 * Holds a downloaded brand data string together with its download date, as a value object whose
 * equality and hash both depend on the two fields.
 */
package com.belsavik.talrovo.sdk.internal.models.brand_data;

import com.belsavik.talrovo.sdk.helpers.CopyUtils;

import java.util.Date;

/**
 * Brand data along with the date it was downloaded.
 */
public class BrandData {

    private final String data;
    private final Date downloadDate;

    /**
     * Both arguments must be non-null, because equals and hashCode call methods on them without
     * any null checks.
     */
    public BrandData(final String data, final Date downloadDate) {
        this.data = data;
        this.downloadDate = downloadDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        BrandData brandData = (BrandData) other;

        if (!data.equals(brandData.data)) {
            return false;
        }
        return downloadDate.equals(brandData.downloadDate);
    }

    public String getData() {
        return data;
    }

    public Date getDownloadDate() {
        // Returns the result of CopyUtils.copyOf rather than the stored field itself.
        return CopyUtils.copyOf(downloadDate);
    }

    @Override
    public int hashCode() {
        int result = data.hashCode();
        result = 31 * result + downloadDate.hashCode();
        return result;
    }
}
