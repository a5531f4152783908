/*
 * Carries a titled group of ticket activation options as a Thrift struct: an optional string title
 * and an optional list of MVTicketActivationOption structs, where null means unset. read and write
 * look up a scheme factory by the protocol's scheme class and run either the field-tagged standard
 * scheme or the compact tuple scheme, and both hand each option to that option's own read or
 * write. Java serialization reuses this path over a compact protocol. equals, hashCode and
 * compareTo all treat an unset field as different from any set value, and the nested _Fields enum
 * and META_DATA describe both fields by id and name for generic Thrift tooling.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTicketActivationOptionCategory implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Header written before the title: type 11 is Thrift's string type, and id 1 is what the
   * standard reader switches on.
   */
  public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short)1);
  /**
   * Type 15 marks a list; id 2 must match case 2 in the standard reader.
   */
  public static final TField ACTIVATION_OPTIONS_FIELD_DESC = new TField("activationOptions", (byte) 15, (short)2);

  /**
   * Raw map from scheme class to factory, filled once at class load; read and write cast each
   * looked-up value back to SchemeFactory.
   */
  public static final HashMap SCHEME_FACTORIES = new HashMap<>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new MVTicketActivationOptionCategoryStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new MVTicketActivationOptionCategoryTupleSchemeFactory());
  }

  /**
   * Null means unset; hasTitle, equals, compareTo and both writers test exactly this.
   */
  public String title;
  /**
   * Null means unset, while an empty list counts as set and is written with a count of zero.
   */
  public List<MVTicketActivationOption> activationOptions;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    TITLE((short)1, "title"),
    ACTIVATION_OPTIONS((short)2, "activationOptions");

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
      switch(fieldId) {
        case 1: // TITLE
          return TITLE;
        case 2: // ACTIVATION_OPTIONS
          return ACTIVATION_OPTIONS;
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
      // An unknown id, such as 3, ends here with IllegalArgumentException instead of the null that
      // findByThriftId returns.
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
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 3,
        new FieldValueMetaData((byte) 11, false)));
    // Describes a list (type 15) whose elements are structs (type 12) of MVTicketActivationOption.
    tmpMap.put(_Fields.ACTIVATION_OPTIONS, new FieldMetaData("activationOptions", (byte) 3,
        new ListMetaData((byte) 15, 
            new StructMetaData((byte) 12, MVTicketActivationOption.class))));
    META_DATA = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift's metadata lookup by class finds it; it is
    // wrapped first so callers cannot change the registered map.
    FieldMetaData.addStructMetaDataMap(MVTicketActivationOptionCategory.class, META_DATA);
  }

  public MVTicketActivationOptionCategory() {
  }

  /**
   * Both arguments are stored as given; the list is not copied, so this struct and the caller
   * share the same list object.
   */
  public MVTicketActivationOptionCategory(
    String title,
    List<MVTicketActivationOption> activationOptions)
  {
    this();
    this.title = title;
    this.activationOptions = activationOptions;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVTicketActivationOptionCategory(MVTicketActivationOptionCategory other) {
    // Strings are immutable, so sharing the reference is enough for the copy.
    if (other.hasTitle()) {
      this.title = other.title;
    }
    if (other.hasActivationOptions()) {
      // Builds a new list sized to the source and fills it with one copy-constructed option per
      // source element, so adding to or removing from the copy's list leaves the source's list
      // unchanged.
      List<MVTicketActivationOption> copiedActivationOptions = new ArrayList<MVTicketActivationOption>(other.activationOptions.size());
      for (MVTicketActivationOption otherElement : other.activationOptions) {
        copiedActivationOptions.add(new MVTicketActivationOption(otherElement));
      }
      this.activationOptions = copiedActivationOptions;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVTicketActivationOptionCategory(this);
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public final boolean hasTitle() {
    return this.title != null;
  }

  /** Returns true if field activationOptions is set (has been assigned a value) and false otherwise */
  public final boolean hasActivationOptions() {
    return this.activationOptions != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVTicketActivationOptionCategory))
      return false;
    MVTicketActivationOptionCategory other = (MVTicketActivationOptionCategory) that;

    boolean this_present_title = this.hasTitle();
    boolean that_present_title = other.hasTitle();
    // Set on one side and unset on the other is unequal; unset on both sides counts as equal for
    // this field.
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(other.title))
        return false;
    }

    boolean this_present_activationOptions = this.hasActivationOptions();
    boolean that_present_activationOptions = other.hasActivationOptions();
    if (this_present_activationOptions || that_present_activationOptions) {
      if (!(this_present_activationOptions && that_present_activationOptions))
        return false;
      // List equality compares element by element in order, using each option's equals.
      if (!this.activationOptions.equals(other.activationOptions))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Each field contributes its presence flag and, only when present, its value, mirroring the
    // checks in equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_title = hasTitle();
    builder.g(present_title);
    if (present_title)
      builder.e(title);

    boolean present_activationOptions = hasActivationOptions();
    builder.g(present_activationOptions);
    if (present_activationOptions)
      builder.e(activationOptions);

    return builder.b;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast throws ClassCastException for an unrelated type, and a null argument fails on
    // getClass, so the class-name comparison below only separates this class from a subclass.
    MVTicketActivationOptionCategory other = (MVTicketActivationOptionCategory) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false first, so an unset field sorts before a set one: a null title
    // against "A" returns -1 here.
    lastComparison = Boolean.valueOf(hasTitle()).compareTo(other.hasTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTitle()) {
      lastComparison = this.title.compareTo(other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasActivationOptions()).compareTo(other.hasActivationOptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasActivationOptions()) {
      // TBaseHelper compares the list sizes first and then the elements in order.
      lastComparison = TBaseHelper.compareTo(this.activationOptions, other.activationOptions);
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
    StringBuilder sb = new StringBuilder("MVTicketActivationOptionCategory(");

    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    sb.append(", ");
    sb.append("activationOptions:");
    if (this.activationOptions == null) {
      sb.append("null");
    } else {
      sb.append(this.activationOptions);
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
   * Fills this instance from the compact bytes written by writeObject; a field absent from the
   * stream stays null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVTicketActivationOptionCategoryStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVTicketActivationOptionCategoryStandardScheme();
    }
  }

  public static final class MVTicketActivationOptionCategoryStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVTicketActivationOptionCategory struct = (MVTicketActivationOptionCategory) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker that writeFieldStop emits, ending the field loop.
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // TITLE
            // A known id with the wrong wire type is skipped rather than failing, so the field
            // keeps whatever value it already had.
            if (schemeField.type == 11) {
              struct.title = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ACTIVATION_OPTIONS
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                // Replaces any existing list; the capacity comes from the count in the list
                // header.
                struct.activationOptions = new ArrayList<MVTicketActivationOption>(list.size);
                MVTicketActivationOption element;
                for (int i = 0; i < list.size; ++i)
                {
                  element = new MVTicketActivationOption();
                  // Each element reads its own struct from the same protocol, so the stream must
                  // sit at that element's start.
                  element.read(iprot);
                  struct.activationOptions.add(element);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids other than 1 and 2 are skipped, so a message carrying extra fields can still be
          // read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVTicketActivationOptionCategory struct = (MVTicketActivationOptionCategory) base;

      // The struct header is written with an empty struct; fields are identified by the ids in
      // their own headers.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Unset fields are left out entirely, so the reader sees them as absent and leaves them
      // null.
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.activationOptions != null) {
        oprot.writeFieldBegin(ACTIVATION_OPTIONS_FIELD_DESC);
        {
          // Element type 12 tells the reader that every element is a struct.
          oprot.writeListBegin(new TList((byte) 12, struct.activationOptions.size()));
          for (MVTicketActivationOption option : struct.activationOptions)
          {
            option.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // Stop marker that ends the reader's field loop; without it the reader would keep reading
      // field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVTicketActivationOptionCategoryTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVTicketActivationOptionCategoryTupleScheme();
    }
  }

  public static final class MVTicketActivationOptionCategoryTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVTicketActivationOptionCategory struct = (MVTicketActivationOptionCategory) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // One bit per field in declaration order, bit 0 for title and bit 1 for activationOptions,
      // and the reader must use the same width and order; with only the options set, bit 1 is
      // written, then the count and each option.
      BitSet optionals = new BitSet();
      if (struct.hasTitle()) {
        optionals.set(0);
      }
      if (struct.hasActivationOptions()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.hasTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.hasActivationOptions()) {
        {
          // The tuple form has no list header, only a plain i32 count before the elements.
          oprot.writeI32(struct.activationOptions.size());
          for (MVTicketActivationOption option : struct.activationOptions)
          {
            option.write(oprot);
          }
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVTicketActivationOptionCategory struct = (MVTicketActivationOptionCategory) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the two presence bits written by write; a field whose bit is clear keeps its current
      // value.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(1)) {
        {
          // A count of 0 still yields an empty list, so the field ends up set.
          int size = iprot.readI32();
          struct.activationOptions = new ArrayList<MVTicketActivationOption>(size);
          MVTicketActivationOption element;
          for (int i = 0; i < size; ++i)
          {
            element = new MVTicketActivationOption();
            element.read(iprot);
            struct.activationOptions.add(element);
          }
        }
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
