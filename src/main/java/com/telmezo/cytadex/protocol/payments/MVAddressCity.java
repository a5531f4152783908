/*
 * Defines a Thrift struct that pairs a city identifier with an optional list of street entries,
 * and can serialize itself through two wire schemes. read and write look up the protocol's scheme
 * class in the static schemes map and hand off to a nested scheme: the standard one writes tagged
 * fields ending in a stop marker, and the tuple one writes a presence bitset followed by bare
 * values. A field counts as set only when it is non-null, and equals, hashCode, compareTo,
 * toString, the copy constructor and both schemes all branch on that test. Java serialization goes
 * through the same write and read, using the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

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
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVAddressCity implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptors written before each field by the standard scheme's write. Ids 1 and 3 must match
   * the case labels in that scheme's read and in findByThriftId.
   */
  public static final org.apache.thrift.protocol.TField CITY_IDENTIFIER_FIELD_DESC = new org.apache.thrift.protocol.TField("cityIdentifier", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  public static final org.apache.thrift.protocol.TField ELIGIBLE_STREETS_FIELD_DESC = new org.apache.thrift.protocol.TField("eligibleStreets", org.apache.thrift.protocol.TType.LIST, (short)3);

  /**
   * Keyed by the scheme class that TProtocol.getScheme() returns. read and write index this map
   * directly, so a protocol reporting a scheme not registered here gets null back and fails with a
   * NullPointerException.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVAddressCityStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVAddressCityTupleSchemeFactory());
  }

  /**
   * Null means unset. Its DEFAULT requirement means neither scheme insists on it: write omits it
   * when null, and read leaves it null when absent.
   */
  public MVCityIdentifier cityIdentifier;
  /**
   * Null means absent. An empty list still counts as set and is written with a count of zero, so
   * empty and absent survive a round trip as different states.
   */
  public List<MVAddressStreet> eligibleStreets; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    CITY_IDENTIFIER((short)1, "cityIdentifier"),
    ELIGIBLE_STREETS((short)3, "eligibleStreets");

    /**
     * Filled once in the static block below from every constant, so findByName is a single map
     * lookup, and an unknown name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Only ids 1 and 3 map to constants. Any other id, including 2, returns null.
      switch(fieldId) {
        case 1: // CITY_IDENTIFIER
          return CITY_IDENTIFIER;
        case 3: // ELIGIBLE_STREETS
          return ELIGIBLE_STREETS;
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
      // For an unknown id such as 2, the message is built by MessageFormatter.concat from the id
      // and the two text pieces.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  private _Fields optionals[] = {_Fields.ELIGIBLE_STREETS};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in field-declaration order. The map is then wrapped as
    // unmodifiable and registered under this class, so Thrift's generic metadata lookups can find
    // it by class.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CITY_IDENTIFIER, new org.apache.thrift.meta_data.FieldMetaData("cityIdentifier", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVCityIdentifier.class)));
    tmpMap.put(_Fields.ELIGIBLE_STREETS, new org.apache.thrift.meta_data.FieldMetaData("eligibleStreets", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.ListMetaData((byte) 15, 
            new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVAddressStreet.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVAddressCity.class, metaDataMap);
  }

  /**
   * Leaves both fields null, so a fresh instance has nothing set and the standard scheme writes it
   * as a bare stop marker.
   */
  public MVAddressCity() {
  }

  public MVAddressCity(
    MVCityIdentifier cityIdentifier)
  {
    this();
    this.cityIdentifier = cityIdentifier;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVAddressCity(MVAddressCity other) {
    // Copies nested values through their own copy constructors, so the new object shares no city
    // or street instances with other. Fields unset in other stay null here.
    if (other.isSetCityIdentifier()) {
      this.cityIdentifier = new MVCityIdentifier(other.cityIdentifier);
    }
    if (other.isSetEligibleStreets()) {
      // Sized to the source list, then filled in source order, so element order is preserved.
      List<MVAddressStreet> __this__eligibleStreets = new ArrayList<MVAddressStreet>(other.eligibleStreets.size());
      for (MVAddressStreet other_element : other.eligibleStreets) {
        __this__eligibleStreets.add(new MVAddressStreet(other_element));
      }
      this.eligibleStreets = __this__eligibleStreets;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVAddressCity(this);
  }

  /** Returns true if field cityIdentifier is set (has been assigned a value) and false otherwise */
  public final boolean isSetCityIdentifier() {
    return this.cityIdentifier != null;
  }

  /** Returns true if field eligibleStreets is set (has been assigned a value) and false otherwise */
  public final boolean isSetEligibleStreets() {
    return this.eligibleStreets != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVAddressCity))
      return false;
    MVAddressCity other = (MVAddressCity)that;

    // Presence is compared first: set on one side and unset on the other makes the objects
    // unequal, while unset on both sides counts as equal for that field.
    boolean this_present_cityIdentifier = true && this.isSetCityIdentifier();
    boolean that_present_cityIdentifier = true && other.isSetCityIdentifier();
    if (this_present_cityIdentifier || that_present_cityIdentifier) {
      if (!(this_present_cityIdentifier && that_present_cityIdentifier))
        return false;
      if (!this.cityIdentifier.equals(other.cityIdentifier))
        return false;
    }

    boolean this_present_eligibleStreets = true && this.isSetEligibleStreets();
    boolean that_present_eligibleStreets = true && other.isSetEligibleStreets();
    if (this_present_eligibleStreets || that_present_eligibleStreets) {
      if (!(this_present_eligibleStreets && that_present_eligibleStreets))
        return false;
      // List.equals is order-sensitive and relies on MVAddressStreet.equals, so the same streets
      // in a different order are not equal.
      if (!this.eligibleStreets.equals(other.eligibleStreets))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // For each field in id order, the presence flag is passed to the builder, then the value only
    // when the field is set. This follows the same presence logic as equals, and the result is
    // read from the builder's field b.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_cityIdentifier = true && (isSetCityIdentifier());
    builder.g(present_cityIdentifier);
    if (present_cityIdentifier)
      builder.e(cityIdentifier);

    boolean present_eligibleStreets = true && (isSetEligibleStreets());
    builder.g(present_eligibleStreets);
    if (present_eligibleStreets)
      builder.e(eligibleStreets);

    return builder.b;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast runs before the class check. Fields are then compared in id order: for each one, an
    // unset side sorts before a set side, then the values are compared, and the first nonzero
    // result is returned. Example: this has no city and other has one, so Boolean false compared
    // with true gives -1 and the streets are never examined.
    MVAddressCity other = (MVAddressCity) o;
    // Objects of differing runtime classes, such as a subclass, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCityIdentifier()).compareTo(other.isSetCityIdentifier());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCityIdentifier()) {
      lastComparison = this.cityIdentifier.compareTo(other.cityIdentifier);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEligibleStreets()).compareTo(other.isSetEligibleStreets());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEligibleStreets()) {
      // TBaseHelper compares the list sizes first, then the elements pairwise in order.
      lastComparison = TBaseHelper.compareTo(this.eligibleStreets, other.eligibleStreets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The scheme instance is created fresh on each call by the factory and does the actual field
    // decoding into this object.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // cityIdentifier is always printed, as "null" when unset, while eligibleStreets appears only
    // when set. An empty instance therefore prints as MVAddressCity(cityIdentifier:null).
    StringBuilder sb = new StringBuilder("MVAddressCity(");
    boolean first = true;

    sb.append("cityIdentifier:");
    if (this.cityIdentifier == null) {
      sb.append("null");
    } else {
      sb.append(this.cityIdentifier);
    }
    first = false;
    if (isSetEligibleStreets()) {
      if (!first) sb.append(", ");
      sb.append("eligibleStreets:");
      if (this.eligibleStreets == null) {
        sb.append("null");
      } else {
        sb.append(this.eligibleStreets);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Replaces default Java serialization with the Thrift compact encoding of this struct. A
   * TException is wrapped in an IOException so it fits the serialization contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Populates this instance through the same scheme dispatch as any Thrift read, again using
      // the compact protocol.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVAddressCityStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVAddressCityStandardScheme();
    }
  }

  public static final class MVAddressCityStandardScheme extends StandardScheme {

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws org.apache.thrift.TException {
      MVAddressCity struct = (MVAddressCity) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CITY_IDENTIFIER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.cityIdentifier = new MVCityIdentifier();
              struct.cityIdentifier.read(iprot);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ELIGIBLE_STREETS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                // The declared element count from the wire both sizes the list and bounds the
                // loop. Each element decodes itself from the same protocol.
                struct.eligibleStreets = new ArrayList<MVAddressStreet>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  MVAddressStreet elem = new MVAddressStreet();
                  elem.read(iprot);
                  struct.eligibleStreets.add(elem);
                }
                iprot.readListEnd();
              }
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws org.apache.thrift.TException {
      MVAddressCity struct = (MVAddressCity) base;

      // Unset fields are left out entirely rather than written as nulls. The struct ends with a
      // field stop, which the reader's loop needs in order to terminate.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.cityIdentifier != null) {
        oprot.writeFieldBegin(CITY_IDENTIFIER_FIELD_DESC);
        struct.cityIdentifier.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.eligibleStreets != null) {
        if (struct.isSetEligibleStreets()) {
          oprot.writeFieldBegin(ELIGIBLE_STREETS_FIELD_DESC);
          {
            // The list header carries the element type STRUCT and the count, which lets a reader
            // skip the whole list by type when it does not know field 3.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.eligibleStreets.size()));
            for (MVAddressStreet street : struct.eligibleStreets)
            {
              street.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVAddressCityTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVAddressCityTupleScheme();
    }
  }

  public static final class MVAddressCityTupleScheme extends TupleScheme {

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVAddressCity struct = (MVAddressCity) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks cityIdentifier and bit 1 marks eligibleStreets, and exactly two bits are
      // written. Example: with only the streets set, the bitset is {1}, followed by the count and
      // each street, with no city bytes.
      BitSet optionals = new BitSet();
      if (struct.isSetCityIdentifier()) {
        optionals.set(0);
      }
      if (struct.isSetEligibleStreets()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCityIdentifier()) {
        struct.cityIdentifier.write(oprot);
      }
      if (struct.isSetEligibleStreets()) {
        {
          // In tuple form a list carries only an i32 count, with no type header, so both ends must
          // agree on the element type.
          oprot.writeI32(struct.eligibleStreets.size());
          for (MVAddressStreet street : struct.eligibleStreets)
          {
            street.write(oprot);
          }
        }
      }
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
      MVAddressCity struct = (MVAddressCity) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must consume the same two bits and then the values in the same order write produced them.
      // There are no field ids in this form, so both ends need the same struct definition. A field
      // whose bit is clear keeps whatever value the target object already held.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.cityIdentifier = new MVCityIdentifier();
        struct.cityIdentifier.read(iprot);
      }
      if (incoming.get(1)) {
        {
          int size = iprot.readI32();
          struct.eligibleStreets = new ArrayList<MVAddressStreet>(size);
          for (int i = 0; i < size; ++i)
          {
            MVAddressStreet elem = new MVAddressStreet();
            elem.read(iprot);
            struct.eligibleStreets.add(elem);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these generic field accessors passes either this instance or this class to
   * StructFields, together with the requested field.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
