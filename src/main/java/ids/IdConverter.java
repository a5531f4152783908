package ids;

import com.cytadex.database.DbEntityRef;

import app.collections3.Converter;
import app.collections3.ThrowingFunction;

/**
 * Converter switched by kind: 27 gives the numeric server id of an entity reference, the form in
 * which the protocol carries stops and lines.
 */
public final class IdConverter implements Converter, ThrowingFunction {

    public final int kind;

    public IdConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object convert(Object obj) {
        switch (this.kind) {
            case 27:
                return ((DbEntityRef) obj).getServerId().id;
            default:
                throw new IllegalStateException("Unknown id conversion: " + this.kind);
        }
    }
}
