/*
 * Supplies ready writers for the boxed primitives. Each passes the value to the DataWriter method
 * of its type, and the ObjectReader constant of the same name reads it back.
 */
package app.serialization;

import java.io.IOException;

/** Writes one non-null object, as {@link ContainerTypes} does; here with the boxed primitives. */
public interface ObjectWriter<T> extends ContainerTypes<T> {
    ObjectWriter<Boolean> BOOLEAN = (value, writer) -> writer.writeBoolean(value);
    ObjectWriter<Byte> BYTE = (value, writer) -> writer.writeByte(value);
    ObjectWriter<Short> SHORT = (value, writer) -> writer.writeShort(value);
    ObjectWriter<Character> CHARACTER = (value, writer) -> writer.writeChar(value);
    /**
     * INTEGER has the named type IntegerWriter rather than a lambda, so code can refer to that
     * class. It writes the same way the lambdas beside it do.
     */
    IntegerWriter INTEGER = new IntegerWriter();
    ObjectWriter<Float> FLOAT = (value, writer) -> writer.writeFloat(value);
    ObjectWriter<Long> LONG = (value, writer) -> writer.writeLong(value);
    ObjectWriter<Double> DOUBLE = (value, writer) -> writer.writeDouble(value);

    /** An Integer through {@link DataWriter#writeInt}. */
    final class IntegerWriter implements ObjectWriter<Integer> {
        @Override
        public void write(Integer value, DataWriter writer) throws IOException {
            writer.writeInt(value);
        }
    }
}
