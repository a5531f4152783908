package converters;

import hashing.HashCodeBuilder;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * The hash builder under the name some protocol structs use, with their standard schemes' last
 * step: the last field is an int, written after its header, and then the field and the struct
 * are closed.
 */
public class HashCombiner extends HashCodeBuilder {
  public HashCombiner(int initial) {
    super(initial);
  }

  /** Writes the last field's int value, ends the field, writes the stop field and ends the struct. */
  public static void writeI32AndEndStruct(TProtocol oprot, int value) throws TException {
    oprot.writeI32(value);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public static void writeI32AndEnd(TProtocol oprot, int value) throws TException {
    writeI32AndEndStruct(oprot, value);
  }

  public static void writeI32(TProtocol oprot, int value) throws TException {
    writeI32AndEndStruct(oprot, value);
  }

  public static void writeIntField(TProtocol oprot, int value) throws TException {
    writeI32AndEndStruct(oprot, value);
  }

  public static void writeIntValue(TProtocol oprot, int value) throws TException {
    writeI32AndEndStruct(oprot, value);
  }

  /** One step of a field-by-field hash: (the value's hash + seed) * multiplier. */
  public static int combine(int seed, int multiplier, String value) {
    return (value.hashCode() + seed) * multiplier;
  }

  /** The same step for an int field, its value given first: (value + seed) * multiplier. */
  public static int combine(int value, int seed, int multiplier) {
    return (value + seed) * multiplier;
  }

  /** The same step for a list field, hashed by its elements in order. */
  public static int combine(java.util.List<?> value, int seed, int multiplier) {
    return (value.hashCode() + seed) * multiplier;
  }
}
