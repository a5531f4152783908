package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

/**
 * The brand's content shown on the ticket screen when the host gives no ticket face: a web view
 * of the configured height.
 */
public class TicketConfigurableContent {

    private float heightDp = 100f;

    public float getHeightDp() {
        return heightDp;
    }

    public void setHeightDp(final float heightDp) {
        this.heightDp = heightDp;
    }
}
