package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

/**
 * The brand's content shown on the ticket screen when the host gives no ticket face: a web view
 * of the configured height.
 */
public class TicketConfigurableContent {

    private float heightDp = 100f;
    private String baseURL;
    /** Empty until the host sets it: the renderer and the web view take the template as it is. */
    private String html = "";

    public float getHeightDp() {
        return heightDp;
    }

    public void setHeightDp(final float heightDp) {
        this.heightDp = heightDp;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(final String baseURL) {
        this.baseURL = baseURL;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(final String html) {
        this.html = html;
    }
}
