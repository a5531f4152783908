/*
 * Carries an optional integer image id and an optional list of string params, and moves them to
 * and from Thrift protocols. imageId's presence is bit 0 of __isset_bitfield and params' presence
 * is non-nullness; equals, hashCode, compareTo, toString and both encodings consult these flags.
 * read and write pick the standard or tuple scheme from schemes by the protocol's scheme class.
 * The standard scheme tags each present field with its id and type, while the tuple scheme writes
 * a presence bitset followed by bare values. Java serialization reuses write and read over a
 * compact protocol.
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

/**
 * An image id with the first of its parameters; the app supplies the rest when it shows the image.
 */
public class MVImageReferenceWithPartialParams implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Type byte 8 is Thrift's I32 and 15 its LIST. Ids 1 and 2 must match findByThriftId and the
   * switch in the standard scheme's read.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVImageReferenceWithPartialParams");
  public static final TField IMAGE_ID_FIELD_DESC = new TField("imageId", (byte) 8, (short) 1);
  public static final TField PARAMS_FIELD_DESC = new TField("params", (byte) 15, (short) 2);

  /**
   * Filled once in the static block. read and write index it with the protocol's getScheme()
   * result, so only the two registered scheme classes are served.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVImageReferenceWithPartialParamsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVImageReferenceWithPartialParamsTupleSchemeFactory());
  }

  /**
   * The value counts only while bit 0 is set. An unset imageId is skipped by equals, hashCode,
   * toString and both encodings, but getFieldValue still returns it.
   */
  public int imageId; // optional
  public List<String> params; // optional

  public enum _Fields implements TFieldIdEnum {
    IMAGE_ID((short) 1, "imageId"),
    PARAMS((short) 2, "params");

    /**
     * Built from every constant in the static block below, so findByName returns null for any
     * other name.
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
        case 2: // PARAMS
          return PARAMS;
        default:
          return null;
      }
    }

    /**
     * An unknown id such as 3 raises IllegalArgumentException instead of the null that
     * findByThriftId returns.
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

  // isset id assignments
  private static final int __IMAGEID_ISSET_ID = 0;
  /**
   * Copied by the copy constructor and zeroed by readObject before decoding, so only the input
   * decides whether imageId is set.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 marks both fields optional, and element type 11 is Thrift's STRING. The
    // unmodifiable map is registered with FieldMetaData under this class.
    tmpMap.put(_Fields.IMAGE_ID, new FieldMetaData("imageId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.PARAMS, new FieldMetaData("params", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVImageReferenceWithPartialParams.class, metaDataMap);
  }

  public MVImageReferenceWithPartialParams() {
  }

  /**
   * Marks imageId as set. params is kept by reference, and a null argument leaves params unset.
   */
  public MVImageReferenceWithPartialParams(
    int imageId,
    List<String> params)
  {
    this();
    this.imageId = imageId;
    setImageIdIsSet(true);
    this.params = params;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVImageReferenceWithPartialParams(MVImageReferenceWithPartialParams other) {
    // Copying the bitfield carries over imageId's flag. The list is rebuilt element by element at
    // the source's size, so list edits don't cross between copies, though the String elements are
    // shared.
    __isset_bitfield = other.__isset_bitfield;
    this.imageId = other.imageId;
    if (other.isSetParams()) {
      List<String> __this__params = new ArrayList<String>(other.params.size());
      for (String other_element : other.params) {
        __this__params.add(other_element);
      }
      this.params = __this__params;
    }
  }

  public MVImageReferenceWithPartialParams deepCopy() {
    return new MVImageReferenceWithPartialParams(this);
  }

  /**
   * Returns the object to the no-arg state: imageId 0 with its bit cleared and params null.
   */
  public void clear() {
    setImageIdIsSet(false);
    this.imageId = 0;
    this.params = null;
  }

  public void unsetImageId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IMAGEID_ISSET_ID);
  }

  /** Returns true if field imageId is set (has been assigned a value) and false otherwise */
  public boolean isSetImageId() {
    return EncodingUtils.testBit(__isset_bitfield, __IMAGEID_ISSET_ID);
  }

  /**
   * Changes only the flag, never the stored number.
   */
  public void setImageIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMAGEID_ISSET_ID, value);
  }

  /**
   * Unsetting is the same as nulling, since presence is non-nullness.
   */
  public void unsetParams() {
    this.params = null;
  }

  /** Returns true if field params is set (has been assigned a value) and false otherwise */
  public boolean isSetParams() {
    return this.params != null;
  }

  /**
   * Passing true does nothing, because presence follows the list reference; only false changes
   * state, by dropping the list.
   */
  public void setParamsIsSet(boolean value) {
    if (!value) {
      this.params = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value is unboxed or cast, so a wrongly typed
   * value throws ClassCastException, and the list is stored by reference.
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

    case PARAMS:
      if (value == null) {
        unsetParams();
      } else {
        this.params = (List<String>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case IMAGE_ID:
      // Returns the number even when the bit is clear, for example 0 after clear().
      return Integer.valueOf(imageId);

    case PARAMS:
      return params;

    }
    // Reached only by a _Fields constant with no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case IMAGE_ID:
      return isSetImageId();
    case PARAMS:
      return isSetParams();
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
    if (that instanceof MVImageReferenceWithPartialParams)
      return this.equals((MVImageReferenceWithPartialParams) that);
    return false;
  }

  /**
   * A field set on one side and unset on the other makes the objects unequal. A field unset on
   * both sides is ignored, so imageId 5 and imageId 9, both unset, do not affect the result.
   * params is compared with List.equals.
   */
  public boolean equals(MVImageReferenceWithPartialParams that) {
    if (that == null)
      return false;

    boolean this_present_imageId = true && this.isSetImageId();
    boolean that_present_imageId = true && that.isSetImageId();
    if (this_present_imageId || that_present_imageId) {
      if (!(this_present_imageId && that_present_imageId))
        return false;
      if (this.imageId != that.imageId)
        return false;
    }

    boolean this_present_params = true && this.isSetParams();
    boolean that_present_params = true && that.isSetParams();
    if (this_present_params || that_present_params) {
      if (!(this_present_params && that_present_params))
        return false;
      if (!this.params.equals(that.params))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // For each field, appends a presence flag and then the value when present, following the same
    // presence rules as equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_imageId = true && (isSetImageId());
    builder.append(present_imageId);
    if (present_imageId)
      builder.append(imageId);

    boolean present_params = true && (isSetParams());
    builder.append(present_params);
    if (present_params)
      builder.append(params);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Throws ClassCastException for objects of other types, and orders different runtime classes
    // by class name. Within one class, unset sorts before set because Boolean false sorts before
    // true; then imageId is compared numerically and params by TBaseHelper's list comparison.
    MVImageReferenceWithPartialParams other = (MVImageReferenceWithPartialParams) o;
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
    lastComparison = Boolean.valueOf(isSetParams()).compareTo(other.isSetParams());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParams()) {
      lastComparison = TBaseHelper.compareTo(this.params, other.params);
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
    StringBuilder sb = new StringBuilder("MVImageReferenceWithPartialParams(");
    boolean first = true;

    // Unset fields are left out, and first decides whether a separator is needed. With only params
    // ["a"] set, the result is MVImageReferenceWithPartialParams(params:[a]).
    if (isSetImageId()) {
      if (!first) sb.append(", ");
      sb.append("imageId:");
      sb.append(this.imageId);
      first = false;
    }
    if (isSetParams()) {
      if (!first) sb.append(", ");
      sb.append("params:");
      if (this.params == null) {
        sb.append("null");
      } else {
        sb.append(this.params);
      }
      first = false;
    }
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
   * Replaces default field serialization with the compact encoding of write; a TException surfaces
   * as IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Expects the compact encoding from writeObject; any TException while decoding surfaces as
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

  private static class MVImageReferenceWithPartialParamsStandardSchemeFactory implements SchemeFactory {
    public MVImageReferenceWithPartialParamsStandardScheme getScheme() {
      return new MVImageReferenceWithPartialParamsStandardScheme();
    }
  }

  private static class MVImageReferenceWithPartialParamsStandardScheme extends StandardScheme<MVImageReferenceWithPartialParams> {

    /**
     * Loops until STOP. Unknown ids, and known ids with an unexpected type byte, are skipped with
     * TProtocolUtil.skip. Fields absent from the input keep their earlier values, because nothing
     * is cleared first.
     */
    public void read(TProtocol iprot, MVImageReferenceWithPartialParams struct) throws TException {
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
          case 2: // PARAMS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // A fresh list sized from the header replaces any earlier one. A header of size 2
                // reads exactly two strings.
                struct.params = new ArrayList<String>(_list0.size);
                String _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = iprot.readString();
                  struct.params.add(_elem0);
                }
                iprot.readListEnd();
              }
              // Leaves the state unchanged, because the list was already assigned above.
              struct.setParamsIsSet(true);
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
     * Writes only fields that are set, then STOP. A reader of this output keeps its own values for
     * the fields that were left out.
     */
    public void write(TProtocol oprot, MVImageReferenceWithPartialParams struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetImageId()) {
        oprot.writeFieldBegin(IMAGE_ID_FIELD_DESC);
        oprot.writeI32(struct.imageId);
        oprot.writeFieldEnd();
      }
      // The outer null test and isSetParams check the same condition.
      if (struct.params != null) {
        if (struct.isSetParams()) {
          oprot.writeFieldBegin(PARAMS_FIELD_DESC);
          {
            // The size in the header must equal the number of writeString calls that follow, or a
            // reader will misparse the stream.
            oprot.writeListBegin(new TList((byte) 11, struct.params.size()));
            for (String _iter0 : struct.params) {
              oprot.writeString(_iter0);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVImageReferenceWithPartialParamsTupleSchemeFactory implements SchemeFactory {
    public MVImageReferenceWithPartialParamsTupleScheme getScheme() {
      return new MVImageReferenceWithPartialParamsTupleScheme();
    }
  }

  /**
   * No field headers are written, only a 2-bit presence bitset followed by bare values in fixed
   * order, so reader and writer must agree on order and width. With imageId unset and params
   * ["x"], only bit 1 is set, then I32 1 and "x" follow.
   */
  private static class MVImageReferenceWithPartialParamsTupleScheme extends TupleScheme<MVImageReferenceWithPartialParams> {

    @Override
    public void write(TProtocol prot, MVImageReferenceWithPartialParams struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetImageId()) {
        optionals.set(0);
      }
      if (struct.isSetParams()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetImageId()) {
        oprot.writeI32(struct.imageId);
      }
      if (struct.isSetParams()) {
        {
          oprot.writeI32(struct.params.size());
          for (String _iter0 : struct.params) {
            oprot.writeString(_iter0);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVImageReferenceWithPartialParams struct) throws TException {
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
          // This TList only carries the element count read as an I32; no element type is on the
          // wire.
          TList _list0 = new TList((byte) 11, iprot.readI32());
          struct.params = new ArrayList<String>(_list0.size);
          String _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = iprot.readString();
            struct.params.add(_elem0);
          }
        }
        // Does nothing, because params was just assigned a non-null list.
        struct.setParamsIsSet(true);
      }
    }
  }
}
