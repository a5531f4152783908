package com.cytadex.payment.gateway.cash;

import com.cytadex.image.model.Image;

/**
 * Paying in cash, as the purchase screen shows it: its icon, caption and description. It holds only
 * what the gateway screen reads; nothing in the app offers it.
 */
public final class CashGateway {

    public final Image paymentIcon;

    public final CharSequence paymentCaption;

    public final CharSequence paymentDescription;

    public CashGateway(Image paymentIcon, CharSequence paymentCaption, CharSequence paymentDescription) {
        this.paymentIcon = paymentIcon;
        this.paymentCaption = paymentCaption;
        this.paymentDescription = paymentDescription;
    }
}
