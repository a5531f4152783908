/*
 * Binds a Banner into a Kotlin Function0 whose invoke forwards it to g_2.c for selector 0 or g_2.a
 * for any other selector, chosen once at construction.
 */
package app.callbacks3;

import com.braze.models.Banner;

import kotlin.jvm.functions.Function0;

public final class BannerSupplier implements Function0 {
    public final int selector;
    public final Banner banner;

    public BannerSupplier(Banner obj, int i) {
        this.selector = i;
        this.banner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return com.braze.managers.g_2.c(this.banner);
            default:
                return com.braze.managers.g_2.a(this.banner);
        }
    }
}
