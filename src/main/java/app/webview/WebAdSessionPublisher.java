/*
 * Concrete ad session state publisher that passes its string argument straight to the base
 * constructor.
 */
package app.webview;

import com.iab.omid.library.fyber.publisher.AdSessionStatePublisher;

public final class WebAdSessionPublisher extends AdSessionStatePublisher {
    public WebAdSessionPublisher(String str) {
        super(str);
    }
}
