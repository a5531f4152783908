/*
 * Turns a ticket's visual-validation entries into seed objects, one per entry in list order, each
 * tagged with the ticket id. A null ticket or a null entry list gives an empty array.
 */
package com.belsavik.talrovo.sdk.jobs.visval;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.VisVal;

import java.util.List;

public class VisualValidationSeedArrayFactory {
    private byte[] convertIntegerListToByteArray(final List<Integer> seed) {
        final byte[] out = new byte[seed.size()];
        for (int i = 0; i < out.length; i++) {
            // Keeps only the low eight bits of each integer, so 255 becomes -1 and 300 becomes 44.
            out[i] = seed.get(i).byteValue();
        }
        return out;
    }

    public VisualValidationSeed[] create(final Ticket ticket) {
        if (ticket == null || ticket.getVisVal() == null) {
            return new VisualValidationSeed[0];
        }

        final int length = ticket.getVisVal().size();
        final VisualValidationSeed[] res = new VisualValidationSeed[length];
        for (int i = 0; i < length; i++) {
            final VisVal entity = ticket.getVisVal().get(i);
            final byte[] seed = convertIntegerListToByteArray(entity.getSeed());
            // Narrowed to short to match the packed dates it is later compared against.
            final short startDate = entity.getStarts().shortValue();
            res[i] = new VisualValidationSeed(
                seed,
                startDate,
                ticket.getId()
            );
        }
        return res;
    }
}
