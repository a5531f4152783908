package com.cytadex.payment.gateway;

import com.cytadex.CytadexActivity;

/**
 * A screen that hosts the {@link PaymentGatewayFragment}, which sets itself here while attached.
 */
public abstract class AbstractPaymentGatewayActivity extends CytadexActivity {

    public PaymentGatewayFragment paymentGatewayFragment;
}
