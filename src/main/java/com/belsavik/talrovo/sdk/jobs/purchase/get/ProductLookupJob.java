/*
 * Looks up products for a list of selection keys. It builds a lookup request, runs the HTTP job
 * the product lookup client returns for it, and unwraps the lookup data from the response. The
 * keys are fixed at construction; the nested Factory shares the request factory and client and
 * creates one job per key list. A failure is returned with the underlying error as is, without
 * wrapping it in a purchase error.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.api.broker.product.lookup.ProductLookupClient;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;
import com.belsavik.talrovo.sdk.internal.models.purchase.ProductLookupRequest;
import com.belsavik.talrovo.sdk.internal.models.purchase.ProductLookupResponse;
import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;

import java.util.List;

public class ProductLookupJob {

    private final ProductLookupRequest.Factory productLookupRequestFactory;
    private final ProductLookupClient productLookupClient;
    private final List<String> selectionKeys;

    public ProductLookupJob(ProductLookupRequest.Factory productLookupRequestFactory, ProductLookupClient productLookupClient, List<String> selectionKeys) {
        this.productLookupRequestFactory = productLookupRequestFactory;
        this.productLookupClient = productLookupClient;
        this.selectionKeys = selectionKeys;
    }

    public JobResult<List<Product>> execute() {

        ProductLookupRequest request = productLookupRequestFactory.createWithSelectionKeys(selectionKeys);
        Job<ProductLookupResponse> job = productLookupClient.getHttpJob(request);
        JobResult<ProductLookupResponse> result = job.execute();

        // The failure is handed on unchanged, so its domain and code are whatever the client's job
        // reported.
        if (result.hasFailed()) {

            return new JobResult<>(null, result.getFailure());

        } else {

            ProductLookupResponse productLookupResponse = result.getSuccess();
            // On success the product list comes straight from the response's lookup data, with no
            // filtering or reordering here.
            return new JobResult<>(productLookupResponse.getLookupData(), null);

        }
    }

    /**
     * Holds the request factory and client shared by every job it creates, so callers only pass
     * the selection keys to create.
     */
    public static class Factory {

        private final ProductLookupRequest.Factory productLookupRequestFactory;
        private final ProductLookupClient productLookupClient;

        public Factory(ProductLookupRequest.Factory productLookupRequestFactory, ProductLookupClient productLookupClient) {
            this.productLookupRequestFactory = productLookupRequestFactory;
            this.productLookupClient = productLookupClient;
        }

        public ProductLookupJob create(List<String> selectionKeys) {
            return new ProductLookupJob(productLookupRequestFactory, productLookupClient, selectionKeys);
        }
    }

}
