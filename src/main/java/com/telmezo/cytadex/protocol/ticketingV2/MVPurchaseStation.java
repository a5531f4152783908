/*
 * Holds one purchase station as a Thrift struct with two strings and an optional image reference,
 * and moves it to and from Thrift protocols. read and write look up the protocol's scheme class in
 * the schemes map and hand the struct to a new scheme object. StandardScheme tags each field with
 * an id and a type and ends with a stop marker. TupleScheme writes a presence bitset followed by
 * the set values in field order. A field counts as set exactly when it is non-null, and that rule
 * drives copying, equality, hashing, ordering and both encodings; Java serialization reuses the
 * same path through a compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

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

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class MVPurchaseStation implements TBase, Serializable, Cloneable, Comparable {

  /**
   * Field descriptors used by the standard writer: type byte 11 is a Thrift string and 12 a nested
   * struct, and the short is the field id that the reader's switch matches.
   */
  public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short)1);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short)2);
  public static final TField ICON_FIELD_DESC = new TField("icon", (byte) 12, (short)3);

  /** Scheme factories keyed by the scheme class a protocol asks for. */
  public static final HashMap<Class<?>, SchemeFactory> schemes = new HashMap<>();
  static {
    // Only these two scheme classes are keyed, so read and write work only with protocols that
    // report one of them; each factory call returns a new scheme object.
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
  }

  /**
   * These fields are public and mutable, and null means unset, so assigning null is how a field is
   * dropped from both encodings.
   */
  public String id;
  public String name;
  public MVImageReferenceWithParams icon;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    NAME((short)2, "name"),
    ICON((short)3, "icon");

    private static final Map<String, _Fields> byName = new HashMap<>();

    static {
      // Built once at enum initialization from every constant, so findByName covers exactly the
      // three wire names.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // These ids must stay aligned with the descriptors above and with the cases in
      // StandardScheme.read; any other id, including 0 or a negative one, gives null.
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // NAME
          return NAME;
        case 3: // ICON
          return ICON;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  private _Fields optionals[] = {_Fields.ICON};

  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
    // Requirement byte 3 marks id and name as default fields and 2 marks icon optional; the value
    // metadata repeats the wire type codes.
    tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 3,
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 3,
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.ICON, new FieldMetaData("icon", (byte) 2,
        new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift's reflective helpers can find the field
    // metadata without an instance.
    FieldMetaData.addStructMetaDataMap(MVPurchaseStation.class, metaDataMap);
  }

  public MVPurchaseStation() {
  }

  /**
   * Leaves icon null, so an instance built here encodes only id and name.
   */
  public MVPurchaseStation(
    String id,
    String name)
  {
    this();
    this.id = id;
    this.name = name;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPurchaseStation(MVPurchaseStation other) {
    // Strings are immutable and can be shared, but the icon is rebuilt through its own copy
    // constructor, so the copy does not hold the source's icon reference.
    if (other.hasId()) {
      this.id = other.id;
    }
    if (other.hasName()) {
      this.name = other.name;
    }
    if (other.hasIcon()) {
      this.icon = new MVImageReferenceWithParams(other.icon);
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVPurchaseStation(this);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public final boolean hasId() {
    return this.id != null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public final boolean hasName() {
    return this.name != null;
  }

  /** Returns true if field icon is set (has been assigned a value) and false otherwise */
  public final boolean hasIcon() {
    return this.icon != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPurchaseStation)
      return this.deepEquals((MVPurchaseStation)that);
    return false;
  }

  public final boolean deepEquals(MVPurchaseStation that) {
    if (that == null)
      return false;

    // Presence is compared before value: if only one side sets a field the structs differ, and if
    // neither side does the field is skipped. Example: id null here and "A" there returns false at
    // the second check without looking at name or icon.
    boolean this_present_id = this.hasId();
    boolean that_present_id = that.hasId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_name = this.hasName();
    boolean that_present_name = that.hasName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_icon = this.hasIcon();
    boolean that_present_icon = that.hasIcon();
    if (this_present_icon || that_present_icon) {
      if (!(this_present_icon && that_present_icon))
        return false;
      if (!this.icon.deepEquals(that.icon))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Feeds the same fields in the same order as deepEquals, each presence flag followed by the
    // value only when it is set, so structs that are equal produce equal hashes.
    HashCodeBuilder hcb = new HashCodeBuilder(1);

    boolean present_id = this.hasId();
    hcb.g(present_id);
    if (present_id)
      hcb.e(this.id);

    boolean present_name = this.hasName();
    hcb.g(present_name);
    if (present_name)
      hcb.e(this.name);

    boolean present_icon = this.hasIcon();
    hcb.g(present_icon);
    if (present_icon)
      hcb.e(this.icon);

    return hcb.b;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast throws ClassCastException for objects that are not MVPurchaseStation; a subclass
    // passes the cast and is then ordered by its class name.
    MVPurchaseStation other = (MVPurchaseStation) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false first, so an unset field sorts before a set one: if only other
    // has an id, false.compareTo(true) is negative and this sorts first. Values are compared only
    // when both sides are set, field by field in id order, stopping at the first difference.
    lastComparison = Boolean.valueOf(hasId()).compareTo(other.hasId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasId()) {
      lastComparison = this.id.compareTo(other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasName()).compareTo(other.hasName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasName()) {
      lastComparison = this.name.compareTo(other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasIcon()).compareTo(other.hasIcon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasIcon()) {
      lastComparison = this.icon.compareTo(other.icon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // The protocol picks the encoding by naming its scheme class, and the struct is filled in
    // place, so fields absent from the input keep the values they already had.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // id and name are always printed, with null shown as the text null, while icon appears only
    // when it is set.
    StringBuilder sb = new StringBuilder("MVPurchaseStation(");

    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    sb.append(", ");
    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    } else {
      sb.append(this.name);
    }
    if (hasIcon()) {
      sb.append(", ");
      sb.append("icon:");
      if (this.icon == null) {
        sb.append("null");
      } else {
        sb.append(this.icon);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization is routed through Thrift's compact protocol over the object stream, which
   * selects the standard scheme; TException is wrapped in IOException to fit the serialization
   * signature.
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
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class StandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new StandardScheme();
    }
  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVPurchaseStation struct = (MVPurchaseStation) base;
      TField schemeField;
      // Reads tagged fields until a stop marker (type 0). A known id with an unexpected type is
      // skipped, and so is any unknown id, so input with extra or changed fields still parses.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // stop
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == 11) {
              struct.id = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ICON
            if (schemeField.type == 12) {
              // A new icon object is created before reading, so an earlier value is replaced
              // rather than merged into; its own read dispatches on the same protocol.
              struct.icon = new MVImageReferenceWithParams();
              struct.icon.read(iprot);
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
      MVPurchaseStation struct = (MVPurchaseStation) base;

      // Null fields are left out entirely, so unset fields travel as absent rather than as empty
      // values, and the stop marker ends the field list for the reader.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      if (struct.icon != null) {
        if (struct.hasIcon()) {
          oprot.writeFieldBegin(ICON_FIELD_DESC);
          struct.icon.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class TupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new TupleScheme();
    }
  }

  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVPurchaseStation struct = (MVPurchaseStation) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks id, bit 1 name and bit 2 icon. Example: with id and icon set, bits 0 and 2 are
      // on, so the output is the three-bit set, then the id string, then the icon struct, with no
      // field ids or types.
      BitSet optionals = new BitSet();
      if (struct.hasId()) {
        optionals.set(0);
      }
      if (struct.hasName()) {
        optionals.set(1);
      }
      if (struct.hasIcon()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.hasId()) {
        oprot.writeString(struct.id);
      }
      if (struct.hasName()) {
        oprot.writeString(struct.name);
      }
      if (struct.hasIcon()) {
        struct.icon.write(oprot);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPurchaseStation struct = (MVPurchaseStation) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must mirror write exactly: the same three bits in the same order, with values read in
      // field order only for set bits; a field whose bit is clear is not touched.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.id = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.name = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.icon = new MVImageReferenceWithParams();
        struct.icon.read(iprot);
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
