package com.google.android.gms.wallet;

import android.app.Activity;

/**
 * Stand-in for Google Pay's entry point (play-services-wallet is not served): gives the stand-in
 * PaymentsClient, which is never ready to pay.
 */
public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    /** The client's options: its environment. */
    public static final class WalletOptions {

        final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {

            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
