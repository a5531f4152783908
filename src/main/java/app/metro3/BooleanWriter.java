package app.metro3;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * The standard schemes' last step when the last field is a boolean: the value, written after its
 * header, and then the field and the struct are closed.
 */
public final class BooleanWriter {
  private BooleanWriter() {}

  /** Writes the last field's boolean value, ends the field, writes the stop field and ends the struct. */
  public static void writeBoolAndEndStruct(TProtocol oprot, boolean value) throws TException {
    oprot.writeBool(value);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public static void writeBool(TProtocol oprot, boolean value) throws TException {
    writeBoolAndEndStruct(oprot, value);
  }

  public static void writeBoolAndEnd(TProtocol oprot, boolean value) throws TException {
    writeBoolAndEndStruct(oprot, value);
  }

  public static void writeBoolField(TProtocol oprot, boolean value) throws TException {
    writeBoolAndEndStruct(oprot, value);
  }

  public static void writeLastBoolField(TProtocol oprot, boolean value) throws TException {
    writeBoolAndEndStruct(oprot, value);
  }

  public static void writeLastField(TProtocol oprot, boolean value) throws TException {
    writeBoolAndEndStruct(oprot, value);
  }
}
