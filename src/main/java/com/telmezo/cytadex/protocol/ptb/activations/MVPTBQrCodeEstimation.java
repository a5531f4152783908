/*
 * Holds an estimated line, a list of QR code strings and a source string as a Thrift struct that
 * can be copied, compared, hashed and serialized. A null field counts as unset throughout:
 * equality, hashing, ordering and both wire formats test for it, and toString prints "null". The
 * static initializer fills the schemes map with factories for a field-tagged standard scheme and a
 * compact tuple scheme. read and write pick one of them from the scheme class the protocol
 * reports. Java serialization reuses the same path by wrapping the object stream in a compact
 * protocol, and the nested _Fields enum and metaDataMap describe the three fields by id and name.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MVPTBQrCodeEstimation
    implements
        TBase,
        Serializable,
        Cloneable,
        Comparable {
  /**
   * Each descriptor pairs a field name with a Thrift type code (12 struct, 15 list, 11 string) and
   * a field id. The ids 1 to 3 must match the _Fields constants and the switch cases in the
   * standard reader, or fields will be skipped on read.
   */
  public static final TField ESTIMATED_LINE_FIELD_DESC =
      new TField("estimatedLine", (byte) 12, (short) 1);
  public static final TField QR_CODES_FIELD_DESC = new TField("qrCodes", (byte) 15, (short) 2);
  public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 11, (short) 3);

  /**
   * Keyed by scheme class, holding StandardScheme and TupleScheme. It is filled only in the static
   * initializer below, so read and write depend on that block having run.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes =
      new HashMap<>();
  /**
   * These public fields use null to mean "not set". Nothing else records whether a field is
   * present.
   */
  public MVPTBEstimatedLine estimatedLine;
  public List<String> qrCodes;
  public String source;
  /**
   * Assigned once in the static initializer, as an unmodifiable EnumMap.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public MVPTBQrCodeEstimation() {}

  /**
   * The list is stored as passed, not copied, so later changes the caller makes to it show through
   * in this object.
   */
  public MVPTBQrCodeEstimation(
      MVPTBEstimatedLine estimatedLine,
      List<String> qrCodes,
      String source) {
    this();
    this.estimatedLine = estimatedLine;
    this.qrCodes = qrCodes;
    this.source = source;
  }

  /**
   * The qrCodes list is copied into a new ArrayList, so adding or removing elements on one object
   * does not affect the other; the strings are shared, which is harmless because they are
   * immutable. estimatedLine is copied through MVPTBEstimatedLine's own copy constructor. Unset
   * fields stay null.
   */
  public MVPTBQrCodeEstimation(MVPTBQrCodeEstimation other) {
    if (other.isSetEstimatedLine()) {
      this.estimatedLine = new MVPTBEstimatedLine(other.estimatedLine);
    }
    if (other.isSetQrCodes()) {
      List<String> __this__qrCodes = new ArrayList<>(other.qrCodes);
      this.qrCodes = __this__qrCodes;
    }
    if (other.isSetSource()) {
      this.source = other.source;
    }
  }

  /**
   * Java deserialization goes through the Thrift compact protocol over the object stream, so the
   * serialized form is Thrift bytes rather than default field serialization. TException is wrapped
   * because readObject may only throw IOException or ClassNotFoundException.
   */
  private void readObject(ObjectInputStream objectInputStream)
      throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
    } catch (TException excep) {
      throw new IOException(excep);
    }
  }

  /**
   * Mirror of readObject: the object stream carries this struct's compact-protocol encoding, with
   * TException wrapped as IOException.
   */
  private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
    } catch (TException excep) {
      throw new IOException(excep);
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVPTBQrCodeEstimation(this);
  }

  /**
   * For each field in turn, a present/absent mismatch returns false, and if both are present the
   * values must be equal. Two fields both null count as equal. For example, two instances whose
   * fields are all null compare equal.
   */
  public final boolean isEqualTo(MVPTBQrCodeEstimation other) {
    if (other == null) {
      return false;
    }
    boolean this_present_estimatedLine = this.isSetEstimatedLine();
    boolean that_present_estimatedLine = other.isSetEstimatedLine();
    if (this_present_estimatedLine || that_present_estimatedLine) {
      if (!this_present_estimatedLine || !that_present_estimatedLine) {
        return false;
      }
      if (!this.estimatedLine.equals(other.estimatedLine)) {
        return false;
      }
    }
    boolean this_is_set_qr_codes = this.isSetQrCodes();
    boolean that_is_set_qr_codes = other.isSetQrCodes();
    if (this_is_set_qr_codes || that_is_set_qr_codes) {
      if (!this_is_set_qr_codes || !that_is_set_qr_codes) {
        return false;
      }
      if (!this.qrCodes.equals(other.qrCodes)) {
        return false;
      }
    }
    boolean this_is_set_source = this.isSetSource();
    boolean that_is_set_source = other.isSetSource();
    if (this_is_set_source || that_is_set_source) {
      if (!this_is_set_source || !that_is_set_source) {
        return false;
      }
      // As the last field, source decides the result directly once both sides have it set.
      return this.source.equals(other.source);
    }
    return true;
  }

  public final boolean isSetEstimatedLine() {
    return this.estimatedLine != null;
  }

  public final boolean isSetQrCodes() {
    return this.qrCodes != null;
  }

  public final boolean isSetSource() {
    return this.source != null;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (other instanceof MVPTBQrCodeEstimation) {
      return isEqualTo((MVPTBQrCodeEstimation) other);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The seed is 1. Each field contributes a presence flag followed by its value only when set.
    // This uses the same fields and null rule as isEqualTo, so equal objects produce equal hashes.
    HashCodeBuilder builder = new HashCodeBuilder(1);
    boolean present_estimatedLine = this.isSetEstimatedLine();
    builder.appendBoolean(present_estimatedLine);
    if (present_estimatedLine) {
      builder.appendObject(this.estimatedLine);
    }
    boolean present_qr_codes = this.isSetQrCodes();
    builder.appendBoolean(present_qr_codes);
    if (present_qr_codes) {
      builder.appendObject(this.qrCodes);
    }
    boolean present_source = this.isSetSource();
    builder.appendBoolean(present_source);
    if (present_source) {
      builder.appendObject(this.source);
    }
    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    MVPTBQrCodeEstimation other = (MVPTBQrCodeEstimation) o;
    int lastComparison = 0;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    lastComparison = Boolean.valueOf(isSetEstimatedLine()).compareTo(other.isSetEstimatedLine());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEstimatedLine()) {
      lastComparison = this.estimatedLine.compareTo(other.estimatedLine);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQrCodes()).compareTo(other.isSetQrCodes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQrCodes()) {
      // TBaseHelper compares the two lists element by element, with size also taken into account.
      lastComparison = TBaseHelper.compareTo(this.qrCodes, other.qrCodes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSource()) {
      lastComparison = this.source.compareTo(other.source);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // the protocol picks the scheme (standard or tuple) used to read
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVPTBQrCodeEstimation(");
    sb.append("estimatedLine:");
    if (this.estimatedLine == null) {
      sb.append("null");
    } else {
      sb.append(this.estimatedLine);
    }
    sb.append(", ");
    sb.append("qrCodes:");
    if (this.qrCodes == null) {
      sb.append("null");
    } else {
      sb.append(this.qrCodes);
    }
    sb.append(", ");
    sb.append("source:");
    if (this.source == null) {
      sb.append("null");
    } else {
      sb.append(this.source);
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    // the protocol picks the scheme (standard or tuple) used to write
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  static {
    // Both factories must be registered before any read or write, because those methods look the
    // scheme up in this map.
    schemes.put(StandardScheme.class, new MVPTBQrCodeEstimationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPTBQrCodeEstimationTupleSchemeFactory());

    Map<_Fields, FieldMetaData> tempMap = new EnumMap<>(_Fields.class);
    tempMap.put(_Fields.ESTIMATED_LINE,
        new FieldMetaData("estimatedLine", (byte) 3,
            new StructMetaData((byte) 12, MVPTBEstimatedLine.class)));
    tempMap.put(_Fields.QR_CODES, new FieldMetaData("qrCodes", (byte) 3,
        new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11, false))));
    tempMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte) 3, new FieldValueMetaData((byte) 11, false)));
    // The map is made read-only and registered with FieldMetaData under this class, so generic
    // Thrift code can look up the field descriptions by struct type.
    metaDataMap = Collections.unmodifiableMap(tempMap);
    FieldMetaData.addStructMetaDataMap(MVPTBQrCodeEstimation.class, metaDataMap);
  }

  public static final class MVPTBQrCodeEstimationStandardScheme
      extends
          StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base)
        throws TException {
      MVPTBQrCodeEstimation struct = (MVPTBQrCodeEstimation) base;
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // a field of type 0 marks the end of the struct
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            // Each case reads the field only when the wire type matches the expected one.
            // Otherwise it skips the value, as the default case does for unknown ids, so data from
            // a struct with extra or retyped fields still parses.
            if (schemeField.type == 12) {
              struct.estimatedLine = new MVPTBEstimatedLine();
              struct.estimatedLine.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == 15) {
              TList list = iprot.readListBegin();
              // The list is presized from the element count in the list header. Elements are read
              // as strings without checking the element type recorded there.
              struct.qrCodes = new ArrayList<>(list.size);
              for (int i = 0; i < list.size; ++i) {
                String element;
                element = iprot.readString();
                struct.qrCodes.add(element);
              }
              iprot.readListEnd();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == 11) {
              struct.source = iprot.readString();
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
    }

    @Override
    public final void write(TProtocol oprot, TBase base)
        throws TException {
      MVPTBQrCodeEstimation struct = (MVPTBQrCodeEstimation) base;
      // The struct is written without a name. Null fields are omitted entirely, which is how a
      // reader sees them as unset.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.estimatedLine != null) {
        oprot.writeFieldBegin(ESTIMATED_LINE_FIELD_DESC);
        struct.estimatedLine.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.qrCodes != null) {
        oprot.writeFieldBegin(QR_CODES_FIELD_DESC);
        oprot.writeListBegin(new TList((byte) 11, struct.qrCodes.size()));
        for (String element : struct.qrCodes) {
          oprot.writeString(element);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.source != null) {
        oprot.writeFieldBegin(SOURCE_FIELD_DESC);
        oprot.writeString(struct.source);
        oprot.writeFieldEnd();
      }
      // This stop marker is the type-0 field that ends the reader's loop. Without it, a reader
      // would run on into the following data.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  public static final class MVPTBQrCodeEstimationStandardSchemeFactory
      implements
          SchemeFactory {

    @Override
    public final IScheme getScheme() {
      return new MVPTBQrCodeEstimationStandardScheme();
    }
  }

  public static final class MVPTBQrCodeEstimationTupleScheme
      extends
          TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base)
        throws TException {
      MVPTBQrCodeEstimation struct = (MVPTBQrCodeEstimation) base;
      final TTupleProtocol oprot = (TTupleProtocol) prot;
      // one bit per field that is set
      BitSet optionals = new BitSet();
      if (struct.isSetEstimatedLine()) {
        optionals.set(0);
      }
      if (struct.isSetQrCodes()) {
        optionals.set(1);
      }
      if (struct.isSetSource()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetEstimatedLine()) {
        struct.estimatedLine.write(oprot);
      }
      if (struct.isSetQrCodes()) {
        {
          // In this scheme a list is just an i32 count followed by the strings, with no
          // element-type header, unlike the standard scheme.
          oprot.writeI32(struct.qrCodes.size());
          for (String element : struct.qrCodes) {
            oprot.writeString(element);
          }
        }
      }
      if (struct.isSetSource()) {
        oprot.writeString(struct.source);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base)
        throws TException {
      MVPTBQrCodeEstimation struct = (MVPTBQrCodeEstimation) base;
      final TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.estimatedLine = new MVPTBEstimatedLine();
        struct.estimatedLine.read(iprot);
      }
      if (incoming.get(1)) {
        {
          // The count is read straight from the input and used as the initial capacity of the
          // list.
          int size = iprot.readI32();
          struct.qrCodes = new ArrayList<>(size);
          for (int i = 0; i < size; ++i) {
            String element;
            element = iprot.readString();
            struct.qrCodes.add(element);
          }
        }
      }
      if (incoming.get(2)) {
        struct.source = iprot.readString();
      }
    }
  }

  public static final class MVPTBQrCodeEstimationTupleSchemeFactory
      implements
          SchemeFactory {

    @Override
    public final IScheme getScheme() {
      return new MVPTBQrCodeEstimationTupleScheme();
    }
  }

  /**
   * Maps each field between its Thrift id and its name. The constant order follows the ids 1 to 3.
   */
  public static enum _Fields implements TFieldIdEnum {
    ESTIMATED_LINE((short) 1, "estimatedLine"),
    QR_CODES((short) 2, "qrCodes"),
    SOURCE((short) 3, "source");

    /**
     * Filled by the enum's static block, which runs after every constant has been constructed.
     * Name lookups made during constant construction would therefore find nothing.
     */
    private static final Map<String, _Fields> byName = new HashMap<>();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for any id outside 1 to 3. Callers that need a field use findByThriftIdOrThrow
     * instead.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return ESTIMATED_LINE;
        case 2:
          return QR_CODES;
        case 3:
          return SOURCE;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) {
        // The message is assembled by MessageFormatter.concat from the id and the two text parts.
        throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
      }
      return fields;
    }

    /**
     * An exact, case-sensitive match on the field names in the constants. An unknown or null name
     * returns null.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    @Override
    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These members pass this instance and the field to StructFields, so reflective field access is
   * handled there rather than by the isSet methods above.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
