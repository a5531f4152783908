package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod;
import com.cytadex.payment.gateway.PaymentGateway;
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGatewayToken;

import com.passportparking.mobile.transit.jta.R;

/**
 * Asks for the CVV of the stored card in its "paymentMethod" argument and hands the tokenizer that
 * showed it a token of the card's id and the CVV.
 */
public class PaymentExtraInfoCvvDialog extends DialogFragment {

    /** Set by the tokenizer that shows the dialog; not restored after recreation. */
    public PaymentGateway.Tokenizer tokenizer;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CreditCardPaymentMethod paymentMethod = requireArguments().getParcelable("paymentMethod");
        EditText cvvEditText = new EditText(requireContext());
        cvvEditText.setId(R.id.cvv_edit_text);
        cvvEditText.setHint(R.string.credit_card_input_cvv_hint);
        cvvEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.type_cvv_number_popup_title)
                .setMessage(R.string.type_cvv_number_popup_subtitle)
                .setView(cvvEditText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (tokenizer != null) {
                        tokenizer.setToken(new PaymentMethodGatewayToken(paymentMethod.paymentMethodId, cvvEditText.getText().toString()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
