/*
 * Holds one installation attribution record as a Thrift struct of six fields and moves it to and
 * from Thrift protocols. Each string field counts as present when it is non-null. The two long
 * timestamps keep their presence in a bit field instead, since a long cannot be null. Reads and
 * writes look up a scheme in a shared static map by the protocol's scheme class: the standard
 * scheme tags each field with its id and type, and the tuple scheme sends a six-bit presence set
 * followed by the present values. Java serialization reuses that path through the compact
 * protocol, and equality, hashing and ordering all walk the fields in id order.
 */
package com.telmezo.cytadex.protocol.kinesis;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

public class MVInstallationAttribution implements TBase, Serializable, Cloneable, Comparable {

  /**
   * Wire descriptors for the standard scheme, giving name, Thrift type and field id. The ids must
   * stay in step with _Fields, findByThriftId and the case labels of both schemes, because readers
   * match on id, not name.
   */
  public static final TField ATTIBUTION_ID_FIELD_DESC = new TField("attibutionId", TType.STRING, (short)1);
  public static final TField DEEPLINK_FIELD_DESC = new TField("deeplink", TType.STRING, (short)2);
  public static final TField CLICK_TIME_FIELD_DESC = new TField("clickTime", TType.I64, (short)3);
  public static final TField INSTALL_TIME_FIELD_DESC = new TField("installTime", TType.I64, (short)4);
  public static final TField CARRIER_FIELD_DESC = new TField("carrier", TType.STRING, (short)5);
  public static final TField VERSION_FIELD_DESC = new TField("version", TType.STRING, (short)6);

  /**
   * Keyed by the scheme class a protocol reports through getScheme. read and write look up the
   * factory here, so a protocol whose scheme class is not a key finds no factory.
   */
  public static final HashMap schemes = new HashMap();
  static {
    schemes.put(StandardScheme.class, new MVInstallationAttributionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVInstallationAttributionTupleSchemeFactory());
  }

  /**
   * For every string field, null means absent: the has* checks, equals, hashCode and both schemes
   * test for null rather than for a flag.
   */
  public String attibutionId;
  public String deeplink; // optional
  /**
   * Zero is an ordinary timestamp value, so the presence of the two longs is kept in
   * __isset_bitfield. Assigning the public field directly leaves that bit as it was.
   */
  public long clickTime;
  public long installTime;
  public String carrier; // optional
  public String version;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Ids and names here must match the *_FIELD_DESC constants and the metaDataMap entries.
     */
    ATTIBUTION_ID((short)1, "attibutionId"),
    DEEPLINK((short)2, "deeplink"),
    CLICK_TIME((short)3, "clickTime"),
    INSTALL_TIME((short)4, "installTime"),
    CARRIER((short)5, "carrier"),
    VERSION((short)6, "version");

