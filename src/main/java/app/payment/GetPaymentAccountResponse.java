/*
 * Turns the server's payment-account answer into a PaymentAccount that callers read later.
 * onThriftObject maps each context's status through EnumConverters and builds the personal details
 * and marketing consent. It copies certificates and payment methods only when the server sent
 * those lists, then stores the assembled account. getPaymentAccount returns null until
 * onThriftObject has run.
 */
package app.payment;

import app.request.ThriftResponse;

import com.cytadex.image.ImageConverter;
import com.cytadex.payment.account.model.MarketingConsent;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountCertificatePreview;
import com.cytadex.payment.account.model.PaymentAccountContext;
import com.cytadex.payment.account.model.PersonalDetails;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus;
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountCertificate;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodInfo;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/** Reads the payment account that the server answers into a {@link PaymentAccount}. */
public final class GetPaymentAccountResponse extends ThriftResponse<GetPaymentAccountRequest, GetPaymentAccountResponse,
        MVGetPaymentAccountResponse> {

    /**
     * Set only by onThriftObject, and each parse replaces it.
     */
    private PaymentAccount paymentAccount;

    public GetPaymentAccountResponse() {
        super(MVGetPaymentAccountResponse.class);
    }

    public PaymentAccount getPaymentAccount() {
        return paymentAccount;
    }

    @Override
    public void onThriftObject(GetPaymentAccountRequest request, HttpURLConnection connection, MVGetPaymentAccountResponse response) {
        // Contexts are read without a null check, so the answer must carry a contexts list; an
        // empty list gives an empty list.
        List<PaymentAccountContext> contexts = new ArrayList<>(response.contexts.size());
        for (MVPaymentAccountContext context : response.contexts) {
            // A null status stays null, and a status that EnumConverters does not know throws
            // IllegalStateException.
            contexts.add(new PaymentAccountContext(context.paymentContext, EnumConverters.toAccountContextStatus(context.status)));
        }
        // isSetBirthDate decides the value, so an unset birth date reaches PersonalDetails as -1
        // rather than whatever the field holds.
        PersonalDetails details = new PersonalDetails(response.firstName, response.lastName, response.email,
                response.phoneNumber, response.isSetBirthDate() ? response.birthDate : -1);
        // A consent the server did not send stays unknown (null), not refused.
        MarketingConsent consent = new MarketingConsent(response.isSetMarketingConsent() ? response.marketingConsent : null);
        // Unlike contexts, a certificates list the server did not send stays null rather than
        // empty.
        List<PaymentAccountCertificatePreview> certificates = null;
        if (response.certificates != null) {
            certificates = new ArrayList<>(response.certificates.size());
            // PaymentCertificateStatus.valueOf throws IllegalArgumentException when a protocol
            // status name has no app constant of the same name.
            for (MVPaymentAccountCertificate certificate : response.certificates) {
                // The protocol's statuses are the app's, one for one.
                certificates.add(new PaymentAccountCertificatePreview(certificate.paymentContext,
                        ImageConverter.toImageFromProto(certificate.image), certificate.title, certificate.subtitle,
                        certificate.cta, PaymentCertificateStatus.valueOf(certificate.status.name()),
                        certificate.certificateId, certificate.removable));
            }
        }
        // Follows the certificates rule: no list gives null, and an empty list gives an empty
        // list.
        List<PaymentMethod> paymentMethods = null;
        if (response.paymentMethods != null) {
            paymentMethods = new ArrayList<>(response.paymentMethods.size());
            for (MVPaymentMethodInfo method : response.paymentMethods) {
                // Each method becomes a credit-card method; a clearance provider that
                // toClearanceProviderType does not know throws IllegalStateException.
                paymentMethods.add(EnumConverters.parsePaymentMethodInfo(method));
            }
        }
        // The account answer carries no products.
        paymentAccount = new PaymentAccount(contexts, details, response.paymentAreas, consent, null, certificates, paymentMethods);
    }
}
