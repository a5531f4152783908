/*
 * Holds seven optional offer fields (strings, a nested image reference, a long expiration value
 * and nested content) and serializes them through one of two Thrift schemes, chosen by the
 * protocol in use. String and struct fields count as set when they are non-null. The primitive
 * expirationDate keeps its set flag in a bit of __isset_bitfield, so a zero value can still be
 * told apart from an absent one. Equality, hashing, ordering, toString and both schemes decide
 * presence through the isSet methods, so they agree on which fields exist. Java serialization is
 * routed through the compact protocol in writeObject and readObject.
 */
package com.telmezo.cytadex.protocol.economy_engine;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * An offer for the user: its icon, name, label, details, expiry and what it gives.
 */
public class MVOffer implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Wire type codes are Thrift TType values: 11 for strings, 12 for nested structs and 10 for the
   * 64-bit expirationDate. The standard reader below accepts a field only when its type equals the
   * same code.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVOffer");
  public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
  public static final TField ICON_FIELD_DESC = new TField("icon", (byte) 12, (short) 2);
  public static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 3);
  public static final TField LABEL_FIELD_DESC = new TField("label", (byte) 11, (short) 4);
  public static final TField DETAILS_FIELD_DESC = new TField("details", (byte) 11, (short) 5);
  public static final TField EXPIRATION_DATE_FIELD_DESC = new TField("expirationDate", (byte) 10, (short) 6);
  public static final TField CONTENT_FIELD_DESC = new TField("content", (byte) 12, (short) 7);

  /**
   * Maps a scheme class to its factory. read and write look up the protocol's scheme here, so they
   * are served only by the standard and tuple schemes registered in the static block.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVOfferStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVOfferTupleSchemeFactory());
  }

  public String id; // optional
  public com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams icon; // optional
  public String name; // optional
  public String label; // optional
  public String details; // optional
  /**
   * Whether this is set lives in __isset_bitfield rather than in the value, so 0 may be a real
   * value; unsetExpirationDate leaves the old number in place.
   */
  public long expirationDate; // optional
  public MVOfferContent content; // optional

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    ICON((short) 2, "icon"),
    NAME((short) 3, "name"),
    LABEL((short) 4, "label"),
    DETAILS((short) 5, "details"),
    EXPIRATION_DATE((short) 6, "expirationDate"),
    CONTENT((short) 7, "content");

    /**
     * Built from EnumSet.allOf when the enum loads; findByName returns null for any name not
     * listed.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Switches over the seven ids; any other id, 0 or 8 for instance, yields null, and fieldForId
     * passes that null on.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // ICON
          return ICON;
        case 3: // NAME
          return NAME;
        case 4: // LABEL
          return LABEL;
        case 5: // DETAILS
          return DETAILS;
        case 6: // EXPIRATION_DATE
          return EXPIRATION_DATE;
        case 7: // CONTENT
          return CONTENT;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup, but throws IllegalArgumentException for an unknown id instead of
     * returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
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

  // isset id assignments
  private static final int __EXPIRATIONDATE_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for expirationDate; the other fields need no bit because null already
   * marks them as unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Every field is registered as optional (requirement code 2) together with its value type. The
   * map is made unmodifiable and handed to FieldMetaData, so generic Thrift code can look up
   * MVOffer's fields by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ICON, new FieldMetaData("icon", (byte) 2, new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.LABEL, new FieldMetaData("label", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.DETAILS, new FieldMetaData("details", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.EXPIRATION_DATE, new FieldMetaData("expirationDate", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", (byte) 2, new StructMetaData((byte) 12, MVOfferContent.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVOffer.class, metaDataMap);
  }

  public MVOffer() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVOffer(MVOffer other) {
    // The bitfield is copied first so that expirationDate keeps its set state, and the value
    // itself is copied unconditionally below. Strings are shared, and nested structs are rebuilt
    // through their copy constructors.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetIcon()) {
      this.icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams(other.icon);
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetLabel()) {
      this.label = other.label;
    }
    if (other.isSetDetails()) {
      this.details = other.details;
    }
    this.expirationDate = other.expirationDate;
    if (other.isSetContent()) {
      this.content = new MVOfferContent(other.content);
    }
  }

  public MVOffer deepCopy() {
    return new MVOffer(this);
  }

  /**
   * Returns the instance to the state of a new one: reference fields become null, the expiration
   * bit is cleared and its value is zeroed.
   */
  public void clear() {
    this.id = null;
    this.icon = null;
    this.name = null;
    this.label = null;
    this.details = null;
    setExpirationDateIsSet(false);
    this.expirationDate = 0;
    this.content = null;
  }

  public void unsetId() {
    this.id = null;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Passing false nulls the field. Passing true changes nothing, because a reference field becomes
   * set only when a non-null value is assigned; the other reference setters below follow the same
   * rule.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public void unsetIcon() {
    this.icon = null;
  }

  /** Returns true if field icon is set (has been assigned a value) and false otherwise */
  public boolean isSetIcon() {
    return this.icon != null;
  }

  public void setIconIsSet(boolean value) {
    if (!value) {
      this.icon = null;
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

  public void unsetLabel() {
    this.label = null;
  }

  /** Returns true if field label is set (has been assigned a value) and false otherwise */
  public boolean isSetLabel() {
    return this.label != null;
  }

  public void setLabelIsSet(boolean value) {
    if (!value) {
      this.label = null;
    }
  }

  public void unsetDetails() {
    this.details = null;
  }

  /** Returns true if field details is set (has been assigned a value) and false otherwise */
  public boolean isSetDetails() {
    return this.details != null;
  }

  public void setDetailsIsSet(boolean value) {
    if (!value) {
      this.details = null;
    }
  }

  /**
   * Clears only the flag; the stored number stays until it is reassigned or clear runs.
   */
  public void unsetExpirationDate() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EXPIRATIONDATE_ISSET_ID);
  }

  /** Returns true if field expirationDate is set (has been assigned a value) and false otherwise */
  public boolean isSetExpirationDate() {
    return EncodingUtils.testBit(__isset_bitfield, __EXPIRATIONDATE_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit sets or clears bit 0 according to value and leaves any other bits as they
   * were.
   */
  public void setExpirationDateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXPIRATIONDATE_ISSET_ID, value);
  }

  public void unsetContent() {
    this.content = null;
  }

  /** Returns true if field content is set (has been assigned a value) and false otherwise */
  public boolean isSetContent() {
    return this.content != null;
  }

  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  /**
   * Casts value to the field's type, so a value of the wrong type throws ClassCastException, and
   * null unsets the field. For EXPIRATION_DATE the Long is unboxed and the flag is set, so setting
   * 0L makes the field present with value 0.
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

    case ICON:
      if (value == null) {
        unsetIcon();
      } else {
        this.icon = (com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams) value;
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        this.name = (String) value;
      }
      break;

    case LABEL:
      if (value == null) {
        unsetLabel();
      } else {
        this.label = (String) value;
      }
      break;

    case DETAILS:
      if (value == null) {
        unsetDetails();
      } else {
        this.details = (String) value;
      }
      break;

    case EXPIRATION_DATE:
      if (value == null) {
        unsetExpirationDate();
      } else {
        this.expirationDate = (Long) value;
        setExpirationDateIsSet(true);
      }
      break;

    case CONTENT:
      if (value == null) {
        unsetContent();
      } else {
        this.content = (MVOfferContent) value;
      }
      break;

    }
  }

  /**
   * Returns the stored value without checking whether the field is set. An unset expirationDate
   * therefore comes back as its stored long, boxed, while unset reference fields come back null. A
   * field constant from another enum fails the cast.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ID:
      return id;

    case ICON:
      return icon;

    case NAME:
      return name;

    case LABEL:
      return label;

    case DETAILS:
      return details;

    case EXPIRATION_DATE:
      return Long.valueOf(expirationDate);

    case CONTENT:
      return content;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field throws IllegalArgumentException before the switch, and each case forwards to
    // the matching isSet method.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ID:
      return isSetId();
    case ICON:
      return isSetIcon();
    case NAME:
      return isSetName();
    case LABEL:
      return isSetLabel();
    case DETAILS:
      return isSetDetails();
    case EXPIRATION_DATE:
      return isSetExpirationDate();
    case CONTENT:
      return isSetContent();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Matches only MVOffer instances, then hands over to the typed overload, which compares field by
   * field.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVOffer)
      return this.equals((MVOffer) that);
    return false;
  }

  /**
   * For each field, presence must agree first: if one side has the field and the other does not,
   * the offers differ. Values are compared only when both sides have the field, so two offers with
   * expirationDate unset are equal even if their stored longs differ. Strings are compared with
   * equals, and nested structs with their own equals.
   */
  public boolean equals(MVOffer that) {
    if (that == null)
      return false;

    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_icon = true && this.isSetIcon();
    boolean that_present_icon = true && that.isSetIcon();
    if (this_present_icon || that_present_icon) {
      if (!(this_present_icon && that_present_icon))
        return false;
      if (!this.icon.equals(that.icon))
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

    boolean this_present_label = true && this.isSetLabel();
    boolean that_present_label = true && that.isSetLabel();
    if (this_present_label || that_present_label) {
      if (!(this_present_label && that_present_label))
        return false;
      if (!this.label.equals(that.label))
        return false;
    }

    boolean this_present_details = true && this.isSetDetails();
    boolean that_present_details = true && that.isSetDetails();
    if (this_present_details || that_present_details) {
      if (!(this_present_details && that_present_details))
        return false;
      if (!this.details.equals(that.details))
        return false;
    }

    boolean this_present_expirationDate = true && this.isSetExpirationDate();
    boolean that_present_expirationDate = true && that.isSetExpirationDate();
    if (this_present_expirationDate || that_present_expirationDate) {
      if (!(this_present_expirationDate && that_present_expirationDate))
        return false;
      if (this.expirationDate != that.expirationDate)
        return false;
    }

    boolean this_present_content = true && this.isSetContent();
    boolean that_present_content = true && that.isSetContent();
    if (this_present_content || that_present_content) {
      if (!(this_present_content && that_present_content))
        return false;
      if (!this.content.equals(that.content))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag before each value, in the same way equals checks presence. An unset
    // field adds only false, so the number stored behind an unset expirationDate does not change
    // the hash. The result is read from builder.hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_id = true && (isSetId());
    builder.append(present_id);
    if (present_id)
      builder.append(id);

    boolean present_icon = true && (isSetIcon());
    builder.append(present_icon);
    if (present_icon)
      builder.append(icon);

    boolean present_name = true && (isSetName());
    builder.append(present_name);
    if (present_name)
      builder.append(name);

    boolean present_label = true && (isSetLabel());
    builder.append(present_label);
    if (present_label)
      builder.append(label);

    boolean present_details = true && (isSetDetails());
    builder.append(present_details);
    if (present_details)
      builder.append(details);

    boolean present_expirationDate = true && (isSetExpirationDate());
    builder.append(present_expirationDate);
    if (present_expirationDate)
      builder.append(expirationDate);

    boolean present_content = true && (isSetContent());
    builder.append(present_content);
    if (present_content)
      builder.append(content);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for anything that is not an MVOffer. A subclass is
    // ordered by class name before any field is looked at.
    MVOffer other = (MVOffer) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field compares presence first, and Boolean ordering puts false before true, so an offer
    // without an id sorts before one that has it. Values are compared only when both sides have
    // the field, in field id order, and the first difference decides. Example: with ids "a" and
    // "b" both set, the result is negative before names are looked at.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIcon()).compareTo(other.isSetIcon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIcon()) {
      lastComparison = TBaseHelper.compareTo(this.icon, other.icon);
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
    lastComparison = Boolean.valueOf(isSetLabel()).compareTo(other.isSetLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLabel()) {
      lastComparison = TBaseHelper.compareTo(this.label, other.label);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDetails()).compareTo(other.isSetDetails());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDetails()) {
      lastComparison = TBaseHelper.compareTo(this.details, other.details);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExpirationDate()).compareTo(other.isSetExpirationDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpirationDate()) {
      lastComparison = TBaseHelper.compareTo(this.expirationDate, other.expirationDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = TBaseHelper.compareTo(this.content, other.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the standard or the tuple reader by the protocol's scheme class and runs a fresh
    // scheme object on this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Chooses the writer the same way as read, so both directions of one protocol use the same
    // scheme.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, comma separated and in id order, so an empty offer prints
    // "MVOffer()". The first flag keeps a separator from leading the list.
    StringBuilder sb = new StringBuilder("MVOffer(");
    boolean first = true;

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
    if (isSetIcon()) {
      if (!first) sb.append(", ");
      sb.append("icon:");
      if (this.icon == null) {
        sb.append("null");
      } else {
        sb.append(this.icon);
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
    if (isSetLabel()) {
      if (!first) sb.append(", ");
      sb.append("label:");
      if (this.label == null) {
        sb.append("null");
      } else {
        sb.append(this.label);
      }
      first = false;
    }
    if (isSetDetails()) {
      if (!first) sb.append(", ");
      sb.append("details:");
      if (this.details == null) {
        sb.append("null");
      } else {
        sb.append(this.details);
      }
      first = false;
    }
    if (isSetExpirationDate()) {
      if (!first) sb.append(", ");
      sb.append("expirationDate:");
      sb.append(this.expirationDate);
      first = false;
    }
    if (isSetContent()) {
      if (!first) sb.append(", ");
      sb.append("content:");
      if (this.content == null) {
        sb.append("null");
      } else {
        sb.append(this.content);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the nested icon is checked, by its own validate. No field of MVOffer itself is required,
   * and content is not checked here.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (icon != null) {
      icon.validate();
    }
  }

  /**
   * Java serialization writes the struct in Thrift compact form over the object stream, and a
   * TException is wrapped in an IOException so callers see a serialization error.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The counterpart of writeObject: it decodes the compact form into this instance and wraps a
   * TException in an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVOfferStandardSchemeFactory implements SchemeFactory {
    public MVOfferStandardScheme getScheme() {
      return new MVOfferStandardScheme();
    }
  }

  /**
   * A field-tagged encoding: each present field is written with its id and type, so a reader can
   * skip fields it does not know.
   */
  private static class MVOfferStandardScheme extends StandardScheme<MVOffer> {

    /**
     * Reads until STOP and dispatches on the field id. A known id with an unexpected wire type is
     * skipped rather than failing the read, and so is any unknown id. validate runs once the
     * struct has ended, so the nested icon's own checks apply to every read.
     */
    public void read(TProtocol iprot, MVOffer struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == 11) {
              struct.id = iprot.readString();
              struct.setIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ICON
            if (schemeField.type == 12) {
              // A fresh nested instance is created for each occurrence, so a repeated field
              // replaces the earlier value instead of merging with it.
              struct.icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
              struct.icon.read(iprot);
              struct.setIconIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // LABEL
            if (schemeField.type == 11) {
              struct.label = iprot.readString();
              struct.setLabelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DETAILS
            if (schemeField.type == 11) {
              struct.details = iprot.readString();
              struct.setDetailsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // EXPIRATION_DATE
            if (schemeField.type == 10) {
              struct.expirationDate = iprot.readI64();
              struct.setExpirationDateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // CONTENT
            if (schemeField.type == 12) {
              struct.content = new MVOfferContent();
              struct.content.read(iprot);
              struct.setContentIsSet(true);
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

    /**
     * validate runs before anything is written. Each reference field is written only when it is
     * non-null, and the final writeFieldStop closes the list that the reader loops over.
     */
    public void write(TProtocol oprot, MVOffer struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.id != null) {
        if (struct.isSetId()) {
          oprot.writeFieldBegin(ID_FIELD_DESC);
          oprot.writeString(struct.id);
          oprot.writeFieldEnd();
        }
      }
      if (struct.icon != null) {
        if (struct.isSetIcon()) {
          oprot.writeFieldBegin(ICON_FIELD_DESC);
          struct.icon.write(oprot);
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
      if (struct.label != null) {
        if (struct.isSetLabel()) {
          oprot.writeFieldBegin(LABEL_FIELD_DESC);
          oprot.writeString(struct.label);
          oprot.writeFieldEnd();
        }
      }
      if (struct.details != null) {
        if (struct.isSetDetails()) {
          oprot.writeFieldBegin(DETAILS_FIELD_DESC);
          oprot.writeString(struct.details);
          oprot.writeFieldEnd();
        }
      }
      // There is no null test here, because a long cannot be null; the set bit alone decides
      // whether the value is written.
      if (struct.isSetExpirationDate()) {
        oprot.writeFieldBegin(EXPIRATION_DATE_FIELD_DESC);
        oprot.writeI64(struct.expirationDate);
        oprot.writeFieldEnd();
      }
      if (struct.content != null) {
        if (struct.isSetContent()) {
          oprot.writeFieldBegin(CONTENT_FIELD_DESC);
          struct.content.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVOfferTupleSchemeFactory implements SchemeFactory {
    public MVOfferTupleScheme getScheme() {
      return new MVOfferTupleScheme();
    }
  }

  /**
   * A compact positional encoding: a 7-bit mask of the present fields comes first, then the
   * present values in id order with no ids or types. Both sides must therefore share this exact
   * field list and order.
   */
  private static class MVOfferTupleScheme extends TupleScheme<MVOffer> {

    @Override
    public void write(TProtocol prot, MVOffer struct) throws TException {
      // Bit i marks field id i+1. Example: an offer with only id and expirationDate set sets bits
      // 0 and 5, then writes the id string followed by the long.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetIcon()) {
        optionals.set(1);
      }
      if (struct.isSetName()) {
        optionals.set(2);
      }
      if (struct.isSetLabel()) {
        optionals.set(3);
      }
      if (struct.isSetDetails()) {
        optionals.set(4);
      }
      if (struct.isSetExpirationDate()) {
        optionals.set(5);
      }
      if (struct.isSetContent()) {
        optionals.set(6);
      }
      oprot.writeBitSet(optionals, 7);
      if (struct.isSetId()) {
        oprot.writeString(struct.id);
      }
      if (struct.isSetIcon()) {
        struct.icon.write(oprot);
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetLabel()) {
        oprot.writeString(struct.label);
      }
      if (struct.isSetDetails()) {
        oprot.writeString(struct.details);
      }
      if (struct.isSetExpirationDate()) {
        oprot.writeI64(struct.expirationDate);
      }
      if (struct.isSetContent()) {
        struct.content.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVOffer struct) throws TException {
      // Reads the 7-bit mask, then reads the values in the order write used. A field whose bit is
      // clear keeps whatever this instance already held.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.id = iprot.readString();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.icon = new com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams();
        struct.icon.read(iprot);
        struct.setIconIsSet(true);
      }
      if (incoming.get(2)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.label = iprot.readString();
        struct.setLabelIsSet(true);
      }
      if (incoming.get(4)) {
        struct.details = iprot.readString();
        struct.setDetailsIsSet(true);
      }
      if (incoming.get(5)) {
        struct.expirationDate = iprot.readI64();
        struct.setExpirationDateIsSet(true);
      }
      if (incoming.get(6)) {
        struct.content = new MVOfferContent();
        struct.content.read(iprot);
        struct.setContentIsSet(true);
      }
    }
  }
}
