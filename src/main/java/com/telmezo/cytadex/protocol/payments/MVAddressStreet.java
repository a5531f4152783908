/*
 * Holds a Thrift struct that pairs a street-identifier struct with an optional list of string
 * numbers, and serializes it in one of two wire layouts. The read and write methods look up a
 * factory in the static schemes map, keyed by the protocol's scheme class, and hand the work to a
 * new scheme object. The standard scheme writes tagged fields ended by a stop marker. The tuple
 * scheme writes a two-bit presence mask and then the set values in fixed order. Equality, hashing
 * and ordering treat a null field as unset and check presence before content, and Java
 * serialization goes through the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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
import org.apache.thrift.transport.TIOStreamTransport;

public class MVAddressStreet implements TBase, Serializable, Cloneable, Comparable {
  // field type 12 = struct, 15 = list
  public static final TField STREET_IDENTIFIER_FIELD_DESC = new TField("streetIdentifier", (byte) 12, (short) 1);
  public static final TField ELIGIBLE_NUMBERS_FIELD_DESC = new TField("eligibleNumbers", (byte) 15, (short) 2);

  /**
   * Raw map from scheme class to factory, filled once in the static block below; read and write
   * cast the looked-up value to SchemeFactory, so each value must be one.
   */
  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVAddressStreetStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVAddressStreetTupleSchemeFactory());
  }

  public MVStreetIdentifier streetIdentifier;
  /**
   * Null means unset, which decides whether the field is written, compared or hashed.
   */
  public List<String> eligibleNumbers; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    STREET_IDENTIFIER((short)1, "streetIdentifier"),
    ELIGIBLE_NUMBERS((short)2, "eligibleNumbers");

    /**
     * Filled from each constant's wire name in the static block, so findByName("eligibleNumbers")
     * returns ELIGIBLE_NUMBERS and an unknown name returns null.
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
      // Maps the wire field ids used by both schemes; any other id, such as one added by a newer
      // peer, yields null.
      switch(fieldId) {
        case 1: // STREET_IDENTIFIER
          return STREET_IDENTIFIER;
        case 2: // ELIGIBLE_NUMBERS
          return ELIGIBLE_NUMBERS;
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

  private _Fields optionals[] = {_Fields.ELIGIBLE_NUMBERS};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // requirement type 3 = default, 2 = optional; value type 11 = string
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Flags streetIdentifier as a default-requirement field, while eligibleNumbers below is
    // optional, matching the optionals array.
    tmpMap.put(_Fields.STREET_IDENTIFIER, new FieldMetaData("streetIdentifier", (byte) 3, 
        new StructMetaData((byte) 12, MVStreetIdentifier.class)));
    tmpMap.put(_Fields.ELIGIBLE_NUMBERS, new FieldMetaData("eligibleNumbers", (byte) 2, 
        new ListMetaData((byte) 15, 
            new FieldValueMetaData((byte) 11, false))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map under this class with libthrift's FieldMetaData, so generic code
    // can find the field metadata from the class alone.
    FieldMetaData.addStructMetaDataMap(MVAddressStreet.class, metaDataMap);
  }

  public MVAddressStreet() {
  }

  public MVAddressStreet(
    MVStreetIdentifier streetIdentifier)
  {
    this();
    this.streetIdentifier = streetIdentifier;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVAddressStreet(MVAddressStreet other) {
    // other must not be null; unset fields stay null in the copy, so the copy reports the same
    // presence as the source.
    if (other.isSetStreetIdentifier()) {
      this.streetIdentifier = new MVStreetIdentifier(other.streetIdentifier);
    }
    if (other.isSetEligibleNumbers()) {
      // The new ArrayList gives the copy its own list, so adding to or removing from either list
      // leaves the other unchanged; the String elements themselves are immutable.
      List<String> copiedEligibleNumbers = new ArrayList<String>(other.eligibleNumbers);
      this.eligibleNumbers = copiedEligibleNumbers;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVAddressStreet(this);
  }

  /** Returns true if field streetIdentifier is set (has been assigned a value) and false otherwise */
  public final boolean isSetStreetIdentifier() {
    return this.streetIdentifier != null;
  }

  /** Returns true if field eligibleNumbers is set (has been assigned a value) and false otherwise */
  public final boolean isSetEligibleNumbers() {
    return this.eligibleNumbers != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVAddressStreet))
      return false;
    MVAddressStreet other = (MVAddressStreet) that;

    boolean this_present_streetIdentifier = true && this.isSetStreetIdentifier();
    boolean that_present_streetIdentifier = true && other.isSetStreetIdentifier();
    // Two unset fields count as equal; exactly one set returns false before the contents are
    // looked at.
    if (this_present_streetIdentifier || that_present_streetIdentifier) {
      if (!(this_present_streetIdentifier && that_present_streetIdentifier))
        return false;
      // Street identifiers are compared through isSameAs, not equals.
      if (!this.streetIdentifier.isSameAs(other.streetIdentifier))
        return false;
    }

    boolean this_present_eligibleNumbers = true && this.isSetEligibleNumbers();
    boolean that_present_eligibleNumbers = true && other.isSetEligibleNumbers();
    if (this_present_eligibleNumbers || that_present_eligibleNumbers) {
      if (!(this_present_eligibleNumbers && that_present_eligibleNumbers))
        return false;
      if (!this.eligibleNumbers.equals(other.eligibleNumbers))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // The presence flag goes in before each value, so an unset list and a set empty list add
    // different inputs to the builder.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_streetIdentifier = true && (isSetStreetIdentifier());
    builder.append(present_streetIdentifier);
    if (present_streetIdentifier)
      builder.append(streetIdentifier);

    boolean present_eligibleNumbers = true && (isSetEligibleNumbers());
    builder.append(present_eligibleNumbers);
    if (present_eligibleNumbers)
      builder.append(eligibleNumbers);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast comes before the class check, so an object of an unrelated type throws
    // ClassCastException; the name comparison only orders different subclasses of this class.
    MVAddressStreet other = (MVAddressStreet) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance with no street identifier sorts
    // before one that has it, and contents are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetStreetIdentifier()).compareTo(other.isSetStreetIdentifier());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStreetIdentifier()) {
      lastComparison = this.streetIdentifier.compareTo(other.streetIdentifier);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEligibleNumbers()).compareTo(other.isSetEligibleNumbers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEligibleNumbers()) {
      // Uses TBaseHelper's list comparison, which orders the two lists element by element.
      lastComparison = TBaseHelper.compareTo(this.eligibleNumbers, other.eligibleNumbers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVAddressStreet(");
    boolean first = true;

    sb.append("streetIdentifier:");
    // streetIdentifier is always printed, even as null, but eligibleNumbers appears only when set.
    if (this.streetIdentifier == null) {
      sb.append("null");
    } else {
      sb.append(this.streetIdentifier);
    }
    first = false;
    if (isSetEligibleNumbers()) {
      if (!first) sb.append(", ");
      sb.append("eligibleNumbers:");
      if (this.eligibleNumbers == null) {
        sb.append("null");
      } else {
        sb.append(this.eligibleNumbers);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // libthrift's compact protocol reports the standard scheme, so Java serialization produces
      // the tagged-field layout; the TException is wrapped because writeObject may only throw
      // IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Fills the fields of the instance being deserialized through the same standard-scheme read
      // used for Thrift input.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class MVAddressStreetStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVAddressStreetStandardScheme();
    }
  }

  public static final class MVAddressStreetStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      // The struct is not cleared first, so a field absent from the input keeps whatever value the
      // instance already had.
      MVAddressStreet struct = (MVAddressStreet) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker written by writeFieldStop, which ends the loop.
        if (schemeField.type == 0) { // stop
          break;
        }
        switch (schemeField.id) {
          case 1: // STREET_IDENTIFIER
            // A known id with an unexpected type is skipped rather than rejected, as are unknown
            // ids in the default branch, so extra or changed fields from a peer don't break the
            // read.
            if (schemeField.type == 12) {
              struct.streetIdentifier = new MVStreetIdentifier();
              struct.streetIdentifier.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ELIGIBLE_NUMBERS
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                // A fresh list replaces any earlier one, with the declared element count as its
                // starting capacity.
                struct.eligibleNumbers = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  String elem;
                  elem = iprot.readString();
                  struct.eligibleNumbers.add(elem);
                }
                iprot.readListEnd();
              }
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
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVAddressStreet struct = (MVAddressStreet) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Unset fields are left out entirely, so the reader keeps its own value for them.
      if (struct.streetIdentifier != null) {
        oprot.writeFieldBegin(STREET_IDENTIFIER_FIELD_DESC);
        struct.streetIdentifier.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.eligibleNumbers != null) {
        if (struct.isSetEligibleNumbers()) {
          oprot.writeFieldBegin(ELIGIBLE_NUMBERS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 11, struct.eligibleNumbers.size()));
            for (String number : struct.eligibleNumbers)
            {
              oprot.writeString(number);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what the reader's loop waits for; leaving it out would make the reader
      // run on into the next data.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVAddressStreetTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVAddressStreetTupleScheme();
    }
  }

  public static final class MVAddressStreetTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVAddressStreet struct = (MVAddressStreet) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks streetIdentifier and bit 1 eligibleNumbers; with only the list set, the mask
      // is binary 10 and no struct bytes follow it.
      BitSet optionals = new BitSet();
      if (struct.isSetStreetIdentifier()) {
        optionals.set(0);
      }
      if (struct.isSetEligibleNumbers()) {
        optionals.set(1);
      }
      // The mask width of 2 must equal the width passed to readBitSet, since the tuple layout has
      // no field tags to fall back on.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetStreetIdentifier()) {
        struct.streetIdentifier.write(oprot);
      }
      if (struct.isSetEligibleNumbers()) {
        {
          // The tuple layout writes only the count as a plain i32 before the strings, with no
          // element-type header, unlike writeListBegin in the standard scheme.
          oprot.writeI32(struct.eligibleNumbers.size());
          for (String number : struct.eligibleNumbers)
          {
            oprot.writeString(number);
          }
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVAddressStreet struct = (MVAddressStreet) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values are read in the same bit order the writer used, and only for bits that are set; an
      // unset bit leaves that field as it was.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.streetIdentifier = new MVStreetIdentifier();
        struct.streetIdentifier.read(iprot);
      }
      if (incoming.get(1)) {
        {
          // The count doubles as the list's starting capacity, so a negative count makes the
          // ArrayList constructor throw IllegalArgumentException.
          int size = iprot.readI32();
          struct.eligibleNumbers = new ArrayList<String>(size);
          for (int i = 0; i < size; ++i)
          {
            String elem;
            elem = iprot.readString();
            struct.eligibleNumbers.add(elem);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Like the other accessors here, this delegates to StructFields with this instance and the given
   * field constant.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Delegates to StructFields with this instance; these accessors do not touch the scheme code,
   * which reads and writes the public fields directly.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
