package thriftio;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/** Write steps of the protocol structs' standard schemes. */
public final class StringFormatter {
  private StringFormatter() {}

  /** Writes the last field's i64 value, ends the field, writes the stop field and ends the struct. */
  public static void writeI64AndEndStruct(TProtocol oprot, long value) throws TException {
    oprot.writeI64(value);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
