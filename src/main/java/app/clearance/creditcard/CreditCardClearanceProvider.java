/*
 * Gives the credit-card clearance flow its entry points: it builds the fragment that registers a
 * card and reports which payment-method operations the flow supports.
 */
package app.clearance.creditcard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.clearance.FragmentUtils;

import com.cytadex.payment.clearance.ClearanceProvider;
import com.cytadex.payment.clearance.CreditCardRequest;

import java.util.EnumSet;
import java.util.Set;

public final class CreditCardClearanceProvider implements ClearanceProvider {
    @Override
    @NonNull
    public Fragment createFragment(@NonNull CreditCardRequest request) {
        CreditCardClearanceFragment fragment = new CreditCardClearanceFragment();
        // The fragment reads this request back through getCreditCardRequest when registering a
        // card, so it is attached before the fragment is returned.
        FragmentUtils.setCreditCardRequest(fragment, request);
        return fragment;
    }

    @Override
    @NonNull
    public Set<Capabilities> getCapabilities() {
        return EnumSet.of(Capabilities.REGISTER_SINGLE_PAYMENT_METHOD, Capabilities.REGISTER_MULTI_PAYMENT_METHOD, Capabilities.DELETE_PAYMENT_METHOD);
    }
}
