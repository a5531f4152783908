/*
 * Declares callback-based tariff reads. fetchCommunityPage and loadPage both deliver pages of
 * Tariff through a PagedHttpCallback; only the first is scoped by a CommunityId. fetchTariff
 * delivers a single Tariff for a TariffId through an HttpCallback.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.pass.tariff.Tariff;
import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

public interface TariffAdapter {
    void fetchCommunityPage(CommunityId communityId,
                            Page page,
                            PagedHttpCallback<Tariff> pagedHttpCallback);

    void fetchTariff(TariffId tariffId, HttpCallback<Tariff> httpCallback);

    void loadPage(Page page, PagedHttpCallback<Tariff> pagedHttpCallback);
}
