package com.cytadex.payment.clearance;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.registration.steps.cc.WebInstruction;

/**
 * The server asks the card's holder to verify the payment (3-D Secure) at the verification URL
 * before the card's token may be used; the web instruction gives the pages that end it.
 */
public class CreditCard3DSException extends ServerException {
    @NonNull
    public final String verificationUrl;
    @NonNull
    public final CreditCardToken token;
    public final WebInstruction webInstruction;

    public CreditCard3DSException(@NonNull String verificationUrl, @NonNull CreditCardToken token, WebInstruction webInstruction) {
        super("Credit card verification required");
        this.verificationUrl = verificationUrl;
        this.token = token;
        this.webInstruction = webInstruction;
    }
}
