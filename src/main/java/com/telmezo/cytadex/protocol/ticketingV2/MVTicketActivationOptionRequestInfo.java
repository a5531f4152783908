/*
 * Carries one optional selectedOptionId string as a Thrift struct, with null meaning unset. read
 * and write look up a scheme factory by the protocol's scheme class and run either the
 * field-tagged standard scheme or the tuple scheme, which writes a one-bit presence mask before
 * the value. Java serialization goes through the same read and write over a compact protocol.
 * equals, hashCode and compareTo all treat an unset id as different from any string, and _Fields
 * with META_DATA describes the single field by id and name for generic Thrift tooling.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTicketActivationOptionRequestInfo implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Header written before the id: type 11 is Thrift's string type, and id 1 must match case 1 in
   * the standard reader.
   */
  public static final TField SELECTED_OPTION_ID_FIELD_DESC = new TField("selectedOptionId", (byte) 11, (short)1);

  /**
   * Raw map from scheme class to factory, filled once at class load; read and write cast each
   * looked-up value back to SchemeFactory.
   */
  public static final HashMap SCHEME_FACTORIES = new HashMap<>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new MVTicketActivationOptionRequestInfoStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new MVTicketActivationOptionRequestInfoTupleSchemeFactory());
  }

  /**
   * Null means unset; hasSelectedOptionId and both writers test exactly this, and an empty string
   * counts as set.
   */
  public String selectedOptionId;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    SELECTED_OPTION_ID((short)1, "selectedOptionId");

    /**
     * Name-to-constant index, filled from every constant by the static block below and backing
     * findByName.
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
      // Only id 1 is known; any other id, such as 2, returns null.
      switch(fieldId) {
        case 1: // SELECTED_OPTION_ID
          return SELECTED_OPTION_ID;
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
      // Turns the null from findByThriftId into an IllegalArgumentException for callers that need
      // the field to exist.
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

  public static final Map<_Fields, FieldMetaData> META_DATA;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement type 3 is Thrift's default requirement, neither required nor optional; value
    // type 11 is string.
    tmpMap.put(_Fields.SELECTED_OPTION_ID, new FieldMetaData("selectedOptionId", (byte) 3,
        new FieldValueMetaData((byte) 11, false)));
    META_DATA = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under this class for Thrift's lookup by class; the map is wrapped
    // first so callers cannot change it.
    FieldMetaData.addStructMetaDataMap(MVTicketActivationOptionRequestInfo.class, META_DATA);
  }

  public MVTicketActivationOptionRequestInfo() {
  }

  public MVTicketActivationOptionRequestInfo(
    String selectedOptionId)
  {
    this();
    this.selectedOptionId = selectedOptionId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVTicketActivationOptionRequestInfo(MVTicketActivationOptionRequestInfo other) {
    // Strings are immutable, so copying the reference gives an independent copy.
    if (other.hasSelectedOptionId()) {
      this.selectedOptionId = other.selectedOptionId;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVTicketActivationOptionRequestInfo(this);
  }

  /** Returns true if field selectedOptionId is set (has been assigned a value) and false otherwise */
  public final boolean hasSelectedOptionId() {
    return this.selectedOptionId != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVTicketActivationOptionRequestInfo))
      return false;
    MVTicketActivationOptionRequestInfo other = (MVTicketActivationOptionRequestInfo) that;

    boolean this_present_selectedOptionId = this.hasSelectedOptionId();
    boolean that_present_selectedOptionId = other.hasSelectedOptionId();
    // Set on one side and unset on the other is unequal; unset on both sides is equal.
    if (this_present_selectedOptionId || that_present_selectedOptionId) {
      if (!(this_present_selectedOptionId && that_present_selectedOptionId))
        return false;
      if (!this.selectedOptionId.equals(other.selectedOptionId))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // The presence flag always goes in, and the value only when present, mirroring the checks in
    // equals.
    boolean present_selectedOptionId = hasSelectedOptionId();
    builder.g(present_selectedOptionId);
    if (present_selectedOptionId)
      builder.e(selectedOptionId);

    return builder.b;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast throws ClassCastException for an unrelated type, and a null argument fails on
    // getClass, so the name comparison below only separates this class from a subclass.
    MVTicketActivationOptionRequestInfo other = (MVTicketActivationOptionRequestInfo) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false first, so an unset id sorts before any set one: null against "x"
    // returns -1 here.
    lastComparison = Boolean.valueOf(hasSelectedOptionId()).compareTo(other.hasSelectedOptionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasSelectedOptionId()) {
      // Set ids compare as strings, by Java's UTF-16 lexicographic order.
      lastComparison = this.selectedOptionId.compareTo(other.selectedOptionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The protocol's scheme class selects the factory, so a tuple protocol gets the tuple scheme and
   * others the standard one; a new scheme object is created on every call.
   */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVTicketActivationOptionRequestInfo(");

    sb.append("selectedOptionId:");
    if (this.selectedOptionId == null) {
      sb.append("null");
    } else {
      sb.append(this.selectedOptionId);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization stores the struct as Thrift compact bytes instead of default field
   * serialization, wrapping any TException in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Fills this instance from the compact bytes written by writeObject; an id absent from the
   * stream stays null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVTicketActivationOptionRequestInfoStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVTicketActivationOptionRequestInfoStandardScheme();
    }
  }

  public static final class MVTicketActivationOptionRequestInfoStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVTicketActivationOptionRequestInfo struct = (MVTicketActivationOptionRequestInfo) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker written by writeFieldStop, ending the field loop.
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SELECTED_OPTION_ID
            // A wrong wire type for id 1 is skipped rather than failing, so the field keeps its
            // current value.
            if (schemeField.type == 11) {
              struct.selectedOptionId = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so a message carrying extra fields can still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVTicketActivationOptionRequestInfo struct = (MVTicketActivationOptionRequestInfo) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // An unset id is left out entirely, so the stream holds only the stop marker.
      if (struct.selectedOptionId != null) {
        oprot.writeFieldBegin(SELECTED_OPTION_ID_FIELD_DESC);
        oprot.writeString(struct.selectedOptionId);
        oprot.writeFieldEnd();
      }
      // Stop marker that ends the reader's field loop; without it the reader would keep reading
      // field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVTicketActivationOptionRequestInfoTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVTicketActivationOptionRequestInfoTupleScheme();
    }
  }

  public static final class MVTicketActivationOptionRequestInfoTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVTicketActivationOptionRequestInfo struct = (MVTicketActivationOptionRequestInfo) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // A single presence bit, bit 0 for selectedOptionId; the reader must read the same one-bit
      // width, and when the id is unset only the mask is written.
      BitSet optionals = new BitSet();
      if (struct.hasSelectedOptionId()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.hasSelectedOptionId()) {
        oprot.writeString(struct.selectedOptionId);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVTicketActivationOptionRequestInfo struct = (MVTicketActivationOptionRequestInfo) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the one presence bit written by write; when it is clear the field keeps its current
      // value.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.selectedOptionId = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
