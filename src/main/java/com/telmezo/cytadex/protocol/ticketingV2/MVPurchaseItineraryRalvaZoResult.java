/*
 * Carries a trip addition's result as a Thrift struct with two nested structs: the option result
 * in field 1 and the passengers result in field 2, and nothing here stops both, or neither, from
 * being set. read and write look up a factory in the static schemes map by the protocol's scheme
 * class and hand off to the scheme it builds. The standard scheme walks the fields by id, and each
 * nested struct reads and writes itself. Java serialization goes through the same write and read
 * over a compact protocol, so the serialized form is the Thrift encoding rather than the object's
 * fields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * The result of a trip addition of a purchased itinerary. No caller reads a field of it yet, so it holds none and skips every field it is sent.
 */
public class MVPurchaseItineraryRalvaZoResult implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The standard scheme hands this to writeStructBegin; the binary and compact protocols do not
   * put the name on the wire, so renaming it leaves the encoding unchanged.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseItineraryRalvaZoResult");
  // A trip addition's result, one of: the option picked, or the passengers added. It holds what
  // the purchase sends (RalvaZoResult's two kinds); the field ids are a choice.
  private static final TField OPTION_RESULT_FIELD_DESC = new TField("optionResult", org.apache.thrift.protocol.TType.STRUCT, (short) 1);
  /**
   * Its id, 2, must agree with the id the standard scheme's read tests for passengersResult, or
   * that field is skipped on reading.
   */
  private static final TField PASSENGERS_RESULT_FIELD_DESC = new TField("passengersResult", org.apache.thrift.protocol.TType.STRUCT, (short) 2);
  /**
   * Either field may be null: write omits a null field, and read leaves a field as it was when its
   * id is absent from the input.
   */
  public MVPurchaseItineraryRalvaZoOptionResult optionResult;
  public MVPurchaseItineraryRalvaZoPassengersResult passengersResult;

  /**
   * Keyed by the scheme class a protocol returns from getScheme; a protocol whose scheme class is
   * not in this map makes read and write fail with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Both factories are registered once, when the class is loaded, before any read or write can
    // run.
    schemes.put(StandardScheme.class, new MVPurchaseItineraryRalvaZoResultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPurchaseItineraryRalvaZoResultTupleSchemeFactory());
  }


  public enum _Fields implements TFieldIdEnum {
;

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPurchaseItineraryRalvaZoResult.class, metaDataMap);
  }

  public MVPurchaseItineraryRalvaZoResult() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPurchaseItineraryRalvaZoResult(MVPurchaseItineraryRalvaZoResult other) {
    // The option result goes through its own copy constructor, while passengersResult uses its
    // deepCopy, which puts the passenger ids into a new list.
    optionResult = other.optionResult == null ? null : new MVPurchaseItineraryRalvaZoOptionResult(other.optionResult);
    passengersResult = other.passengersResult == null ? null : other.passengersResult.deepCopy();
  }

  public MVPurchaseItineraryRalvaZoResult deepCopy() {
    return new MVPurchaseItineraryRalvaZoResult(this);
  }

  public void clear() {
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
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
    if (that instanceof MVPurchaseItineraryRalvaZoResult)
      return this.equals((MVPurchaseItineraryRalvaZoResult) that);
    return false;
  }

  /**
   * Both nested results are compared with Objects.equals, so two nulls match and a null against a
   * set value does not.
   */
  public boolean equals(MVPurchaseItineraryRalvaZoResult that) {
    if (that == null)
      return false;

    return java.util.Objects.equals(optionResult, that.optionResult) && java.util.Objects.equals(passengersResult, that.passengersResult);
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVPurchaseItineraryRalvaZoResult other = (MVPurchaseItineraryRalvaZoResult) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Each call asks the factory for a fresh scheme object, so no state carries over from one read
    // to the next.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVPurchaseItineraryRalvaZoResult(");
    // Nested results print through their own toString, and a null one prints as null.
    sb.append("optionResult:").append(optionResult).append(", passengersResult:").append(passengersResult);
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the object as a compact Thrift encoding onto the stream, and a
      // TException is wrapped in an IOException because this method may throw only IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Deserialization does not run this class's constructors, so both fields start null and read
      // fills in whichever ones the stream holds.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPurchaseItineraryRalvaZoResultStandardSchemeFactory implements SchemeFactory {
    public MVPurchaseItineraryRalvaZoResultStandardScheme getScheme() {
      // Builds a new standard scheme on each call; the scheme keeps no fields of its own.
      return new MVPurchaseItineraryRalvaZoResultStandardScheme();
    }
  }

  private static class MVPurchaseItineraryRalvaZoResultStandardScheme extends StandardScheme<MVPurchaseItineraryRalvaZoResult> {

    public void read(TProtocol iprot, MVPurchaseItineraryRalvaZoResult struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops until the stop marker, and fields 1 and 2 are read only when their wire type is
      // STRUCT, so a field 1 sent as another type is skipped instead of misread.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        if (schemeField.id == 1 && schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
          // A new nested object is made before reading, so a repeated field 1 replaces the earlier
          // value rather than merging into it.
          struct.optionResult = new MVPurchaseItineraryRalvaZoOptionResult();
          struct.optionResult.read(iprot);
        } else if (schemeField.id == 2 && schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
          struct.passengersResult = new MVPurchaseItineraryRalvaZoPassengersResult();
          struct.passengersResult.read(iprot);
        } else {
          // Skipping consumes the whole value, including any nested content, which leaves the
          // stream at the start of the next field.
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVPurchaseItineraryRalvaZoResult struct) throws TException {
      struct.validate();

      // Fields are written in id order, 1 then 2, each only when non-null, and each nested write
      // runs between its field's begin and end markers.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.optionResult != null) {
        oprot.writeFieldBegin(OPTION_RESULT_FIELD_DESC);
        struct.optionResult.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.passengersResult != null) {
        oprot.writeFieldBegin(PASSENGERS_RESULT_FIELD_DESC);
        struct.passengersResult.write(oprot);
        oprot.writeFieldEnd();
      }
      // The stop marker ends this struct; the reader's loop exits on it, so leaving it out would
      // make the reader consume the next struct's fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPurchaseItineraryRalvaZoResultTupleSchemeFactory implements SchemeFactory {
    public MVPurchaseItineraryRalvaZoResultTupleScheme getScheme() {
      return new MVPurchaseItineraryRalvaZoResultTupleScheme();
    }
  }

  private static class MVPurchaseItineraryRalvaZoResultTupleScheme extends TupleScheme<MVPurchaseItineraryRalvaZoResult> {

    @Override
    public void write(TProtocol prot, MVPurchaseItineraryRalvaZoResult struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      oprot.writeBitSet(optionals, 0);
    }

    @Override
    public void read(TProtocol prot, MVPurchaseItineraryRalvaZoResult struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(0);
    }
  }
}
