/*
 * Holds four optional UTM string parameters (source, medium, campaign, content) and moves them to
 * and from Thrift protocols. A field counts as set only when it is non-null, and equality,
 * hashing, ordering, copying and printing all follow that rule field by field in id order 1 to 4.
 * read and write pick a serializer from the schemes map by the protocol's scheme class. The
 * standard scheme writes tagged fields and skips ones it does not know, while the tuple scheme
 * writes a 4-bit presence mask followed by the set strings. Java serialization goes through the
 * compact protocol, so a serialized object's bytes are its Thrift encoding.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import hashing.HashCodeBuilder;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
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

import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.TupleScheme;

public class MVUtmParams implements TBase<MVUtmParams, MVUtmParams._Fields>, java.io.Serializable, Cloneable, Comparable<MVUtmParams> {
  /**
   * Field descriptors used by the standard scheme when writing; ids 1 to 4 must match the case
   * labels in findByThriftId and StandardScheme.read, or written fields would be skipped on
   * reading.
   */
  public static final TField UTM_SOURCE_FIELD_DESC = new TField("utmSource", TType.STRING, (short)1);
  public static final TField UTM_MEDIUM_FIELD_DESC = new TField("utmMedium", TType.STRING, (short)2);
  public static final TField UTM_CAMPAIGN_FIELD_DESC = new TField("utmCampaign", TType.STRING, (short)3);
  public static final TField UTM_CONTENT_FIELD_DESC = new TField("utmContent", TType.STRING, (short)4);

  /**
   * Maps a protocol's scheme class to the factory for it; read and write look the protocol's class
   * up here, so only the standard and tuple scheme classes registered below are handled.
   */
  public static final HashMap<Class<?>, SchemeFactory> schemes = new HashMap<Class<?>, SchemeFactory>();
  static {
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
  }

  /**
   * Each field is unset when null; there is no separate isset flag, so assigning null unsets a
   * field and any non-null string sets it.
   */
  public String utmSource; // optional
  public String utmMedium; // optional
  public String utmCampaign; // optional
  public String utmContent; // optional

  /** The set of fields this struct contains, along with methods for finding them. */
public enum _Fields implements TFieldIdEnum {
    UTM_SOURCE((short)1, "utmSource"),
    UTM_MEDIUM((short)2, "utmMedium"),
    UTM_CAMPAIGN((short)3, "utmCampaign"),
    UTM_CONTENT((short)4, "utmContent");

    /**
     * Filled once in the static block below from every constant's wire name, so findByName answers
     * to a name such as "utmCampaign", not to a constant name such as UTM_CAMPAIGN.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 4 give null; for example an id of 5 finds no constant.
      switch(fieldId) {
        case 1: // UTM_SOURCE
          return UTM_SOURCE;
        case 2: // UTM_MEDIUM
          return UTM_MEDIUM;
        case 3: // UTM_CAMPAIGN
          return UTM_CAMPAIGN;
        case 4: // UTM_CONTENT
          return UTM_CONTENT;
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
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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

  private _Fields optionals[] = {_Fields.UTM_SOURCE,_Fields.UTM_MEDIUM,_Fields.UTM_CAMPAIGN,_Fields.UTM_CONTENT};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap, then wrapped unmodifiable so the public map can't be changed, and
    // registered in Thrift's global metadata registry keyed by this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.UTM_SOURCE, new FieldMetaData("utmSource", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, false)));
    tmpMap.put(_Fields.UTM_MEDIUM, new FieldMetaData("utmMedium", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, false)));
    tmpMap.put(_Fields.UTM_CAMPAIGN, new FieldMetaData("utmCampaign", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, false)));
    tmpMap.put(_Fields.UTM_CONTENT, new FieldMetaData("utmContent", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVUtmParams.class, metaDataMap);
  }

  public MVUtmParams() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVUtmParams(MVUtmParams other) {
    // Strings are immutable, so sharing the references gives an independent copy; unset fields
    // stay null. other must not be null.
    if (other.isSetUtmSource()) {
      this.utmSource = other.utmSource;
    }
    if (other.isSetUtmMedium()) {
      this.utmMedium = other.utmMedium;
    }
    if (other.isSetUtmCampaign()) {
      this.utmCampaign = other.utmCampaign;
    }
    if (other.isSetUtmContent()) {
      this.utmContent = other.utmContent;
    }
  }

  @Override
  public final MVUtmParams deepCopy() {
    return new MVUtmParams(this);
  }

  /** Returns true if field utmSource is set (has been assigned a value) and false otherwise */
  public final boolean isSetUtmSource() {
    return this.utmSource != null;
  }

  /** Returns true if field utmMedium is set (has been assigned a value) and false otherwise */
  public final boolean isSetUtmMedium() {
    return this.utmMedium != null;
  }

  /** Returns true if field utmCampaign is set (has been assigned a value) and false otherwise */
  public final boolean isSetUtmCampaign() {
    return this.utmCampaign != null;
  }

