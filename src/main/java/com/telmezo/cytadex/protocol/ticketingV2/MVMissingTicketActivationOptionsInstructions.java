/*
 * Holds the ticket activation options shown for a missing ticket as a Thrift struct, and converts
 * it to and from Thrift protocols. Five fields are optional strings or struct lists, and
 * activationOptions has the default requirement. A field counts as set exactly when it is
 * non-null, and the copy constructor, equals, hashCode, compareTo, toString and both schemes all
 * build on those isSet checks. The read and write methods look up a scheme in the static schemes
 * map by the protocol's scheme class. The standard scheme streams tagged fields, while the tuple
 * scheme writes a six-bit presence mask followed by only the present values. Java serialization
 * goes through the same write and read with the compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Thrift struct holding a list of ticket activation options, with an optional title, message,
 * search hint, list header and option categories.
 */
@SuppressWarnings("all") public class MVMissingTicketActivationOptionsInstructions implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Each descriptor carries the wire name, the Thrift type and the field id. The standard scheme
   * writes one before each value, so its id must match the matching _Fields constant and the case
   * in the read switch.
   */
  public static final org.apache.thrift.protocol.TField TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("title", org.apache.thrift.protocol.TType.STRING, (short)1);
  public static final org.apache.thrift.protocol.TField MESSAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("message", org.apache.thrift.protocol.TType.STRING, (short)2);
  public static final org.apache.thrift.protocol.TField ACTIVATION_OPTIONS_FIELD_DESC = new org.apache.thrift.protocol.TField("activationOptions", org.apache.thrift.protocol.TType.LIST, (short)3);
  public static final org.apache.thrift.protocol.TField SEARCH_HINT_FIELD_DESC = new org.apache.thrift.protocol.TField("searchHint", org.apache.thrift.protocol.TType.STRING, (short)4);
  public static final org.apache.thrift.protocol.TField ACTIVATION_OPTIONS_HEADER_FIELD_DESC = new org.apache.thrift.protocol.TField("activationOptionsHeader", org.apache.thrift.protocol.TType.STRING, (short)5);
  public static final org.apache.thrift.protocol.TField ACTIVATION_OPTIONS_CATEGORIES_FIELD_DESC = new org.apache.thrift.protocol.TField("activationOptionsCategories", org.apache.thrift.protocol.TType.LIST, (short)6);

  /**
   * Maps a scheme class to the factory that builds its reader and writer, and the static block
   * below fills it once. read and write call get with the protocol's scheme class, so a protocol
   * that reports a class not in this map yields null and the call fails with a
   * NullPointerException.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVMissingTicketActivationOptionsInstructionsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVMissingTicketActivationOptionsInstructionsTupleSchemeFactory());
  }

  /**
   * Every field is a public reference with no separate isset flags, so null alone marks a field as
   * unset. Code that assigns a field directly changes what is serialized, compared and printed.
   */
  public String title; // optional
  public String message; // optional
  /**
   * Nothing enforces this field even though it carries no optional marker. A read that does not
   * see field 3 leaves it null.
   */
  public List<MVTicketActivationOption> activationOptions;
  public String searchHint; // optional
  public String activationOptionsHeader; // optional
  public List<MVTicketActivationOptionCategory> activationOptionsCategories; // optional

  /** The fields of this struct, with lookups by thrift id and by name. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    TITLE((short)1, "title"),
    MESSAGE((short)2, "message"),
    ACTIVATION_OPTIONS((short)3, "activationOptions"),
    SEARCH_HINT((short)4, "searchHint"),
    ACTIVATION_OPTIONS_HEADER((short)5, "activationOptionsHeader"),
    ACTIVATION_OPTIONS_CATEGORIES((short)6, "activationOptionsCategories");

    /**
     * Filled once from getFieldName for every constant, so findByName is an exact, case-sensitive
     * match on the wire names.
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
      // Maps the wire ids 1 to 6 to their constants in the same numbering as the TField
      // descriptors. Any other id, including 0 or a negative one, returns null, and callers take
      // that to mean an unknown field.
      switch(fieldId) {
        case 1: // TITLE
          return TITLE;
        case 2: // MESSAGE
          return MESSAGE;
        case 3: // ACTIVATION_OPTIONS
          return ACTIVATION_OPTIONS;
        case 4: // SEARCH_HINT
          return SEARCH_HINT;
        case 5: // ACTIVATION_OPTIONS_HEADER
          return ACTIVATION_OPTIONS_HEADER;
        case 6: // ACTIVATION_OPTIONS_CATEGORIES
          return ACTIVATION_OPTIONS_CATEGORIES;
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
      // For example, fieldId 9 gets null from findByThriftId, so this throws
      // IllegalArgumentException with a message that MessageFormatter.surround builds from the id
      // and the two fixed pieces.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.surround(fieldId, "Field ", " doesn't exist!"));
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

    /**
     * Each constant pairs the numeric id used on the wire with the name used by findByName and the
     * metadata map.
     */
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
   * Lists the five fields that metaDataMap marks OPTIONAL, which is every field except
   * activationOptions.
   */
  private _Fields optionals[] = {_Fields.TITLE,_Fields.MESSAGE,_Fields.SEARCH_HINT,_Fields.ACTIVATION_OPTIONS_HEADER,_Fields.ACTIVATION_OPTIONS_CATEGORIES};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps its entries in _Fields declaration order. The map is made unmodifiable
    // before it is published and then registered with FieldMetaData under this class, so it can be
    // looked up by struct class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.MESSAGE, new FieldMetaData("message", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.ACTIVATION_OPTIONS, new FieldMetaData("activationOptions", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVTicketActivationOption.class))));
    tmpMap.put(_Fields.SEARCH_HINT, new FieldMetaData("searchHint", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.ACTIVATION_OPTIONS_HEADER, new FieldMetaData("activationOptionsHeader", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.ACTIVATION_OPTIONS_CATEGORIES, new FieldMetaData("activationOptionsCategories", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVTicketActivationOptionCategory.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVMissingTicketActivationOptionsInstructions.class, metaDataMap);
  }

  /**
   * Leaves every field null, so a new instance reports no field as set until one is assigned.
   */
  public MVMissingTicketActivationOptionsInstructions() {
  }

  /**
   * Stores the caller's list reference as it is, so later changes to that list are seen by this
   * struct and serialized with it.
   */
  public MVMissingTicketActivationOptionsInstructions(
    List<MVTicketActivationOption> activationOptions)
  {
    this();
    this.activationOptions = activationOptions;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVMissingTicketActivationOptionsInstructions(MVMissingTicketActivationOptionsInstructions other) {
    // Strings are immutable, so copying the reference is enough for them. Fields that are unset in
    // other stay null here.
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetMessage()) {
      this.message = other.message;
    }
    if (other.isSetActivationOptions()) {
      // Builds a new list sized to the source and passes each element through its own copy
      // constructor, so the copy does not share the list object with other.
      List<MVTicketActivationOption> __this__activationOptions = new ArrayList<MVTicketActivationOption>(other.activationOptions.size());
      for (MVTicketActivationOption other_element : other.activationOptions) {
        __this__activationOptions.add(new MVTicketActivationOption(other_element));
      }
      this.activationOptions = __this__activationOptions;
    }
    if (other.isSetSearchHint()) {
      this.searchHint = other.searchHint;
    }
    if (other.isSetActivationOptionsHeader()) {
      this.activationOptionsHeader = other.activationOptionsHeader;
    }
    if (other.isSetActivationOptionsCategories()) {
      List<MVTicketActivationOptionCategory> __this__activationOptionsCategories = new ArrayList<MVTicketActivationOptionCategory>(other.activationOptionsCategories.size());
      for (MVTicketActivationOptionCategory other_element : other.activationOptionsCategories) {
        __this__activationOptionsCategories.add(new MVTicketActivationOptionCategory(other_element));
      }
      this.activationOptionsCategories = __this__activationOptionsCategories;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVMissingTicketActivationOptionsInstructions(this);
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    // An empty string or an empty list still counts as set. Only null is treated as unset, and
    // assigning null to a field unsets it.
    return this.title != null;
  }

  /** Returns true if field message is set (has been assigned a value) and false otherwise */
  public boolean isSetMessage() {
    return this.message != null;
  }

  /** Returns true if field activationOptions is set (has been assigned a value) and false otherwise */
  public boolean isSetActivationOptions() {
    return this.activationOptions != null;
  }

  /** Returns true if field searchHint is set (has been assigned a value) and false otherwise */
  public boolean isSetSearchHint() {
    return this.searchHint != null;
  }

  /** Returns true if field activationOptionsHeader is set (has been assigned a value) and false otherwise */
  public boolean isSetActivationOptionsHeader() {
    return this.activationOptionsHeader != null;
  }

  /** Returns true if field activationOptionsCategories is set (has been assigned a value) and false otherwise */
  public boolean isSetActivationOptionsCategories() {
    return this.activationOptionsCategories != null;
  }

  @Override
  public final boolean equals(Object that) {
    // Compares fields in id order and returns false at the first difference. A field unset on both
    // sides counts as equal, while a field set on only one side makes the structs unequal. For
    // example, a null title against an empty title returns false, because the empty string counts
    // as set.
    if (that == null)
      return false;
    if (!(that instanceof MVMissingTicketActivationOptionsInstructions))
      return false;
    MVMissingTicketActivationOptionsInstructions other = (MVMissingTicketActivationOptionsInstructions)that;

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && other.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(other.title))
        return false;
    }

    boolean this_present_message = true && this.isSetMessage();
    boolean that_present_message = true && other.isSetMessage();
    if (this_present_message || that_present_message) {
      if (!(this_present_message && that_present_message))
        return false;
      if (!this.message.equals(other.message))
        return false;
    }

    boolean this_present_activationOptions = true && this.isSetActivationOptions();
    boolean that_present_activationOptions = true && other.isSetActivationOptions();
    if (this_present_activationOptions || that_present_activationOptions) {
      if (!(this_present_activationOptions && that_present_activationOptions))
        return false;
      // List.equals compares the two lists element by element in order, using each element's
      // equals.
      if (!this.activationOptions.equals(other.activationOptions))
        return false;
    }

    boolean this_present_searchHint = true && this.isSetSearchHint();
    boolean that_present_searchHint = true && other.isSetSearchHint();
    if (this_present_searchHint || that_present_searchHint) {
      if (!(this_present_searchHint && that_present_searchHint))
        return false;
      if (!this.searchHint.equals(other.searchHint))
        return false;
    }

    boolean this_present_activationOptionsHeader = true && this.isSetActivationOptionsHeader();
    boolean that_present_activationOptionsHeader = true && other.isSetActivationOptionsHeader();
    if (this_present_activationOptionsHeader || that_present_activationOptionsHeader) {
      if (!(this_present_activationOptionsHeader && that_present_activationOptionsHeader))
        return false;
      if (!this.activationOptionsHeader.equals(other.activationOptionsHeader))
        return false;
    }

    boolean this_present_activationOptionsCategories = true && this.isSetActivationOptionsCategories();
    boolean that_present_activationOptionsCategories = true && other.isSetActivationOptionsCategories();
    if (this_present_activationOptionsCategories || that_present_activationOptionsCategories) {
      if (!(this_present_activationOptionsCategories && that_present_activationOptionsCategories))
        return false;
      if (!this.activationOptionsCategories.equals(other.activationOptionsCategories))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Starts the builder at 1 and, for each field in id order, appends a presence flag and then
    // the value only when present. Because equals and hashCode use the same presence rule, equal
    // structs feed the builder the same sequence. The result is read from the builder's hash
    // field.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_title = true && (isSetTitle());
    builder.append(present_title);
    if (present_title)
      builder.append(title);

    boolean present_message = true && (isSetMessage());
    builder.append(present_message);
    if (present_message)
      builder.append(message);

    boolean present_activationOptions = true && (isSetActivationOptions());
    builder.append(present_activationOptions);
    if (present_activationOptions)
      builder.append(activationOptions);

    boolean present_searchHint = true && (isSetSearchHint());
    builder.append(present_searchHint);
    if (present_searchHint)
      builder.append(searchHint);

    boolean present_activationOptionsHeader = true && (isSetActivationOptionsHeader());
    builder.append(present_activationOptionsHeader);
    if (present_activationOptionsHeader)
      builder.append(activationOptionsHeader);

    boolean present_activationOptionsCategories = true && (isSetActivationOptionsCategories());
    builder.append(present_activationOptionsCategories);
    if (present_activationOptionsCategories)
      builder.append(activationOptionsCategories);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    // A non-instance argument fails this cast with ClassCastException. A null argument passes the
    // cast and then fails on other.getClass().
    MVMissingTicketActivationOptionsInstructions other = (MVMissingTicketActivationOptionsInstructions) o;
    // Only structs whose runtime classes differ reach this branch, and they are ordered by class
    // name instead of by field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts before a set one. For
    // example, if this title is null and the other title is "A", the comparison is false against
    // true, which gives a negative result here before any value is looked at.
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
    lastComparison = Boolean.valueOf(isSetMessage()).compareTo(other.isSetMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessage()) {
      lastComparison = this.message.compareTo(other.message);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivationOptions()).compareTo(other.isSetActivationOptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivationOptions()) {
      // TBaseHelper compares the two lists by size first and then element by element, so a shorter
      // list sorts first whatever its contents.
      lastComparison = TBaseHelper.compareTo(this.activationOptions, other.activationOptions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSearchHint()).compareTo(other.isSetSearchHint());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSearchHint()) {
      lastComparison = this.searchHint.compareTo(other.searchHint);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivationOptionsHeader()).compareTo(other.isSetActivationOptionsHeader());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivationOptionsHeader()) {
      lastComparison = this.activationOptionsHeader.compareTo(other.activationOptionsHeader);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivationOptionsCategories()).compareTo(other.isSetActivationOptionsCategories());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivationOptionsCategories()) {
      lastComparison = TBaseHelper.compareTo(this.activationOptionsCategories, other.activationOptionsCategories);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Fetches the factory for the protocol's scheme class and asks it for a new scheme, which then
    // fills this instance in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // Optional fields appear only when set, and the first flag puts ", " before every entry except
    // the first. For example, with only message "Hi" set, the result is
    // "MVMissingTicketActivationOptionsInstructions(message:Hi, activationOptions:null)".
    StringBuilder sb = new StringBuilder("MVMissingTicketActivationOptionsInstructions(");
    boolean first = true;

    if (isSetTitle()) {
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (isSetMessage()) {
      if (!first) sb.append(", ");
      sb.append("message:");
      if (this.message == null) {
        sb.append("null");
      } else {
        sb.append(this.message);
      }
      first = false;
    }
    // activationOptions is printed every time, as "null" when unset, so the separator test still
    // depends on whether title or message came first.
    if (!first) sb.append(", ");
    sb.append("activationOptions:");
    if (this.activationOptions == null) {
      sb.append("null");
    } else {
      sb.append(this.activationOptions);
    }
    first = false;
    if (isSetSearchHint()) {
      if (!first) sb.append(", ");
      sb.append("searchHint:");
      if (this.searchHint == null) {
        sb.append("null");
      } else {
        sb.append(this.searchHint);
      }
      first = false;
    }
    if (isSetActivationOptionsHeader()) {
      if (!first) sb.append(", ");
      sb.append("activationOptionsHeader:");
      if (this.activationOptionsHeader == null) {
        sb.append("null");
      } else {
        sb.append(this.activationOptionsHeader);
      }
      first = false;
    }
    if (isSetActivationOptionsCategories()) {
      if (!first) sb.append(", ");
      sb.append("activationOptionsCategories:");
      if (this.activationOptionsCategories == null) {
        sb.append("null");
      } else {
        sb.append(this.activationOptionsCategories);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes this struct's Thrift compact encoding straight into the object
   * stream. The TException is wrapped because writeObject may only throw IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * TCompactProtocol reports the standard scheme class, so deserialization goes through the
   * tagged-field reader and fills the fields from the stream.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call. The scheme holds no state, and all data passes
   * through the struct argument.
   */
  public static final class MVMissingTicketActivationOptionsInstructionsStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVMissingTicketActivationOptionsInstructionsStandardScheme();
    }
  }

  public static final class MVMissingTicketActivationOptionsInstructionsStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVMissingTicketActivationOptionsInstructions struct = (MVMissingTicketActivationOptionsInstructions) base;
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.title = iprot.readString();
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MESSAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.message = iprot.readString();
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ACTIVATION_OPTIONS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count, which presizes the ArrayList. Each
                // element starts empty and reads itself from the same protocol, and the new list
                // replaces any list that was there before.
                org.apache.thrift.protocol.TList _list138 = iprot.readListBegin();
                struct.activationOptions = new ArrayList<MVTicketActivationOption>(_list138.size);
                MVTicketActivationOption _elem139;
                for (int _i140 = 0; _i140 < _list138.size; ++_i140)
                {
                  _elem139 = new MVTicketActivationOption();
                  _elem139.read(iprot);
                  struct.activationOptions.add(_elem139);
                }
                iprot.readListEnd();
              }
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SEARCH_HINT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.searchHint = iprot.readString();
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ACTIVATION_OPTIONS_HEADER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.activationOptionsHeader = iprot.readString();
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ACTIVATION_OPTIONS_CATEGORIES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list141 = iprot.readListBegin();
                // Works the same way as the activationOptions list, but builds
                // MVTicketActivationOptionCategory elements for field 6.
                struct.activationOptionsCategories = new ArrayList<MVTicketActivationOptionCategory>(_list141.size);
                MVTicketActivationOptionCategory _elem142;
                for (int _i143 = 0; _i143 < _list141.size; ++_i143)
                {
                  _elem142 = new MVTicketActivationOptionCategory();
                  _elem142.read(iprot);
                  struct.activationOptionsCategories.add(_elem142);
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
      // Nothing here checks required fields after the struct ends, so input without field 3 leaves
      // activationOptions null.
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      // Writes fields in id order, each only when non-null, so unset optional fields take up no
      // bytes. The inner isSet checks test the same non-null condition as the outer ones.
      MVMissingTicketActivationOptionsInstructions struct = (MVMissingTicketActivationOptionsInstructions) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.title != null) {
        if (struct.isSetTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      if (struct.message != null) {
        if (struct.isSetMessage()) {
          oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
          oprot.writeString(struct.message);
          oprot.writeFieldEnd();
        }
      }
      if (struct.activationOptions != null) {
        oprot.writeFieldBegin(ACTIVATION_OPTIONS_FIELD_DESC);
        {
          // The list header records STRUCT as the element type along with the element count, and
          // then each element writes its own nested struct.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.activationOptions.size()));
          for (MVTicketActivationOption _iter144 : struct.activationOptions)
          {
            _iter144.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.searchHint != null) {
        if (struct.isSetSearchHint()) {
          oprot.writeFieldBegin(SEARCH_HINT_FIELD_DESC);
          oprot.writeString(struct.searchHint);
          oprot.writeFieldEnd();
        }
      }
      if (struct.activationOptionsHeader != null) {
        if (struct.isSetActivationOptionsHeader()) {
          oprot.writeFieldBegin(ACTIVATION_OPTIONS_HEADER_FIELD_DESC);
          oprot.writeString(struct.activationOptionsHeader);
          oprot.writeFieldEnd();
        }
      }
      if (struct.activationOptionsCategories != null) {
        if (struct.isSetActivationOptionsCategories()) {
          oprot.writeFieldBegin(ACTIVATION_OPTIONS_CATEGORIES_FIELD_DESC);
          {
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.activationOptionsCategories.size()));
            for (MVTicketActivationOptionCategory _iter145 : struct.activationOptionsCategories)
            {
              _iter145.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field list, so the reader's loop ends there instead of running
      // past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVMissingTicketActivationOptionsInstructionsTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVMissingTicketActivationOptionsInstructionsTupleScheme();
    }
  }

  public static final class MVMissingTicketActivationOptionsInstructionsTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      // The tuple encoding carries no field ids or types, so the writer and the reader must agree
      // on field order and on the six-bit mask width.
      MVMissingTicketActivationOptionsInstructions struct = (MVMissingTicketActivationOptionsInstructions) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1. For example, if only activationOptions and
      // activationOptionsHeader are set, bits 2 and 4 are set and only those two values follow the
      // mask.
      BitSet optionals = new BitSet();
      if (struct.isSetTitle()) {
        optionals.set(0);
      }
      if (struct.isSetMessage()) {
        optionals.set(1);
      }
      if (struct.isSetActivationOptions()) {
        optionals.set(2);
      }
      if (struct.isSetSearchHint()) {
        optionals.set(3);
      }
      if (struct.isSetActivationOptionsHeader()) {
        optionals.set(4);
      }
      if (struct.isSetActivationOptionsCategories()) {
        optionals.set(5);
      }
      // activationOptions takes a mask bit like the optional fields, so a null list is written as
      // absent instead of failing.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetMessage()) {
        oprot.writeString(struct.message);
      }
      if (struct.isSetActivationOptions()) {
        {
          // The element count is written as a plain i32 with no element type, and the elements
          // follow one after another.
          oprot.writeI32(struct.activationOptions.size());
          for (MVTicketActivationOption _iter146 : struct.activationOptions)
          {
            _iter146.write(oprot);
          }
        }
      }
      if (struct.isSetSearchHint()) {
        oprot.writeString(struct.searchHint);
      }
      if (struct.isSetActivationOptionsHeader()) {
        oprot.writeString(struct.activationOptionsHeader);
      }
      if (struct.isSetActivationOptionsCategories()) {
        {
          oprot.writeI32(struct.activationOptionsCategories.size());
          for (MVTicketActivationOptionCategory _iter147 : struct.activationOptionsCategories)
          {
            _iter147.write(oprot);
          }
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVMissingTicketActivationOptionsInstructions struct = (MVMissingTicketActivationOptionsInstructions) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 6 must match the writer's, and the values that follow are read in the same
      // order in which the mask bits were set.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.message = iprot.readString();
      }
      if (incoming.get(2)) {
        {
          // The count comes straight from the stream and presizes the list. A negative count makes
          // the ArrayList constructor throw IllegalArgumentException, and a count of 0 gives an
          // empty but set list.
          int _size148 = iprot.readI32();
          struct.activationOptions = new ArrayList<MVTicketActivationOption>(_size148);
          MVTicketActivationOption _elem149;
          for (int _i150 = 0; _i150 < _size148; ++_i150)
          {
            _elem149 = new MVTicketActivationOption();
            _elem149.read(iprot);
            struct.activationOptions.add(_elem149);
          }
        }
      }
      if (incoming.get(3)) {
        struct.searchHint = iprot.readString();
      }
      if (incoming.get(4)) {
        struct.activationOptionsHeader = iprot.readString();
      }
      if (incoming.get(5)) {
        {
          int _size151 = iprot.readI32();
          struct.activationOptionsCategories = new ArrayList<MVTicketActivationOptionCategory>(_size151);
          MVTicketActivationOptionCategory _elem152;
          for (int _i153 = 0; _i153 < _size151; ++_i153)
          {
            _elem152 = new MVTicketActivationOptionCategory();
            _elem152.read(iprot);
            struct.activationOptionsCategories.add(_elem152);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These generic accessors pass this struct and the field to StructFields. The schemes above read
   * and write the public fields directly and never call them.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
