/*
 * Holds four values (two strings and two 32-bit integers) describing a missing QR ticket
 * activation, and moves them to and from Thrift protocols. Calls to read and write pick a scheme
 * from the static schemes map by the protocol's scheme class: the standard scheme emits tagged
 * fields, and the tuple scheme emits a four-bit presence mask followed by only the present values.
 * A string counts as present when it is non-null, while each integer's presence is one bit in a
 * private byte. That byte is set by the four-argument constructor, by both readers and by the
 * setXIsSet methods. Java serialization reuses the same path through a compact protocol, and
 * generic field access is delegated to StructFields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;


import converters.HashCombiner;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;


/**
 * Instructions on how to perform missing activation of a zensarel QR ticket. Enriched by the data
 * required for this operation
 */
public class MVMissingTicketActivationZensarelQRInstructions implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Wire descriptors: field ids 1 to 4 and their types must match the case labels in the standard
   * reader and the _Fields ids, or values would be skipped as unknown on read.
   */
  public static final TField TARIFF_ID_FIELD_DESC = new TField("tariffId", org.apache.thrift.protocol.TType.STRING, (short)1);
  public static final TField CONTRACT_SERIAL_NUMBER_FIELD_DESC = new TField("contractSerialNumber", org.apache.thrift.protocol.TType.STRING, (short)2);
  public static final TField NETWORK_ID_FIELD_DESC = new TField("networkId", org.apache.thrift.protocol.TType.I32, (short)3);
  public static final TField FIRST_VALIDATION_MODE_FIELD_DESC = new TField("firstValidationMode", org.apache.thrift.protocol.TType.I32, (short)4);

  /**
   * Keyed by scheme class so that read and write can find a factory with protocol.getScheme();
   * only the two entries registered below exist.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVMissingTicketActivationZensarelQRInstructionsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVMissingTicketActivationZensarelQRInstructionsTupleSchemeFactory());
  }

  /**
   * Null means unset for both strings; isSetTariffId and isSetContractSerialNumber test exactly
   * that, so assigning null clears presence.
   */
  public String tariffId;
  public String contractSerialNumber;
  /**
   * Primitive ints cannot be null, so presence for networkId and firstValidationMode lives in
   * __isset_bitfield instead.
   */
  public int networkId;

  /**
   * An integer which dictates what validation action should be performed on first ticket use
   */
  public int firstValidationMode;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    TARIFF_ID((short)1, "tariffId"),
    CONTRACT_SERIAL_NUMBER((short)2, "contractSerialNumber"),
    NETWORK_ID((short)3, "networkId"),
    FIRST_VALIDATION_MODE((short)4, "firstValidationMode");

    /**
     * Filled once when the enum class loads, keyed by wire name; lookups are case-sensitive, so
     * "networkId" finds NETWORK_ID but "NetworkId" yields null.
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
      // Maps a numeric wire id to its constant; any id outside 1 to 4, such as one from a newer
      // sender, returns null rather than failing.
      switch(fieldId) {
        case 1: // TARIFF_ID
          return TARIFF_ID;
        case 2: // CONTRACT_SERIAL_NUMBER
          return CONTRACT_SERIAL_NUMBER;
        case 3: // NETWORK_ID
          return NETWORK_ID;
        case 4: // FIRST_VALIDATION_MODE
          return FIRST_VALIDATION_MODE;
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
      // For example, findByThriftIdOrThrow(7) throws IllegalArgumentException with "Field 7
      // doesn't exist!".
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

  // isset id assignments
  private static final int __NETWORKID_ISSET_ID = 0;
  /**
   * Bit 1 of the byte below tracks firstValidationMode, beside networkId's bit 0; with both set
   * the byte equals 3.
   */
  private static final int __FIRSTVALIDATIONMODE_ISSET_ID = 1;
  /**
   * Starts at 0, so on a default-constructed object both integers report unset even though they
   * read as 0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order; the map is then wrapped read-only, so
    // callers cannot change the metadata.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // DEFAULT requirement means no field is enforced as required; any of them may be absent on the
    // wire.
    tmpMap.put(_Fields.TARIFF_ID, new FieldMetaData("tariffId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.CONTRACT_SERIAL_NUMBER, new FieldMetaData("contractSerialNumber", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.NETWORK_ID, new FieldMetaData("networkId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, false)));
    tmpMap.put(_Fields.FIRST_VALIDATION_MODE, new FieldMetaData("firstValidationMode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, false)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under this class so that Thrift code holding only the Class object
    // can look up the field descriptions.
    FieldMetaData.addStructMetaDataMap(MVMissingTicketActivationZensarelQRInstructions.class, metaDataMap);
  }

  public MVMissingTicketActivationZensarelQRInstructions() {
  }

  /**
   * Marks both integer fields as set even when 0 is passed, so the tuple scheme will write them;
   * strings passed as null stay unset.
   */
  public MVMissingTicketActivationZensarelQRInstructions(
    String tariffId,
    String contractSerialNumber,
    int networkId,
    int firstValidationMode)
  {
    this();
    this.tariffId = tariffId;
    this.contractSerialNumber = contractSerialNumber;
    this.networkId = networkId;
    setNetworkIdIsSet();
    this.firstValidationMode = firstValidationMode;
    setFirstValidationModeIsSet();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVMissingTicketActivationZensarelQRInstructions(MVMissingTicketActivationZensarelQRInstructions other) {
    // Copying the whole byte carries over the presence of both integers in one step; strings are
    // immutable, so sharing their references is enough for an independent copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTariffId()) {
      this.tariffId = other.tariffId;
    }
    if (other.isSetContractSerialNumber()) {
      this.contractSerialNumber = other.contractSerialNumber;
    }
    this.networkId = other.networkId;
    this.firstValidationMode = other.firstValidationMode;
  }

  @Override
  public final TBase deepCopy() {
    // Returns an independent object through the copy constructor; changing the copy's fields
    // leaves this one untouched.
    return new MVMissingTicketActivationZensarelQRInstructions(this);
  }

  /** Returns true if field tariffId is set (has been assigned a value) and false otherwise */
  public final boolean isSetTariffId() {
    return this.tariffId != null;
  }

  /** Returns true if field contractSerialNumber is set (has been assigned a value) and false otherwise */
  public final boolean isSetContractSerialNumber() {
    return this.contractSerialNumber != null;
  }

  /** Returns true if field networkId is set (has been assigned a value) and false otherwise */
  public final boolean isSetNetworkId() {
    // Reads bit 0 of __isset_bitfield; it turns true only through setNetworkIdIsSet, because
    // assigning the public field directly leaves the bit alone.
    return EncodingUtils.testBit(__isset_bitfield, __NETWORKID_ISSET_ID);
  }

  public final void setNetworkIdIsSet() {
    // Only sets the bit; there is no matching call here that clears it, so once set it stays set
    // until readObject resets the byte.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NETWORKID_ISSET_ID, true);
  }

  /** Returns true if field firstValidationMode is set (has been assigned a value) and false otherwise */
  public final boolean isSetFirstValidationMode() {
    return EncodingUtils.testBit(__isset_bitfield, __FIRSTVALIDATIONMODE_ISSET_ID);
  }

  public final void setFirstValidationModeIsSet() {
    // Same as setNetworkIdIsSet but for bit 1; the value 3 in the byte means both integers are
    // present.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FIRSTVALIDATIONMODE_ISSET_ID, true);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == null)
      return false;
    if (!(obj instanceof MVMissingTicketActivationZensarelQRInstructions))
      return false;
    MVMissingTicketActivationZensarelQRInstructions that = (MVMissingTicketActivationZensarelQRInstructions) obj;

    // Two strings are equal only when both are null or both are non-null and equal by
    // String.equals; one null and one non-null returns false.
    boolean this_present_tariffId = true && this.isSetTariffId();
    boolean that_present_tariffId = true && that.isSetTariffId();
    if (this_present_tariffId || that_present_tariffId) {
      if (!(this_present_tariffId && that_present_tariffId))
        return false;
      if (!this.tariffId.equals(that.tariffId))
        return false;
    }

    boolean this_present_contractSerialNumber = true && this.isSetContractSerialNumber();
    boolean that_present_contractSerialNumber = true && that.isSetContractSerialNumber();
    if (this_present_contractSerialNumber || that_present_contractSerialNumber) {
      if (!(this_present_contractSerialNumber && that_present_contractSerialNumber))
        return false;
      if (!this.contractSerialNumber.equals(that.contractSerialNumber))
        return false;
    }

    // The integers are compared by value regardless of their isset bits, so a default-constructed
    // object equals one built with networkId 0 and firstValidationMode 0 and the same strings.
    boolean this_present_networkId = true;
    boolean that_present_networkId = true;
    if (this_present_networkId || that_present_networkId) {
      if (!(this_present_networkId && that_present_networkId))
        return false;
      if (this.networkId != that.networkId)
        return false;
    }

    boolean this_present_firstValidationMode = true;
    boolean that_present_firstValidationMode = true;
    if (this_present_firstValidationMode || that_present_firstValidationMode) {
      if (!(this_present_firstValidationMode && that_present_firstValidationMode))
        return false;
      if (this.firstValidationMode != that.firstValidationMode)
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Mirrors equals: each string adds a presence flag and then its value only when present, and
    // both integers always add true plus the value, so objects that are equal hash alike.
    HashCodeBuilder builder = new HashCodeBuilder(1);
    boolean present_tariffId = isSetTariffId();
    builder.appendBoolean(present_tariffId);
    if (present_tariffId) {
      builder.appendObject(tariffId);
    }
    boolean present_contractSerialNumber = isSetContractSerialNumber();
    builder.appendBoolean(present_contractSerialNumber);
    if (present_contractSerialNumber) {
      builder.appendObject(contractSerialNumber);
    }
    builder.appendBoolean(true);
    builder.appendInt(networkId);
    builder.appendBoolean(true);
    builder.appendInt(firstValidationMode);
    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // Casts without checking, so a non-instance argument throws ClassCastException; for subclasses
    // the class names are compared first.
    MVMissingTicketActivationZensarelQRInstructions other = (MVMissingTicketActivationZensarelQRInstructions) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object with a null tariffId sorts before one
    // with any tariffId; only when both are set are the strings compared.
    lastComparison = Boolean.valueOf(isSetTariffId()).compareTo(other.isSetTariffId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTariffId()) {
      lastComparison = this.tariffId.compareTo(other.tariffId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContractSerialNumber()).compareTo(other.isSetContractSerialNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContractSerialNumber()) {
      lastComparison = this.contractSerialNumber.compareTo(other.contractSerialNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, integer ordering consults the isset bits: an unset networkId sorts before a
    // set one even when both values are 0.
    lastComparison = Boolean.valueOf(isSetNetworkId()).compareTo(other.isSetNetworkId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNetworkId()) {
      lastComparison = TBaseHelper.compareTo(this.networkId, other.networkId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFirstValidationMode()).compareTo(other.isSetFirstValidationMode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFirstValidationMode()) {
      lastComparison = TBaseHelper.compareTo(this.firstValidationMode, other.firstValidationMode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // A protocol whose scheme class is neither StandardScheme nor TupleScheme gets null from the
    // map, and the call then fails with NullPointerException.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    // Serialization goes through the same lookup, so read and write must use protocols of the same
    // scheme for the output to parse.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // Output takes the form MVMissingTicketActivationZensarelQRInstructions(tariffId:...,
    // contractSerialNumber:..., networkId:..., firstValidationMode:...), with unset strings
    // printed as null.
    StringBuilder sb = new StringBuilder("MVMissingTicketActivationZensarelQRInstructions(");
    boolean first = true;

    sb.append("tariffId:");
    if (this.tariffId == null) {
      sb.append("null");
    } else {
      sb.append(this.tariffId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("contractSerialNumber:");
    if (this.contractSerialNumber == null) {
      sb.append("null");
    } else {
      sb.append(this.contractSerialNumber);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("networkId:");
    // The helpers get networkId, the separator and the next label, and then firstValidationMode
    // with the closing parenthesis; the second call's result is the finished string.
    StringBuilders.appendParts(sb, this.networkId, ", ", "firstValidationMode:");
    return StringBuilders.appendAndBuild(sb, this.firstValidationMode, ")");
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization is routed through Thrift's compact protocol over the object stream, so
      // the Java-serialized bytes are this struct's Thrift encoding rather than default field
      // serialization.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // writeObject may only throw IOException, so Thrift failures are wrapped with the original
      // as their cause.
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Creates a new scheme object on every call; the schemes hold no state of their own, and all
   * values live in the struct passed in.
   */
  public static final class MVMissingTicketActivationZensarelQRInstructionsStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVMissingTicketActivationZensarelQRInstructionsStandardScheme();
    }
  }

  public static final class MVMissingTicketActivationZensarelQRInstructionsStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      // Fields are read in whatever order they arrive until a STOP marker; fields absent from the
      // stream keep the values the struct already had.
      MVMissingTicketActivationZensarelQRInstructions struct = (MVMissingTicketActivationZensarelQRInstructions) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // STOP ends the field list, and the loop exits before readFieldEnd, matching how Thrift
        // frames a struct.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TARIFF_ID
            // A field whose id matches but whose wire type differs is skipped instead of read, so
            // a type mismatch leaves the old value and does not misparse the stream.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.tariffId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CONTRACT_SERIAL_NUMBER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.contractSerialNumber = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // NETWORK_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.networkId = iprot.readI32();
              // Setting the bit after reading records presence, so the tuple scheme will later
              // rewrite this value; the string cases need no bit because non-null is presence.
              struct.setNetworkIdIsSet();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // FIRST_VALIDATION_MODE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.firstValidationMode = iprot.readI32();
              struct.setFirstValidationModeIsSet();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, such as fields added by a newer sender, are skipped by type so that the
          // following fields can still be parsed.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      // The reader does not check or reset isset bits; readObject clears them before calling into
      // this path.
      MVMissingTicketActivationZensarelQRInstructions struct = (MVMissingTicketActivationZensarelQRInstructions) base;
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Null strings are left out of the output entirely, so a reader sees them as absent and they
      // stay null.
      if (struct.tariffId != null) {
        oprot.writeFieldBegin(TARIFF_ID_FIELD_DESC);
        oprot.writeString(struct.tariffId);
        oprot.writeFieldEnd();
      }
      if (struct.contractSerialNumber != null) {
        oprot.writeFieldBegin(CONTRACT_SERIAL_NUMBER_FIELD_DESC);
        oprot.writeString(struct.contractSerialNumber);
        oprot.writeFieldEnd();
      }
      // Both integers are written unconditionally, whatever their isset bits say, so a
      // default-constructed object sends networkId 0 and firstValidationMode 0.
      oprot.writeFieldBegin(NETWORK_ID_FIELD_DESC);
      oprot.writeI32(struct.networkId);
      oprot.writeFieldEnd();
      // The field header must go out before the helper call so that the value that follows is
      // framed as field 4.
      oprot.writeFieldBegin(FIRST_VALIDATION_MODE_FIELD_DESC);
      // Writes the last field's value and closes the struct.
      HashCombiner.writeI32AndEnd(oprot, struct.firstValidationMode);
    }

  }

  /**
   * Supplies the compact positional scheme; it relies on the reader knowing the exact field order,
   * because no ids are written.
   */
  public static final class MVMissingTicketActivationZensarelQRInstructionsTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVMissingTicketActivationZensarelQRInstructionsTupleScheme();
    }
  }

  public static final class MVMissingTicketActivationZensarelQRInstructionsTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVMissingTicketActivationZensarelQRInstructions struct = (MVMissingTicketActivationZensarelQRInstructions) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit positions 0 to 3 stand for the four fields in declaration order; for example, with
      // only tariffId and networkId present, bits 0 and 2 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetTariffId()) {
        optionals.set(0);
      }
      if (struct.isSetContractSerialNumber()) {
        optionals.set(1);
      }
      if (struct.isSetNetworkId()) {
        optionals.set(2);
      }
      if (struct.isSetFirstValidationMode()) {
        optionals.set(3);
      }
      // Exactly four bits are written, and the reader must request the same count, or every value
      // after the mask would be read from the wrong offset.
      oprot.writeBitSet(optionals, 4);
      // Values follow in the same order as the bits and only when present, so the stream contains
      // no placeholders for absent fields.
      if (struct.isSetTariffId()) {
        oprot.writeString(struct.tariffId);
      }
      if (struct.isSetContractSerialNumber()) {
        oprot.writeString(struct.contractSerialNumber);
      }
      if (struct.isSetNetworkId()) {
        oprot.writeI32(struct.networkId);
      }
      if (struct.isSetFirstValidationMode()) {
        oprot.writeI32(struct.firstValidationMode);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVMissingTicketActivationZensarelQRInstructions struct = (MVMissingTicketActivationZensarelQRInstructions) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The cast above means this scheme works only with a TTupleProtocol; any other protocol
      // throws ClassCastException.
      BitSet incoming = iprot.readBitSet(4);
      // Each bit decides whether a value follows; reading in bit order keeps the position aligned
      // with what the writer emitted.
      if (incoming.get(0)) {
        struct.tariffId = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.contractSerialNumber = iprot.readString();
      }
      if (incoming.get(2)) {
        // Marking the field set here means a round trip through the tuple scheme keeps presence: a
        // field sent as absent stays unset on the receiving object.
        struct.networkId = iprot.readI32();
        struct.setNetworkIdIsSet();
      }
      if (incoming.get(3)) {
        struct.firstValidationMode = iprot.readI32();
        struct.setFirstValidationModeIsSet();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Delegates to StructFields with this object and the field constant, so presence and values are
   * resolved outside this class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Resetting the fields is likewise handed to StructFields; what it does to the strings and isset
   * bits is decided there.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
