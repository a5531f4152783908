package app.clearance;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cytadex.payment.clearance.CreditCardRequest;

/** Keeps a clearance provider's request in its card screen's arguments, so a recreated screen has it. */
public final class FragmentUtils {

    static final String CREDIT_CARD_REQUEST = "creditCardRequest";

    private FragmentUtils() {
    }

    public static void setCreditCardRequest(@NonNull Fragment fragment, @NonNull CreditCardRequest request) {
        Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        arguments.putSerializable(CREDIT_CARD_REQUEST, request);
        fragment.setArguments(arguments);
    }
}
