/*
 * Implements a clearance provider that advertises no capabilities and refuses to build a fragment
 * for any credit card request.
 */
package app.payment.wunder;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cytadex.payment.clearance.ClearanceProvider;
import com.cytadex.payment.clearance.CreditCardRequest;

import java.util.Collections;
import java.util.Set;

public final class WunderClearanceProvider implements ClearanceProvider {
    @Override
    @NonNull
    public final Set<ClearanceProvider.Capabilities> getCapabilities() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    public final Fragment createFragment(@NonNull CreditCardRequest creditCardRequest) {
        // Every call throws, so callers must not request a fragment from this provider.
        throw new UnsupportedOperationException("Wunder does not support tokenization!");
    }
}
