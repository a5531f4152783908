/*
 * Holds an integer image id and a list of string parameters and moves them to and from Thrift
 * protocols. Callers use the public fields directly or go through the generic _Fields-keyed
 * accessors. read and write look up the standard or tuple scheme in the static schemes map by the
 * protocol's scheme class, and that scheme does the field-by-field encoding. Whether imageId was
 * assigned is kept as bit 0 of __isset_bitfield, while parameters counts as present whenever it is
 * non-null. Java serialization goes through the same write and read over a compact protocol.
 */
package com.telmezo.cytadex.protocol.common;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVImageReferenceWithParams implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * The standard scheme writes this name at struct start. In the field descriptors, type byte 8 is
   * Thrift's I32 and 15 its LIST. Ids 1 and 2 must match findByThriftId and the switch in the
   * standard scheme's read.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVImageReferenceWithParams");
  public static final TField IMAGE_ID_FIELD_DESC = new TField("imageId", (byte) 8, (short) 1);
  public static final TField PARAMETERS_FIELD_DESC = new TField("parameters", (byte) 15, (short) 2);

  /**
   * Filled once in the static block. read and write index it with the protocol's getScheme()
   * result, so only the two registered scheme classes are served.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVImageReferenceWithParamsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVImageReferenceWithParamsTupleSchemeFactory());
  }

  /**
   * A primitive cannot be null, so whether imageId was assigned lives in __isset_bitfield.
   * compareTo and the tuple scheme respect that flag; equals, toString and the standard scheme's
   * write ignore it.
   */
  public int imageId; // required
  public List<String> parameters; // required

  public enum _Fields implements TFieldIdEnum {
    IMAGE_ID((short) 1, "imageId"),
    PARAMETERS((short) 2, "parameters");

    /**
     * Filled from every constant in the static block below, so findByName returns null for any
     * name other than the two field names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // IMAGE_ID
          return IMAGE_ID;
        case 2: // PARAMETERS
          return PARAMETERS;
        default:
          return null;
      }
    }

    /**
     * Unlike findByThriftId, an unknown id such as 3 raises IllegalArgumentException instead of
     * returning null.
     */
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

  /**
   * Bit index 0 of the byte bitfield; the byte has room for eight flags and one is used.
   */
  private static final int __IMAGE_ID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Requirement byte 1 marks both fields required, and element type 11 is Thrift's STRING. The
    // unmodifiable map is registered with FieldMetaData under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.IMAGE_ID, new FieldMetaData("imageId", (byte) 1, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.PARAMETERS, new FieldMetaData("parameters", (byte) 1, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVImageReferenceWithParams.class, metaDataMap);
  }

  public MVImageReferenceWithParams() {
  }

  /**
   * Marks imageId as set. The list is stored by reference, so later changes to the caller's list
   * show up here.
   */
  public MVImageReferenceWithParams(int imageId, List<String> parameters) {
    this();
    this.imageId = imageId;
    setImageIdIsSet(true);
    this.parameters = parameters;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVImageReferenceWithParams(MVImageReferenceWithParams other) {
    // Copying the bitfield carries over the isset flag. The new ArrayList keeps list edits from
    // leaking between copies, though the String elements are shared. A null parameters stays null.
    __isset_bitfield = other.__isset_bitfield;
    this.imageId = other.imageId;
    if (other.isSetParameters()) {
      this.parameters = new ArrayList<String>(other.parameters);
    }
  }

  public MVImageReferenceWithParams deepCopy() {
    return new MVImageReferenceWithParams(this);
  }

  /**
   * Returns the object to the no-arg state: imageId 0 with its bit cleared and parameters null.
   */
  public void clear() {
    setImageIdIsSet(false);
    this.imageId = 0;
    this.parameters = null;
  }

  public void unsetImageId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IMAGE_ID_ISSET_ID);
  }

  /** Returns true if field imageId is set (has been assigned a value) and false otherwise */
  public boolean isSetImageId() {
    return EncodingUtils.testBit(__isset_bitfield, __IMAGE_ID_ISSET_ID);
  }

  /**
   * Flips only the flag; imageId keeps whatever value it had.
   */
  public void setImageIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMAGE_ID_ISSET_ID, value);
  }

  /** Returns true if field parameters is set (has been assigned a value) and false otherwise */
  public boolean isSetParameters() {
    // Presence is plain non-nullness, so an empty list counts as set.
    return this.parameters != null;
  }

  /**
   * A null value unsets the field. Otherwise the value is unboxed or cast, so a wrongly typed
   * value throws ClassCastException, and the list is kept by reference.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case IMAGE_ID:
      if (value == null) {
        unsetImageId();
      } else {
        this.imageId = (Integer) value;
        setImageIdIsSet(true);
      }
      break;

    case PARAMETERS:
      if (value == null) {
        this.parameters = null;
      } else {
        this.parameters = (List<String>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case IMAGE_ID:
      // Returns the boxed value even when the isset bit is clear, for example 0 after clear().
      return imageId;

    case PARAMETERS:
      return parameters;

    }
    // Reached only by a _Fields constant with no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the cast and switch are reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case IMAGE_ID:
      return isSetImageId();
    case PARAMETERS:
      return isSetParameters();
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
    if (that instanceof MVImageReferenceWithParams)
      return this.equals((MVImageReferenceWithParams) that);
    return false;
  }

  /**
   * imageId is always compared by value, with its isset bit ignored. parameters match when both
   * are null or when List.equals holds, which is order- and element-sensitive.
   */
  public boolean equals(MVImageReferenceWithParams that) {
    if (that == null)
      return false;

    boolean this_present_imageId = true && true;
    boolean that_present_imageId = true && true;
    if (this_present_imageId || that_present_imageId) {
      if (!(this_present_imageId && that_present_imageId))
        return false;
      if (this.imageId != that.imageId)
        return false;
    }

    boolean this_present_parameters = true && this.isSetParameters();
    boolean that_present_parameters = true && that.isSetParameters();
    if (this_present_parameters || that_present_parameters) {
      if (!(this_present_parameters && that_present_parameters))
        return false;
      if (!this.parameters.equals(that.parameters))
        return false;
    }

    return true;
  }

  public boolean isEqualTo(MVImageReferenceWithParams that) {
    return equals(that);
  }

  public boolean deepEquals(MVImageReferenceWithParams that) {
    return equals(that);
  }

  @Override
  public int hashCode() {
    // For each field, appends a presence flag and then the value when present, using the same
    // presence rules as equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_imageId = true && true;
    builder.append(present_imageId);
    if (present_imageId)
      builder.append(imageId);

    boolean present_parameters = true && (isSetParameters());
    builder.append(present_parameters);
    if (present_parameters)
      builder.append(parameters);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Throws ClassCastException for objects of other types. Instances of different runtime classes
    // are ordered by class name. Within one class, an unset field sorts before a set one because
    // Boolean false sorts before true; then imageId is compared numerically and parameters by
    // TBaseHelper's list comparison.
    MVImageReferenceWithParams other = (MVImageReferenceWithParams) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetImageId()).compareTo(other.isSetImageId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImageId()) {
      lastComparison = TBaseHelper.compareTo(this.imageId, other.imageId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParameters()).compareTo(other.isSetParameters());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParameters()) {
      lastComparison = TBaseHelper.compareTo(this.parameters, other.parameters);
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
    StringBuilder sb = new StringBuilder("MVImageReferenceWithParams(");
    boolean first = true;

    // first is still true here, so no separator precedes imageId. imageId is printed even when its
    // bit is clear.
    if (!first) sb.append(", ");
    sb.append("imageId:");
    sb.append(this.imageId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("parameters:");
    if (this.parameters == null) {
      sb.append("null");
    } else {
      sb.append(this.parameters);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so the validate calls in both schemes accept any state.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Replaces default field serialization with the compact-protocol encoding of write; a TException
   * surfaces as IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Expects the compact encoding written by writeObject; any TException while decoding surfaces as
   * IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call.
   */
  private static class MVImageReferenceWithParamsStandardSchemeFactory implements SchemeFactory {
    public MVImageReferenceWithParamsStandardScheme getScheme() {
      return new MVImageReferenceWithParamsStandardScheme();
    }
  }

  private static class MVImageReferenceWithParamsStandardScheme extends StandardScheme<MVImageReferenceWithParams> {

    /**
     * Reads fields until STOP. An unknown id, or a known id with an unexpected type byte, is
     * skipped with TProtocolUtil.skip, so extra fields from a sender do not break decoding. Fields
     * absent from the input keep their earlier values, because nothing is cleared first.
     */
    public void read(TProtocol iprot, MVImageReferenceWithParams struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // IMAGE_ID
            if (schemeField.type == 8) {
              struct.imageId = iprot.readI32();
              struct.setImageIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PARAMETERS
            if (schemeField.type == 15) {
              {
                TList _list = iprot.readListBegin();
                // A fresh list sized from the list header replaces any earlier one. A header of
                // size 3 makes the loop read exactly three strings.
                struct.parameters = new ArrayList<String>(_list.size);
                for (int _i = 0; _i < _list.size; ++_i) {
                  String _elem;
                  _elem = iprot.readString();
                  struct.parameters.add(_elem);
                }
                iprot.readListEnd();
              }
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

    /**
     * Writes field 1 always, even with its bit clear. Field 2 is written only when parameters is
     * non-null, so a reader keeps its own value for it. Fields are then ended with STOP.
     */
    public void write(TProtocol oprot, MVImageReferenceWithParams struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(IMAGE_ID_FIELD_DESC);
      oprot.writeI32(struct.imageId);
      oprot.writeFieldEnd();
      if (struct.parameters != null) {
        oprot.writeFieldBegin(PARAMETERS_FIELD_DESC);
        {
          // The size in the header must equal the number of writeString calls that follow, or a
          // reader will misparse the stream.
          oprot.writeListBegin(new TList((byte) 11, struct.parameters.size()));
          for (String _iter : struct.parameters) {
            oprot.writeString(_iter);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVImageReferenceWithParamsTupleSchemeFactory implements SchemeFactory {
    public MVImageReferenceWithParamsTupleScheme getScheme() {
      return new MVImageReferenceWithParamsTupleScheme();
    }
  }

  /**
   * Writes no field headers. Presence goes into a 2-bit bitset, followed by bare values in fixed
   * order, so reader and writer must agree on field order and bit width. With imageId 7 set and
   * parameters ["a","b"], bits 0 and 1 are set, then I32 7, I32 2, "a", "b" follow. With both
   * fields absent, only the bitset is written.
   */
  private static class MVImageReferenceWithParamsTupleScheme extends TupleScheme<MVImageReferenceWithParams> {

    @Override
    public void write(TProtocol prot, MVImageReferenceWithParams struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetImageId()) {
        optionals.set(0);
      }
      if (struct.isSetParameters()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetImageId()) {
        oprot.writeI32(struct.imageId);
      }
      if (struct.isSetParameters()) {
        {
          oprot.writeI32(struct.parameters.size());
          for (String _iter : struct.parameters) {
            oprot.writeString(_iter);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVImageReferenceWithParams struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Width 2 and the read order must match write exactly. A field whose bit is clear keeps its
      // prior value.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.imageId = iprot.readI32();
        struct.setImageIdIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // This TList only carries the count read as an I32; no element type is on the wire.
          TList _list = new TList((byte) 11, iprot.readI32());
          struct.parameters = new ArrayList<String>(_list.size);
          for (int _i = 0; _i < _list.size; ++_i) {
            String _elem;
            _elem = iprot.readString();
            struct.parameters.add(_elem);
          }
        }
      }
    }
  }
}
