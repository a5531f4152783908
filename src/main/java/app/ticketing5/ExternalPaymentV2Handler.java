/*
 * Parses the external payment Thrift union response, which carries either missing registration
 * steps or payment data. Each branch is stored in its own public field, which is null when that
 * branch is not set. Every parse assigns both fields, so values from an earlier response are
 * replaced. toString returns a fixed text instead of any field values.
 */
package app.ticketing5;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;
import com.telmezo.cytadex.protocol.ticketingV2.MVExternalPaymentV2Response;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import java.io.IOException;

import org.apache.thrift.TBase;

/**
 * Handler for the external payment response: either missing registration steps or payment data.
 */
public class ExternalPaymentV2Handler extends AbstractThriftHandler
{
    public String paymentData = null;
    /**
     * Null unless the last parsed response had the missing-steps branch set.
     */
    public MVMissingPaymentRegistrationSteps missingSteps = null;

    public ExternalPaymentV2Handler()
    {
        super(MVExternalPaymentV2Response.class);

    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase base) throws IOException, BadResponseException, ServerException
    {
        // Throws ClassCastException if the context is not an ExternalPaymentV2Request.
        ExternalPaymentV2Request req = (ExternalPaymentV2Request) context;
        MVExternalPaymentV2Response response = (MVExternalPaymentV2Response) base;
        MVMissingPaymentRegistrationSteps steps = null;
        if (response.isSetMissingSteps()) {
            // If the union reports the field as set but its active field differs, this throws
            // RuntimeException naming the field that is actually set.
            if (response.getSetField() != MVExternalPaymentV2Response._Fields.MISSING_STEPS) {
                throw new RuntimeException("Cannot get field 'missingSteps' because union is currently set to "
                        .concat(response.getSetField().getFieldName()));
            }
            steps = (MVMissingPaymentRegistrationSteps) response.getFieldValue();
        }
        // Assigned even when the branch is unset, which clears any earlier value to null.
        missingSteps = steps;
        String data = null;
        if (response.isSetPaymentData()) {
            if (response.getSetField() != MVExternalPaymentV2Response._Fields.PAYMENT_DATA) {
                throw new RuntimeException("Cannot get field 'paymentData' because union is currently set to "
                        .concat(response.getSetField().getFieldName()));
            }
            data = (String) response.getFieldValue();
        }
        // Like missingSteps, this is always assigned, so a response that carries steps leaves
        // paymentData null.
        paymentData = data;
    }

    @Override
    @NonNull
    public final String toString()
    {
        return "Obfuscated";
    }

    /**
     * Presets paymentData without parsing anything; missingSteps stays null until onResponseParsed
     * runs.
     */
    public ExternalPaymentV2Handler(String paymentData)
    {
        super(MVExternalPaymentV2Response.class);
        this.paymentData = paymentData;
    }
}
