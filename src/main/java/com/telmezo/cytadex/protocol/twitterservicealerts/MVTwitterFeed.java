/*
 * Holds one Thrift struct with three optional fields (an int id, a string handle and a feed-type
 * enum) and moves it to and from a Thrift protocol. The int's presence is kept in a bit of
 * __isset_bitfield, while the string and the enum count as present whenever they are non-null;
 * isSet, equals, hashCode, compareTo, toString and both writers check presence before using a
 * value. read and write pick a serializer from the schemes map by the protocol's scheme class. The
 * standard scheme writes tagged fields and skips those it doesn't know, and the tuple scheme
 * writes a three-bit presence mask followed by the present values. Java serialization goes through
 * the same read and write, using the compact protocol.
 */
package com.telmezo.cytadex.protocol.twitterservicealerts;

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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
 * A Twitter feed of service alerts: the id of the agency or line it belongs to, its handle and its type.
 */
public class MVTwitterFeed implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Each descriptor gives a field's name, wire type and id. The standard scheme checks the same
   * type codes before reading: 8 goes with readI32 and 11 with readString. The ids 1 to 3 must
   * stay in step with _Fields and with both schemes.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVTwitterFeed");
  public static final TField REF_ID_FIELD_DESC = new TField("refId", (byte) 8, (short) 1);
  public static final TField HANDLE_FIELD_DESC = new TField("handle", (byte) 11, (short) 2);
  public static final TField FEED_TYPE_FIELD_DESC = new TField("feedType", (byte) 8, (short) 3);

  /**
   * Keyed by the IScheme class that a protocol reports from getScheme(). read and write look their
   * serializer up here, so a protocol whose scheme class is not one of these two keys finds no
   * entry.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTwitterFeedStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTwitterFeedTupleSchemeFactory());
  }

  /**
   * refId is a primitive, so 0 is a legal value and can't mark absence. Its presence is tracked by
   * bit __REFID_ISSET_ID of __isset_bitfield instead, while handle and feedType use null for
   * absent.
   */
  public int refId; // optional
  public String handle; // optional
  public MVTwitterFeedType feedType; // optional

  /**
   * Maps each field to its wire id and name. findByThriftId returns null for an id it doesn't
   * know, which fieldForId passes on to callers; findByThriftIdOrThrow turns that null into an
   * IllegalArgumentException.
   */
  public enum _Fields implements TFieldIdEnum {
    REF_ID((short) 1, "refId"),
    HANDLE((short) 2, "handle"),
    FEED_TYPE((short) 3, "feedType");

    /**
     * Filled once from every constant in the static block below. findByName is therefore an exact,
     * case-sensitive lookup on the wire names and returns null for anything else.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // REF_ID
          return REF_ID;
        case 2: // HANDLE
          return HANDLE;
        case 3: // FEED_TYPE
          return FEED_TYPE;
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
  private static final int __REFID_ISSET_ID = 0;
  /**
   * Only bit 0, for refId, is used here, because the other two fields are references whose null
   * already means absent.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // All three fields are registered with the same requirement code. The EnumMap keeps entries in
    // _Fields order, and the map is made unmodifiable before FieldMetaData registers it for
    // MVTwitterFeed.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.REF_ID, new FieldMetaData("refId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.HANDLE, new FieldMetaData("handle", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.FEED_TYPE, new FieldMetaData("feedType", (byte) 2, new EnumMetaData((byte) 16, MVTwitterFeedType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTwitterFeed.class, metaDataMap);
  }

  public MVTwitterFeed() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTwitterFeed(MVTwitterFeed other) {
    // Copying the whole bitfield carries refId's presence along with its value. handle and
    // feedType are taken over only when non-null; otherwise they stay null in the copy, as in a
    // fresh instance.
    __isset_bitfield = other.__isset_bitfield;
    this.refId = other.refId;
    if (other.isSetHandle()) {
      this.handle = other.handle;
    }
    if (other.isSetFeedType()) {
      this.feedType = other.feedType;
    }
  }

  public MVTwitterFeed deepCopy() {
    return new MVTwitterFeed(this);
  }

  /**
   * Returns the struct to the state of a fresh instance: the bit is cleared and refId zeroed, and
   * nulling the two references is also what marks them unset.
   */
  public void clear() {
    setRefIdIsSet(false);
    this.refId = 0;
    this.handle = null;
    this.feedType = null;
  }

  /**
   * Clears only the presence bit. The old int stays in refId, so getFieldValue(REF_ID) still
   * returns it while isSetRefId reports false.
   */
  public void unsetRefId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REFID_ISSET_ID);
  }

  /** Returns true if field refId is set (has been assigned a value) and false otherwise */
  public boolean isSetRefId() {
    return EncodingUtils.testBit(__isset_bitfield, __REFID_ISSET_ID);
  }

  public void setRefIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REFID_ISSET_ID, value);
  }

  public void unsetHandle() {
    this.handle = null;
  }

  /** Returns true if field handle is set (has been assigned a value) and false otherwise */
  public boolean isSetHandle() {
    return this.handle != null;
  }

  /**
   * Passing true does nothing, because handle's presence follows from a non-null value; only false
   * has an effect, which is to null the field.
   */
  public void setHandleIsSet(boolean value) {
    if (!value) {
      this.handle = null;
    }
  }

  public void unsetFeedType() {
    this.feedType = null;
  }

  /** Returns true if field feedType is set (has been assigned a value) and false otherwise */
  public boolean isSetFeedType() {
    return this.feedType != null;
  }

  /**
   * As with handle, only false has an effect here: it nulls feedType.
   */
  public void setFeedTypeIsSet(boolean value) {
    if (!value) {
      this.feedType = null;
    }
  }

  /**
   * A null value unsets the field. Any other value must be the field's own type (Integer, String
   * or MVTwitterFeedType), or the cast throws ClassCastException. Only refId needs the explicit
   * setRefIdIsSet(true), since the other two become set simply by being non-null.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case REF_ID:
      if (value == null) {
        unsetRefId();
      } else {
        this.refId = (Integer) value;
        setRefIdIsSet(true);
      }
      break;

    case HANDLE:
      if (value == null) {
        unsetHandle();
      } else {
        this.handle = (String) value;
      }
      break;

    case FEED_TYPE:
      if (value == null) {
        unsetFeedType();
      } else {
        this.feedType = (MVTwitterFeedType) value;
      }
      break;

    }
  }

  /**
   * Returns the stored value without checking presence. For REF_ID this is a boxed int even when
   * the field is unset (0 after clear); an unset handle or feedType comes back as null.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case REF_ID:
      return Integer.valueOf(refId);

    case HANDLE:
      return handle;

    case FEED_TYPE:
      return feedType;

    }
    // Reached only if a _Fields constant has no case above. A null field fails earlier, with
    // NullPointerException from the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Unlike getFieldValue and setFieldValue, a null field is rejected up front with
    // IllegalArgumentException instead of failing inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case REF_ID:
      return isSetRefId();
    case HANDLE:
      return isSetHandle();
    case FEED_TYPE:
      return isSetFeedType();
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
    // Any other type, including null, is unequal; a match is handed to the typed overload.
    if (that instanceof MVTwitterFeed)
      return this.equals((MVTwitterFeed) that);
    return false;
  }

  public boolean equals(MVTwitterFeed that) {
    if (that == null)
      return false;

    // Each pair of fields is equal when both are absent, or when both are present with equal
    // values. Two structs whose refId bits are clear therefore compare equal even if their stored
    // ints differ.
    boolean this_present_refId = true && this.isSetRefId();
    boolean that_present_refId = true && that.isSetRefId();
    if (this_present_refId || that_present_refId) {
      if (!(this_present_refId && that_present_refId))
        return false;
      if (this.refId != that.refId)
        return false;
    }

    boolean this_present_handle = true && this.isSetHandle();
    boolean that_present_handle = true && that.isSetHandle();
    if (this_present_handle || that_present_handle) {
      if (!(this_present_handle && that_present_handle))
        return false;
      // handle is non-null here because isSetHandle is a null check. The comparison is exact and
      // case-sensitive.
      if (!this.handle.equals(that.handle))
        return false;
    }

    boolean this_present_feedType = true && this.isSetFeedType();
    boolean that_present_feedType = true && that.isSetFeedType();
    if (this_present_feedType || that_present_feedType) {
      if (!(this_present_feedType && that_present_feedType))
        return false;
      if (!this.feedType.equals(that.feedType))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag is mixed in before its value. A set field and an absent one therefore
    // hash differently, and an unset field contributes only its false flag, which matches equals
    // ignoring the values of absent fields.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_refId = true && (isSetRefId());
    builder.append(present_refId);
    if (present_refId)
      builder.append(refId);

    boolean present_handle = true && (isSetHandle());
    builder.append(present_handle);
    if (present_handle)
      builder.append(handle);

    boolean present_feedType = true && (isSetFeedType());
    builder.append(present_feedType);
    if (present_feedType)
      builder.append(feedType.getValue());

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The argument is cast first, so anything that is not an MVTwitterFeed throws
    // ClassCastException before the class check. That check only decides order between different
    // subclasses, which sort by class name.
    MVTwitterFeed other = (MVTwitterFeed) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each one, an unset field sorts before a set one because
    // Boolean false is less than true, and values are compared only when both are set. For
    // example, refId unset against refId 7 gives a negative result whatever the handles hold.
    lastComparison = Boolean.valueOf(isSetRefId()).compareTo(other.isSetRefId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRefId()) {
      lastComparison = TBaseHelper.compareTo(this.refId, other.refId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHandle()).compareTo(other.isSetHandle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHandle()) {
      lastComparison = TBaseHelper.compareTo(this.handle, other.handle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFeedType()).compareTo(other.isSetFeedType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFeedType()) {
      // TBaseHelper compares the enums as Comparables, so the order follows the enum's declaration
      // order (AGENCY before LINE).
      lastComparison = TBaseHelper.compareTo(this.feedType, other.feedType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class: TTupleProtocol reports TupleScheme, and other
    // protocols report StandardScheme. The factory builds a new scheme instance for this one call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, comma-separated in id order. For example, refId 5 and handle "x"
    // with no feedType gives MVTwitterFeed(refId:5, handle:x); the enum prints as its constant
    // name.
    StringBuilder sb = new StringBuilder("MVTwitterFeed(");
    boolean first = true;

    if (isSetRefId()) {
      if (!first) sb.append(", ");
      sb.append("refId:");
      sb.append(this.refId);
      first = false;
    }
    if (isSetHandle()) {
      if (!first) sb.append(", ");
      sb.append("handle:");
      if (this.handle == null) {
        sb.append("null");
      } else {
        sb.append(this.handle);
      }
      first = false;
    }
    if (isSetFeedType()) {
      if (!first) sb.append(", ");
      sb.append("feedType:");
      if (this.feedType == null) {
        sb.append("null");
      } else {
        sb.append(this.feedType);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All three fields are optional, so there is nothing to enforce. The standard scheme still calls
   * this after every read and before every write; the tuple scheme does not call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct in the compact protocol straight onto the object stream.
   * Any TException is wrapped in IOException so that callers see an ordinary serialization
   * failure.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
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
      // The compact protocol reports the standard scheme, so the bytes that writeObject produced
      // come back through the same tagged reader.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme on every call; the schemes map holds this factory, not a scheme.
   */
  private static class MVTwitterFeedStandardSchemeFactory implements SchemeFactory {
    public MVTwitterFeedStandardScheme getScheme() {
      return new MVTwitterFeedStandardScheme();
    }
  }

  private static class MVTwitterFeedStandardScheme extends StandardScheme<MVTwitterFeed> {

    /**
     * Reads tagged fields until STOP. Fields present in the input overwrite the struct, and absent
     * ones keep whatever the struct already held, since nothing is cleared first. An id outside 1
     * to 3, or a known id with an unexpected wire type, is skipped rather than rejected.
     */
    public void read(TProtocol iprot, MVTwitterFeed struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // REF_ID
            if (schemeField.type == 8) {
              struct.refId = iprot.readI32();
              struct.setRefIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // HANDLE
            if (schemeField.type == 11) {
              struct.handle = iprot.readString();
              struct.setHandleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // FEED_TYPE
            if (schemeField.type == 8) {
              // An int that MVTwitterFeedType doesn't know makes findByValue return null, and
              // setFeedTypeIsSet(true) doesn't change that. For example, 3 on the wire leaves
              // feedType null, so it reads as absent.
              struct.feedType = MVTwitterFeedType.findByValue(iprot.readI32());
              struct.setFeedTypeIsSet(true);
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
     * Writes only the present fields, each tagged by its descriptor, then the STOP marker that the
     * reader's loop waits for. feedType goes out as its integer value, so reading it back depends
     * on findByValue knowing that number.
     */
    public void write(TProtocol oprot, MVTwitterFeed struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetRefId()) {
        oprot.writeFieldBegin(REF_ID_FIELD_DESC);
        oprot.writeI32(struct.refId);
        oprot.writeFieldEnd();
      }
      if (struct.handle != null) {
        if (struct.isSetHandle()) {
          oprot.writeFieldBegin(HANDLE_FIELD_DESC);
          oprot.writeString(struct.handle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.feedType != null) {
        if (struct.isSetFeedType()) {
          oprot.writeFieldBegin(FEED_TYPE_FIELD_DESC);
          oprot.writeI32(struct.feedType.getValue());
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTwitterFeedTupleSchemeFactory implements SchemeFactory {
    public MVTwitterFeedTupleScheme getScheme() {
      return new MVTwitterFeedTupleScheme();
    }
  }

  /**
   * Untagged form: no field ids or types go on the wire, so the reader must use exactly the same
   * field order and bit layout.
   */
  private static class MVTwitterFeedTupleScheme extends TupleScheme<MVTwitterFeed> {

    @Override
    public void write(TProtocol prot, MVTwitterFeed struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 is refId, bit 1 handle and bit 2 feedType, and writeBitSet writes just those three
      // bits. For example, with only handle set the output is bits {1} followed by a single
      // string.
      BitSet optionals = new BitSet();
      if (struct.isSetRefId()) {
        optionals.set(0);
      }
      if (struct.isSetHandle()) {
        optionals.set(1);
      }
      if (struct.isSetFeedType()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetRefId()) {
        oprot.writeI32(struct.refId);
      }
      if (struct.isSetHandle()) {
        oprot.writeString(struct.handle);
      }
      if (struct.isSetFeedType()) {
        oprot.writeI32(struct.feedType.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, MVTwitterFeed struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three bits, then each marked value in bit order. Fields that are not marked
      // keep their old values, and an unknown feedType number again leaves feedType null.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.refId = iprot.readI32();
        struct.setRefIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.handle = iprot.readString();
        struct.setHandleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.feedType = MVTwitterFeedType.findByValue(iprot.readI32());
        struct.setFeedTypeIsSet(true);
      }
    }
  }
}
