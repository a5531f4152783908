/*
 * Holds one record with four optional values (an id, a name, a description and a nested image
 * reference) and converts it to and from Thrift protocols. A null field counts as unset, so the
 * presence checks, equality, hashing, ordering, printing and both encodings all pass over null
 * fields. The read and write methods look up a scheme in the shared schemes map by the protocol's
 * scheme class. The standard scheme tags each field with its id and type, while the tuple scheme
 * sends a presence bitmap followed by the set values in a fixed order. Java serialization reuses
 * the same path by wrapping a compact protocol around the object stream.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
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
 * One choice of a trip addition option (the app's RalvaZoOptionItem): its id, name, description and image.
 */
public class MVPurchaseItineraryRalvaZoOptionItem implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * These descriptors name the struct and its fields, and the standard scheme writes them on the
   * wire; the short in each TField is the id that the reader's switch matches on.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseItineraryRalvaZoOptionItem");
  public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
  public static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 11, (short) 3);
  public static final TField IMAGE_FIELD_DESC = new TField("image", (byte) 12, (short) 4);

  /**
   * Keyed by scheme class so that read and write can dispatch on whatever scheme the given
   * protocol reports; both entries are put in once, by the static block below.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVPurchaseItineraryRalvaZoOptionItemStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPurchaseItineraryRalvaZoOptionItemTupleSchemeFactory());
  }

  /**
   * Each field is public and may be null at any time, and null is the only marker of "unset";
   * there are no separate presence bits.
   */
  public String id; // optional
  public String name; // optional
  public String description; // optional
  public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams image; // optional

  /**
   * Ties each field to its numeric wire id and its wire name; these ids must stay in step with the
   * TField descriptors above and with the case labels in the standard scheme.
   */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    NAME((short) 2, "name"),
    DESCRIPTION((short) 3, "description"),
    IMAGE((short) 4, "image");

    /**
     * Filled once when the class loads, from every constant; lookups are exact and case-sensitive.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id this struct does not define, such as 5, so callers reading unknown
     * fields can skip them instead of failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // NAME
          return NAME;
        case 3: // DESCRIPTION
          return DESCRIPTION;
        case 4: // IMAGE
          return IMAGE;
        default:
          return null;
      }
    }

    /**
     * Use this where an unknown id is a caller error; for example, 7 raises an
     * IllegalArgumentException whose message includes the id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Returns null for a name that is not one of the four wire names, including a differently
     * cased one such as "Id".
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

  /**
   * An unmodifiable per-field description that other code can inspect, such as a field's name, its
   * requirement code and its value type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.DESCRIPTION, new FieldMetaData("description", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.IMAGE, new FieldMetaData("image", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally against this class, so generic Thrift code can find field
    // metadata by struct class alone.
    FieldMetaData.addStructMetaDataMap(MVPurchaseItineraryRalvaZoOptionItem.class, metaDataMap);
  }

  public MVPurchaseItineraryRalvaZoOptionItem() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPurchaseItineraryRalvaZoOptionItem(MVPurchaseItineraryRalvaZoOptionItem other) {
    // Strings are immutable, so sharing them is enough; only unset fields are skipped, and they
    // stay null here.
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetDescription()) {
      this.description = other.description;
    }
    if (other.isSetImage()) {
      // Copies the image through its own copy constructor, so later changes to the source's image
      // do not reach this copy.
      this.image = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.image);
    }
  }

  public MVPurchaseItineraryRalvaZoOptionItem deepCopy() {
    return new MVPurchaseItineraryRalvaZoOptionItem(this);
  }

  /**
   * Afterwards every isSet check returns false and both writers emit no fields.
   */
  public void clear() {
    this.id = null;
    this.name = null;
    this.description = null;
    this.image = null;
  }

  public void unsetId() {
    this.id = null;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Passing true does nothing, because presence comes only from a non-null value; the readers call
   * this only after assigning the field.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public void unsetDescription() {
    this.description = null;
  }

  /** Returns true if field description is set (has been assigned a value) and false otherwise */
  public boolean isSetDescription() {
    return this.description != null;
  }

  public void setDescriptionIsSet(boolean value) {
    if (!value) {
      this.description = null;
    }
  }

  public void unsetImage() {
    this.image = null;
  }

  /** Returns true if field image is set (has been assigned a value) and false otherwise */
  public boolean isSetImage() {
    return this.image != null;
  }

  public void setImageIsSet(boolean value) {
    if (!value) {
      this.image = null;
    }
  }

  /**
   * The casts of field and value are not checked beforehand: a TFieldIdEnum from another struct,
   * or a value of the wrong type, fails with a ClassCastException, and a null value unsets the
   * field.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        this.id = (String) value;
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        this.name = (String) value;
      }
      break;

    case DESCRIPTION:
      if (value == null) {
        unsetDescription();
      } else {
        this.description = (String) value;
      }
      break;

    case IMAGE:
      if (value == null) {
        unsetImage();
      } else {
        this.image = (com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams) value;
      }
      break;

    }
  }

  /**
   * Returns null for an unset field, which the caller cannot tell apart from a missing value
   * except through isSet.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ID:
      return id;

    case NAME:
      return name;

    case DESCRIPTION:
      return description;

    case IMAGE:
      return image;

    }
    // Reached only if _Fields gains a constant that this switch does not handle.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here explicitly, before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ID:
      return isSetId();
    case NAME:
      return isSetName();
    case DESCRIPTION:
      return isSetDescription();
    case IMAGE:
      return isSetImage();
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
    if (that instanceof MVPurchaseItineraryRalvaZoOptionItem)
      return this.equals((MVPurchaseItineraryRalvaZoOptionItem) that);
    return false;
  }

  /**
   * Fields are compared in declaration order and the method returns false at the first difference.
   */
  public boolean equals(MVPurchaseItineraryRalvaZoOptionItem that) {
    if (that == null)
      return false;

    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    // Two unset fields count as equal. One set and one unset are unequal, so an item with id "a"
    // never equals one with no id, even if every other field matches.
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_description = true && this.isSetDescription();
    boolean that_present_description = true && that.isSetDescription();
    if (this_present_description || that_present_description) {
      if (!(this_present_description && that_present_description))
        return false;
      if (!this.description.equals(that.description))
        return false;
    }

    boolean this_present_image = true && this.isSetImage();
    boolean that_present_image = true && that.isSetImage();
    if (this_present_image || that_present_image) {
      if (!(this_present_image && that_present_image))
        return false;
      if (!this.image.equals(that.image))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag is appended before each value, so hashing follows the same set/unset rule
    // that equals uses, and equal items give equal hashes.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_id = true && (isSetId());
    builder.append(present_id);
    if (present_id)
      builder.append(id);

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    boolean present_description = true && (isSetDescription());
    builder.append(present_description);
    if (present_description)
      builder.append(description);

    boolean present_image = true && (isSetImage());
    builder.append(present_image);
    if (present_image)
      builder.append(image);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast runs before the class check, so a non-item argument throws a ClassCastException.
    // The class-name comparison only orders subclasses against each other.
    MVPurchaseItineraryRalvaZoOptionItem other = (MVPurchaseItineraryRalvaZoOptionItem) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts first. For example, an item
    // without an id compares negative to one with id "a", whatever the other fields hold.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Values are compared only when both sides have the field set, because the presence
      // comparison above already returned if they differ.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescription()).compareTo(other.isSetDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescription()) {
      lastComparison = TBaseHelper.compareTo(this.description, other.description);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImage()).compareTo(other.isSetImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImage()) {
      lastComparison = TBaseHelper.compareTo(this.image, other.image);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // If the protocol reports a scheme class missing from the map, get returns null and the call
    // fails; only the standard and tuple schemes are registered.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVPurchaseItineraryRalvaZoOptionItem(");
    boolean first = true;

    // Unset fields are left out entirely, so an empty item prints as the class name followed by
    // empty parentheses.
    if (isSetId()) {
      if (!first) sb.append(", ");
      sb.append("id:");
      if (this.id == null) {
        sb.append("null");
      } else {
        sb.append(this.id);
      }
      first = false;
    }
    if (isSetName()) {
      if (!first) sb.append(", ");
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetDescription()) {
      if (!first) sb.append(", ");
      sb.append("description:");
      if (this.description == null) {
        sb.append("null");
      } else {
        sb.append(this.description);
      }
      first = false;
    }
    if (isSetImage()) {
      if (!first) sb.append(", ");
      sb.append("image:");
      if (this.image == null) {
        sb.append("null");
      } else {
        sb.append(this.image);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only recurses into the nested image when one is present.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (image != null) {
      image.validate();
    }
  }

  /**
   * Java serialization writes the same bytes the compact protocol would, so the object's state
   * lives only in that encoding and any TException surfaces as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The fields start out null for the new instance, so the decoded fields are the only ones set.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVPurchaseItineraryRalvaZoOptionItemStandardSchemeFactory implements SchemeFactory {
    public MVPurchaseItineraryRalvaZoOptionItemStandardScheme getScheme() {
      return new MVPurchaseItineraryRalvaZoOptionItemStandardScheme();
    }
  }

  private static class MVPurchaseItineraryRalvaZoOptionItemStandardScheme extends StandardScheme<MVPurchaseItineraryRalvaZoOptionItem> {

    /**
     * Fields are assigned into the given struct as they arrive and nothing is cleared first, so
     * reading into a used instance keeps any earlier value the input does not carry.
     */
    public void read(TProtocol iprot, MVPurchaseItineraryRalvaZoOptionItem struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops field by field until the stop marker; fields may arrive in any order.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // An unknown id, or a known id whose wire type differs from the one this class writes, is
        // skipped rather than treated as an error, so the rest of the struct can still be read.
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == 11) {
              struct.id = iprot.readString();
              struct.setIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DESCRIPTION
            if (schemeField.type == 11) {
              struct.description = iprot.readString();
              struct.setDescriptionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // IMAGE
            if (schemeField.type == 12) {
              // A fresh image is made before reading, so a previously held image object is never
              // filled in place.
              struct.image = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
              struct.image.read(iprot);
              struct.setImageIsSet(true);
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

    public void write(TProtocol oprot, MVPurchaseItineraryRalvaZoOptionItem struct) throws TException {
      // Validates before writing anything, so a bad nested image stops the write before any bytes
      // are emitted.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left off the wire entirely, which a reader sees as unset.
      if (struct.id != null) {
        if (struct.isSetId()) {
          oprot.writeFieldBegin(ID_FIELD_DESC);
          oprot.writeString(struct.id);
          oprot.writeFieldEnd();
        }
      }
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
          oprot.writeFieldEnd();
        }
      }
      if (struct.description != null) {
        if (struct.isSetDescription()) {
          oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
          oprot.writeString(struct.description);
          oprot.writeFieldEnd();
        }
      }
      if (struct.image != null) {
        if (struct.isSetImage()) {
          oprot.writeFieldBegin(IMAGE_FIELD_DESC);
          struct.image.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's loop; without it the reader would run on into
      // the following data.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVPurchaseItineraryRalvaZoOptionItemTupleSchemeFactory implements SchemeFactory {
    public MVPurchaseItineraryRalvaZoOptionItemTupleScheme getScheme() {
      return new MVPurchaseItineraryRalvaZoOptionItemTupleScheme();
    }
  }

  /**
   * This compact form has no field ids or types, so both sides must agree on the same four fields
   * in the same order; a layout change on one side breaks decoding.
   */
  private static class MVPurchaseItineraryRalvaZoOptionItemTupleScheme extends TupleScheme<MVPurchaseItineraryRalvaZoOptionItem> {

    @Override
    public void write(TProtocol prot, MVPurchaseItineraryRalvaZoOptionItem struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 3 mark id, name, description and image. For example, only name and image set
      // gives bits 1 and 3, followed by the name string and then the image.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetName()) {
        optionals.set(1);
      }
      if (struct.isSetDescription()) {
        optionals.set(2);
      }
      if (struct.isSetImage()) {
        optionals.set(3);
      }
      // Exactly four bits are written, matching the readBitSet(4) call on the reading side.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetId()) {
        oprot.writeString(struct.id);
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetDescription()) {
        oprot.writeString(struct.description);
      }
      if (struct.isSetImage()) {
        struct.image.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVPurchaseItineraryRalvaZoOptionItem struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values must be read in the same bit order as they were written, and a clear bit leaves
      // that field as it was in the struct.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.id = iprot.readString();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.description = iprot.readString();
        struct.setDescriptionIsSet(true);
      }
      if (incoming.get(3)) {
        struct.image = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
        struct.image.read(iprot);
        struct.setImageIsSet(true);
      }
    }
  }
}