    /**
     * Filled once by the static block below, so findByName returns null for any unknown or
     * differently cased name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Indexes each constant by its wire name, e.g. "clickTime" maps to CLICK_TIME.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids are the wire field ids 1 to 6. An id such as 0 or 7 falls to default and yields null;
      // callers that need a hard failure use findByThriftIdOrThrow.
      switch(fieldId) {
        case 1: // ATTIBUTION_ID
          return ATTIBUTION_ID;
        case 2: // DEEPLINK
          return DEEPLINK;
        case 3: // CLICK_TIME
          return CLICK_TIME;
        case 4: // INSTALL_TIME
          return INSTALL_TIME;
        case 5: // CARRIER
          return CARRIER;
        case 6: // VERSION
          return VERSION;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Turns the null for an unknown id, such as 9, into an IllegalArgumentException instead of
      // returning it.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.d(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __CLICKTIME_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: clickTime uses bit 0 (value 1) and installTime uses bit 1
   * (value 2), so a struct with both timestamps set holds 3.
   */
  private static final int __INSTALLTIME_ISSET_ID = 1;
  /**
   * Starts at zero, meaning neither timestamp is set. The four-argument constructor, both readers
   * and the two set*IsSet methods turn bits on.
   */
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.DEEPLINK,_Fields.CARRIER};
  /**
   * deeplink and carrier are marked OPTIONAL and the other four DEFAULT. The finished map is
   * registered against this class with FieldMetaData.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ATTIBUTION_ID, new FieldMetaData("attibutionId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING, false)));
    tmpMap.put(_Fields.DEEPLINK, new FieldMetaData("deeplink", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, false)));
    tmpMap.put(_Fields.CLICK_TIME, new FieldMetaData("clickTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, false)));
    tmpMap.put(_Fields.INSTALL_TIME, new FieldMetaData("installTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, false)));
    tmpMap.put(_Fields.CARRIER, new FieldMetaData("carrier", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, false)));
    tmpMap.put(_Fields.VERSION, new FieldMetaData("version", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING, false)));
    // Wrapped unmodifiable so callers cannot alter the shared metadata after it has been
    // registered.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVInstallationAttribution.class, metaDataMap);
  }

  /**
   * Leaves every string null and both isset bits clear, so a fresh instance reports no field
   * present.
   */
  public MVInstallationAttribution() {
  }

  /**
   * Sets the four non-optional fields. deeplink and carrier stay null and therefore absent.
   */
  public MVInstallationAttribution(
    String attibutionId,
    long clickTime,
    long installTime,
    String version)
  {
    this();
    this.attibutionId = attibutionId;
    this.clickTime = clickTime;
    // Flags the long as present. Without this step, the tuple writer and compareTo would treat the
    // clickTime passed in as absent.
    setClickTimeIsSet();
    this.installTime = installTime;
    setInstallTimeIsSet();
    this.version = version;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVInstallationAttribution(MVInstallationAttribution other) {
    // Copies both timestamp isset bits in one assignment. The strings below are shared references,
    // which String's immutability makes equivalent to copying them.
    __isset_bitfield = other.__isset_bitfield;
    if (other.hasAttibutionId()) {
      this.attibutionId = other.attibutionId;
    }
    if (other.hasDeeplink()) {
      this.deeplink = other.deeplink;
    }
    this.clickTime = other.clickTime;
    this.installTime = other.installTime;
    if (other.hasCarrier()) {
      this.carrier = other.carrier;
    }
    if (other.hasVersion()) {
      this.version = other.version;
    }
  }

  /** Returns a copy of this struct. */
  @Override
  public final TBase deepCopy() {
    return new MVInstallationAttribution(this);
  }

  /** Returns true if field attibutionId is set (has been assigned a value) and false otherwise */
  public final boolean hasAttibutionId() {
    return this.attibutionId != null;
  }

  /** Returns true if field deeplink is set (has been assigned a value) and false otherwise */
  public final boolean hasDeeplink() {
    return this.deeplink != null;
  }

  /** Returns true if field clickTime is set (has been assigned a value) and false otherwise */
  public final boolean isSetClickTime() {
    // Reads bit 0. It is true after the four-argument constructor, after copying a source that had
    // it set, or after either reader has taken field 3.
    return EncodingUtils.testBit(__isset_bitfield, __CLICKTIME_ISSET_ID);
  }

  /** Marks field clickTime as assigned. */
  public final void setClickTimeIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLICKTIME_ISSET_ID, true);
  }

  /** Returns true if field installTime is set (has been assigned a value) and false otherwise */
  public final boolean isSetInstallTime() {
    return EncodingUtils.testBit(__isset_bitfield, __INSTALLTIME_ISSET_ID);
  }

  /** Marks field installTime as assigned. */
  public final void setInstallTimeIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INSTALLTIME_ISSET_ID, true);
  }

  /** Returns true if field carrier is set (has been assigned a value) and false otherwise */
  public final boolean hasCarrier() {
    return this.carrier != null;
  }

  /** Returns true if field version is set (has been assigned a value) and false otherwise */
  public final boolean hasVersion() {
    return this.version != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVInstallationAttribution))
      return false;
    MVInstallationAttribution other = (MVInstallationAttribution) that;

    boolean this_present_attibutionId = this.hasAttibutionId();
    boolean that_present_attibutionId = other.hasAttibutionId();
    // A field counts as equal when both sides lack it. If only one side has it the objects differ,
    // e.g. deeplink null here and "x" there returns false.
    if (this_present_attibutionId || that_present_attibutionId) {
      if (!(this_present_attibutionId && that_present_attibutionId))
        return false;
      if (!this.attibutionId.equals(other.attibutionId))
        return false;
    }

    boolean this_present_deeplink = this.hasDeeplink();
    boolean that_present_deeplink = other.hasDeeplink();
    if (this_present_deeplink || that_present_deeplink) {
      if (!(this_present_deeplink && that_present_deeplink))
        return false;
      if (!this.deeplink.equals(other.deeplink))
        return false;
    }

    // The timestamps are compared by value alone, not by their isset bits, so two structs with
    // clickTime 0 are equal whether or not the bit is set.
    if (this.clickTime != other.clickTime)
      return false;

    if (this.installTime != other.installTime)
      return false;

    boolean this_present_carrier = this.hasCarrier();
    boolean that_present_carrier = other.hasCarrier();
    if (this_present_carrier || that_present_carrier) {
      if (!(this_present_carrier && that_present_carrier))
        return false;
      if (!this.carrier.equals(other.carrier))
        return false;
    }

    boolean this_present_version = this.hasVersion();
    boolean that_present_version = other.hasVersion();
    if (this_present_version || that_present_version) {
      if (!(this_present_version && that_present_version))
        return false;
      if (!this.version.equals(other.version))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Each field contributes its presence boolean and, only when present, its value, in id order.
    // The timestamps always pass true, which matches equals comparing them by value alone, so
    // equal objects hash alike.
    HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1);

    boolean present_attibutionId = hasAttibutionId();
    hashCodeBuilder.g(present_attibutionId);
    if (present_attibutionId)
      hashCodeBuilder.e(attibutionId);

    boolean present_deeplink = hasDeeplink();
    hashCodeBuilder.g(present_deeplink);
    if (present_deeplink)
      hashCodeBuilder.e(deeplink);

    hashCodeBuilder.g(true);
    hashCodeBuilder.d(clickTime);

    hashCodeBuilder.g(true);
    hashCodeBuilder.d(installTime);

    boolean present_carrier = hasCarrier();
    hashCodeBuilder.g(present_carrier);
    if (present_carrier)
      hashCodeBuilder.e(carrier);

    boolean present_version = hasVersion();
    hashCodeBuilder.g(present_version);
    if (present_version)
      hashCodeBuilder.e(version);

    return hashCodeBuilder.b;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast runs before the class check, so an argument of any other type throws
    // ClassCastException. The class-name comparison only orders instances whose runtime classes
    // differ, such as a subclass.
    MVInstallationAttribution other = (MVInstallationAttribution) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison;

    // For every field, absence sorts before presence because false compares below true: a struct
    // without attibutionId returns -1 against one that has it. Values are compared only when both
    // sides have the field.
    lastComparison = Boolean.valueOf(hasAttibutionId()).compareTo(other.hasAttibutionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasAttibutionId()) {
      lastComparison = this.attibutionId.compareTo(other.attibutionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasDeeplink()).compareTo(other.hasDeeplink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasDeeplink()) {
      lastComparison = this.deeplink.compareTo(other.deeplink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the timestamps honour their isset bits, so an unset clickTime sorts before a set
    // clickTime of any value, even 0.
    lastComparison = Boolean.valueOf(isSetClickTime()).compareTo(other.isSetClickTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClickTime()) {
      lastComparison = TBaseHelper.compareTo(this.clickTime, other.clickTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInstallTime()).compareTo(other.isSetInstallTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInstallTime()) {
      lastComparison = TBaseHelper.compareTo(this.installTime, other.installTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasCarrier()).compareTo(other.hasCarrier());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasCarrier()) {
      lastComparison = this.carrier.compareTo(other.carrier);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasVersion()).compareTo(other.hasVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasVersion()) {
      lastComparison = this.version.compareTo(other.version);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /** Reads this struct with the scheme matching the protocol. */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /** Writes this struct with the scheme matching the protocol. */
  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // Always prints attibutionId, both timestamps and version, writing null for a missing string.
    // deeplink and carrier appear only when present.
    StringBuilder sb = new StringBuilder("MVInstallationAttribution(");

    sb.append("attibutionId:");
    if (this.attibutionId == null) {
      sb.append("null");
    } else {
      sb.append(this.attibutionId);
    }
    if (hasDeeplink()) {
      sb.append(", ");
      sb.append("deeplink:");
      if (this.deeplink == null) {
        sb.append("null");
      } else {
        sb.append(this.deeplink);
      }
    }
    sb.append(", ");
    sb.append("clickTime:");
    StringBuilders.appendParts(sb, this.clickTime, ", ", "installTime:");
    sb.append(this.installTime);
    if (hasCarrier()) {
      sb.append(", ");
      sb.append("carrier:");
      if (this.carrier == null) {
        sb.append("null");
      } else {
        sb.append(this.carrier);
      }
    }
    sb.append(", ");
    sb.append("version:");
    if (this.version == null) {
      sb.append("null");
    } else {
      sb.append(this.version);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes the struct through the compact protocol over the object stream. Any
   * TException is wrapped in an IOException, the exception type writeObject is declared to throw.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization does not run the constructor, so reset the isset flags
      __isset_bitfield = 0;
      // Reads back what writeObject wrote, using the same protocol type and the same scheme
      // lookup.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new scheme on each call. The scheme has no fields, so instances are
   * interchangeable.
   */
  public static final class MVInstallationAttributionStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVInstallationAttributionStandardScheme();
    }
  }

  public static final class MVInstallationAttributionStandardScheme extends StandardScheme {

    /** Reads the struct field by field. */
    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVInstallationAttribution struct = (MVInstallationAttribution) base;
      TField schemeField;
      iprot.readStructBegin();
      // Loops until the STOP marker. Fields may arrive in any order and each is applied as it is
      // read, so a later duplicate of an id overwrites the earlier value.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ATTIBUTION_ID
            // A known id carrying an unexpected wire type is skipped rather than treated as an
            // error, and the field keeps its prior value.
            if (schemeField.type == TType.STRING) {
              struct.attibutionId = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DEEPLINK
            if (schemeField.type == TType.STRING) {
              struct.deeplink = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CLICK_TIME
            if (schemeField.type == TType.I64) {
              struct.clickTime = iprot.readI64();
              // The bit is set only when the I64 value was actually read, so a skipped field 3
              // leaves clickTime unset.
              struct.setClickTimeIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // INSTALL_TIME
            if (schemeField.type == TType.I64) {
              struct.installTime = iprot.readI64();
              struct.setInstallTimeIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CARRIER
            if (schemeField.type == TType.STRING) {
              struct.carrier = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // VERSION
            if (schemeField.type == TType.STRING) {
              struct.version = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids, such as 7, are skipped using their wire type so the stream stays
            // aligned on the next field header.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    /** Writes the struct field by field. */
    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVInstallationAttribution struct = (MVInstallationAttribution) base;

      // Fields go out in id order, and absent strings are left out entirely.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.attibutionId != null) {
        oprot.writeFieldBegin(ATTIBUTION_ID_FIELD_DESC);
        oprot.writeString(struct.attibutionId);
        oprot.writeFieldEnd();
      }
      if (struct.deeplink != null) {
        if (struct.hasDeeplink()) {
          oprot.writeFieldBegin(DEEPLINK_FIELD_DESC);
          oprot.writeString(struct.deeplink);
          oprot.writeFieldEnd();
        }
      }
      // Both timestamps are written on every call, whatever their isset bits, so an unset
      // timestamp goes out as its current value, which is 0 on a fresh instance.
      oprot.writeFieldBegin(CLICK_TIME_FIELD_DESC);
      oprot.writeI64(struct.clickTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(INSTALL_TIME_FIELD_DESC);
      oprot.writeI64(struct.installTime);
      oprot.writeFieldEnd();
      if (struct.carrier != null) {
        if (struct.hasCarrier()) {
          oprot.writeFieldBegin(CARRIER_FIELD_DESC);
          oprot.writeString(struct.carrier);
          oprot.writeFieldEnd();
        }
      }
      if (struct.version != null) {
        oprot.writeFieldBegin(VERSION_FIELD_DESC);
        oprot.writeString(struct.version);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the struct, and the standard reader's loop depends on it to
      // terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVInstallationAttributionTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVInstallationAttributionTupleScheme();
    }
  }

  public static final class MVInstallationAttributionTupleScheme extends TupleScheme {

    /** Writes a bit set of present fields, then the present values. */
    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVInstallationAttribution struct = (MVInstallationAttribution) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present. For a struct built by the four-argument constructor
      // with non-null strings, bits 0, 2, 3 and 5 are set while deeplink and carrier stay clear.
      BitSet optionals = new BitSet();
      if (struct.hasAttibutionId()) {
        optionals.set(0);
      }
      if (struct.hasDeeplink()) {
        optionals.set(1);
      }
      if (struct.isSetClickTime()) {
        optionals.set(2);
      }
      if (struct.isSetInstallTime()) {
        optionals.set(3);
      }
      if (struct.hasCarrier()) {
        optionals.set(4);
      }
      if (struct.hasVersion()) {
        optionals.set(5);
      }
      // Exactly six bits are written, matching readBitSet(6) on the read side. A new field would
      // need both counts raised and its value appended at the matching position.
      oprot.writeBitSet(optionals, 6);
      // Values follow in bit order with no tags or types, so the reader must consume them in
      // exactly this order.
      if (struct.hasAttibutionId()) {
        oprot.writeString(struct.attibutionId);
      }
      if (struct.hasDeeplink()) {
        oprot.writeString(struct.deeplink);
      }
      if (struct.isSetClickTime()) {
        oprot.writeI64(struct.clickTime);
      }
      if (struct.isSetInstallTime()) {
        oprot.writeI64(struct.installTime);
      }
      if (struct.hasCarrier()) {
        oprot.writeString(struct.carrier);
      }
      if (struct.hasVersion()) {
        oprot.writeString(struct.version);
      }
    }

    /** Reads the bit set of present fields, then the present values. */
    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVInstallationAttribution struct = (MVInstallationAttribution) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Only the fields flagged in the set are read. Fields not flagged keep whatever the target
      // instance already held, because nothing is cleared first.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.attibutionId = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.deeplink = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.clickTime = iprot.readI64();
        // Setting the bit alongside the value keeps isSetClickTime in step with what arrived on
        // the wire.
        struct.setClickTimeIsSet();
      }
      if (incoming.get(3)) {
        struct.installTime = iprot.readI64();
        struct.setInstallTimeIsSet();
      }
      if (incoming.get(4)) {
        struct.carrier = iprot.readString();
      }
      if (incoming.get(5)) {
        struct.version = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Passes the instance itself, unlike fieldForId, which passes only the class, since whether a
   * field is set depends on this object's values.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
