/*
 * Reads and writes CreditCardFields as a row of booleans in number, expiry, CVV, owner order, and
 * accepts versions 0 and 1.
 */
package com.cytadex.payment.clearance.model;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public final class CreditCardFieldsCoder extends VersionedSerializer {
    public CreditCardFieldsCoder(int version, Class type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int i) {
        return (i >= 0) && (i <= 1);
    }

    @Override
    @NonNull
    public final CreditCardFields readBody(DataReader in, int ver) throws IOException {
        boolean includeNumber = in.readBoolean();
        boolean includeExpiry = in.readBoolean();
        boolean includeCvv = in.readBoolean();
        // Version 0 stored only three flags; the && skips the fourth read there, so owner is
        // false. Example: version 0 data true, false, true gives number and CVV only.
        boolean includeOwner = ver >= 1 && in.readBoolean();
        return new CreditCardFields(includeNumber, includeExpiry, includeCvv, includeOwner);
    }

    @Override
    public final void writeBody(@NonNull Object o, DataWriter out) throws IOException {
        CreditCardFields value = (CreditCardFields) o;
        out.writeBoolean(value.includeNumber);
        out.writeBoolean(value.includeExpiry);
        out.writeBoolean(value.includeCvv);
        // All four flags are always written, matching the version 1 layout.
        out.writeBoolean(value.includeOwner);
    }
}
