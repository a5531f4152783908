/*
 * Holds a record with two optional strings and a list of MVPurchaseItineraryRalvaZo elements, and
 * converts it to and from Thrift protocols. read and write look up a SchemeFactory in the static
 * schemes map by the protocol's scheme class. That selects either a tagged, field-by-field
 * encoding (the standard scheme) or a compact encoding prefixed by a presence bitset (the tuple
 * scheme), and each list element reads and writes itself through the same protocol. A field counts
 * as set exactly when it is non-null, and equals, hashCode, compareTo, toString and both encodings
 * all rely on that presence test. Java serialization is routed through the Thrift compact
 * protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked"})
public class MVPurchaseItineraryTripAdditions implements TBase, java.io.Serializable, Cloneable, Comparable {

  // Each descriptor carries the wire name, type and id that the standard scheme writes before a
  // value; ids 1 to 3 must stay in step with _Fields and the switch in the standard reader.
  public static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)1);
  public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short)2);
  public static final TField TRIP_ADDITIONS_FIELD_DESC = new TField("tripAdditions", TType.LIST, (short)3);

  // Keyed by the class a protocol reports from getScheme(); read and write cast the looked-up
  // value to SchemeFactory, so a protocol reporting any other scheme class gets null here and a
  // NullPointerException follows.
  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVPurchaseItineraryTripAdditionsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPurchaseItineraryTripAdditionsTupleSchemeFactory());
  }

  // There are no separate isset flags: null means unset, so assigning null clears a field and any
  // non-null value, including an empty string, counts as set.
  public String title; // optional
  public String subtitle; // optional
  // Not marked optional, yet the standard writer still omits it when null and the tuple writer
  // flags it in the bitset like the optional strings.
  public List<MVPurchaseItineraryRalvaZo> tripAdditions;

  /** The set of fields this struct contains, along with methods for finding them. */
  public enum _Fields implements TFieldIdEnum {
    TITLE((short)1, "title"),
    SUBTITLE((short)2, "subtitle"),
    TRIP_ADDITIONS((short)3, "tripAdditions");

    /**
     * Filled once at class initialization from every constant's field name and read only by
     * findByName, so lookups are exact, case-sensitive matches.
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
      // Ids outside 1 to 3 return null rather than throwing, which lets callers treat unknown ids
      // as skippable.
      switch(fieldId) {
        case 1: // TITLE
          return TITLE;
        case 2: // SUBTITLE
          return SUBTITLE;
        case 3: // TRIP_ADDITIONS
          return TRIP_ADDITIONS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Adds the failure path on top of findByThriftId; for example, id 4 gives null there and an
      // IllegalArgumentException here.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.join(fieldId, "Field ", " doesn't exist!"));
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

  private _Fields optionals[] = {_Fields.TITLE,_Fields.SUBTITLE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in field-id order; the map is then made read-only and registered
    // with FieldMetaData so generic Thrift code can look up this struct's field metadata by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, false)));
    tmpMap.put(_Fields.SUBTITLE, new FieldMetaData("subtitle", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, false)));
    // The bytes 15 and 12 are Thrift's type codes for LIST and STRUCT, describing a list whose
    // elements are MVPurchaseItineraryRalvaZo structs.
    tmpMap.put(_Fields.TRIP_ADDITIONS, new FieldMetaData("tripAdditions", TFieldRequirementType.DEFAULT, 
        new ListMetaData((byte) 15, 
            new StructMetaData((byte) 12, MVPurchaseItineraryRalvaZo.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPurchaseItineraryTripAdditions.class, metaDataMap);
  }

  public MVPurchaseItineraryTripAdditions() {
  }

  // Leaves title and subtitle null (unset) and stores the given list reference as is, so later
  // changes to that list are visible in this object.
  public MVPurchaseItineraryTripAdditions(
    List<MVPurchaseItineraryRalvaZo> tripAdditions)
  {
    this();
    this.tripAdditions = tripAdditions;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPurchaseItineraryTripAdditions(MVPurchaseItineraryTripAdditions other) {
    // Unset fields of other stay null here. Strings are shared because they are immutable, while
    // the list is rebuilt by passing each element through MVPurchaseItineraryRalvaZo's copy
    // constructor. Adding or removing elements in either list then does not affect the other.
    if (other.hasTitle()) {
      this.title = other.title;
    }
    if (other.hasSubtitle()) {
      this.subtitle = other.subtitle;
    }
    if (other.hasTripAdditions()) {
      List<MVPurchaseItineraryRalvaZo> copy = new ArrayList<MVPurchaseItineraryRalvaZo>(other.tripAdditions.size());
      for (MVPurchaseItineraryRalvaZo other_element : other.tripAdditions) {
        copy.add(new MVPurchaseItineraryRalvaZo(other_element));
      }
      this.tripAdditions = copy;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVPurchaseItineraryTripAdditions(this);
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public final boolean hasTitle() {
    return this.title != null;
  }

  /** Returns true if field subtitle is set (has been assigned a value) and false otherwise */
  public final boolean hasSubtitle() {
    return this.subtitle != null;
  }

  /** Returns true if field tripAdditions is set (has been assigned a value) and false otherwise */
  public final boolean hasTripAdditions() {
    return this.tripAdditions != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVPurchaseItineraryTripAdditions)
      return this.isEqualTo((MVPurchaseItineraryTripAdditions)that);
    return false;
  }

  public final boolean isEqualTo(MVPurchaseItineraryTripAdditions that) {
    if (that == null)
      return false;

    // Applied to each field in turn: both absent counts as equal, exactly one present returns
    // false, and both present compares the values. For example, title "A" against an unset title
    // returns false before subtitle is examined.
    boolean this_present_title = true && this.hasTitle();
    boolean that_present_title = true && that.hasTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_subtitle = true && this.hasSubtitle();
    boolean that_present_subtitle = true && that.hasSubtitle();
    if (this_present_subtitle || that_present_subtitle) {
      if (!(this_present_subtitle && that_present_subtitle))
        return false;
      if (!this.subtitle.equals(that.subtitle))
        return false;
    }

    boolean this_present_tripAdditions = true && this.hasTripAdditions();
    boolean that_present_tripAdditions = true && that.hasTripAdditions();
    if (this_present_tripAdditions || that_present_tripAdditions) {
      if (!(this_present_tripAdditions && that_present_tripAdditions))
        return false;
      // List.equals compares size and then elements pairwise in order, so it relies on
      // MVPurchaseItineraryRalvaZo.equals and treats the same elements in a different order as
      // unequal.
      if (!this.tripAdditions.equals(that.tripAdditions))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // A presence flag is appended before each value, and a value only when present. This mirrors
    // isEqualTo, so objects that compare equal have the same flags and equal values and therefore
    // the same hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_title = true && (hasTitle());
    builder.appendBoolean(present_title);
    if (present_title)
      builder.appendObject(title);

    boolean present_subtitle = true && (hasSubtitle());
    builder.appendBoolean(present_subtitle);
    if (present_subtitle)
      builder.appendObject(subtitle);

    boolean present_tripAdditions = true && (hasTripAdditions());
    builder.appendBoolean(present_tripAdditions);
    if (present_tripAdditions)
      builder.appendObject(tripAdditions);

    return builder.total;
  }

  @Override
  public final int compareTo(Object o) {
    // A non-null argument of another type fails this cast with ClassCastException before the
    // class-name check is reached.
    MVPurchaseItineraryTripAdditions other = (MVPurchaseItineraryTripAdditions) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. Within each field, unset sorts before set because Boolean
    // false compares below true; for example, this.title unset against other.title "A" returns a
    // negative value. When both are set, the values decide.
    lastComparison = Boolean.valueOf(hasTitle()).compareTo(other.hasTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTitle()) {
      // String.compareTo orders lexicographically by UTF-16 code unit, so "B" sorts before "a".
      lastComparison = this.title.compareTo(other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasSubtitle()).compareTo(other.hasSubtitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasSubtitle()) {
      lastComparison = this.subtitle.compareTo(other.subtitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasTripAdditions()).compareTo(other.hasTripAdditions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTripAdditions()) {
      // libthrift compares the two lists by size first and then element by element, so a shorter
      // list sorts first regardless of its contents.
      lastComparison = TBaseHelper.compareTo(this.tripAdditions, other.tripAdditions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // The scheme is chosen by the protocol passed in, and the struct is filled in place; fields
  // absent from the input keep their current values.
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  // title and subtitle are printed only when set, while tripAdditions is always printed. For
  // example, with only an empty list set, the output is
  // MVPurchaseItineraryTripAdditions(tripAdditions:[]).
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVPurchaseItineraryTripAdditions(");
    boolean first = true;

    if (hasTitle()) {
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (hasSubtitle()) {
      if (!first) sb.append(", ");
      sb.append("subtitle:");
      if (this.subtitle == null) {
        sb.append("null");
      } else {
        sb.append(this.subtitle);
      }
      first = false;
    }
    // The comma goes here only when a string field was printed before, which keeps the output free
    // of a leading separator.
    if (!first) sb.append(", ");
    sb.append("tripAdditions:");
    if (this.tripAdditions == null) {
      sb.append("null");
    } else {
      sb.append(this.tripAdditions);
    }
    sb.append(")");
    return sb.toString();
  }

  // Java serialization stores the Thrift compact encoding instead of default field serialization;
  // a TException is wrapped in IOException so it fits the ObjectOutputStream contract.
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Mirrors writeObject: the stream must hold the compact encoding written there, and protocol
  // errors surface as IOException.
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVPurchaseItineraryTripAdditionsStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPurchaseItineraryTripAdditionsStandardScheme();
    }
  }

  public static final class MVPurchaseItineraryTripAdditionsStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVPurchaseItineraryTripAdditions struct = (MVPurchaseItineraryTripAdditions) base;
      TField schemeField;
      // Fields arrive tagged with id and type until a STOP marker. Unknown ids and known ids
      // carrying an unexpected type are skipped rather than rejected, so input with extra or
      // retyped fields still loads the recognized ones.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SUBTITLE
            if (schemeField.type == TType.STRING) {
              struct.subtitle = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TRIP_ADDITIONS
            if (schemeField.type == TType.LIST) {
              TList listHeader = iprot.readListBegin();
              // Capacity comes from the list header's declared size, and exactly that many
              // elements are read in order, each decoding itself from the same protocol.
              struct.tripAdditions = new ArrayList<MVPurchaseItineraryRalvaZo>(listHeader.size);
              MVPurchaseItineraryRalvaZo element;
              for (int i = 0; i < listHeader.size; ++i)
              {
                element = new MVPurchaseItineraryRalvaZo();
                element.read(iprot);
                struct.tripAdditions.add(element);
              }
              iprot.readListEnd();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs after every field, skipped or not, keeping begin and end calls
        // balanced for protocols that track nesting.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVPurchaseItineraryTripAdditions struct = (MVPurchaseItineraryTripAdditions) base;

      // The struct is written without a name; the binary and compact protocols do not put struct
      // names on the wire.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.title != null) {
        if (struct.hasTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      if (struct.subtitle != null) {
        if (struct.hasSubtitle()) {
          oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
          oprot.writeString(struct.subtitle);
          oprot.writeFieldEnd();
        }
      }
      // The list header records element type STRUCT and the element count, and each element then
      // writes its own fields; an empty list still writes a header with size 0.
      if (struct.tripAdditions != null) {
        oprot.writeFieldBegin(TRIP_ADDITIONS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.tripAdditions.size()));
          for (MVPurchaseItineraryRalvaZo addition : struct.tripAdditions)
          {
            addition.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop, so it must follow the last field.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPurchaseItineraryTripAdditionsTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPurchaseItineraryTripAdditionsTupleScheme();
    }
  }

  public static final class MVPurchaseItineraryTripAdditionsTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVPurchaseItineraryTripAdditions struct = (MVPurchaseItineraryTripAdditions) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present, and the three bits are written first. Only present
      // values follow, in the same order and with no field headers. For example, with title and
      // tripAdditions set, bits 0 and 2 are set and the string precedes the list.
      BitSet optionals = new BitSet();
      if (struct.hasTitle()) {
        optionals.set(0);
      }
      if (struct.hasSubtitle()) {
        optionals.set(1);
      }
      if (struct.hasTripAdditions()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.hasTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.hasSubtitle()) {
        oprot.writeString(struct.subtitle);
      }
      if (struct.hasTripAdditions()) {
        {
          // Only the element count is written, as a plain i32 with no element-type header, since
          // the reader already knows the list holds structs.
          oprot.writeI32(struct.tripAdditions.size());
          for (MVPurchaseItineraryRalvaZo addition : struct.tripAdditions)
          {
            addition.write(oprot);
          }
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPurchaseItineraryTripAdditions struct = (MVPurchaseItineraryTripAdditions) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 3 must match the writer, and the order of the value reads below must match the
      // bit order or later values would be decoded from the wrong bytes.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.subtitle = iprot.readString();
      }
      // Fields whose bit is clear are not touched, so they keep whatever value the struct already
      // held.
      if (incoming.get(2)) {
        {
          int size = iprot.readI32();
          struct.tripAdditions = new ArrayList<MVPurchaseItineraryRalvaZo>(size);
          MVPurchaseItineraryRalvaZo element;
          for (int i = 0; i < size; ++i)
          {
            element = new MVPurchaseItineraryRalvaZo();
            element.read(iprot);
            struct.tripAdditions.add(element);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  // These methods hand this object and the given field enum to StructFields, which defines their
  // behavior; serialization does not use them.
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