  /** Returns true if field utmContent is set (has been assigned a value) and false otherwise */
  public final boolean isSetUtmContent() {
    return this.utmContent != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    // Any other type is unequal; instanceof also accepts subclasses.
    if (that instanceof MVUtmParams)
      return this.fieldsEqual((MVUtmParams)that);
    return false;
  }

  public final boolean fieldsEqual(MVUtmParams that) {
    if (that == null)
      return false;

    boolean this_present_utmSource = true && this.isSetUtmSource();
    boolean that_present_utmSource = true && that.isSetUtmSource();
    // A field present on one side only makes the structs unequal, while a field absent on both
    // sides counts as equal, so two empty structs are equal; values are compared with
    // case-sensitive String.equals.
    if (this_present_utmSource || that_present_utmSource) {
      if (!(this_present_utmSource && that_present_utmSource))
        return false;
      if (!this.utmSource.equals(that.utmSource))
        return false;
    }

    boolean this_present_utmMedium = true && this.isSetUtmMedium();
    boolean that_present_utmMedium = true && that.isSetUtmMedium();
    if (this_present_utmMedium || that_present_utmMedium) {
      if (!(this_present_utmMedium && that_present_utmMedium))
        return false;
      if (!this.utmMedium.equals(that.utmMedium))
        return false;
    }

    boolean this_present_utmCampaign = true && this.isSetUtmCampaign();
    boolean that_present_utmCampaign = true && that.isSetUtmCampaign();
    if (this_present_utmCampaign || that_present_utmCampaign) {
      if (!(this_present_utmCampaign && that_present_utmCampaign))
        return false;
      if (!this.utmCampaign.equals(that.utmCampaign))
        return false;
    }

    boolean this_present_utmContent = true && this.isSetUtmContent();
    boolean that_present_utmContent = true && that.isSetUtmContent();
    if (this_present_utmContent || that_present_utmContent) {
      if (!(this_present_utmContent && that_present_utmContent))
        return false;
      if (!this.utmContent.equals(that.utmContent))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Each field adds a presence flag and, only when present, its value, matching fieldsEqual's
    // rule so equal structs hash equally; the order of the appends is part of the result, so
    // reordering them changes the hashes.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_utmSource = true && (isSetUtmSource());
    builder.appendBoolean(present_utmSource);
    if (present_utmSource)
      builder.appendValue(utmSource);

    boolean present_utmMedium = true && (isSetUtmMedium());
    builder.appendBoolean(present_utmMedium);
    if (present_utmMedium)
      builder.appendValue(utmMedium);

    boolean present_utmCampaign = true && (isSetUtmCampaign());
    builder.appendBoolean(present_utmCampaign);
    if (present_utmCampaign)
      builder.appendValue(utmCampaign);

    boolean present_utmContent = true && (isSetUtmContent());
    builder.appendBoolean(present_utmContent);
    if (present_utmContent)
      builder.appendValue(utmContent);

    return builder.hash;
  }

  @Override
  public final int compareTo(MVUtmParams other) {
    // Instances of different classes are ordered by class name rather than by field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first: Boolean false sorts before true, so a struct without utmSource
    // sorts before one with it whatever the other fields hold. Example: {source unset, medium "a"}
    // against {source "x"} returns a negative result here without looking at medium.
    lastComparison = Boolean.valueOf(isSetUtmSource()).compareTo(other.isSetUtmSource());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUtmSource()) {
      // Both sides are set at this point, so neither is null; String.compareTo orders by UTF-16
      // code units, so "Z" sorts before "a".
      lastComparison = this.utmSource.compareTo(other.utmSource);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUtmMedium()).compareTo(other.isSetUtmMedium());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUtmMedium()) {
      lastComparison = this.utmMedium.compareTo(other.utmMedium);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUtmCampaign()).compareTo(other.isSetUtmCampaign());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUtmCampaign()) {
      lastComparison = this.utmCampaign.compareTo(other.utmCampaign);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUtmContent()).compareTo(other.isSetUtmContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUtmContent()) {
      lastComparison = this.utmContent.compareTo(other.utmContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when all four fields match in presence and value, which keeps this consistent
    // with fieldsEqual.
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // The protocol names its scheme class and the matching factory makes a fresh scheme object for
    // this call; fields absent from the input keep whatever values this struct already held, since
    // neither scheme clears them first.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVUtmParams(");
    boolean first = true;

    // Unset fields are left out entirely, so an empty struct prints as "MVUtmParams()", and first
    // decides whether a ", " separator is needed. Example: only utmCampaign "spring" gives
    // "MVUtmParams(utmCampaign:spring)".
    if (isSetUtmSource()) {
      sb.append("utmSource:");
      if (this.utmSource == null) {
        sb.append("null");
      } else {
        sb.append(this.utmSource);
      }
      first = false;
    }
    if (isSetUtmMedium()) {
      if (!first) sb.append(", ");
      sb.append("utmMedium:");
      if (this.utmMedium == null) {
        sb.append("null");
      } else {
        sb.append(this.utmMedium);
      }
      first = false;
    }
    if (isSetUtmCampaign()) {
      if (!first) sb.append(", ");
      sb.append("utmCampaign:");
      if (this.utmCampaign == null) {
        sb.append("null");
      } else {
        sb.append(this.utmCampaign);
      }
      first = false;
    }
    if (isSetUtmContent()) {
      if (!first) sb.append(", ");
      sb.append("utmContent:");
      if (this.utmContent == null) {
        sb.append("null");
      } else {
        sb.append(this.utmContent);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes the struct as Thrift compact-protocol bytes straight into the object
   * stream; TException is wrapped in IOException to fit the serialization method signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must use the same protocol as writeObject, since the bytes carry only the Thrift encoding of
   * the four fields.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new StandardScheme; the scheme has no fields, so nothing carries
   * over between calls.
   */
  public static final class StandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new StandardScheme();
    }
  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVUtmParams struct = (MVUtmParams) base;
      TField schemeField;
      iprot.readStructBegin();
      // Loops over tagged fields until the STOP marker; fields may arrive in any order and each id
      // is matched on its own.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // UTM_SOURCE
            // A known id with an unexpected wire type is skipped rather than failing, leaving that
            // field unchanged.
            if (schemeField.type == TType.STRING) {
              struct.utmSource = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // UTM_MEDIUM
            if (schemeField.type == TType.STRING) {
              struct.utmMedium = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // UTM_CAMPAIGN
            if (schemeField.type == TType.STRING) {
              struct.utmCampaign = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // UTM_CONTENT
            if (schemeField.type == TType.STRING) {
              struct.utmContent = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole, nested content included, so extra fields in the input
            // don't stop reading.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVUtmParams struct = (MVUtmParams) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Unset fields are not written at all, so the reader sees them only as absent and leaves
      // them null or unchanged.
      if (struct.utmSource != null) {
        if (struct.isSetUtmSource()) {
          oprot.writeFieldBegin(UTM_SOURCE_FIELD_DESC);
          oprot.writeString(struct.utmSource);
          oprot.writeFieldEnd();
        }
      }
      if (struct.utmMedium != null) {
        if (struct.isSetUtmMedium()) {
          oprot.writeFieldBegin(UTM_MEDIUM_FIELD_DESC);
          oprot.writeString(struct.utmMedium);
          oprot.writeFieldEnd();
        }
      }
      if (struct.utmCampaign != null) {
        if (struct.isSetUtmCampaign()) {
          oprot.writeFieldBegin(UTM_CAMPAIGN_FIELD_DESC);
          oprot.writeString(struct.utmCampaign);
          oprot.writeFieldEnd();
        }
      }
      if (struct.utmContent != null) {
        if (struct.isSetUtmContent()) {
          oprot.writeFieldBegin(UTM_CONTENT_FIELD_DESC);
          oprot.writeString(struct.utmContent);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the field loop in StandardScheme.read; without it the reader would
      // take the following bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Each getScheme call returns a new TupleScheme for the lookup done in read and write.
   */
  public static final class TupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new TupleScheme();
    }
  }

  /**
   * Positional encoding that writes no field ids or types, so writer and reader must agree on the
   * same four fields in the same order; prot must be a TTupleProtocol or the cast fails.
   */
  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVUtmParams struct = (MVUtmParams) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present. Example: with only utmMedium and utmContent set, bits
      // 1 and 3 are set and those two strings follow in that order.
      BitSet optionals = new BitSet();
      if (struct.isSetUtmSource()) {
        optionals.set(0);
      }
      if (struct.isSetUtmMedium()) {
        optionals.set(1);
      }
      if (struct.isSetUtmCampaign()) {
        optionals.set(2);
      }
      if (struct.isSetUtmContent()) {
        optionals.set(3);
      }
      // The width 4 must equal the width passed to readBitSet in read, or the strings that follow
      // would be read from the wrong position.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetUtmSource()) {
        oprot.writeString(struct.utmSource);
      }
      if (struct.isSetUtmMedium()) {
        oprot.writeString(struct.utmMedium);
      }
      if (struct.isSetUtmCampaign()) {
        oprot.writeString(struct.utmCampaign);
      }
      if (struct.isSetUtmContent()) {
        oprot.writeString(struct.utmContent);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVUtmParams struct = (MVUtmParams) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Bits are checked in the order the writer set them and each set bit consumes exactly one
      // string; a clear bit leaves the field unchanged.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.utmSource = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.utmMedium = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.utmCampaign = iprot.readString();
      }
      if (incoming.get(3)) {
        struct.utmContent = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public _Fields fieldForId(int fieldId) { return (_Fields) com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors, like fieldForId above, hand this struct or its class and the field constant
   * or id to StructFields rather than touching the fields here.
   */
  public boolean isSet(_Fields field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(_Fields field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(_Fields field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
