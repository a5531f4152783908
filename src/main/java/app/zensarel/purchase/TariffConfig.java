/*
 * Immutable product settings read from a fare's provider data: the product id and version sent
 * when a tariff goes into the basket, and whether a day must be chosen first.
 */
package app.zensarel.purchase;

import androidx.annotation.NonNull;

public final class TariffConfig {
    @NonNull
    public final String productId;
    public final int productVersion;
    public final boolean requiresDaySelection;

    public TariffConfig(@NonNull String productId, int productVersion, boolean requiresDaySelection) {
        this.productId = productId;
        this.productVersion = productVersion;
        this.requiresDaySelection = requiresDaySelection;
    }
}
