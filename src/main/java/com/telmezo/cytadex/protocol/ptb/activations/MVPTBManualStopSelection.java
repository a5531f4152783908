/*
 * Carries a list of 32-bit integer stop ids and four strings (title, search hint, action button
 * text and an optional reason), and moves them to and from Thrift protocols. Every field is a
 * public reference where null means unset, and equals, hashCode, compareTo, the copy constructor
 * and both schemes all test presence that way. read and write look up a scheme factory in the
 * static schemes map by the protocol's scheme class. The standard scheme writes id-tagged fields
 * ended by a stop marker, while the tuple scheme writes a five-bit presence mask followed by bare
 * values. Java serialization goes through the same write and read, using the compact protocol.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVPTBManualStopSelection implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Each header pairs the wire name with the Thrift type code and field id; 15 is the list type
   * and 11 the string type. The standard scheme writes these headers, and its reader matches on
   * the same ids and codes.
   */
  public static final TField STOP_IDS_FIELD = new TField("stopIds", (byte) 15, (short)1);
  public static final TField TITLE_FIELD = new TField("title", (byte) 11, (short)2);
  public static final TField SEARCH_HINT_FIELD = new TField("searchHint", (byte) 11, (short)3);
  public static final TField ACTION_BUTTON_TEXT_FIELD = new TField("actionButtonText", (byte) 11, (short)4);
  public static final TField REASON_FIELD = new TField("reason", (byte) 11, (short)5);

  // Keyed by the scheme class that a protocol reports
  public static final HashMap schemes = new HashMap<>();
  static {
    // Only these two scheme classes are registered, so read and write support only protocols that
    // report one of them.
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
  }

  private _Fields[] optionals = {_Fields.REASON};
  /**
   * A null value marks a field as unset: every isSet method is a plain null check, and both
   * writers leave null fields out.
   */
  public List<Integer> stopIds;
  public String title;
  public String searchHint;
  public String actionButtonText;
  /**
   * Only this field is declared optional in the metadata, and only this one is left out of
   * toString when it is null.
   */
  public String reason;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    STOP_IDS((short)1, "stopIds"),
    TITLE((short)2, "title"),
    SEARCH_HINT((short)3, "searchHint"),
    ACTION_BUTTON_TEXT((short)4, "actionButtonText"),
    REASON((short)5, "reason");

    /**
     * Filled once by the static block below from each constant's field name, so findByName returns
     * null for any name not listed, e.g. "stopIDs".
     */
    private static final Map<String, _Fields> byName = new HashMap<>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;

    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    /**
     * Any id outside 1 to 5 returns null, e.g. 6 or 0; findByThriftIdOrThrow turns that null into
     * an exception.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return STOP_IDS;
        case 2:
          return TITLE;
        case 3:
          return SEARCH_HINT;
        case 4:
          return ACTION_BUTTON_TEXT;
        case 5:
          return REASON;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      }
      return fields;
    }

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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Requirement code 3 is Thrift's default requirement and 2 is optional, so reason is the only
    // optional field; stopIds is described as a list whose elements have type code 8, a 32-bit
    // integer.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
    tmpMap.put(_Fields.STOP_IDS, new FieldMetaData("stopIds", (byte) 3,
        new ListMetaData((byte) 15, new FieldValueMetaData((byte) 8, false))));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 3,
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.SEARCH_HINT, new FieldMetaData("searchHint", (byte) 3,
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.ACTION_BUTTON_TEXT, new FieldMetaData("actionButtonText", (byte) 3,
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.REASON, new FieldMetaData("reason", (byte) 2,
        new FieldValueMetaData((byte) 11, false)));
    // The map is wrapped read-only and registered with FieldMetaData under this class, so generic
    // Thrift code can look up the field descriptions by class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPTBManualStopSelection.class, metaDataMap);
  }

  public MVPTBManualStopSelection() {
  }

  /**
   * Leaves reason null. The given list reference is stored as is, so later changes the caller
   * makes to that list show up in this struct.
   */
  public MVPTBManualStopSelection(
    List<Integer> stopIds,
      String title,
      String searchHint,
      String actionButtonText)
  {
    this();
    this.stopIds = stopIds;
    this.title = title;
    this.searchHint = searchHint;
    this.actionButtonText = actionButtonText;
  }

  /**
   * Only the list needs a new container; Integer and String values are immutable and can be
   * shared. Fields that are unset in other stay null here.
   */
  public MVPTBManualStopSelection(MVPTBManualStopSelection other) {
    if (other.isSetStopIds()) {
      List<Integer> copiedStopIds = new ArrayList<>(other.stopIds);
      this.stopIds = copiedStopIds;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetSearchHint()) {
      this.searchHint = other.searchHint;
    }
    if (other.isSetActionButtonText()) {
      this.actionButtonText = other.actionButtonText;
    }
    if (other.isSetReason()) {
      this.reason = other.reason;
    }
  }

  @Override
  public final TBase deepCopy() {
    // Built on the copy constructor, so the copy gets its own stopIds list and later edits to
    // either list leave the other alone.
    return new MVPTBManualStopSelection(this);
  }

  /** Returns true if field stopIds is set (has been assigned a value) and false otherwise */
  public final boolean isSetStopIds() {
    return this.stopIds != null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public final boolean isSetTitle() {
    return this.title != null;
  }

  /** Returns true if field searchHint is set (has been assigned a value) and false otherwise */
  public final boolean isSetSearchHint() {
    return this.searchHint != null;
  }

  /** Returns true if field actionButtonText is set (has been assigned a value) and false otherwise */
  public final boolean isSetActionButtonText() {
    return this.actionButtonText != null;
  }

  /** Returns true if field reason is set (has been assigned a value) and false otherwise */
  public final boolean isSetReason() {
    return this.reason != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVPTBManualStopSelection))
      return false;
    MVPTBManualStopSelection selection = (MVPTBManualStopSelection) that;

    // For each field, two unset values count as equal, one set and one unset count as unequal, and
    // two set values are compared with equals. Example: reason null here and "late" in the other
    // gives false.
    boolean this_present_stopIds = true && this.isSetStopIds();
    boolean that_present_stopIds = true && selection.isSetStopIds();
    if (this_present_stopIds || that_present_stopIds) {
      if (!(this_present_stopIds && that_present_stopIds))
        return false;
      // List equality is element by element and order-sensitive, so [1, 2] and [2, 1] differ.
      if (!this.stopIds.equals(selection.stopIds))
        return false;
    }

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && selection.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(selection.title))
        return false;
    }

    boolean this_present_searchHint = true && this.isSetSearchHint();
    boolean that_present_searchHint = true && selection.isSetSearchHint();
    if (this_present_searchHint || that_present_searchHint) {
      if (!(this_present_searchHint && that_present_searchHint))
        return false;
      if (!this.searchHint.equals(selection.searchHint))
        return false;
    }

    boolean this_present_actionButtonText = true && this.isSetActionButtonText();
    boolean that_present_actionButtonText = true && selection.isSetActionButtonText();
    if (this_present_actionButtonText || that_present_actionButtonText) {
      if (!(this_present_actionButtonText && that_present_actionButtonText))
        return false;
      if (!this.actionButtonText.equals(selection.actionButtonText))
        return false;
    }

    boolean this_present_reason = true && this.isSetReason();
    boolean that_present_reason = true && selection.isSetReason();
    if (this_present_reason || that_present_reason) {
      if (!(this_present_reason && that_present_reason))
        return false;
      if (!this.reason.equals(selection.reason))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // The fields are visited in the same order as in equals, and only set fields pass their values
    // in, so two structs that equals accepts produce the same hash.
    HashCodeBuilder hcb = new HashCodeBuilder(1);

    boolean present_stopIds = true && (isSetStopIds());
    hcb.g(present_stopIds);
    if (present_stopIds)
      hcb.e(stopIds);

    boolean present_title = true && (isSetTitle());
    hcb.g(present_title);
    if (present_title)
      hcb.e(title);

    boolean present_searchHint = true && (isSetSearchHint());
    hcb.g(present_searchHint);
    if (present_searchHint)
      hcb.e(searchHint);

    boolean present_actionButtonText = true && (isSetActionButtonText());
    hcb.g(present_actionButtonText);
    if (present_actionButtonText)
      hcb.e(actionButtonText);

    boolean present_reason = true && (isSetReason());
    hcb.g(present_reason);
    if (present_reason)
      hcb.e(reason);

    return hcb.b;
  }

  @Override
  public final int compareTo(Object o) {
    // The cast throws ClassCastException for any other type, and a null argument fails on the
    // getClass call. When the runtime classes differ, their class names are compared instead.
    MVPTBManualStopSelection other = (MVPTBManualStopSelection) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts first. Example: stopIds
    // null here and set in the other gives a negative result, and later fields are not looked at.
    lastComparison = Boolean.valueOf(isSetStopIds()).compareTo(other.isSetStopIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopIds()) {
      // TBaseHelper compares list sizes first, then elements in order, so [9] sorts before [1, 2]
      // because it is shorter.
      lastComparison = TBaseHelper.compareTo(this.stopIds, other.stopIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      // String.compareTo is lexicographic by UTF-16 code unit and case-sensitive, so "Zoo" sorts
      // before "apple".
      lastComparison = this.title.compareTo(other.title);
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
    lastComparison = Boolean.valueOf(isSetActionButtonText()).compareTo(other.isSetActionButtonText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActionButtonText()) {
      lastComparison = this.actionButtonText.compareTo(other.actionButtonText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReason()).compareTo(other.isSetReason());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReason()) {
      lastComparison = this.reason.compareTo(other.reason);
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
    // The first four fields are always printed, with null written as "null", e.g.
    // MVPTBManualStopSelection(stopIds:[3, 7], title:null, searchHint:Find, actionButtonText:OK).
    StringBuilder sb = new StringBuilder("MVPTBManualStopSelection(");
    boolean first = true;

    sb.append("stopIds:");
    if (this.stopIds == null) {
      sb.append("null");
    } else {
      sb.append(this.stopIds);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("searchHint:");
    if (this.searchHint == null) {
      sb.append("null");
    } else {
      sb.append(this.searchHint);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("actionButtonText:");
    if (this.actionButtonText == null) {
      sb.append("null");
    } else {
      sb.append(this.actionButtonText);
    }
    first = false;
    // The reason part, with its separator, is added only when reason is set.
    if (isSetReason()) {
      if (!first) sb.append(", ");
      sb.append("reason:");
      if (this.reason == null) {
        sb.append("null");
      } else {
        sb.append(this.reason);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Writes the object to an [[ObjectOutputStream]]
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // A TException from the Thrift writer is rethrown wrapped in an IOException, because Java
      // serialization only allows IOException here.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Fills this instance in place from the compact-protocol bytes that writeObject produced.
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
      MVPTBManualStopSelection struct = (MVPTBManualStopSelection) base;
      TField schemeField;
      // The loop ends only at a field whose type is 0, the stop marker. A field that never arrives
      // keeps whatever value the struct already held, because nothing is cleared first.
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1:  // STOP_IDS
            // A known id with an unexpected type code is skipped rather than rejected. Example: id
            // 1 sent as a string leaves stopIds untouched.
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                // A new list replaces any earlier one and is sized from the count in the list
                // header. Each element is read as a 32-bit integer and boxed.
                struct.stopIds = new ArrayList<>(list.size);
                for (int i = 0; i < list.size; ++i) {
                  int stopId = iprot.readI32();
                  struct.stopIds.add(stopId);
                }
                iprot.readListEnd();
              }
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:  // TITLE
            if (schemeField.type == 11) {
              struct.title = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:  // SEARCH_HINT
            if (schemeField.type == 11) {
              struct.searchHint = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:  // ACTION_BUTTON_TEXT
            if (schemeField.type == 11) {
              struct.actionButtonText = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:  // REASON
            if (schemeField.type == 11) {
              struct.reason = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Skipping unknown ids lets a payload that carries extra fields still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVPTBManualStopSelection struct = (MVPTBManualStopSelection) base;

      // Null fields are omitted entirely, so a null stopIds reads back as unset, while an empty
      // list is written with size 0 and reads back as an empty list.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.stopIds != null) {
        oprot.writeFieldBegin(STOP_IDS_FIELD);
        {
          // The element type code 8 declares 32-bit integers. Unboxing throws NullPointerException
          // if the list holds a null element.
          oprot.writeListBegin(new TList((byte) 8, struct.stopIds.size()));
          for (Integer stopId : struct.stopIds)
          {
            oprot.writeI32(stopId);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.searchHint != null) {
        oprot.writeFieldBegin(SEARCH_HINT_FIELD);
        oprot.writeString(struct.searchHint);
        oprot.writeFieldEnd();
      }
      if (struct.actionButtonText != null) {
        oprot.writeFieldBegin(ACTION_BUTTON_TEXT_FIELD);
        oprot.writeString(struct.actionButtonText);
        oprot.writeFieldEnd();
      }
      if (struct.reason != null) {
        if (struct.isSetReason()) {
          oprot.writeFieldBegin(REASON_FIELD);
          oprot.writeString(struct.reason);
          oprot.writeFieldEnd();
        }
      }
      // This stop marker is the type-0 field that ends the standard reader's loop.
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
      MVPTBManualStopSelection struct = (MVPTBManualStopSelection) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 4 follow field ids 1 to 5. Example: only stopIds and title set gives bits 0 and
      // 1, then the list size, the integers and the title. No ids or types are written, so writer
      // and reader must agree on the field order and count.
      BitSet optionals = new BitSet();
      if (struct.isSetStopIds()) {
        optionals.set(0);
      }
      if (struct.isSetTitle()) {
        optionals.set(1);
      }
      if (struct.isSetSearchHint()) {
        optionals.set(2);
      }
      if (struct.isSetActionButtonText()) {
        optionals.set(3);
      }
      if (struct.isSetReason()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetStopIds()) {
        {
          // The list goes out as a bare size prefix followed by the integers, with no element type
          // code.
          oprot.writeI32(struct.stopIds.size());
          for (Integer stopId : struct.stopIds)
          {
            oprot.writeI32(stopId);
          }
        }
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetSearchHint()) {
        oprot.writeString(struct.searchHint);
      }
      if (struct.isSetActionButtonText()) {
        oprot.writeString(struct.actionButtonText);
      }
      if (struct.isSetReason()) {
        oprot.writeString(struct.reason);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPTBManualStopSelection struct = (MVPTBManualStopSelection) base;
      // The cast throws ClassCastException unless the protocol is a TTupleProtocol, which is the
      // only kind this scheme can handle.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same five presence bits the writer sent, then reads only the values whose bit is
      // set, in field order.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        {
          // The size comes from the stream and sets the list's starting capacity; a negative value
          // makes the ArrayList constructor throw IllegalArgumentException.
          int size = iprot.readI32();
          struct.stopIds = new ArrayList<>(size);
          for (int i = 0; i < size; ++i) {
            int stopId = iprot.readI32();
            struct.stopIds.add(stopId);
          }
        }
      }
      if (incoming.get(1)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.searchHint = iprot.readString();
      }
      if (incoming.get(3)) {
        struct.actionButtonText = iprot.readString();
      }
      if (incoming.get(4)) {
        struct.reason = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These generic accessors all hand this struct and the field to StructFields, and hold no field
   * logic of their own.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
