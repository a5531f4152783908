/*
 * Holds a Thrift struct with two optional fields: a list of MVLineLeg alternatives and an int
 * index that picks the best one. read and write look up the codec registered in schemes for the
 * protocol's scheme class. That codec is either a field-tagged standard codec or a tuple codec
 * that starts with a presence bitset. Java serialization also goes through write and read, using
 * the compact protocol. The list counts as present when it is non-null, and the index counts as
 * present through a bit in __isset_bitfield. equals, hashCode, compareTo and toString all check
 * presence before they look at a value.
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
 * A ride that may be taken on any of several lines, and which of them is best.
 */
public class MVLineWithAlternativesLeg implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptor passed to writeStructBegin by the standard codec; its name is the struct name
   * written on the wire.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVLineWithAlternativesLeg");
  /**
   * Field id 1 with type 15, which is TType.LIST; the id must match case 1 in findByThriftId and
   * in the standard read switch.
   */
  public static final TField ALTERNATIVE_LINES_FIELD_DESC = new TField("alternativeLines", (byte) 15, (short) 1);
  /**
   * Field id 2 with type 8, which is TType.I32; it must match case 2 in findByThriftId and in the
   * standard read switch.
   */
  public static final TField BEST_ALTERNATIVE_INDEX_FIELD_DESC = new TField("bestAlternativeIndex", (byte) 8, (short) 2);

  /**
   * Only StandardScheme and TupleScheme are registered here, and read and write look up exactly
   * these keys from the protocol's getScheme().
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory call returns a new codec instance.
    schemes.put(StandardScheme.class, new MVLineWithAlternativesLegStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineWithAlternativesLegTupleSchemeFactory());
  }

  /**
   * Presence of this field is defined only by non-null; there is no isset bit for it.
   */
  public List<MVLineLeg> alternativeLines; // optional
  /**
   * Because 0 is a valid value, presence is tracked separately in bit
   * __BESTALTERNATIVEINDEX_ISSET_ID of __isset_bitfield.
   */
  public int bestAlternativeIndex; // optional

  public enum _Fields implements TFieldIdEnum {
    ALTERNATIVE_LINES((short) 1, "alternativeLines"),
    BEST_ALTERNATIVE_INDEX((short) 2, "bestAlternativeIndex");

    /**
     * Filled once in the static block below from every enum constant, keyed by the wire field
     * name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id that is not 1 or 2, so callers can tell an unknown field apart and
     * skip it.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ALTERNATIVE_LINES
          return ALTERNATIVE_LINES;
        case 2: // BEST_ALTERNATIVE_INDEX
          return BEST_ALTERNATIVE_INDEX;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id raises IllegalArgumentException with a message built from the
     * id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Returns null for a name that matches no field.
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

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __BESTALTERNATIVEINDEX_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for bestAlternativeIndex; the byte is shared with the copy constructor and
   * with readObject, which resets it.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The requirement byte 2 is TFieldRequirementType.OPTIONAL for both fields; the list is
    // described as a list of structs of type MVLineLeg.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ALTERNATIVE_LINES, new FieldMetaData("alternativeLines", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVLineLeg.class))));
    tmpMap.put(_Fields.BEST_ALTERNATIVE_INDEX, new FieldMetaData("bestAlternativeIndex", (byte) 2, new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally, so Thrift's metadata lookup can find it by class.
    FieldMetaData.addStructMetaDataMap(MVLineWithAlternativesLeg.class, metaDataMap);
  }

  public MVLineWithAlternativesLeg() {
  }

  /**
   * The index is always marked present, even when it is 0, but the list is present only if the
   * argument is non-null; the list reference is stored as given.
   */
  public MVLineWithAlternativesLeg(
    List<MVLineLeg> alternativeLines,
    int bestAlternativeIndex)
  {
    this();
    this.alternativeLines = alternativeLines;
    this.bestAlternativeIndex = bestAlternativeIndex;
    setBestAlternativeIndexIsSet(true);
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineWithAlternativesLeg(MVLineWithAlternativesLeg other) {
    // Copying the bitfield carries over the index's presence bit along with its value.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetAlternativeLines()) {
      // A new list of the same size is built, and each element goes through MVLineLeg's copy
      // constructor, so the two structs do not share this list.
      List<MVLineLeg> __this__alternativeLines = new ArrayList<MVLineLeg>(other.alternativeLines.size());
      for (MVLineLeg other_element : other.alternativeLines) {
        __this__alternativeLines.add(new MVLineLeg(other_element));
      }
      this.alternativeLines = __this__alternativeLines;
    }
    // The raw value is copied whether or not its bit is set; presence comes from the bitfield
    // copied above.
    this.bestAlternativeIndex = other.bestAlternativeIndex;
  }

  public MVLineWithAlternativesLeg deepCopy() {
    return new MVLineWithAlternativesLeg(this);
  }

  public void clear() {
    this.alternativeLines = null;
    // Clearing the bit and zeroing the value together leave the index unset and at 0.
    setBestAlternativeIndexIsSet(false);
    this.bestAlternativeIndex = 0;
  }

  /**
   * Sets the list to null, which is the only way the list becomes absent.
   */
  public void unsetAlternativeLines() {
    this.alternativeLines = null;
  }

  /** Returns true if field alternativeLines is set (has been assigned a value) and false otherwise */
  public boolean isSetAlternativeLines() {
    return this.alternativeLines != null;
  }

  /**
   * Passing true has no effect; the list becomes present only when a non-null list is assigned, so
   * readers assign the list before calling this.
   */
  public void setAlternativeLinesIsSet(boolean value) {
    if (!value) {
      this.alternativeLines = null;
    }
  }

  /**
   * Only the bit is cleared; the old int value stays in the field but is ignored by equals,
   * hashCode, compareTo and the writers.
   */
  public void unsetBestAlternativeIndex() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BESTALTERNATIVEINDEX_ISSET_ID);
  }

  /** Returns true if field bestAlternativeIndex is set (has been assigned a value) and false otherwise */
  public boolean isSetBestAlternativeIndex() {
    return EncodingUtils.testBit(__isset_bitfield, __BESTALTERNATIVEINDEX_ISSET_ID);
  }

  public void setBestAlternativeIndexIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BESTALTERNATIVEINDEX_ISSET_ID, value);
  }

  /**
   * A null value unsets the field, while a non-null value must be a List or Integer matching the
   * field, or the cast throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ALTERNATIVE_LINES:
      if (value == null) {
        unsetAlternativeLines();
      } else {
        this.alternativeLines = (List<MVLineLeg>) value;
      }
      break;

    case BEST_ALTERNATIVE_INDEX:
      if (value == null) {
        unsetBestAlternativeIndex();
      } else {
        // Unboxing the Integer and then setting the bit makes the index present, even for 0.
        this.bestAlternativeIndex = (Integer) value;
        setBestAlternativeIndexIsSet(true);
      }
      break;

    }
  }

  /**
   * The index is boxed and returned even when its bit is clear, so callers should check isSet
   * first.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ALTERNATIVE_LINES:
      return alternativeLines;

    case BEST_ALTERNATIVE_INDEX:
      return Integer.valueOf(bestAlternativeIndex);

    }
    // Reached only if the switch matches no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front, before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ALTERNATIVE_LINES:
      return isSetAlternativeLines();
    case BEST_ALTERNATIVE_INDEX:
      return isSetBestAlternativeIndex();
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
    if (that instanceof MVLineWithAlternativesLeg)
      return this.equals((MVLineWithAlternativesLeg) that);
    return false;
  }

  /**
   * Each field is compared only when present on both sides, and presence on just one side makes
   * the structs unequal; for example, two structs with the index unset but stale values 3 and 5
   * are still equal.
   */
  public boolean equals(MVLineWithAlternativesLeg that) {
    if (that == null)
      return false;

    boolean this_present_alternativeLines = true && this.isSetAlternativeLines();
    boolean that_present_alternativeLines = true && that.isSetAlternativeLines();
    if (this_present_alternativeLines || that_present_alternativeLines) {
      if (!(this_present_alternativeLines && that_present_alternativeLines))
        return false;
      // List equality is delegated to List.equals, which depends on MVLineLeg.equals for each
      // element.
      if (!this.alternativeLines.equals(that.alternativeLines))
        return false;
    }

    boolean this_present_bestAlternativeIndex = true && this.isSetBestAlternativeIndex();
    boolean that_present_bestAlternativeIndex = true && that.isSetBestAlternativeIndex();
    if (this_present_bestAlternativeIndex || that_present_bestAlternativeIndex) {
      if (!(this_present_bestAlternativeIndex && that_present_bestAlternativeIndex))
        return false;
      if (this.bestAlternativeIndex != that.bestAlternativeIndex)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The presence flag is appended before each value, and unset values are skipped, which keeps
    // hashCode consistent with equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_alternativeLines = true && (isSetAlternativeLines());
    builder.append(present_alternativeLines);
    if (present_alternativeLines)
      builder.append(alternativeLines);

    boolean present_bestAlternativeIndex = true && (isSetBestAlternativeIndex());
    builder.append(present_bestAlternativeIndex);
    if (present_bestAlternativeIndex)
      builder.append(bestAlternativeIndex);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Any argument that is not an MVLineWithAlternativesLeg fails this cast with
    // ClassCastException before the class-name check runs.
    MVLineWithAlternativesLeg other = (MVLineWithAlternativesLeg) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset (false) before set (true); for example, a struct without a list
    // sorts before one with any list, even an empty one.
    lastComparison = Boolean.valueOf(isSetAlternativeLines()).compareTo(other.isSetAlternativeLines());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlternativeLines()) {
      // Lists are compared only when both are present, since the presence comparison above already
      // returned if they differ.
      lastComparison = TBaseHelper.compareTo(this.alternativeLines, other.alternativeLines);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The index is compared by presence first and then by value, and only when the lists tie.
    lastComparison = Boolean.valueOf(isSetBestAlternativeIndex()).compareTo(other.isSetBestAlternativeIndex());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBestAlternativeIndex()) {
      lastComparison = TBaseHelper.compareTo(this.bestAlternativeIndex, other.bestAlternativeIndex);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The codec is chosen by the protocol's scheme class; fields that are absent from the input
    // keep whatever values the struct already held.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Unset fields are left out; the first flag adds ", " only between the fields that are
    // printed.
    StringBuilder sb = new StringBuilder("MVLineWithAlternativesLeg(");
    boolean first = true;

    if (isSetAlternativeLines()) {
      if (!first) sb.append(", ");
      sb.append("alternativeLines:");
      if (this.alternativeLines == null) {
        sb.append("null");
      } else {
        sb.append(this.alternativeLines);
      }
      first = false;
    }
    if (isSetBestAlternativeIndex()) {
      if (!first) sb.append(", ");
      sb.append("bestAlternativeIndex:");
      sb.append(this.bestAlternativeIndex);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so there is nothing to check, and both codecs still call this before
   * and after their work.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The compact protocol writes over the object stream, and any TException is wrapped in an
      // IOException as Java serialization requires.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // The bitfield is reset first so that presence comes only from what this read finds.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVLineWithAlternativesLegStandardSchemeFactory implements SchemeFactory {
    public MVLineWithAlternativesLegStandardScheme getScheme() {
      return new MVLineWithAlternativesLegStandardScheme();
    }
  }

  private static class MVLineWithAlternativesLegStandardScheme extends StandardScheme<MVLineWithAlternativesLeg> {

    /**
     * Reads field headers until STOP. A field with an unknown id, or with a known id but an
     * unexpected wire type, is skipped with TProtocolUtil.skip instead of failing.
     */
    public void read(TProtocol iprot, MVLineWithAlternativesLeg struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ALTERNATIVE_LINES
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // The list is sized from the header count, and elements are read one at a time by
                // MVLineLeg.read in wire order.
                struct.alternativeLines = new ArrayList<MVLineLeg>(_list0.size);
                MVLineLeg _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVLineLeg();
                  _elem0.read(iprot);
                  struct.alternativeLines.add(_elem0);
                }
                iprot.readListEnd();
              }
              // The list was already assigned above, so it is present by then; this call changes
              // nothing.
              struct.setAlternativeLinesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // BEST_ALTERNATIVE_INDEX
            if (schemeField.type == 8) {
              // Setting the bit right after the read marks the index present even when the wire
              // value is 0.
              struct.bestAlternativeIndex = iprot.readI32();
              struct.setBestAlternativeIndexIsSet(true);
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

    public void write(TProtocol oprot, MVLineWithAlternativesLeg struct) throws TException {
      // Validation runs before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Both checks test the same condition, so the field is written exactly when the list is
      // non-null.
      if (struct.alternativeLines != null) {
        if (struct.isSetAlternativeLines()) {
          oprot.writeFieldBegin(ALTERNATIVE_LINES_FIELD_DESC);
          {
            // The list header declares element type 12, which is TType.STRUCT, and the current
            // size; each element then writes itself.
            oprot.writeListBegin(new TList((byte) 12, struct.alternativeLines.size()));
            for (MVLineLeg _iter0 : struct.alternativeLines) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The index is written only when its bit is set, so a constructed value of 0 is written
      // while an unset stale value is not.
      if (struct.isSetBestAlternativeIndex()) {
        oprot.writeFieldBegin(BEST_ALTERNATIVE_INDEX_FIELD_DESC);
        oprot.writeI32(struct.bestAlternativeIndex);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the loop in the standard read above.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVLineWithAlternativesLegTupleSchemeFactory implements SchemeFactory {
    public MVLineWithAlternativesLegTupleScheme getScheme() {
      return new MVLineWithAlternativesLegTupleScheme();
    }
  }

  private static class MVLineWithAlternativesLegTupleScheme extends TupleScheme<MVLineWithAlternativesLeg> {

    @Override
    public void write(TProtocol prot, MVLineWithAlternativesLeg struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks the list and bit 1 the index. For example, a list with the index unset gives
      // bits {0}, followed by the list size and the elements, and no index.
      BitSet optionals = new BitSet();
      if (struct.isSetAlternativeLines()) {
        optionals.set(0);
      }
      if (struct.isSetBestAlternativeIndex()) {
        optionals.set(1);
      }
      // Without field headers, both ends must agree on this two-bit layout and on the order of
      // values that follows.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetAlternativeLines()) {
        {
          // Only the count is written as an I32; the element type is implied by the struct
          // definition.
          oprot.writeI32(struct.alternativeLines.size());
          for (MVLineLeg _iter0 : struct.alternativeLines) {
            _iter0.write(oprot);
          }
        }
      }
      if (struct.isSetBestAlternativeIndex()) {
        oprot.writeI32(struct.bestAlternativeIndex);
      }
    }

    @Override
    public void read(TProtocol prot, MVLineWithAlternativesLeg struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads back the two presence bits and then the values in the same order that write used.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          // The list size comes from a bare I32, and element type 12 is assumed, not read from the
          // wire.
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.alternativeLines = new ArrayList<MVLineLeg>(_list0.size);
          MVLineLeg _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVLineLeg();
            _elem0.read(iprot);
            struct.alternativeLines.add(_elem0);
          }
        }
        struct.setAlternativeLinesIsSet(true);
      }
      if (incoming.get(1)) {
        // A present index is read and marked set; if the bit is absent, the field keeps its
        // previous value and bit.
        struct.bestAlternativeIndex = iprot.readI32();
        struct.setBestAlternativeIndexIsSet(true);
      }
    }
  }
}
