/*
 * Holds one purchasable entry as a Thrift struct: a string identifier, four optional strings, an
 * optional nested image reference and an optional nested currency amount, with equality, hashing,
 * ordering, copying and two wire encodings. A field counts as set exactly when it is non-null, and
 * every method uses that test. read and write look up a scheme in SCHEME_FACTORIES by the
 * protocol's scheme class; the standard scheme writes tagged fields and skips unknown ones, while
 * the tuple scheme writes a 7-bit presence mask followed by bare values in fixed order. Java
 * serialization reuses write and read over the compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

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

/**
 * All fields are public and nullable with no setters, so callers assign them directly and clear
 * one by assigning null; nothing here stops the identifier from being null either.
 */
public class MVFastPurchase implements TBase, Serializable, Cloneable, Comparable {

  // Thrift wire types: 11 = string, 12 = struct.
  public static final TField IDENTIFIER_FIELD_DESC = new TField("identifier", (byte) 11, (short)1);
  /**
   * The ids 1 to 7 in these descriptors must match the _Fields ids, the case labels in the
   * standard scheme and, less one, the bit positions in the tuple scheme; changing one without the
   * others breaks decoding.
   */
  public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short)2);
  public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", (byte) 11, (short)3);
  public static final TField FROM_ORIGIN_FIELD_DESC = new TField("fromOrigin", (byte) 11, (short)4);
  public static final TField TO_DESTINATION_FIELD_DESC = new TField("toDestination", (byte) 11, (short)5);
  /**
   * Icon and price are nested structs, so both schemes hand their bytes to the nested type's own
   * read and write rather than encoding them here.
   */
  public static final TField ICON_FIELD_DESC = new TField("icon", (byte) 12, (short)6);
  public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 12, (short)7);

  /**
   * read and write index this map with the protocol's getScheme() result, so a protocol whose
   * scheme class is not one of the two keys gives a null factory and a NullPointerException.
   */
  public static final HashMap<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
  static {
    // The standard scheme is the one used by tagged protocols such as binary and compact; the
    // tuple scheme is used only with TTupleProtocol.
    SCHEME_FACTORIES.put(StandardScheme.class, new MVFastPurchaseStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new MVFastPurchaseTupleSchemeFactory());
  }

  /**
   * identifier is the one field not commented optional; the one-argument constructor fills it and
   * the metadata gives it the default requirement level rather than optional.
   */
  public String identifier;
  public String title; // optional
  public String subtitle; // optional
  public String fromOrigin; // optional
  public String toDestination; // optional
  /**
   * icon and price compare through their own isEqualTo and compareTo, not String methods.
   */
  public MVImageReferenceWithParams icon; // optional
  public MVCurrencyAmount price; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs the Thrift field id with the name used in the metadata and in toString.
     */
    IDENTIFIER((short)1, "identifier"),
    TITLE((short)2, "title"),
    SUBTITLE((short)3, "subtitle"),
    FROM_ORIGIN((short)4, "fromOrigin"),
    TO_DESTINATION((short)5, "toDestination"),
    ICON((short)6, "icon"),
    PRICE((short)7, "price");

    /**
     * Filled once when the enum class initializes and only read afterwards, so lookups by name
     * need no locking.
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
      // Ids outside 1 to 7 fall to the default branch and return null, which callers must handle.
      switch(fieldId) {
        case 1: // IDENTIFIER
          return IDENTIFIER;
        case 2: // TITLE
          return TITLE;
        case 3: // SUBTITLE
          return SUBTITLE;
        case 4: // FROM_ORIGIN
          return FROM_ORIGIN;
        case 5: // TO_DESTINATION
          return TO_DESTINATION;
        case 6: // ICON
          return ICON;
        case 7: // PRICE
          return PRICE;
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
      // Unknown ids such as 0 or 8 end here with IllegalArgumentException instead of the null that
      // findByThriftId returns.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // The match is an exact, case-sensitive key lookup, so "FromOrigin" returns null while
      // "fromOrigin" returns FROM_ORIGIN.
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

  /**
   * Lists the six fields the metadata marks optional, leaving identifier out.
   */
  private _Fields[] optionals = {_Fields.TITLE,_Fields.SUBTITLE,_Fields.FROM_ORIGIN,_Fields.TO_DESTINATION,_Fields.ICON,_Fields.PRICE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // In Thrift's requirement codes 3 is default and 2 is optional, which is why identifier
    // differs from the other six entries.
    tmpMap.put(_Fields.IDENTIFIER, new FieldMetaData("identifier", (byte) 3, 
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, 
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", (byte) 2, 
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.FROM_ORIGIN, new FieldMetaData("fromOrigin", (byte) 2, 
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.TO_DESTINATION, new FieldMetaData("toDestination", (byte) 2, 
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.ICON, new FieldMetaData("icon", (byte) 2, 
        new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, 
        new StructMetaData((byte) 12, MVCurrencyAmount.class)));
    // Wrapping the EnumMap makes the public map read-only, so later put calls throw
    // UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with libthrift so FieldMetaData.getStructMetaDataMap(MVFastPurchase.class)
    // can return it to generic tools.
    FieldMetaData.addStructMetaDataMap(MVFastPurchase.class, metaDataMap);
  }

  /**
   * Leaves all seven fields null, so a new instance is entirely unset until fields are assigned or
   * read fills them.
   */
  public MVFastPurchase() {
  }

  /**
   * Only the identifier is set; the six optional fields stay null.
   */
  public MVFastPurchase(
    String identifier)
  {
    this();
    this.identifier = identifier;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVFastPurchase(MVFastPurchase other) {
    // Each field is copied only when set; unset ones stay null in the copy, and a null other
    // throws NullPointerException on this first call.
    if (other.isSetIdentifier()) {
      // Strings are immutable, so sharing the reference is enough for them.
      this.identifier = other.identifier;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetSubtitle()) {
      this.subtitle = other.subtitle;
    }
    if (other.isSetFromOrigin()) {
      this.fromOrigin = other.fromOrigin;
    }
    if (other.isSetToDestination()) {
      this.toDestination = other.toDestination;
    }
    if (other.isSetIcon()) {
      // Nested structs go through their copy constructors, so the copy holds new icon and price
      // instances rather than the source's objects.
      this.icon = new MVImageReferenceWithParams(other.icon);
    }
    if (other.isSetPrice()) {
      this.price = new MVCurrencyAmount(other.price);
    }
  }

  @Override
  public final TBase deepCopy() {
    // Returns a fresh instance built by the copy constructor, so changes to its fields do not
    // touch this one.
    return new MVFastPurchase(this);
  }

  /** Returns true if field identifier is set (has been assigned a value) and false otherwise */
  public final boolean isSetIdentifier() {
    // Presence is only a null test, so assigning null to the field is how it is unset; there is no
    // separate flag to keep in sync.
    return this.identifier != null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public final boolean isSetTitle() {
    return this.title != null;
  }

  /** Returns true if field subtitle is set (has been assigned a value) and false otherwise */
  public final boolean isSetSubtitle() {
    return this.subtitle != null;
  }

  /** Returns true if field fromOrigin is set (has been assigned a value) and false otherwise */
  public final boolean isSetFromOrigin() {
    return this.fromOrigin != null;
  }

  /** Returns true if field toDestination is set (has been assigned a value) and false otherwise */
  public final boolean isSetToDestination() {
    return this.toDestination != null;
  }

  /** Returns true if field icon is set (has been assigned a value) and false otherwise */
  public final boolean isSetIcon() {
    return this.icon != null;
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public final boolean isSetPrice() {
    return this.price != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVFastPurchase))
      return false;
    MVFastPurchase other = (MVFastPurchase) that;

    // The true && prefix has no effect; the block treats two nulls as equal, one null as unequal,
    // and two non-null values by String.equals.
    boolean this_present_identifier = true && this.isSetIdentifier();
    boolean that_present_identifier = true && other.isSetIdentifier();
    if (this_present_identifier || that_present_identifier) {
      if (!(this_present_identifier && that_present_identifier))
        return false;
      // String.equals is case-sensitive, so identifiers "abc" and "ABC" make two structs unequal.
      if (!this.identifier.equals(other.identifier))
        return false;
    }

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && other.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(other.title))
        return false;
    }

    boolean this_present_subtitle = true && this.isSetSubtitle();
    boolean that_present_subtitle = true && other.isSetSubtitle();
    if (this_present_subtitle || that_present_subtitle) {
      if (!(this_present_subtitle && that_present_subtitle))
        return false;
      if (!this.subtitle.equals(other.subtitle))
        return false;
    }

    boolean this_present_fromOrigin = true && this.isSetFromOrigin();
    boolean that_present_fromOrigin = true && other.isSetFromOrigin();
    if (this_present_fromOrigin || that_present_fromOrigin) {
      if (!(this_present_fromOrigin && that_present_fromOrigin))
        return false;
      if (!this.fromOrigin.equals(other.fromOrigin))
        return false;
    }

    boolean this_present_toDestination = true && this.isSetToDestination();
    boolean that_present_toDestination = true && other.isSetToDestination();
    if (this_present_toDestination || that_present_toDestination) {
      if (!(this_present_toDestination && that_present_toDestination))
        return false;
      if (!this.toDestination.equals(other.toDestination))
        return false;
    }

    boolean this_present_icon = true && this.isSetIcon();
    boolean that_present_icon = true && other.isSetIcon();
    if (this_present_icon || that_present_icon) {
      if (!(this_present_icon && that_present_icon))
        return false;
      // Nested structs are compared with their own isEqualTo rather than equals.
      if (!this.icon.isEqualTo(other.icon))
        return false;
    }

    boolean this_present_price = true && this.isSetPrice();
    boolean that_present_price = true && other.isSetPrice();
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      if (!this.price.isEqualTo(other.price))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Starts the builder at 1 and then feeds it each field in id order.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_identifier = true && (isSetIdentifier());
    // The presence flag is appended before each value, so an unset field and a set one contribute
    // different input even though the unset value itself is skipped.
    builder.appendBoolean(present_identifier);
    if (present_identifier)
      builder.append(identifier);

    boolean present_title = true && (isSetTitle());
    builder.appendBoolean(present_title);
    if (present_title)
      builder.append(title);

    boolean present_subtitle = true && (isSetSubtitle());
    builder.appendBoolean(present_subtitle);
    if (present_subtitle)
      builder.append(subtitle);

    boolean present_fromOrigin = true && (isSetFromOrigin());
    builder.appendBoolean(present_fromOrigin);
    if (present_fromOrigin)
      builder.append(fromOrigin);

    boolean present_toDestination = true && (isSetToDestination());
    builder.appendBoolean(present_toDestination);
    if (present_toDestination)
      builder.append(toDestination);

    boolean present_icon = true && (isSetIcon());
    builder.appendBoolean(present_icon);
    if (present_icon)
      builder.append(icon);

    boolean present_price = true && (isSetPrice());
    builder.appendBoolean(present_price);
    if (present_price)
      builder.append(price);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast runs before any check, so an argument that is not an MVFastPurchase throws
    // ClassCastException and a null argument fails with NullPointerException at other.getClass().
    MVFastPurchase other = (MVFastPurchase) o;
    // Different runtime classes, such as a subclass, order by class name before any field is
    // looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set: with this identifier null and the other's set,
    // FALSE.compareTo(TRUE) gives -1, so this instance sorts first.
    lastComparison = Boolean.valueOf(isSetIdentifier()).compareTo(other.isSetIdentifier());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIdentifier()) {
      // Reached only when both identifiers are set, because the presence comparison above has
      // already returned when they differ.
      lastComparison = this.identifier.compareTo(other.identifier);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Fields are compared in id order and the first difference decides, so title only matters when
    // identifiers tie.
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = this.title.compareTo(other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubtitle()).compareTo(other.isSetSubtitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubtitle()) {
      lastComparison = this.subtitle.compareTo(other.subtitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFromOrigin()).compareTo(other.isSetFromOrigin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFromOrigin()) {
      lastComparison = this.fromOrigin.compareTo(other.fromOrigin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToDestination()).compareTo(other.isSetToDestination());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToDestination()) {
      lastComparison = this.toDestination.compareTo(other.toDestination);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIcon()).compareTo(other.isSetIcon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIcon()) {
      // Nested values order by their own compareTo.
      lastComparison = this.icon.compareTo(other.icon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      lastComparison = this.price.compareTo(other.price);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in presence and value.
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Decoding fills this instance in place; fields absent from the input keep whatever values
    // they already had.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    // Encoding picks the same scheme family as decoding, so data written with one protocol must be
    // read back with the same kind.
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // For identifier "A" and title "T" with the rest unset, the result is
    // MVFastPurchase(identifier:A, title:T); identifier is printed even when null, the optional
    // fields only when set.
    StringBuilder sb = new StringBuilder("MVFastPurchase(");

    sb.append("identifier:");
    if (this.identifier == null) {
      sb.append("null");
    } else {
      sb.append(this.identifier);
    }
    if (isSetTitle()) {
      sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
    }
    if (isSetSubtitle()) {
      sb.append(", ");
      sb.append("subtitle:");
      if (this.subtitle == null) {
        sb.append("null");
      } else {
        sb.append(this.subtitle);
      }
    }
    if (isSetFromOrigin()) {
      sb.append(", ");
      sb.append("fromOrigin:");
      if (this.fromOrigin == null) {
        sb.append("null");
      } else {
        sb.append(this.fromOrigin);
      }
    }
    if (isSetToDestination()) {
      sb.append(", ");
      sb.append("toDestination:");
      if (this.toDestination == null) {
        sb.append("null");
      } else {
        sb.append(this.toDestination);
      }
    }
    if (isSetIcon()) {
      sb.append(", ");
      sb.append("icon:");
      if (this.icon == null) {
        sb.append("null");
      } else {
        // Nested structs print through their own toString.
        sb.append(this.icon);
      }
    }
    if (isSetPrice()) {
      sb.append(", ");
      sb.append("price:");
      if (this.price == null) {
        sb.append("null");
      } else {
        sb.append(this.price);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes the Thrift compact encoding into the object stream, and any
   * TException is rethrown as IOException.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(oos)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Reads back the compact encoding that writeObject wrote; both must keep the same protocol.
   */
  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new scheme object on every call.
   */
  public static final class MVFastPurchaseStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVFastPurchaseStandardScheme();
    }
  }

  public static final class MVFastPurchaseStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVFastPurchase struct = (MVFastPurchase) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is Thrift's stop marker, which the writer emits after the last field.
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // IDENTIFIER
            // A matching id with the wrong wire type is skipped rather than failing, so the field
            // keeps its previous value.
            if (schemeField.type == 11) {
              struct.identifier = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TITLE
            if (schemeField.type == 11) {
              struct.title = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SUBTITLE
            if (schemeField.type == 11) {
              struct.subtitle = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // FROM_ORIGIN
            if (schemeField.type == 11) {
              struct.fromOrigin = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // TO_DESTINATION
            if (schemeField.type == 11) {
              struct.toDestination = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ICON
            if (schemeField.type == 12) {
              // A new nested instance is made before reading, so the nested values are not merged
              // into an icon this struct already held.
              struct.icon = new MVImageReferenceWithParams();
              struct.icon.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PRICE
            if (schemeField.type == 12) {
              struct.price = new MVCurrencyAmount();
              struct.price.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so data from a sender with more fields still decodes.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field's end is read before the next header, keeping the protocol's position in step
        // with the writer.
        iprot.readFieldEnd();
      }
      // Nothing checks afterwards that identifier arrived, so a message without field 1 decodes
      // with identifier null.
      iprot.readStructEnd();
      MVImageReferenceWithParams icon = struct.icon;
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVFastPurchase struct = (MVFastPurchase) base;
      MVImageReferenceWithParams icon = struct.icon;
      TField identifierField = IDENTIFIER_FIELD_DESC;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Identifier is also skipped when null, so a null identifier leaves no trace in the output.
      if (struct.identifier != null) {
        oprot.writeFieldBegin(IDENTIFIER_FIELD_DESC);
        oprot.writeString(struct.identifier);
        oprot.writeFieldEnd();
      }
      if (struct.title != null) {
        // This inner check is the same null test as the line above, so it never changes the
        // result.
        if (struct.isSetTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      if (struct.subtitle != null) {
        if (struct.isSetSubtitle()) {
          oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
          oprot.writeString(struct.subtitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.fromOrigin != null) {
        if (struct.isSetFromOrigin()) {
          oprot.writeFieldBegin(FROM_ORIGIN_FIELD_DESC);
          oprot.writeString(struct.fromOrigin);
          oprot.writeFieldEnd();
        }
      }
      if (struct.toDestination != null) {
        if (struct.isSetToDestination()) {
          oprot.writeFieldBegin(TO_DESTINATION_FIELD_DESC);
          oprot.writeString(struct.toDestination);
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
      if (struct.price != null) {
        if (struct.isSetPrice()) {
          oprot.writeFieldBegin(PRICE_FIELD_DESC);
          struct.price.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's loop; leaving it out would make the reader treat
      // the following bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVFastPurchaseTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVFastPurchaseTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, only a presence mask and raw values, so both sides must share
   * this exact field order and no unknown fields can be skipped.
   */
  public static final class MVFastPurchaseTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVFastPurchase struct = (MVFastPurchase) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1: with only identifier and price set, bits 0 and 6 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetIdentifier()) {
        optionals.set(0);
      }
      if (struct.isSetTitle()) {
        optionals.set(1);
      }
      if (struct.isSetSubtitle()) {
        optionals.set(2);
      }
      if (struct.isSetFromOrigin()) {
        optionals.set(3);
      }
      if (struct.isSetToDestination()) {
        optionals.set(4);
      }
      if (struct.isSetIcon()) {
        optionals.set(5);
      }
      if (struct.isSetPrice()) {
        optionals.set(6);
      }
      // Writes exactly 7 bits, one per field, which the reader must request with the same count.
      oprot.writeBitSet(optionals, 7);
      if (struct.isSetIdentifier()) {
        oprot.writeString(struct.identifier);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetSubtitle()) {
        oprot.writeString(struct.subtitle);
      }
      if (struct.isSetFromOrigin()) {
        oprot.writeString(struct.fromOrigin);
      }
      if (struct.isSetToDestination()) {
        oprot.writeString(struct.toDestination);
      }
      if (struct.isSetIcon()) {
        // Values follow in id order right after the mask, so with bits 0 and 6 on the stream holds
        // the identifier string and then the price struct.
        struct.icon.write(oprot);
      }
      if (struct.isSetPrice()) {
        struct.price.write(oprot);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVFastPurchase struct = (MVFastPurchase) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 7-bit mask; each set bit means the matching value comes next in order.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.identifier = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.subtitle = iprot.readString();
      }
      if (incoming.get(3)) {
        struct.fromOrigin = iprot.readString();
      }
      if (incoming.get(4)) {
        struct.toDestination = iprot.readString();
      }
      if (incoming.get(5)) {
        // A new nested instance is created before reading, mirroring the standard scheme.
        struct.icon = new MVImageReferenceWithParams();
        struct.icon.read(iprot);
      }
      if (incoming.get(6)) {
        struct.price = new MVCurrencyAmount();
        struct.price.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These take a _Fields constant or an id rather than naming a field, and forward this instance
   * or its class to StructFields.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
