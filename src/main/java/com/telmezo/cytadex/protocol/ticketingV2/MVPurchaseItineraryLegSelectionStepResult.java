/*
 * A data record holding a list of string ids and an optional list of nested result records, with
 * value equality, ordering, hashing, deep copying and Thrift serialization. A field counts as set
 * exactly when it is non-null. read and write look up a SchemeFactory in schemeFactories by the
 * scheme class the protocol reports. The standard scheme writes tagged fields with ids 1 and 2.
 * The tuple scheme writes a two-bit presence set followed by bare values, so both ends must agree
 * on field order. Java serialization goes through the same read and write using a compact
 * protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * Comparable is implemented raw, so compareTo receives Object and casts it itself.
 */
public class MVPurchaseItineraryLegSelectionStepResult implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Each descriptor carries the field name, Thrift type 15 (list) and the field id; its id must
   * match the case labels in the standard scheme's read and in findByThriftId.
   */
  public static final TField LEG_IDS_FIELD_DESC = new TField("legIds", (byte) 15, (short)1);
  public static final TField TRIP_ADDITIONS_RESULT_FIELD_DESC = new TField("tripAdditionsResult", (byte) 15, (short)2);
  /** Scheme factories keyed by the scheme type that a protocol reports. */
  public static final HashMap schemeFactories = new HashMap<>();

  /**
   * No separate presence flag is kept: null means unset, and equals, hashCode, compareTo, toString
   * and both schemes all test for null.
   */
  public List<String> legIds;
  /**
   * When null, the field is left out of standard-scheme output, tuple output and toString.
   */
  public List<MVPurchaseItineraryRalvaZoResult> tripAdditionsResult; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    LEG_IDS((short)1, "legIds"),
    TRIP_ADDITIONS_RESULT((short)2, "tripAdditionsResult");

    /**
     * Filled once from every constant in the static block below, so only the exact names "legIds"
     * and "tripAdditionsResult" resolve; any other spelling or casing gives null.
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
      switch(fieldId) {
        case 1: // LEG_IDS
          return LEG_IDS;
        case 2: // TRIP_ADDITIONS_RESULT
          return TRIP_ADDITIONS_RESULT;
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
      // Any id other than 1 or 2, for example 3, ends here with IllegalArgumentException instead
      // of null.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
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

  private _Fields optionals[] = {_Fields.TRIP_ADDITIONS_RESULT};
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    // Requirement byte 3 marks legIds as default-required and 2 marks tripAdditionsResult as
    // optional; the element types are 11 (string) and 12 (struct).
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LEG_IDS, new FieldMetaData("legIds", (byte) 3, 
        new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11, false))));
    tmpMap.put(_Fields.TRIP_ADDITIONS_RESULT, new FieldMetaData("tripAdditionsResult", (byte) 2, 
        new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVPurchaseItineraryRalvaZoResult.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class, so libthrift metadata lookups by class find it once
    // class initialization has run.
    FieldMetaData.addStructMetaDataMap(MVPurchaseItineraryLegSelectionStepResult.class, metaDataMap);
  }

  public MVPurchaseItineraryLegSelectionStepResult() {
  }

  /**
   * The caller's list is stored by reference, not copied, so later changes the caller makes to it
   * show through this struct.
   */
  public MVPurchaseItineraryLegSelectionStepResult(
    List<String> legIds)
  {
    this();
    this.legIds = legIds;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPurchaseItineraryLegSelectionStepResult(MVPurchaseItineraryLegSelectionStepResult other) {
    // String elements are added as they are, while each nested result is copied through its own
    // copy constructor. Fields unset in other stay null here.
    if (other.hasLegIds()) {
      List<String> __this__legIds = new ArrayList<String>();
      for (String other_element : other.legIds) {
        __this__legIds.add(other_element);
      }
      this.legIds = __this__legIds;
    }
    if (other.hasTripAdditionsResult()) {
      List<MVPurchaseItineraryRalvaZoResult> __this__tripAdditionsResult = new ArrayList<MVPurchaseItineraryRalvaZoResult>();
      for (MVPurchaseItineraryRalvaZoResult other_element : other.tripAdditionsResult) {
        __this__tripAdditionsResult.add(new MVPurchaseItineraryRalvaZoResult(other_element));
      }
      this.tripAdditionsResult = __this__tripAdditionsResult;
    }
  }

  @Override
  public final TBase deepCopy() {
    // Returns an independent struct through the copy constructor above, so list changes on the
    // copy do not reach this instance.
    return new MVPurchaseItineraryLegSelectionStepResult(this);
  }

  /** Returns true if field legIds is set (has been assigned a value) and false otherwise */
  public final boolean hasLegIds() {
    return this.legIds != null;
  }

  /** Returns true if field tripAdditionsResult is set (has been assigned a value) and false otherwise */
  public final boolean hasTripAdditionsResult() {
    return this.tripAdditionsResult != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVPurchaseItineraryLegSelectionStepResult))
      return false;
    MVPurchaseItineraryLegSelectionStepResult other = (MVPurchaseItineraryLegSelectionStepResult) that;

    // Two structs that both lack a field match on that field; if only one has it, they are
    // unequal. Otherwise List.equals compares the elements in order.
    boolean this_present_legIds = true && this.hasLegIds();
    boolean that_present_legIds = true && other.hasLegIds();
    if (this_present_legIds || that_present_legIds) {
      if (!(this_present_legIds && that_present_legIds))
        return false;
      if (!this.legIds.equals(other.legIds))
        return false;
    }

    boolean this_present_tripAdditionsResult = true && this.hasTripAdditionsResult();
    boolean that_present_tripAdditionsResult = true && other.hasTripAdditionsResult();
    if (this_present_tripAdditionsResult || that_present_tripAdditionsResult) {
      if (!(this_present_tripAdditionsResult && that_present_tripAdditionsResult))
        return false;
      if (!this.tripAdditionsResult.equals(other.tripAdditionsResult))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // A presence flag is appended before each value, in the same field order equals uses, so
    // structs that are equal also produce equal hashes.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_legIds = true && (hasLegIds());
    builder.appendBoolean(present_legIds);
    if (present_legIds)
      builder.appendObject(legIds);

    boolean present_tripAdditionsResult = true && (hasTripAdditionsResult());
    builder.appendBoolean(present_tripAdditionsResult);
    if (present_tripAdditionsResult)
      builder.appendObject(tripAdditionsResult);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast comes before the class check, so a foreign argument throws ClassCastException and
    // null throws NullPointerException instead of returning a value.
    MVPurchaseItineraryLegSelectionStepResult other = (MVPurchaseItineraryLegSelectionStepResult) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a struct without legIds sorts before one that
    // has them; comparing unset with ["a"] returns -1.
    lastComparison = Boolean.valueOf(hasLegIds()).compareTo(other.hasLegIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasLegIds()) {
      // TBaseHelper compares list sizes first and then the elements pairwise, so ["z"] sorts
      // before ["a","b"] because it is shorter.
      lastComparison = TBaseHelper.compareTo(this.legIds, other.legIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasTripAdditionsResult()).compareTo(other.hasTripAdditionsResult());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTripAdditionsResult()) {
      lastComparison = TBaseHelper.compareTo(this.tripAdditionsResult, other.tripAdditionsResult);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The protocol's getScheme result selects the factory; a scheme class with no entry in
   * schemeFactories yields null, and the call then fails.
   */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * legIds always appears, printed as "null" when unset, while tripAdditionsResult appears only
   * when set; an empty struct prints "MVPurchaseItineraryLegSelectionStepResult(legIds:null)".
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVPurchaseItineraryLegSelectionStepResult(");

    sb.append("legIds:");
    if (this.legIds == null) {
      sb.append("null");
    } else {
      sb.append(this.legIds);
    }
    if (hasTripAdditionsResult()) {
      sb.append(", ");
      sb.append("tripAdditionsResult:");
      if (this.tripAdditionsResult == null) {
        sb.append("null");
      } else {
        sb.append(this.tripAdditionsResult);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization stores the compact-protocol encoding of the struct instead of default field
   * serialization, and wraps any TException in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Fills this instance through read; a field missing from the stream stays null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call hands out a new scheme instance, so no per-call state is shared between reads or
   * writes.
   */
  public static final class MVPurchaseItineraryLegSelectionStepResultStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPurchaseItineraryLegSelectionStepResultStandardScheme();
    }
  }

  public static final class MVPurchaseItineraryLegSelectionStepResultStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVPurchaseItineraryLegSelectionStepResult struct = (MVPurchaseItineraryLegSelectionStepResult) base;
      TField schemeField;
      // Fields are read in whatever order they arrive until a field of type 0 (STOP) ends the
      // struct.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id)
        {
          case 1: // LEG_IDS
            // A field with id 1 but the wrong wire type is skipped, so legIds keeps whatever value
            // it had before the read.
            if (schemeField.type == 15) {
              {
                TList legIdsList = iprot.readListBegin();
                // The list is presized from the count on the wire, and any earlier legIds list is
                // replaced rather than appended to.
                struct.legIds = new ArrayList<String>(legIdsList.size);
                for (int i = 0; i < legIdsList.size; ++i)
                {
                  String legId;
                  legId = iprot.readString();
                  struct.legIds.add(legId);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TRIP_ADDITIONS_RESULT
            if (schemeField.type == 15) {
              {
                TList additionsList = iprot.readListBegin();
                struct.tripAdditionsResult = new ArrayList<MVPurchaseItineraryRalvaZoResult>(additionsList.size);
                for (int i = 0; i < additionsList.size; ++i)
                {
                  MVPurchaseItineraryRalvaZoResult addition;
                  addition = new MVPurchaseItineraryRalvaZoResult();
                  addition.read(iprot);
                  struct.tripAdditionsResult.add(addition);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped, so input carrying extra fields still reads, and those
          // fields are dropped.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.getClass();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVPurchaseItineraryLegSelectionStepResult struct = (MVPurchaseItineraryLegSelectionStepResult) base;
      struct.getClass();
      // Fields are written in id order, and an unset field is left out entirely rather than
      // written as empty.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.legIds != null) {
        oprot.writeFieldBegin(LEG_IDS_FIELD_DESC);
        {
          // The list header declares element type 11 (string) and the element count before the
          // strings themselves.
          oprot.writeListBegin(new TList((byte) 11, struct.legIds.size()));
          for (String legId : struct.legIds)
          {
            oprot.writeString(legId);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.tripAdditionsResult != null) {
        if (struct.hasTripAdditionsResult()) {
          oprot.writeFieldBegin(TRIP_ADDITIONS_RESULT_FIELD_DESC);
          {
            // Element type 12 tells the reader to expect nested structs, each of which writes
            // itself.
            oprot.writeListBegin(new TList((byte) 12, struct.tripAdditionsResult.size()));
            for (MVPurchaseItineraryRalvaZoResult addition : struct.tripAdditionsResult)
            {
              addition.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop; without it the reader would keep reading
      // into whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPurchaseItineraryLegSelectionStepResultTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPurchaseItineraryLegSelectionStepResultTupleScheme();
    }
  }

  public static final class MVPurchaseItineraryLegSelectionStepResultTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVPurchaseItineraryLegSelectionStepResult struct = (MVPurchaseItineraryLegSelectionStepResult) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 records whether legIds is set and bit 1 whether tripAdditionsResult is set.
      BitSet optionals = new BitSet();
      if (struct.hasLegIds()) {
        optionals.set(0);
      }
      if (struct.hasTripAdditionsResult()) {
        optionals.set(1);
      }
      // Example: legIds ["a","b"] with no additions writes bits {0}, then i32 2, "a" and "b", and
      // nothing for field 2.
      oprot.writeBitSet(optionals, 2);
      if (struct.hasLegIds()) {
        {
          // Tuple output has no field ids or element types, so only the order of writes tells the
          // reader what each value is.
          oprot.writeI32(struct.legIds.size());
          for (String legId : struct.legIds)
          {
            oprot.writeString(legId);
          }
        }
      }
      if (struct.hasTripAdditionsResult()) {
        {
          oprot.writeI32(struct.tripAdditionsResult.size());
          for (MVPurchaseItineraryRalvaZoResult addition : struct.tripAdditionsResult)
          {
            addition.write(oprot);
          }
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPurchaseItineraryLegSelectionStepResult struct = (MVPurchaseItineraryLegSelectionStepResult) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 2 bits must match the writer's, or the presence flags and every value after
      // them are misread.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          // The element count is a plain i32 taken as given, and the string values follow with no
          // list header.
          int legIdsSize = iprot.readI32();
          struct.legIds = new ArrayList<String>(legIdsSize);
          for (int i = 0; i < legIdsSize; ++i)
          {
            String legId;
            legId = iprot.readString();
            struct.legIds.add(legId);
          }
        }
      }
      // A clear bit leaves tripAdditionsResult as it was before the read, which is null on a new
      // struct.
      if (incoming.get(1)) {
        {
          int additionsSize = iprot.readI32();
          struct.tripAdditionsResult = new ArrayList<MVPurchaseItineraryRalvaZoResult>(additionsSize);
          for (int i = 0; i < additionsSize; ++i)
          {
            MVPurchaseItineraryRalvaZoResult addition;
            addition = new MVPurchaseItineraryRalvaZoResult();
            addition.read(iprot);
            struct.tripAdditionsResult.add(addition);
          }
        }
      }
    }
  }

  static {
    // Both factories are registered when the class initializes, so read and write can find their
    // scheme on any instance.
    schemeFactories.put(StandardScheme.class, new MVPurchaseItineraryLegSelectionStepResultStandardSchemeFactory());
    schemeFactories.put(TupleScheme.class, new MVPurchaseItineraryLegSelectionStepResultTupleSchemeFactory());
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic access by _Fields constant is passed on to StructFields along with this instance;
   * reads and writes do not use these methods.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
