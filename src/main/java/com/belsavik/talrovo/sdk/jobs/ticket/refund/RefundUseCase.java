/*
 * Holds the pieces for carrying out a refund: a RefundJob, use cases for the wallet ID and login
 * status, and a PlatformUUIDGenerator, each fixed once by the constructor.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.refund;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;

public class RefundUseCase {

    /**
     * Fixed reason text, declared as an instance field rather than static; its value never
     * changes.
     */
    private final String REFUND_REASON = "self service refund";

    private final RefundJob refundJob;
    private final GetWalletIdUseCase getWalletIdUseCase;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final PlatformUUIDGenerator uuidGenerator;

    public RefundUseCase(RefundJob refundJob,
                         GetWalletIdUseCase getWalletIdUseCase,
                         GetLoginStatusUseCase getLoginStatusUseCase,
                         PlatformUUIDGenerator uuidGenerator) {
        this.refundJob = refundJob;
        this.getWalletIdUseCase = getWalletIdUseCase;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.uuidGenerator = uuidGenerator;
    }
}
