package app.clearance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bridge.ContentUiState;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.payment.clearance.CreditCardRequest;
import com.cytadex.request.RequestContext;
import com.cytadex.view.cc.CreditCardForm;
import com.google.android.gms.tasks.Task;
import com.passportparking.mobile.transit.jta.R;

/**
 * A clearance provider's card screen: the card's holder, number, expiry, security code and postal
 * code, and a button that registers the card with the provider (registerCreditCard). Once the card
 * is registered the host screen closes with RESULT_OK; a failure is shown and the card may be sent
 * again.
 */
public abstract class ClearanceBaseFragment extends CytadexFragment<CytadexActivity> {

    public ClearanceBaseFragment() {
        super(CytadexActivity.class);
    }

    /** Registers the typed card with the provider. */
    @NonNull
    public abstract Task<Void> registerCreditCard(@NonNull Context context, @NonNull CreditCardForm creditCardForm);

    /** The request the provider was asked (its payment context and action). */
    @NonNull
    public final CreditCardRequest getCreditCardRequest() {
        return (CreditCardRequest) getMandatoryArguments().getSerializable(FragmentUtils.CREDIT_CARD_REQUEST);
    }

    public final RequestContext getRequestContext() {
        return ContentUiState.from(requireContext()).getRequestContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.clearance_credit_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View submit = view.findViewById(R.id.submit_button);
        View progress = view.findViewById(R.id.progress_bar);
        TextView error = view.findViewById(R.id.error);
        submit.setOnClickListener(button -> {
            CreditCardForm form = new CreditCardForm(text(view, R.id.card_holder), text(view, R.id.card_number),
                    text(view, R.id.expiration_month), text(view, R.id.expiration_year), text(view, R.id.cvv),
                    text(view, R.id.postal_code));
            submit.setEnabled(false);
            progress.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
            registerCreditCard(requireContext(), form).addOnCompleteListener(requireActivity(), task -> {
                progress.setVisibility(View.GONE);
                if (task.isSuccessful()) {
                    requireActivity().setResult(Activity.RESULT_OK);
                    requireActivity().finish();
                } else {
                    submit.setEnabled(true);
                    error.setVisibility(View.VISIBLE);
                }
            });
        });
    }

    private static String text(View view, int id) {
        return ((EditText) view.findViewById(id)).getText().toString();
    }
}
