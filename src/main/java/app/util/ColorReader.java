/*
 * Reads a Color back as the single int that ColorWriter stores and wraps it in a new Color.
 */
package app.util;

import app.serialization.DataReader;
import app.serialization.ObjectReader;

import com.cytadex.commons.utils.Color;

import java.io.IOException;

public final class ColorReader implements ObjectReader {
    @Override
    public Object read(DataReader in) throws IOException {
        return new Color(in.readInt());
    }
}
