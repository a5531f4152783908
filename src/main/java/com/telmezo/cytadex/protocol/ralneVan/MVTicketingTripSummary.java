/*
 * Holds one ticketing trip summary (a trip id, origin and destination locations, a payment
 * summary, and optional support info and disclaimer) and moves it to and from Apache Thrift
 * protocols. The public fields hold the data, and null means unset; the isSet methods, equals,
 * hashCode, compareTo and toString all read those fields in the same id order. The read and write
 * methods look up a scheme factory in the static schemes map by the protocol's scheme class. They
 * then hand off to TStandardScheme, which writes tagged fields and can skip unknown ones, or
 * TTupleScheme, which writes a presence bitset followed by the values only. Java serialization
 * reuses the same path through the compact protocol.
 */
package com.telmezo.cytadex.protocol.ralneVan;

import com.telmezo.cytadex.protocol.common.MVInfoBoxData;

import hashing.HashCodeBuilder;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTicketingTripSummary implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Wire headers used by the standard scheme: field name, Thrift type code (11 is STRING, 12 is
   * STRUCT) and field id; ids run 1, 3, 4, 5, 6, 7 with no id 2.
   */
  public static final TField tripIdField = new TField("tripId", (byte)11, (short)1);
  public static final TField fromLocationField = new TField("fromLocation", (byte)12, (short)3);
  public static final TField toLocationField = new TField("toLocation", (byte)12, (short)4);
  public static final TField paymentSummaryField = new TField("paymentSummary", (byte)12, (short)5);
  public static final TField supportInfoField = new TField("supportInfo", (byte)12, (short)6);
  public static final TField disclaimerField = new TField("disclaimer", (byte)12, (short)7);
  /**
   * Maps StandardScheme.class and TupleScheme.class to their factories; filled in the static block
   * and keyed by what a protocol's getScheme() returns.
   */
  public static final HashMap schemes = new HashMap<>();
  /**
   * Per-field metadata keyed by _Fields, made unmodifiable and registered with FieldMetaData in
   * the static block.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  private _Fields[] optionals = {_Fields.SUPPORT_INFO, _Fields.DISCLAIMER};
  /**
   * None of the fields is primitive, so a null reference is the only unset marker and no separate
   * isset bits exist.
   */
  public String tripId;
  public MVTripLocation fromLocation;
  public MVTripLocation toLocation;
  public MVTripPaymentSummary paymentSummary;
  public MVTripSupportInfo supportInfo;
  public MVInfoBoxData disclaimer;

  /**
   * Leaves every field null; the schemes fill an instance built this way field by field as they
   * read.
   */
  public MVTicketingTripSummary() {
  }

  /**
   * Sets the four fields the metadata marks as default requirement; supportInfo and disclaimer
   * stay null until assigned.
   */
  public MVTicketingTripSummary(String tripId, MVTripLocation fromLocation, MVTripLocation toLocation, MVTripPaymentSummary paymentSummary) {
    this();
    this.tripId = tripId;
    this.fromLocation = fromLocation;
    this.toLocation = toLocation;
    this.paymentSummary = paymentSummary;
  }

  /**
   * Copies only the fields that are set on other; the nested structs go through their own copy
   * constructors, and tripId is shared because String is immutable.
   */
  public MVTicketingTripSummary(MVTicketingTripSummary other) {
    if(other.isSetTripId()) {
      this.tripId = other.tripId;
    }

    if(other.isSetFromLocation()) {
      this.fromLocation = new MVTripLocation(other.fromLocation);
    }

    if(other.isSetToLocation()) {
      this.toLocation = new MVTripLocation(other.toLocation);
    }

    if(other.isSetPaymentSummary()) {
      this.paymentSummary = new MVTripPaymentSummary(other.paymentSummary);
    }

    if(other.isSetSupportInfo()) {
      this.supportInfo = new MVTripSupportInfo(other.supportInfo);
    }

    if(other.isSetDisclaimer()) {
      this.disclaimer = new MVInfoBoxData(other.disclaimer);
    }

  }

  /**
   * Returns a new instance through the copy constructor, so nested structs are not shared with
   * this one.
   */
  public TBase deepCopy() {
    return new MVTicketingTripSummary(this);
  }

  /**
   * Each isSet method is a plain null check on its field, so assigning null unsets a field.
   */
  public boolean isSetTripId() {
    return this.tripId != null;
  }

  public boolean isSetFromLocation() {
    return this.fromLocation != null;
  }

  public boolean isSetToLocation() {
    return this.toLocation != null;
  }

  public boolean isSetPaymentSummary() {
    return this.paymentSummary != null;
  }

  public boolean isSetSupportInfo() {
    return this.supportInfo != null;
  }

  public boolean isSetDisclaimer() {
    return this.disclaimer != null;
  }

  /**
   * Walks the fields in id order and stops at the first difference; a field unset on both sides
   * counts as equal, while a field set on only one side makes the objects unequal.
   */
  public boolean equals(MVTicketingTripSummary that) {
    if(that == null) {
      return false;
    }

    boolean thisHasTripId = this.isSetTripId();
    boolean thatHasTripId = that.isSetTripId();
    // Entered only when at least one side has the field; together with the next check, this passes
    // only when both sides have it.
    if(thisHasTripId || thatHasTripId) {
      if(!thisHasTripId || !thatHasTripId) {
        return false;
      }
      if(!this.tripId.equals(that.tripId)) {
        return false;
      }
    }

    boolean thisHasFromLocation = this.isSetFromLocation();
    boolean thatHasFromLocation = that.isSetFromLocation();
    if(thisHasFromLocation || thatHasFromLocation) {
      if(!thisHasFromLocation || !thatHasFromLocation) {
        return false;
      }
      if(!this.fromLocation.equals(that.fromLocation)) {
        return false;
      }
    }

    boolean thisHasToLocation = this.isSetToLocation();
    boolean thatHasToLocation = that.isSetToLocation();
    if(thisHasToLocation || thatHasToLocation) {
      if(!thisHasToLocation || !thatHasToLocation) {
        return false;
      }
      if(!this.toLocation.equals(that.toLocation)) {
        return false;
      }
    }

    boolean thisHasPaymentSummary = this.isSetPaymentSummary();
    boolean thatHasPaymentSummary = that.isSetPaymentSummary();
    if(thisHasPaymentSummary || thatHasPaymentSummary) {
      if(!thisHasPaymentSummary || !thatHasPaymentSummary) {
        return false;
      }
      if(!this.paymentSummary.equals(that.paymentSummary)) {
        return false;
      }
    }

    boolean thisHasSupportInfo = this.isSetSupportInfo();
    boolean thatHasSupportInfo = that.isSetSupportInfo();
    if(thisHasSupportInfo || thatHasSupportInfo) {
      if(!thisHasSupportInfo || !thatHasSupportInfo) {
        return false;
      }
      if(!this.supportInfo.equals(that.supportInfo)) {
        return false;
      }
    }

    boolean thisHasDisclaimer = this.isSetDisclaimer();
    boolean thatHasDisclaimer = that.isSetDisclaimer();
    if(thisHasDisclaimer || thatHasDisclaimer) {
      if(!thisHasDisclaimer || !thatHasDisclaimer) {
        return false;
      }
      if(!this.disclaimer.equals(that.disclaimer)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Any object that is not a MVTicketingTripSummary, null included, compares unequal; otherwise
   * the typed overload decides.
   */
  public boolean equals(Object o) {
    if(o == null) {
      return false;
    }
    if(o instanceof MVTicketingTripSummary) {
      return this.equals((MVTicketingTripSummary)o);
    }
    return false;
  }

  /**
   * Mirrors equals field by field: a presence flag is appended for every field, and the value only
   * when the field is set, so unset fields still shift the result by position.
   */
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);
    boolean hasTripId = this.isSetTripId();
    builder.appendBoolean(hasTripId);
    if(hasTripId) {
      builder.appendObject(this.tripId);
    }

    boolean hasFromLocation = this.isSetFromLocation();
    builder.appendBoolean(hasFromLocation);
    if(hasFromLocation) {
      builder.appendObject(this.fromLocation);
    }

    boolean hasToLocation = this.isSetToLocation();
    builder.appendBoolean(hasToLocation);
    if(hasToLocation) {
      builder.appendObject(this.toLocation);
    }

    boolean hasPaymentSummary = this.isSetPaymentSummary();
    builder.appendBoolean(hasPaymentSummary);
    if(hasPaymentSummary) {
      builder.appendObject(this.paymentSummary);
    }

    boolean hasSupportInfo = this.isSetSupportInfo();
    builder.appendBoolean(hasSupportInfo);
    if(hasSupportInfo) {
      builder.appendObject(this.supportInfo);
    }

    boolean hasDisclaimer = this.isSetDisclaimer();
    builder.appendBoolean(hasDisclaimer);
    if(hasDisclaimer) {
      builder.appendObject(this.disclaimer);
    }

    return builder.hash;
  }

  /**
   * Orders first by class name, then field by field in id order, and returns the first nonzero
   * comparison; 0 means every field matched in both presence and value.
   */
  public int compareTo(Object o) {
    MVTicketingTripSummary other = (MVTicketingTripSummary)o;
    if(!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      int lastComparison = 0;
      // Presence is compared before value, and false sorts before true, so a summary with no
      // tripId sorts before one that has a tripId (FALSE.compareTo(TRUE) is -1).
      lastComparison = Boolean.valueOf(this.isSetTripId()).compareTo(Boolean.valueOf(other.isSetTripId()));
      if(lastComparison != 0) {
        return lastComparison;
      } else {
        if(this.isSetTripId()) {
          // Reached only when both sides have tripId, because the presence check above already
          // returned on a mismatch; the String comparison is lexicographic.
          lastComparison = this.tripId.compareTo(other.tripId);
          if(lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(this.isSetFromLocation()).compareTo(Boolean.valueOf(other.isSetFromLocation()));
        if(lastComparison != 0) {
          return lastComparison;
        } else {
          if(this.isSetFromLocation()) {
            lastComparison = this.fromLocation.compareTo(other.fromLocation);
            if(lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(this.isSetToLocation()).compareTo(Boolean.valueOf(other.isSetToLocation()));
          if(lastComparison != 0) {
            return lastComparison;
          } else {
            if(this.isSetToLocation()) {
              lastComparison = this.toLocation.compareTo(other.toLocation);
              if(lastComparison != 0) {
                return lastComparison;
              }
            }

            lastComparison = Boolean.valueOf(this.isSetPaymentSummary()).compareTo(Boolean.valueOf(other.isSetPaymentSummary()));
            if(lastComparison != 0) {
              return lastComparison;
            } else {
              if(this.isSetPaymentSummary()) {
                lastComparison = this.paymentSummary.compareTo(other.paymentSummary);
                if(lastComparison != 0) {
                  return lastComparison;
                }
              }

              lastComparison = Boolean.valueOf(this.isSetSupportInfo()).compareTo(Boolean.valueOf(other.isSetSupportInfo()));
              if(lastComparison != 0) {
                return lastComparison;
              } else {
                if(this.isSetSupportInfo()) {
                  lastComparison = this.supportInfo.compareTo(other.supportInfo);
                  if(lastComparison != 0) {
                    return lastComparison;
                  }
                }

                lastComparison = Boolean.valueOf(this.isSetDisclaimer()).compareTo(Boolean.valueOf(other.isSetDisclaimer()));
                if(lastComparison != 0) {
                  return lastComparison;
                } else {
                  if(this.isSetDisclaimer()) {
                    lastComparison = this.disclaimer.compareTo(other.disclaimer);
                    if(lastComparison != 0) {
                      return lastComparison;
                    }
                  }

                  return 0;
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Picks the scheme from the protocol's scheme class; only the two classes registered in the
   * static block have a factory, and each call gets a fresh scheme object.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * The first four fields are always printed, with "null" for an unset one, while supportInfo and
   * disclaimer appear only when set; fields are separated by ", ".
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTicketingTripSummary(");
    boolean first = true;
    sb.append("tripId:");
    if(this.tripId == null) {
      sb.append("null");
    } else {
      sb.append(this.tripId);
    }

    first = false;
    if(!first) {
      sb.append(", ");
    }

    sb.append("fromLocation:");
    if(this.fromLocation == null) {
      sb.append("null");
    } else {
      sb.append(this.fromLocation);
    }

    first = false;
    if(!first) {
      sb.append(", ");
    }

    sb.append("toLocation:");
    if(this.toLocation == null) {
      sb.append("null");
    } else {
      sb.append(this.toLocation);
    }

    first = false;
    if(!first) {
      sb.append(", ");
    }

    sb.append("paymentSummary:");
    if(this.paymentSummary == null) {
      sb.append("null");
    } else {
      sb.append(this.paymentSummary);
    }

    first = false;
    // Optional fields are left out entirely when unset, unlike the four fields printed above.
    if(this.isSetSupportInfo()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("supportInfo:");
      if(this.supportInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.supportInfo);
      }

      first = false;
    }

    if(this.isSetDisclaimer()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("disclaimer:");
      if(this.disclaimer == null) {
        sb.append("null");
      } else {
        sb.append(this.disclaimer);
      }

      first = false;
    }

    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nothing on this struct's own fields; only a present disclaimer is asked to validate
   * itself. The standard scheme calls this after reading and before writing, and the tuple scheme
   * does not call it.
   */
  public void validate() throws TException {
    if(this.disclaimer != null) {
      this.disclaimer.validate();
    }

  }

  /**
   * Java serialization writes the struct in Thrift compact form straight into the object stream; a
   * TException is wrapped in an IOException, which is the type the stream contract allows.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      this.write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Mirror of writeObject: fields are filled from compact-protocol data on the object stream, and
   * Thrift errors are rethrown as IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      this.read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  static {
    // Registers both scheme factories so that read and write can resolve them by scheme class.
    schemes.put(StandardScheme.class, new MVTicketingTripSummary.TStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTicketingTripSummary.TTupleSchemeFactory());
    // An EnumMap iterates in _Fields declaration order, so the metadata lists fields in id order.
    Map tmpMap = new EnumMap(_Fields.class);
    // Requirement code 3 is Thrift's DEFAULT requirement, not REQUIRED, so the standard scheme
    // does not reject a missing field.
    tmpMap.put(_Fields.TRIP_ID, new FieldMetaData("tripId", (byte)3, new FieldValueMetaData((byte)11, false)));
    tmpMap.put(_Fields.FROM_LOCATION, new FieldMetaData("fromLocation", (byte)3, new StructMetaData((byte) 12, MVTripLocation.class)));
    tmpMap.put(_Fields.TO_LOCATION, new FieldMetaData("toLocation", (byte)3, new StructMetaData((byte) 12, MVTripLocation.class)));
    tmpMap.put(_Fields.PAYMENT_SUMMARY, new FieldMetaData("paymentSummary", (byte)3, new StructMetaData((byte) 12, MVTripPaymentSummary.class)));
    // Requirement code 2 is Thrift's OPTIONAL, which matches toString and the standard write, both
    // of which skip these two fields when they are unset.
    tmpMap.put(_Fields.SUPPORT_INFO, new FieldMetaData("supportInfo", (byte)2, new StructMetaData((byte) 12, MVTripSupportInfo.class)));
    tmpMap.put(_Fields.DISCLAIMER, new FieldMetaData("disclaimer", (byte)2, new StructMetaData((byte) 12, MVInfoBoxData.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Publishes the metadata globally, keyed by this class, for Thrift code that looks structs up
    // through FieldMetaData.
    FieldMetaData.addStructMetaDataMap(MVTicketingTripSummary.class, metaDataMap);
  }

  /**
   * Links each field's Thrift id to its name; the two lookups below go from an id or a name to a
   * constant.
   */
  public static enum _Fields implements TFieldIdEnum {

    TRIP_ID((short)1, "tripId"),
    FROM_LOCATION((short)3, "fromLocation"),
    TO_LOCATION((short)4, "toLocation"),
    PAYMENT_SUMMARY((short)5, "paymentSummary"),
    SUPPORT_INFO((short)6, "supportInfo"),
    DISCLAIMER((short)7, "disclaimer");
    private static final Map<String, MVTicketingTripSummary._Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Id 2 and any unknown id give null; for example, 5 gives PAYMENT_SUMMARY and 2 gives null.
     */
    public static MVTicketingTripSummary._Fields findByThriftId(int fieldId) {
      switch(fieldId) {
      case 1:
        return TRIP_ID;
      case 2:
      default:
        return null;
      case 3:
        return FROM_LOCATION;
      case 4:
        return TO_LOCATION;
      case 5:
        return PAYMENT_SUMMARY;
      case 6:
        return SUPPORT_INFO;
      case 7:
        return DISCLAIMER;
      }
    }

    /**
     * Same lookup, but a null result (id 2, or any id outside 1 and 3 to 7) becomes an
     * IllegalArgumentException that carries the id.
     */
    public static MVTicketingTripSummary._Fields findByThriftIdOrThrow(int fieldId) {
      MVTicketingTripSummary._Fields fields = findByThriftId(fieldId);
      if(fields == null) {
        throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
      } else {
        return fields;
      }
    }

    /**
     * Exact, case-sensitive match on the wire name such as "tripId"; any other string gives null.
     */
    public static MVTicketingTripSummary._Fields findByName(String name) {
      return byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }

    static {
      // Fills byName once every constant exists; the enum's static initialization runs after the
      // constants are built, so the map is ready before findByName can be called.
      MVTicketingTripSummary._Fields[] allFields = EnumSet.allOf(MVTicketingTripSummary._Fields.class).toArray(new MVTicketingTripSummary._Fields[0]);
      int count = allFields.length;

      for(int i = 0; i < count; ++i) {
        MVTicketingTripSummary._Fields field = allFields[i];
        byName.put(field.getFieldName(), field);
      }

    }
  }

  /**
   * Compact form with no field headers: a 6-bit presence set followed by the present values in a
   * fixed order. The reader must use the same bit order and field layout as the writer.
   */
  public static final class TTupleScheme extends TupleScheme {

    public void write(TProtocol prot, TBase struct) throws TException {
      MVTicketingTripSummary struct1 = (MVTicketingTripSummary)struct;
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit i marks the i-th field in id order; for example, with only tripId and paymentSummary
      // set, bits 0 and 3 are on.
      BitSet optionals = new BitSet();
      if(struct1.isSetTripId()) {
        optionals.set(0);
      }

      if(struct1.isSetFromLocation()) {
        optionals.set(1);
      }

      if(struct1.isSetToLocation()) {
        optionals.set(2);
      }

      if(struct1.isSetPaymentSummary()) {
        optionals.set(3);
      }

      if(struct1.isSetSupportInfo()) {
        optionals.set(4);
      }

      if(struct1.isSetDisclaimer()) {
        optionals.set(5);
      }

      // Six bits, one for each field, all of which are treated as optional in this form.
      oprot.writeBitSet(optionals, 6);
      // Values follow in the same order as the bits, and absent fields take no space, so the
      // reader depends on the bitset to know what comes next.
      if(struct1.isSetTripId()) {
        oprot.writeString(struct1.tripId);
      }

      if(struct1.isSetFromLocation()) {
        struct1.fromLocation.write(oprot);
      }

      if(struct1.isSetToLocation()) {
        struct1.toLocation.write(oprot);
      }

      if(struct1.isSetPaymentSummary()) {
        struct1.paymentSummary.write(oprot);
      }

      if(struct1.isSetSupportInfo()) {
        struct1.supportInfo.write(oprot);
      }

      if(struct1.isSetDisclaimer()) {
        struct1.disclaimer.write(oprot);
      }

    }

    /**
     * Fields whose bit is clear are not touched, so reading into a reused instance keeps its
     * earlier values for them.
     */
    public void read(TProtocol prot, TBase struct) throws TException {
      MVTicketingTripSummary struct1 = (MVTicketingTripSummary)struct;
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Must read the same 6-bit width that write used, or every later value is misaligned.
      BitSet incoming = iprot.readBitSet(6);
      if(incoming.get(0)) {
        struct1.tripId = iprot.readString();
      }

      if(incoming.get(1)) {
        // A fresh nested struct is built before reading, so one read into a reused instance never
        // shares a nested struct it previously held.
        struct1.fromLocation = new MVTripLocation();
        struct1.fromLocation.read(iprot);
      }

      if(incoming.get(2)) {
        struct1.toLocation = new MVTripLocation();
        struct1.toLocation.read(iprot);
      }

      if(incoming.get(3)) {
        struct1.paymentSummary = new MVTripPaymentSummary();
        struct1.paymentSummary.read(iprot);
      }

      if(incoming.get(4)) {
        struct1.supportInfo = new MVTripSupportInfo();
        struct1.supportInfo.read(iprot);
      }

      if(incoming.get(5)) {
        struct1.disclaimer = new MVInfoBoxData();
        struct1.disclaimer.read(iprot);
      }

    }
  }

  /**
   * Tagged form: each field is preceded by a header (id and type), and the struct ends with a stop
   * marker. Because of this, unknown or mistyped fields can be skipped.
   */
  public static final class TStandardScheme extends StandardScheme {

    public void read(TProtocol iprot, TBase struct) throws TException {
      MVTicketingTripSummary struct1 = (MVTicketingTripSummary)struct;
      iprot.readStructBegin();

      while(true) {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is Thrift's STOP marker, which ends the struct; validation runs only after all
        // fields are read.
        if(schemeField.type == 0) {
          iprot.readStructEnd();
          struct1.validate();
          return;
        }

        // Fields are matched by id, not by position, so they may arrive in any order; fields
        // absent from the input keep their current values on this instance.
        switch(schemeField.id) {
        case 1:
          if(schemeField.type == 11) {
            struct1.tripId = iprot.readString();
          } else {
            // A known id with an unexpected type is skipped rather than read, which leaves the
            // field unchanged.
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
        default:
          // Id 2 and unknown ids are skipped, so data with extra fields still reads.
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 3:
          if(schemeField.type == 12) {
            struct1.fromLocation = new MVTripLocation();
            struct1.fromLocation.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if(schemeField.type == 12) {
            struct1.toLocation = new MVTripLocation();
            struct1.toLocation.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if(schemeField.type == 12) {
            struct1.paymentSummary = new MVTripPaymentSummary();
            struct1.paymentSummary.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6:
          if(schemeField.type == 12) {
            struct1.supportInfo = new MVTripSupportInfo();
            struct1.supportInfo.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7:
          if(schemeField.type == 12) {
            struct1.disclaimer = new MVInfoBoxData();
            struct1.disclaimer.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
        }

        iprot.readFieldEnd();
      }
    }

    /**
     * Validates first, so a disclaimer that fails validation stops the write before any bytes are
     * sent.
     */
    public void write(TProtocol oprot, TBase struct) throws TException {
      MVTicketingTripSummary struct1 = (MVTicketingTripSummary)struct;
      struct1.validate();
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Any null field is simply left off the wire, the four default-requirement fields included,
      // and a reader sees it as unset.
      if(struct1.tripId != null) {
        oprot.writeFieldBegin(MVTicketingTripSummary.tripIdField);
        oprot.writeString(struct1.tripId);
        oprot.writeFieldEnd();
      }

      if(struct1.fromLocation != null) {
        oprot.writeFieldBegin(MVTicketingTripSummary.fromLocationField);
        struct1.fromLocation.write(oprot);
        oprot.writeFieldEnd();
      }

      if(struct1.toLocation != null) {
        oprot.writeFieldBegin(MVTicketingTripSummary.toLocationField);
        struct1.toLocation.write(oprot);
        oprot.writeFieldEnd();
      }

      if(struct1.paymentSummary != null) {
        oprot.writeFieldBegin(MVTicketingTripSummary.paymentSummaryField);
        struct1.paymentSummary.write(oprot);
        oprot.writeFieldEnd();
      }

      // Optional fields are written only when set; here that condition is the same null check the
      // default fields use.
      if(struct1.supportInfo != null && struct1.isSetSupportInfo()) {
        oprot.writeFieldBegin(MVTicketingTripSummary.supportInfoField);
        struct1.supportInfo.write(oprot);
        oprot.writeFieldEnd();
      }

      if(struct1.disclaimer != null && struct1.isSetDisclaimer()) {
        oprot.writeFieldBegin(MVTicketingTripSummary.disclaimerField);
        struct1.disclaimer.write(oprot);
        oprot.writeFieldEnd();
      }

      // The stop field is the marker the standard reader's loop waits for before it ends.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Each call returns a new tuple scheme instance, which read and write use once per call.
   */
  public static final class TTupleSchemeFactory implements SchemeFactory {

    public IScheme getScheme() {
      return new MVTicketingTripSummary.TTupleScheme();
    }
  }

  /**
   * Each call returns a new standard scheme instance, keyed under StandardScheme.class in schemes.
   */
  public static final class TStandardSchemeFactory implements SchemeFactory {

    public IScheme getScheme() {
      return new MVTicketingTripSummary.TStandardScheme();
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these TBase members passes this instance and the given field to the matching
   * StructFields call and returns its result unchanged.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
