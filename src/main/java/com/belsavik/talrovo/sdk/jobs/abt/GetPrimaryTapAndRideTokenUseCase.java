/*
 * Wraps only a GetAccountTokensInfoUseCase. The jobs module passes the instance it also registers,
 * not one fetched from the locator.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

public class GetPrimaryTapAndRideTokenUseCase {

    private final GetAccountTokensInfoUseCase getAccountTokensInfoUseCase;

    public GetPrimaryTapAndRideTokenUseCase(
            final GetAccountTokensInfoUseCase getAccountTokensInfoUseCase
    ) {
        this.getAccountTokensInfoUseCase = getAccountTokensInfoUseCase;
    }
}
