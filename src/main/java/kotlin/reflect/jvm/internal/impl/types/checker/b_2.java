/*
 * Declares a boolean test over two CheckedType values, a nested test over two CheckedTypeHead
 * values, and a constant a taken from d_2.
 */
package kotlin.reflect.jvm.internal.impl.types.checker;

import org.jetbrains.annotations.NotNull;

import typesystem.CheckedType;
import typesystem.CheckedTypeHead;

public interface b_2 {
    e_2 a = begin$a();

    public static e_2 begin$a() {
        d_2.b.getClass();
        return d_2.a_2.b;
    }

    boolean a(@NotNull CheckedType first, @NotNull CheckedType second);

    public interface a_2 {
        boolean a(@NotNull CheckedTypeHead first, @NotNull CheckedTypeHead second);
    }
}
