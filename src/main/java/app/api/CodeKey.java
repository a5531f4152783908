/*
 * Immutable key wrapping a single int code, meant for use in hashed collections.
 */
package app.api;

import com.google.android.gms.common.internal.Objects;

public final class CodeKey {
    public final int code;

    public CodeKey(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CodeKey)) {
            return false;
        }
        CodeKey codeKey = (CodeKey) obj;
        // Both Objects.equal(null, null) checks are always true, so equality reduces to comparing
        // codes.
        return this.code == codeKey.code && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The other hash inputs are constants, so equal codes always produce equal hashes.
        return Objects.hashCode(Integer.valueOf(this.code), false, null, null);
    }
}
