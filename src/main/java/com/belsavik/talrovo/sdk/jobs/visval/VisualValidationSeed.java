/*
 * Holds a seed's bytes together with its packed start date and the ticket number its XOR key comes
 * from. The byte array is copied both in the constructor and in getSeed, so changes to a caller's
 * array never reach the stored seed. Equality and hashing cover the seed contents, the date and
 * the number.
 */
package com.belsavik.talrovo.sdk.jobs.visval;

import java.util.Arrays;

class VisualValidationSeed {
    private byte[] seed;
    private short startDate;
    private String eTicketNumber;

    public VisualValidationSeed(final byte[] seed, final short startDate, final String eTicketNumber) {
        this.seed = Arrays.copyOf(seed, seed.length);
        this.startDate = startDate;
        this.eTicketNumber = eTicketNumber;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final VisualValidationSeed that = (VisualValidationSeed) o;

        if (startDate != that.startDate) return false;
        // Compares array contents rather than identity, consistent with Arrays.hashCode in
        // hashCode.
        if (!Arrays.equals(seed, that.seed)) return false;
        return eTicketNumber != null ? eTicketNumber.equals(that.eTicketNumber) : that.eTicketNumber == null;
    }

    public String getETicketNumber() {
        return eTicketNumber;
    }

    public byte[] getSeed() {
        return Arrays.copyOf(this.seed, seed.length);
    }

    public short getStartDate() {
        return startDate;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(seed);
        result = 31 * result + (int) startDate;
        result = 31 * result + (eTicketNumber != null ? eTicketNumber.hashCode() : 0);
        return result;
    }
}
