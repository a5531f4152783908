/*
 * Holds a floating button's three page structs and two flags, and serializes them over Thrift.
 * read and write pick a standard or tuple scheme from the static schemes map by the protocol's
 * scheme class. The three page references count as present when non-null. The two booleans record
 * presence in bits 0 and 1 of a shared isset byte, which only the readers, the copy constructor
 * and the explicit setters change. The standard scheme writes both flags every time and each page
 * that is non-null; the tuple scheme writes a five-bit presence mask followed by only the flagged
 * values.
 */
package com.telmezo.cytadex.protocol.taxi;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * A taxi provider's floating button: its primary, promo and secondary pages, whether it always shows,
 * and whether it asks for an arrival estimate.
 */
public class MVTaxiFab implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiFab");
  /**
   * Ids 1 to 5 here must match _Fields, the metadata map, the standard reader's switch cases and
   * the bit order of the tuple scheme.
   */
  public static final TField PRIMARY_FIELD_DESC = new TField("primary", TType.STRUCT, (short) 1);
  public static final TField PROMO_FIELD_DESC = new TField("promo", TType.STRUCT, (short) 2);
  public static final TField SECONDARY_FIELD_DESC = new TField("secondary", TType.STRUCT, (short) 3);
  public static final TField ALWAYS_SHOW_FAB_FIELD_DESC = new TField("alwaysShowFab", TType.BOOL, (short) 4);
  public static final TField SHOULD_REQUEST_ETA_FIELD_DESC = new TField("shouldRequestEta", TType.BOOL, (short) 5);

  /**
   * Keyed by the class a protocol reports from getScheme(); each read or write asks the matching
   * factory for a new scheme object, and any other class finds no entry.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiFabStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiFabTupleSchemeFactory());
  }

  /**
   * Marked required, but the standard writer omits a null page rather than rejecting it, and both
   * readers accept input that lacks any field.
   */
  public MVTaxiFabPage primary; // required
  public MVTaxiFabPage promo; // required
  public MVTaxiFabPage secondary; // required
  /**
   * Booleans cannot be null, so presence lives in __isset_bitfield: bit 0 for this flag, bit 1 for
   * shouldRequestEta. Assigning either field directly does not touch those bits.
   */
  public boolean alwaysShowFab; // required
  public boolean shouldRequestEta; // required

  public enum _Fields implements TFieldIdEnum {
    PRIMARY((short) 1, "primary"),
    PROMO((short) 2, "promo"),
    SECONDARY((short) 3, "secondary"),
    ALWAYS_SHOW_FAB((short) 4, "alwaysShowFab"),
    SHOULD_REQUEST_ETA((short) 5, "shouldRequestEta");

    /**
     * Built once from every constant's wire name; findByName returns null for a name not listed.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Any id outside 1 to 5 returns null; fieldForId returns that null as is.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return PRIMARY;
        case 2: return PROMO;
        case 3: return SECONDARY;
        case 4: return ALWAYS_SHOW_FAB;
        case 5: return SHOULD_REQUEST_ETA;
        default: return null;
      }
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
   * Bit positions inside the one-byte __isset_bitfield; two of its eight bits are used.
   */
  private static final int __ALWAYS_SHOW_FAB_ISSET_ID = 0;
  private static final int __SHOULD_REQUEST_ETA_ISSET_ID = 1;
  /**
   * Starts at 0, so a fresh struct reports both flags unset while they read false.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement kind 1 (required) is given to all five fields, matching the field comments.
    tmpMap.put(_Fields.PRIMARY, new FieldMetaData("primary", (byte) 1, new StructMetaData(TType.STRUCT, MVTaxiFabPage.class)));
    tmpMap.put(_Fields.PROMO, new FieldMetaData("promo", (byte) 1, new StructMetaData(TType.STRUCT, MVTaxiFabPage.class)));
    tmpMap.put(_Fields.SECONDARY, new FieldMetaData("secondary", (byte) 1, new StructMetaData(TType.STRUCT, MVTaxiFabPage.class)));
    tmpMap.put(_Fields.ALWAYS_SHOW_FAB, new FieldMetaData("alwaysShowFab", (byte) 1, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SHOULD_REQUEST_ETA, new FieldMetaData("shouldRequestEta", (byte) 1, new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map under the class so libthrift's metadata lookup by class can find it.
    FieldMetaData.addStructMetaDataMap(MVTaxiFab.class, metaDataMap);
  }

  public MVTaxiFab() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiFab(MVTaxiFab other) {
    // Copying the byte carries both flags' isset bits to the new struct.
    __isset_bitfield = other.__isset_bitfield;
    if (other.primary != null) {
      // Each non-null page is copied through MVTaxiFabPage's copy constructor, so the copy shares
      // no page with the original; a null page stays null.
      this.primary = new MVTaxiFabPage(other.primary);
    }
    if (other.promo != null) {
      this.promo = new MVTaxiFabPage(other.promo);
    }
    if (other.secondary != null) {
      this.secondary = new MVTaxiFabPage(other.secondary);
    }
    this.alwaysShowFab = other.alwaysShowFab;
    this.shouldRequestEta = other.shouldRequestEta;
  }

  public MVTaxiFab deepCopy() {
    return new MVTaxiFab(this);
  }

  public boolean isSetPrimary() {
    return this.primary != null;
  }

  public boolean isSetPromo() {
    return this.promo != null;
  }

  public boolean isSetSecondary() {
    return this.secondary != null;
  }

  public boolean isSetAlwaysShowFab() {
    return EncodingUtils.testBit(__isset_bitfield, __ALWAYS_SHOW_FAB_ISSET_ID);
  }

  public void setAlwaysShowFabIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALWAYS_SHOW_FAB_ISSET_ID, value);
  }

  public boolean isSetShouldRequestEta() {
    return EncodingUtils.testBit(__isset_bitfield, __SHOULD_REQUEST_ETA_ISSET_ID);
  }

  public void setShouldRequestEtaIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOULD_REQUEST_ETA_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiFab))
      return false;
    MVTaxiFab other = (MVTaxiFab) that;
    // Objects.equals treats two null pages as equal and compares non-null ones with
    // MVTaxiFabPage.equals; isset bits are not consulted, so an unset false flag equals a set
    // false flag.
    return Objects.equals(primary, other.primary)
        && Objects.equals(promo, other.promo)
        && Objects.equals(secondary, other.secondary)
        && alwaysShowFab == other.alwaysShowFab
        && shouldRequestEta == other.shouldRequestEta;
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes the booleans and folds the five values in this order, so reordering the
    // arguments changes every hash.
    return Objects.hash(primary, promo, secondary, alwaysShowFab, shouldRequestEta);
  }

  @Override
  public int compareTo(Object o) {
    MVTaxiFab other = (MVTaxiFab) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    // Each field is compared by presence first, then by value, in id order, and the first
    // difference decides. Example: with equal pages, if this has alwaysShowFab set and other does
    // not, Boolean true compared with false returns 1.
    lastComparison = Boolean.valueOf(isSetPrimary()).compareTo(other.isSetPrimary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrimary()) {
      lastComparison = TBaseHelper.compareTo(this.primary, other.primary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPromo()).compareTo(other.isSetPromo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPromo()) {
      lastComparison = TBaseHelper.compareTo(this.promo, other.promo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSecondary()).compareTo(other.isSetSecondary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSecondary()) {
      lastComparison = TBaseHelper.compareTo(this.secondary, other.secondary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlwaysShowFab()).compareTo(other.isSetAlwaysShowFab());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlwaysShowFab()) {
      // TBaseHelper orders the booleans with false before true.
      lastComparison = TBaseHelper.compareTo(this.alwaysShowFab, other.alwaysShowFab);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShouldRequestEta()).compareTo(other.isSetShouldRequestEta());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShouldRequestEta()) {
      lastComparison = TBaseHelper.compareTo(this.shouldRequestEta, other.shouldRequestEta);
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
    // Null pages print as "null", and both flags print even when their isset bits are clear.
    StringBuilder sb = new StringBuilder("MVTaxiFab(");
    sb.append("primary:").append(primary);
    sb.append(", promo:").append(promo);
    sb.append(", secondary:").append(secondary);
    sb.append(", alwaysShowFab:").append(alwaysShowFab);
    sb.append(", shouldRequestEta:").append(shouldRequestEta);
    return sb.append(")").toString();
  }

  private static class MVTaxiFabStandardSchemeFactory implements SchemeFactory {
    public MVTaxiFabStandardScheme getScheme() {
      return new MVTaxiFabStandardScheme();
    }
  }

  private static class MVTaxiFabStandardScheme extends StandardScheme<MVTaxiFab> {

    public void read(TProtocol iprot, MVTaxiFab struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // A STOP field ends the struct; until then each field is handled once, in the order it
        // arrives.
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PRIMARY
            // A page id carrying a non-struct type is skipped, leaving the existing reference
            // untouched.
            if (schemeField.type == TType.STRUCT) {
              struct.primary = new MVTaxiFabPage();
              struct.primary.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PROMO
            if (schemeField.type == TType.STRUCT) {
              // A new page object is made for each occurrence, so a repeated id replaces the
              // earlier page.
              struct.promo = new MVTaxiFabPage();
              struct.promo.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SECONDARY
            if (schemeField.type == TType.STRUCT) {
              struct.secondary = new MVTaxiFabPage();
              struct.secondary.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ALWAYS_SHOW_FAB
            // The isset bit is set only after a bool of the right type is read; a mistyped field
            // leaves the flag unset.
            if (schemeField.type == TType.BOOL) {
              struct.alwaysShowFab = iprot.readBool();
              struct.setAlwaysShowFabIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SHOULD_REQUEST_ETA
            if (schemeField.type == TType.BOOL) {
              struct.shouldRequestEta = iprot.readBool();
              struct.setShouldRequestEtaIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this class doesn't know are skipped, so they do not stop the read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot, MVTaxiFab struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      // A null page is left out, so a reader of this output keeps its page null.
      if (struct.primary != null) {
        oprot.writeFieldBegin(PRIMARY_FIELD_DESC);
        struct.primary.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.promo != null) {
        oprot.writeFieldBegin(PROMO_FIELD_DESC);
        struct.promo.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.secondary != null) {
        oprot.writeFieldBegin(SECONDARY_FIELD_DESC);
        struct.secondary.write(oprot);
        oprot.writeFieldEnd();
      }
      // Both flags are written even when their isset bits are clear, so a standard reader of this
      // output always marks them set.
      oprot.writeFieldBegin(ALWAYS_SHOW_FAB_FIELD_DESC);
      oprot.writeBool(struct.alwaysShowFab);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SHOULD_REQUEST_ETA_FIELD_DESC);
      oprot.writeBool(struct.shouldRequestEta);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiFabTupleSchemeFactory implements SchemeFactory {
    public MVTaxiFabTupleScheme getScheme() {
      return new MVTaxiFabTupleScheme();
    }
  }

  private static class MVTaxiFabTupleScheme extends TupleScheme<MVTaxiFab> {

    @Override
    public void write(TProtocol prot, MVTaxiFab struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i flags field id i + 1. Example: with only primary and alwaysShowFab set, the bits are
      // {0, 3}, followed by the primary page and then one bool.
      BitSet optionals = new BitSet();
      if (struct.isSetPrimary()) {
        optionals.set(0);
      }
      if (struct.isSetPromo()) {
        optionals.set(1);
      }
      if (struct.isSetSecondary()) {
        optionals.set(2);
      }
      if (struct.isSetAlwaysShowFab()) {
        optionals.set(3);
      }
      if (struct.isSetShouldRequestEta()) {
        optionals.set(4);
      }
      // Writes exactly 5 bits, which the reader's readBitSet(5) must match.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetPrimary()) {
        struct.primary.write(oprot);
      }
      if (struct.isSetPromo()) {
        struct.promo.write(oprot);
      }
      if (struct.isSetSecondary()) {
        struct.secondary.write(oprot);
      }
      if (struct.isSetAlwaysShowFab()) {
        oprot.writeBool(struct.alwaysShowFab);
      }
      if (struct.isSetShouldRequestEta()) {
        oprot.writeBool(struct.shouldRequestEta);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiFab struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values must be read in the same order they were written: the three pages first, then the
      // two flags.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.primary = new MVTaxiFabPage();
        struct.primary.read(iprot);
      }
      if (incoming.get(1)) {
        struct.promo = new MVTaxiFabPage();
        struct.promo.read(iprot);
      }
      if (incoming.get(2)) {
        struct.secondary = new MVTaxiFabPage();
        struct.secondary.read(iprot);
      }
      if (incoming.get(3)) {
        // Unlike the standard writer, this scheme sends a flag only when its bit is set, so an
        // unset flag arrives unset and keeps the receiving struct's current value.
        struct.alwaysShowFab = iprot.readBool();
        struct.setAlwaysShowFabIsSet(true);
      }
      if (incoming.get(4)) {
        struct.shouldRequestEta = iprot.readBool();
        struct.setShouldRequestEtaIsSet(true);
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * These calls pass this struct and the field constant to StructFields; fieldForId resolves ids
   * through the _Fields switch above.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
