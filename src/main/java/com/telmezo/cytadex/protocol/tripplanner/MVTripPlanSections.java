/*
 * Carries an optional list of MVTripPlanSection and an optional isOtpRt flag as a Thrift struct.
 * The list counts as set when it is non-null, while the boolean keeps a separate bit in
 * __isset_bitfield. So each path that assigns isOtpRt (the field constructor, setFieldValue and
 * both readers) also sets that bit, and equals, hashCode, compareTo, toString and the writers test
 * these set states instead of raw values. read and write choose a scheme from the static schemes
 * map by the protocol's scheme class. The standard scheme writes tagged fields and skips unknown
 * or mistyped ones; the tuple scheme writes a two-bit presence mask, then only the present values
 * in fixed order, and Java serialization passes through the compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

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
 * The sections of a trip plan's results, sent first, and whether the plan used real time.
 */
public class MVTripPlanSections implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTripPlanSections");
  /**
   * Type 15 is the Thrift list type and type 2 the bool type; the standard reader accepts each
   * field only with its matching type.
   */
  public static final TField TRIP_PLAN_SECTIONS_FIELD_DESC = new TField("tripPlanSections", (byte) 15, (short) 1);
  public static final TField IS_OTP_RT_FIELD_DESC = new TField("isOtpRt", (byte) 2, (short) 2);

  /**
   * read and write look up the protocol's scheme class here, and each factory builds a new scheme
   * object per call; a protocol whose scheme class is not a key gets no entry from this map.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTripPlanSectionsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTripPlanSectionsTupleSchemeFactory());
  }

  /**
   * Null means unset; this field has no isset bit of its own.
   */
  public List<MVTripPlanSection> tripPlanSections; // optional
  /**
   * A false value cannot be told apart from an absent one without the bit tested by isSetIsOtpRt.
   */
  public boolean isOtpRt; // optional

  public enum _Fields implements TFieldIdEnum {
    TRIP_PLAN_SECTIONS((short) 1, "tripPlanSections"),
    IS_OTP_RT((short) 2, "isOtpRt");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TRIP_PLAN_SECTIONS
          return TRIP_PLAN_SECTIONS;
        case 2: // IS_OTP_RT
          return IS_OTP_RT;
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
  private static final int __ISOTPRT_ISSET_ID = 0;
  /**
   * Bit 0 records whether isOtpRt is set; a byte leaves room for up to eight such flags.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Declares the field as a list whose elements are MVTripPlanSection structs (type 12).
    tmpMap.put(_Fields.TRIP_PLAN_SECTIONS, new FieldMetaData("tripPlanSections", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVTripPlanSection.class))));
    tmpMap.put(_Fields.IS_OTP_RT, new FieldMetaData("isOtpRt", (byte) 2, new FieldValueMetaData((byte) 2)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTripPlanSections.class, metaDataMap);
  }

  public MVTripPlanSections() {
  }

  /**
   * Marks isOtpRt as set even when it is false, so writers emit it. The list reference is stored
   * as given, and a null list leaves that field unset.
   */
  public MVTripPlanSections(
    List<MVTripPlanSection> tripPlanSections,
    boolean isOtpRt)
  {
    this();
    this.tripPlanSections = tripPlanSections;
    this.isOtpRt = isOtpRt;
    setIsOtpRtIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTripPlanSections(MVTripPlanSections other) {
    // Copying the bitfield carries over whether isOtpRt is set. Each list element goes through
    // MVTripPlanSection's copy constructor, so the new list holds new element objects, not the
    // originals.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTripPlanSections()) {
      List<MVTripPlanSection> __this__tripPlanSections = new ArrayList<MVTripPlanSection>(other.tripPlanSections.size());
      for (MVTripPlanSection other_element : other.tripPlanSections) {
        __this__tripPlanSections.add(new MVTripPlanSection(other_element));
      }
      this.tripPlanSections = __this__tripPlanSections;
    }
    this.isOtpRt = other.isOtpRt;
  }

  public MVTripPlanSections deepCopy() {
    return new MVTripPlanSections(this);
  }

  /**
   * Returns both fields to the state a new instance has: no list, the flag bit cleared and the
   * value false.
   */
  public void clear() {
    this.tripPlanSections = null;
    setIsOtpRtIsSet(false);
    this.isOtpRt = false;
  }

  public void unsetTripPlanSections() {
    this.tripPlanSections = null;
  }

  /** Returns true if field tripPlanSections is set (has been assigned a value) and false otherwise */
  public boolean isSetTripPlanSections() {
    return this.tripPlanSections != null;
  }

  /**
   * Passing true does nothing, because the list counts as set only once a non-null list has been
   * assigned; readers call this after assigning one.
   */
  public void setTripPlanSectionsIsSet(boolean value) {
    if (!value) {
      this.tripPlanSections = null;
    }
  }

  /**
   * Clears only the bit and leaves the stored boolean as it is; equals, hashCode, compareTo,
   * toString and the writers then ignore that value.
   */
  public void unsetIsOtpRt() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISOTPRT_ISSET_ID);
  }

  /** Returns true if field isOtpRt is set (has been assigned a value) and false otherwise */
  public boolean isSetIsOtpRt() {
    return EncodingUtils.testBit(__isset_bitfield, __ISOTPRT_ISSET_ID);
  }

  public void setIsOtpRtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISOTPRT_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Otherwise the list is assigned with an unchecked cast, and the
   * Boolean is unboxed and its bit set.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case TRIP_PLAN_SECTIONS:
      if (value == null) {
        unsetTripPlanSections();
      } else {
        this.tripPlanSections = (List<MVTripPlanSection>) value;
      }
      break;

    case IS_OTP_RT:
      if (value == null) {
        unsetIsOtpRt();
      } else {
        this.isOtpRt = (Boolean) value;
        setIsOtpRtIsSet(true);
      }
      break;

    }
  }

  /**
   * Returns the boxed boolean even when isOtpRt is unset, so callers need isSet to tell false
   * apart from absent.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case TRIP_PLAN_SECTIONS:
      return tripPlanSections;

    case IS_OTP_RT:
      return Boolean.valueOf(isOtpRt);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the enum switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case TRIP_PLAN_SECTIONS:
      return isSetTripPlanSections();
    case IS_OTP_RT:
      return isSetIsOtpRt();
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
    if (that instanceof MVTripPlanSections)
      return this.equals((MVTripPlanSections) that);
    return false;
  }

  /**
   * A field takes part only when it is set; set on one side and unset on the other makes the two
   * unequal. Values of unset fields are ignored, so two instances with isOtpRt unset but holding
   * true and false still compare equal.
   */
  public boolean equals(MVTripPlanSections that) {
    if (that == null)
      return false;

    boolean this_present_tripPlanSections = true && this.isSetTripPlanSections();
    boolean that_present_tripPlanSections = true && that.isSetTripPlanSections();
    if (this_present_tripPlanSections || that_present_tripPlanSections) {
      if (!(this_present_tripPlanSections && that_present_tripPlanSections))
        return false;
      if (!this.tripPlanSections.equals(that.tripPlanSections))
        return false;
    }

    boolean this_present_isOtpRt = true && this.isSetIsOtpRt();
    boolean that_present_isOtpRt = true && that.isSetIsOtpRt();
    if (this_present_isOtpRt || that_present_isOtpRt) {
      if (!(this_present_isOtpRt && that_present_isOtpRt))
        return false;
      if (this.isOtpRt != that.isOtpRt)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Appends a presence flag before each value, so an unset field and one set to its default hash
    // differently. Unset values are left out, which keeps the hash consistent with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_tripPlanSections = true && (isSetTripPlanSections());
    builder.append(present_tripPlanSections);
    if (present_tripPlanSections)
      builder.append(tripPlanSections);

    boolean present_isOtpRt = true && (isSetIsOtpRt());
    builder.append(present_isOtpRt);
    if (present_isOtpRt)
      builder.append(isOtpRt);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for other types. Fields are compared in id order: an
    // unset field sorts before a set one, because Boolean false is less than true, and only then
    // are values compared. For example, an instance with no list sorts before one holding an empty
    // list.
    MVTripPlanSections other = (MVTripPlanSections) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetTripPlanSections()).compareTo(other.isSetTripPlanSections());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripPlanSections()) {
      lastComparison = TBaseHelper.compareTo(this.tripPlanSections, other.tripPlanSections);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsOtpRt()).compareTo(other.isSetIsOtpRt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsOtpRt()) {
      lastComparison = TBaseHelper.compareTo(this.isOtpRt, other.isOtpRt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Chooses the scheme from the protocol; the scheme then fills this instance in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the fields that are set, so an instance with nothing set prints as
    // "MVTripPlanSections()".
    StringBuilder sb = new StringBuilder("MVTripPlanSections(");
    boolean first = true;

    if (isSetTripPlanSections()) {
      if (!first) sb.append(", ");
      sb.append("tripPlanSections:");
      if (this.tripPlanSections == null) {
        sb.append("null");
      } else {
        sb.append(this.tripPlanSections);
      }
      first = false;
    }
    if (isSetIsOtpRt()) {
      if (!first) sb.append(", ");
      sb.append("isOtpRt:");
      sb.append(this.isOtpRt);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Neither field is required, so there is nothing to check. Both standard-scheme read and write
   * still call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores this struct as compact-protocol bytes; any TException is wrapped in
   * an IOException.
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
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVTripPlanSectionsStandardSchemeFactory implements SchemeFactory {
    public MVTripPlanSectionsStandardScheme getScheme() {
      return new MVTripPlanSectionsStandardScheme();
    }
  }

  private static class MVTripPlanSectionsStandardScheme extends StandardScheme<MVTripPlanSections> {

    /**
     * Reads tagged fields until the STOP marker. Id 1 is accepted only with list type 15 and id 2
     * only with bool type 2; any other id or type is skipped, so a stream with extra fields still
     * reads.
     */
    public void read(TProtocol iprot, MVTripPlanSections struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TRIP_PLAN_SECTIONS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // Presizes the list from the declared element count, and each element then reads
                // itself from the same protocol.
                struct.tripPlanSections = new ArrayList<MVTripPlanSection>(_list0.size);
                MVTripPlanSection _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVTripPlanSection();
                  _elem0.read(iprot);
                  struct.tripPlanSections.add(_elem0);
                }
                iprot.readListEnd();
              }
              // Has no effect, since the non-null list just assigned already counts as set.
              struct.setTripPlanSectionsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IS_OTP_RT
            if (schemeField.type == 2) {
              struct.isOtpRt = iprot.readBool();
              struct.setIsOtpRtIsSet(true);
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

    public void write(TProtocol oprot, MVTripPlanSections struct) throws TException {
      // Writes only the fields that are set, each with its descriptor header, and ends with a
      // field stop so the reader's loop ends.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.tripPlanSections != null) {
        if (struct.isSetTripPlanSections()) {
          oprot.writeFieldBegin(TRIP_PLAN_SECTIONS_FIELD_DESC);
          {
            // Declares the element type as 12 (struct) and the count, then each section writes
            // itself.
            oprot.writeListBegin(new TList((byte) 12, struct.tripPlanSections.size()));
            for (MVTripPlanSection _iter0 : struct.tripPlanSections) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetIsOtpRt()) {
        oprot.writeFieldBegin(IS_OTP_RT_FIELD_DESC);
        oprot.writeBool(struct.isOtpRt);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVTripPlanSectionsTupleSchemeFactory implements SchemeFactory {
    public MVTripPlanSectionsTupleScheme getScheme() {
      return new MVTripPlanSectionsTupleScheme();
    }
  }

  private static class MVTripPlanSectionsTupleScheme extends TupleScheme<MVTripPlanSections> {

    @Override
    public void write(TProtocol prot, MVTripPlanSections struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetTripPlanSections()) {
        optionals.set(0);
      }
      if (struct.isSetIsOtpRt()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetTripPlanSections()) {
        {
          oprot.writeI32(struct.tripPlanSections.size());
          for (MVTripPlanSection _iter0 : struct.tripPlanSections) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetIsOtpRt()) {
        oprot.writeBool(struct.isOtpRt);
      }
    }

    @Override
    public void read(TProtocol prot, MVTripPlanSections struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Mirrors the tuple write: it reads the two-bit mask, then only the flagged fields in the
      // same order, and leaves any unflagged field as the struct already had it.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          // The tuple stream carries only the count, so the element type is fixed at 12 (struct)
          // here instead of being read.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.tripPlanSections = new ArrayList<MVTripPlanSection>(_list0.size);
          MVTripPlanSection _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVTripPlanSection();
            _elem0.read(iprot);
            struct.tripPlanSections.add(_elem0);
          }
        }
        struct.setTripPlanSectionsIsSet(true);
      }
      if (incoming.get(1)) {
        struct.isOtpRt = iprot.readBool();
        struct.setIsOtpRtIsSet(true);
      }
    }
  }
}
