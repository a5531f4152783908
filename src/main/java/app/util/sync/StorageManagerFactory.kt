/*
 * Declares factories that wrap lambdas in holders from the storage package: a cache over a
 * computation and a list, lazy values that may or may not be null, a recursively resolved value
 * built from an initial value and a resolver, and memoized functions. createStorageManager returns
 * a LockBasedStorageManager type.
 */
package app.util.sync

import app.values.InitialValue
import com.cytadex.feature.tripplan.nogroup.ResolverLambda
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

public interface StorageManagerFactory {

    public fun createCache(
        computation: () -> Any?,
        emptyList: List<*>
    ): kotlin.reflect.jvm.internal.impl.storage.a_2

    public fun createStorageManager(): LockBasedStorageManager.b_2

    public fun createLazyValue(computation: () -> Any?): LockBasedStorageManager.h_2

    public fun createNullableLazyValue(computation: () -> Any?): LockBasedStorageManager.f_2

    public fun createRecursiveValue(initial: InitialValue, resolver: ResolverLambda): kotlin.reflect.jvm.internal.impl.storage.b_2

    public fun createMemoizedFunction(function: (Any?) -> Any?): LockBasedStorageManager.j_2

    public fun createMemoizedFunctionWithNullableValues(function: (Any?) -> Any?): LockBasedStorageManager.k_2
}
