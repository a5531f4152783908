package serialization;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * Write steps that protocol structs share at the end of their standard scheme.
 */
public final class ThriftWriters {

    private ThriftWriters() {
    }

    /**
     * Writes the value of the boolean field whose header was just written, closes that field, then
     * ends the struct (field stop and struct end).
     */
    public static void writeBoolAndEndStruct(TProtocol oprot, boolean value) throws TException {
        oprot.writeBool(value);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
