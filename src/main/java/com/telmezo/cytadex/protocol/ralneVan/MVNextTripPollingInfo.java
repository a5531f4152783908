/*
 * Holds one optional int, the polling interval in seconds, as a Thrift struct whose set state
 * lives in a bit of __isset_bitfield rather than in a null check. Setting, clearing and testing go
 * through EncodingUtils on that bit, and equals, hashCode, compareTo and toString all check the
 * bit, so an unset field holding 0 differs from a set 0. read and write look up a scheme for the
 * protocol in the static schemes map: the standard scheme walks tagged fields until STOP, and the
 * tuple scheme writes a one-bit presence mask and then the value. Java serialization goes through
 * the same path using the compact protocol.
 */
package com.telmezo.cytadex.protocol.ralneVan;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * When to ask for the state of a ticketing trip again: the polling interval in seconds.
 */
public class MVNextTripPollingInfo implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVNextTripPollingInfo");
  /**
   * Wire type 8 is Thrift's I32, the type both readers check before calling readI32.
   */
  public static final TField POLLING_INTERVAL_IN_SECONDS_FIELD_DESC = new TField("pollingIntervalInSeconds", (byte) 8, (short) 1);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme(); read and write look up
   * here, so the map must hold an entry for every scheme class a protocol can report.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVNextTripPollingInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVNextTripPollingInfoTupleSchemeFactory());
  }

  public int pollingIntervalInSeconds; // optional

  public enum _Fields implements TFieldIdEnum {
    POLLING_INTERVAL_IN_SECONDS((short) 1, "pollingIntervalInSeconds");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only id 1 is known; any other id, such as 0 or 2, gives null, and findByThriftIdOrThrow
     * turns that null into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // POLLING_INTERVAL_IN_SECONDS
          return POLLING_INTERVAL_IN_SECONDS;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __POLLINGINTERVALINSECONDS_ISSET_ID = 0;
  /**
   * Bit 0 (__POLLINGINTERVALINSECONDS_ISSET_ID) records whether pollingIntervalInSeconds is set;
   * the byte has room for up to eight such flags.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement type 2 is Thrift's OPTIONAL and value type 8 is its I32; the finished map is
    // registered with FieldMetaData under this class.
    tmpMap.put(_Fields.POLLING_INTERVAL_IN_SECONDS, new FieldMetaData("pollingIntervalInSeconds", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVNextTripPollingInfo.class, metaDataMap);
  }

  public MVNextTripPollingInfo() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVNextTripPollingInfo(MVNextTripPollingInfo other) {
    // The bitfield is copied along with the value, so a copy of an unset struct stays unset even
    // though its int holds 0.
    __isset_bitfield = other.__isset_bitfield;
    this.pollingIntervalInSeconds = other.pollingIntervalInSeconds;
  }

  public MVNextTripPollingInfo deepCopy() {
    return new MVNextTripPollingInfo(this);
  }

  /**
   * Clears the bit and resets the value to 0, so afterwards the struct matches a freshly built
   * one.
   */
  public void clear() {
    setPollingIntervalInSecondsIsSet(false);
    this.pollingIntervalInSeconds = 0;
  }

  public void unsetPollingIntervalInSeconds() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __POLLINGINTERVALINSECONDS_ISSET_ID);
  }

  /** Returns true if field pollingIntervalInSeconds is set (has been assigned a value) and false otherwise */
  public boolean isSetPollingIntervalInSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __POLLINGINTERVALINSECONDS_ISSET_ID);
  }

  public void setPollingIntervalInSecondsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POLLINGINTERVALINSECONDS_ISSET_ID, value);
  }

  /**
   * A null value unsets the field but leaves the old int in place; any other value must be an
   * Integer, or the cast throws ClassCastException, and it marks the field set.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case POLLING_INTERVAL_IN_SECONDS:
      if (value == null) {
        unsetPollingIntervalInSeconds();
      } else {
        this.pollingIntervalInSeconds = (Integer) value;
        setPollingIntervalInSecondsIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the boxed int whether or not the field is set, so an unset field reads as 0; callers
   * that care check isSet first.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case POLLING_INTERVAL_IN_SECONDS:
      return Integer.valueOf(pollingIntervalInSeconds);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case POLLING_INTERVAL_IN_SECONDS:
      return isSetPollingIntervalInSeconds();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVNextTripPollingInfo)
      return this.equals((MVNextTripPollingInfo) that);
    return false;
  }

  public boolean equals(MVNextTripPollingInfo that) {
    if (that == null)
      return false;

    boolean this_present_pollingIntervalInSeconds = true && this.isSetPollingIntervalInSeconds();
    boolean that_present_pollingIntervalInSeconds = true && that.isSetPollingIntervalInSeconds();
    // Two structs match when both are unset, whatever their ints hold, or when both are set with
    // the same value; one set and one unset never match.
    if (this_present_pollingIntervalInSeconds || that_present_pollingIntervalInSeconds) {
      if (!(this_present_pollingIntervalInSeconds && that_present_pollingIntervalInSeconds))
        return false;
      if (this.pollingIntervalInSeconds != that.pollingIntervalInSeconds)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends the presence flag, then the value only when it is set, so every unset struct hashes
    // alike, in line with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_pollingIntervalInSeconds = true && (isSetPollingIntervalInSeconds());
    builder.append(present_pollingIntervalInSeconds);
    if (present_pollingIntervalInSeconds)
      builder.append(pollingIntervalInSeconds);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVNextTripPollingInfo other = (MVNextTripPollingInfo) o;
    // Different classes order by class name; within this class an unset field sorts before a set
    // one, since false compares below true, and two set values compare as ints, so 5 comes before
    // 30.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetPollingIntervalInSeconds()).compareTo(other.isSetPollingIntervalInSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPollingIntervalInSeconds()) {
      lastComparison = TBaseHelper.compareTo(this.pollingIntervalInSeconds, other.pollingIntervalInSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class, so the same struct can be read through a standard
    // or a tuple protocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVNextTripPollingInfo(");
    boolean first = true;

    if (isSetPollingIntervalInSeconds()) {
      if (!first) sb.append(", ");
      sb.append("pollingIntervalInSeconds:");
      sb.append(this.pollingIntervalInSeconds);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    // Java serialization writes the struct in Thrift compact form through the object stream, and
    // any TException surfaces as an IOException.
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVNextTripPollingInfoStandardSchemeFactory implements SchemeFactory {
    public MVNextTripPollingInfoStandardScheme getScheme() {
      return new MVNextTripPollingInfoStandardScheme();
    }
  }

  private static class MVNextTripPollingInfoStandardScheme extends StandardScheme<MVNextTripPollingInfo> {

    /**
     * Unknown ids, and id 1 with another wire type, are skipped, so input carrying extra fields
     * can still be read; the set bit is raised only when the value is actually read.
     */
    public void read(TProtocol iprot, MVNextTripPollingInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // POLLING_INTERVAL_IN_SECONDS
            if (schemeField.type == 8) {
              struct.pollingIntervalInSeconds = iprot.readI32();
              struct.setPollingIntervalInSecondsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVNextTripPollingInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset interval is left out entirely, so the reader's bit stays clear.
      if (struct.isSetPollingIntervalInSeconds()) {
        oprot.writeFieldBegin(POLLING_INTERVAL_IN_SECONDS_FIELD_DESC);
        oprot.writeI32(struct.pollingIntervalInSeconds);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVNextTripPollingInfoTupleSchemeFactory implements SchemeFactory {
    public MVNextTripPollingInfoTupleScheme getScheme() {
      return new MVNextTripPollingInfoTupleScheme();
    }
  }

  private static class MVNextTripPollingInfoTupleScheme extends TupleScheme<MVNextTripPollingInfo> {

    @Override
    public void write(TProtocol prot, MVNextTripPollingInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetPollingIntervalInSeconds()) {
        optionals.set(0);
      }
      // The one-bit presence mask comes first; read must call readBitSet with the same width and
      // then read the int only when bit 0 is set, or the two sides fall out of step.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetPollingIntervalInSeconds()) {
        oprot.writeI32(struct.pollingIntervalInSeconds);
      }
    }

    @Override
    public void read(TProtocol prot, MVNextTripPollingInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // This form has no field tags, so the bit alone decides whether an int follows; when the bit
      // is clear, the struct keeps its current value.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.pollingIntervalInSeconds = iprot.readI32();
        struct.setPollingIntervalInSecondsIsSet(true);
      }
    }
  }
}
