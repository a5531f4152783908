package com.telmezo.cytadex.protocol.payments;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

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
 * A text that a payment profile requires, given as the input field to fill in.
 */
public class MVTextInfoSpec implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTextInfoSpec");
  public static final TField INPUT_FIELD_FIELD_DESC = new TField("inputField", (byte) 12, (short) 1);

  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTextInfoSpecStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTextInfoSpecTupleSchemeFactory());
  }

  public MVInputField inputField; // optional

  public enum _Fields implements TFieldIdEnum {
    INPUT_FIELD((short) 1, "inputField");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // INPUT_FIELD
          return INPUT_FIELD;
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
    tmpMap.put(_Fields.INPUT_FIELD, new FieldMetaData("inputField", (byte) 2, new StructMetaData((byte) 12, MVInputField.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTextInfoSpec.class, metaDataMap);
  }

  public MVTextInfoSpec() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTextInfoSpec(MVTextInfoSpec other) {
    if (other.isSetInputField()) {
      this.inputField = new MVInputField(other.inputField);
    }
  }

  public MVTextInfoSpec deepCopy() {
    return new MVTextInfoSpec(this);
  }

  public void clear() {
    this.inputField = null;
  }

  public void unsetInputField() {
    this.inputField = null;
  }

  /** Returns true if field inputField is set (has been assigned a value) and false otherwise */
  public boolean isSetInputField() {
    return this.inputField != null;
  }

  public void setInputFieldIsSet(boolean value) {
    if (!value) {
      this.inputField = null;
    }
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case INPUT_FIELD:
      if (value == null) {
        unsetInputField();
      } else {
        this.inputField = (MVInputField) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case INPUT_FIELD:
      return inputField;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case INPUT_FIELD:
      return isSetInputField();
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
    if (that instanceof MVTextInfoSpec)
      return this.equals((MVTextInfoSpec) that);
    return false;
  }

  public boolean equals(MVTextInfoSpec that) {
    if (that == null)
      return false;

    boolean this_present_inputField = true && this.isSetInputField();
    boolean that_present_inputField = true && that.isSetInputField();
    if (this_present_inputField || that_present_inputField) {
      if (!(this_present_inputField && that_present_inputField))
        return false;
      if (!this.inputField.equals(that.inputField))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_inputField = true && (isSetInputField());
    builder.append(present_inputField);
    if (present_inputField)
      builder.append(inputField);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVTextInfoSpec other = (MVTextInfoSpec) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetInputField()).compareTo(other.isSetInputField());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInputField()) {
      lastComparison = TBaseHelper.compareTo(this.inputField, other.inputField);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTextInfoSpec(");
    boolean first = true;

    if (isSetInputField()) {
      if (!first) sb.append(", ");
      sb.append("inputField:");
      if (this.inputField == null) {
        sb.append("null");
      } else {
        sb.append(this.inputField);
      }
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
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTextInfoSpecStandardSchemeFactory implements SchemeFactory {
    public MVTextInfoSpecStandardScheme getScheme() {
      return new MVTextInfoSpecStandardScheme();
    }
  }

  private static class MVTextInfoSpecStandardScheme extends StandardScheme<MVTextInfoSpec> {

    public void read(TProtocol iprot, MVTextInfoSpec struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // INPUT_FIELD
            if (schemeField.type == 12) {
              struct.inputField = new MVInputField();
              struct.inputField.read(iprot);
              struct.setInputFieldIsSet(true);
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

    public void write(TProtocol oprot, MVTextInfoSpec struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.inputField != null) {
        if (struct.isSetInputField()) {
          oprot.writeFieldBegin(INPUT_FIELD_FIELD_DESC);
          struct.inputField.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTextInfoSpecTupleSchemeFactory implements SchemeFactory {
    public MVTextInfoSpecTupleScheme getScheme() {
      return new MVTextInfoSpecTupleScheme();
    }
  }

  private static class MVTextInfoSpecTupleScheme extends TupleScheme<MVTextInfoSpec> {

    @Override
    public void write(TProtocol prot, MVTextInfoSpec struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetInputField()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetInputField()) {
        struct.inputField.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVTextInfoSpec struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.inputField = new MVInputField();
        struct.inputField.read(iprot);
        struct.setInputFieldIsSet(true);
      }
    }
  }
}
