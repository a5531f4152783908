package com.usebutton.sdk.purchasepath;

/**
 * Returns notable milestones within the Purchase Path journey to aid you with developing your own custom library
 * or extension. Note that this only includes milestones up through to the point of purchase, not detailed monitoring of
 * the purchase itself (nor its result).
 */
public interface PurchasePathExtension {

    /**
     * We've kicked things off and are about to start navigating!
     * This is the ideal time to initialize any logic and / or additional services.
     *
     * @param buttonInterface An interface to the Button SDK
     */
    void onInitialized(BrowserInterface buttonInterface);

    /**
     * Our home base for a merchant, the merchant's main web page (ie. "homepage"), was loaded within the browser.
     *
     * @param pathInterface An interface to the browser and its current state
     */
    void onStartNavigate(BrowserInterface pathInterface);

    /**
     * The Purchase Path engine is currently attempting to navigate through a webpage within the browser.
     *
     * @param pathInterface An interface to the browser and its current state
     * @param page Notable page of the browse tracking process
     */
    void onPageNavigate(BrowserInterface pathInterface, BrowserPage page);

    /**
     * Our product page (ie. some web page within the merchant site) was loaded within the browser.
     *
     * @param pathInterface An interface to the browser and its current state
     * @param page Our product page
     */
    void onProductNavigate(BrowserInterface pathInterface, ProductPage page);

    /**
     * Our purchase page (ie. the web page within the merchant site used to purchase the product) was loaded within the browser.
     *
     * @param pathInterface An interface to the browser and its current state
     * @param page Our purchase page
     */
    void onPurchaseNavigate(BrowserInterface pathInterface, PurchasePage page);

    /**
     * Indicates the Purchase Path journey is complete and the browser's session is ready to be closed.
     */
    void onClosed();

    /**
     * @param browserInterface - interface to the currently displayed browser
     *
     * Indicates the SDK would like to know if it should close the currently displayed page.
     * return false if you would like the page to remain open for a time.
     */
    default boolean onShouldClose(BrowserInterface browserInterface) {
        // Returning true by default means an implementation that never overrides this lets the SDK
        // close the page at once. Only implementations that want the page kept open need to return
        // false.
        return true;
    }

}
