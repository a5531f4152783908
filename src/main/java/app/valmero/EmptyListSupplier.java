/*
 * A singleton Function0 whose invoke reads KotlinMetadataKinds.kinds and then returns the value of
 * EmptyList.a on every call.
 */
package app.valmero;

import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

public final class EmptyListSupplier implements Function0 {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Set<KotlinClassHeader.Kind> kinds = KotlinMetadataKinds.kinds;
        return EmptyList.a;
    }
}
