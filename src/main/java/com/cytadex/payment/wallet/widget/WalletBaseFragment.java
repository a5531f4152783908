package com.cytadex.payment.wallet.widget;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;

/**
 * Shared base for wallet widget fragments, binding them to CytadexActivity.
 */
public abstract class WalletBaseFragment extends CytadexFragment<CytadexActivity> {

    public WalletBaseFragment() {
        super(CytadexActivity.class);
    }

}
