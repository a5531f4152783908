/*
 * A Function whose behavior depends on kind: 0 maps a TransitStop to its name, 1 turns a List into
 * a stream, and any other kind returns the value of a Time's metadata. An input of the wrong type
 * fails with ClassCastException.
 */
package app.mot.activation;

import com.cytadex.transit.TransitStop;
import com.cytadex.util.time.Time;
import com.cytadex.view.TimeMetadataView;

import java.util.List;
import java.util.function.Function;

public final class MappingFunction implements Function {

    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((TransitStop) obj).name;
            case 1:
                return ((List) obj).stream();
            default:
                Time value = (Time) obj;
                int i = TimeMetadataView.style;
                return value.metadata.value;
        }
    }
}
