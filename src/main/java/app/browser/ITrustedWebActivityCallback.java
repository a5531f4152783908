/*
 * Declares a Binder interface whose descriptor is built at class load by turning each dollar sign
 * into a dot.
 */
package app.browser;

import android.os.IInterface;

public interface ITrustedWebActivityCallback extends IInterface {
    /** Binder interface descriptor. */
    String DESCRIPTOR = "android$support$customtabs$trusted$ITrustedWebActivityCallback".replace('$', '.');
}
