/*
 * Writes a Color as its argb int. The argument must be a Color, or the cast throws
 * ClassCastException.
 */
package app.util;

import app.serialization.ContainerTypes;
import app.serialization.DataWriter;

import com.cytadex.commons.utils.Color;

import java.io.IOException;

public final class ColorWriter implements ContainerTypes{
    @Override
    public void write(Object color, DataWriter out) throws IOException {
        out.writeInt(((Color) color).argb);
    }
}
