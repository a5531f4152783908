/*
 * Declares callback-based reads of Transaction objects. loadPage delivers one Page through a
 * PagedHttpCallback, and loadById delivers a single Transaction for the String str through an
 * HttpCallback.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.invoice.Transaction;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

public interface PagedQueryAdapter {
    void loadPage(Page page, PagedHttpCallback<Transaction> pagedHttpCallback);

    void loadById(String str, HttpCallback<Transaction> httpCallback);
}
