/*
 * Describes a selection step that offers a titled, typed list of purchase stations, as a Thrift
 * struct whose third field is a list of MVPurchaseStation. read and write pick StandardScheme or
 * TupleScheme from the schemes map by the protocol's scheme class. Both schemes handle the two
 * strings and then the list, handing each element to MVPurchaseStation's own read or write on the
 * same protocol. As in the station struct, a field is set exactly when it is non-null, and
 * equality, hashing, ordering and the encodings all follow that rule; Java serialization goes
 * through a compact protocol over the object stream.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import hashing.HashCodeBuilder;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class MVPurchaseStationSelectionStep implements TBase, Serializable, Cloneable, Comparable {

  public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short)1);
  public static final TField TYPE_FIELD_DESC = new TField("type", (byte) 11, (short)2);
  /**
   * Type byte 15 is a Thrift list; the element type, struct, is written separately in the list
   * header.
   */
  public static final TField STATIONS_FIELD_DESC = new TField("stations", (byte) 15, (short)3);

  /** Scheme factories keyed by the scheme class a protocol asks for. */
  public static final HashMap<Class<?>, SchemeFactory> schemes = new HashMap<>();
  static {
    // Exactly two scheme classes are keyed here, and each factory call returns a new scheme
    // object.
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
  }

  public String title;
  public String type;
  /**
   * A null list means unset, while an empty list is set and is encoded with zero elements, so the
   * two stay different values after a round trip.
   */
  public List<MVPurchaseStation> stations;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    TITLE((short)1, "title"),
    TYPE((short)2, "type"),
    STATIONS((short)3, "stations");

    private static final Map<String, _Fields> byName = new HashMap<>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TITLE
          return TITLE;
        case 2: // TYPE
          return TYPE;
        case 3: // STATIONS
          return STATIONS;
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

  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 3,
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 3,
        new FieldValueMetaData((byte) 11, false)));
    // stations is described as a list of MVPurchaseStation structs, and all three fields carry
    // requirement byte 3, the default kind, so none is marked optional.
    tmpMap.put(_Fields.STATIONS, new FieldMetaData("stations", (byte) 3,
        new ListMetaData((byte) 15, 
            new StructMetaData((byte) 12, MVPurchaseStation.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPurchaseStationSelectionStep.class, metaDataMap);
  }

  public MVPurchaseStationSelectionStep() {
  }

  /**
   * Stores the given list reference itself, so later changes to the caller's list show up in this
   * struct and in its encodings.
   */
  public MVPurchaseStationSelectionStep(
    String title,
    String type,
    List<MVPurchaseStation> stations)
  {
    this();
    this.title = title;
    this.type = type;
    this.stations = stations;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPurchaseStationSelectionStep(MVPurchaseStationSelectionStep other) {
    if (other.hasTitle()) {
      this.title = other.title;
    }
    if (other.hasType()) {
      this.type = other.type;
    }
    // The list is rebuilt with each station passed through MVPurchaseStation's copy constructor,
    // so the copy shares no station objects with the source. An empty list yields an empty copy
    // and a null list stays null; a null element fails when its copy constructor reads it.
    if (other.hasStations()) {
      List<MVPurchaseStation> stationsCopy = new ArrayList<>(other.stations.size());
      for (MVPurchaseStation other_element : other.stations) {
        stationsCopy.add(new MVPurchaseStation(other_element));
      }
      this.stations = stationsCopy;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVPurchaseStationSelectionStep(this);
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public final boolean hasTitle() {
    return this.title != null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public final boolean hasType() {
    return this.type != null;
  }

  /** Returns true if field stations is set (has been assigned a value) and false otherwise */
  public final boolean hasStations() {
    return this.stations != null;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null)
      return false;
    if (o instanceof MVPurchaseStationSelectionStep) {
      MVPurchaseStationSelectionStep that = (MVPurchaseStationSelectionStep) o;

      boolean this_present_title = this.hasTitle();
      boolean that_present_title = that.hasTitle();
      if (this_present_title || that_present_title) {
        if (!(this_present_title && that_present_title))
          return false;
        if (!this.title.equals(that.title))
          return false;
      }

      boolean this_present_type = this.hasType();
      boolean that_present_type = that.hasType();
      if (this_present_type || that_present_type) {
        if (!(this_present_type && that_present_type))
          return false;
        if (!this.type.equals(that.type))
          return false;
      }

      // List.equals compares sizes and then elements pairwise in order with equals, which for
      // stations is deepEquals, so the same stations in a different order are unequal.
      boolean this_present_stations = this.hasStations();
      boolean that_present_stations = that.hasStations();
      if (this_present_stations || that_present_stations) {
        if (!(this_present_stations && that_present_stations))
          return false;
        if (!this.stations.equals(that.stations))
          return false;
      }

      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Presence flags and values go to the builder in the same order that equals checks them, so
    // equal steps keep equal hashes.
    HashCodeBuilder hcb = new HashCodeBuilder(1);

    boolean present_title = this.hasTitle();
    hcb.g(present_title);
    if (present_title)
      hcb.e(this.title);

    boolean present_type = this.hasType();
    hcb.g(present_type);
    if (present_type)
      hcb.e(this.type);

    boolean present_stations = this.hasStations();
    hcb.g(present_stations);
    if (present_stations)
      hcb.e(this.stations);

    return hcb.b;
  }

  @Override
  public final int compareTo(Object o) {
    // An argument that is not a step fails the cast with ClassCastException; otherwise an unset
    // field sorts before a set one, and fields are compared in id order until one differs.
    MVPurchaseStationSelectionStep other = (MVPurchaseStationSelectionStep) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(hasType()).compareTo(other.hasType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasType()) {
      lastComparison = this.type.compareTo(other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasStations()).compareTo(other.hasStations());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasStations()) {
      // TBaseHelper compares list sizes first, so a shorter list sorts first whatever it contains;
      // lists of equal size are compared element by element with MVPurchaseStation.compareTo.
      lastComparison = TBaseHelper.compareTo(this.stations, other.stations);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Fields missing from the input are left as they were, so reading into a reused instance can
    // keep older values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVPurchaseStationSelectionStep(");

    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    sb.append(", ");
    sb.append("stations:");
    // The list prints through List.toString, which calls each station's toString, so the output
    // grows with the number of stations.
    if (this.stations == null) {
      sb.append("null");
    } else {
      sb.append(this.stations);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization is funnelled through the compact protocol, which uses the standard
      // scheme, and protocol errors surface as IOException.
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
      MVPurchaseStationSelectionStep struct = (MVPurchaseStationSelectionStep) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads until the stop marker; fields with mismatched types and unknown ids are skipped
        // rather than failing the read.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // stop
          break;
        }
        switch (schemeField.id) {
          case 1: // TITLE
            if (schemeField.type == 11) {
              struct.title = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TYPE
            if (schemeField.type == 11) {
              struct.type = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STATIONS
            if (schemeField.type == 15) {
              // The header's size preallocates the list and bounds the loop, so a size of zero
              // gives an empty, non-null list. Each element reads itself from the same protocol
              // before the list end is consumed.
              org.apache.thrift.protocol.TList list = iprot.readListBegin();
              struct.stations = new ArrayList<>(list.size);
              MVPurchaseStation element;
              for (int i = 0; i < list.size; ++i) {
                element = new MVPurchaseStation();
                element.read(iprot);
                struct.stations.add(element);
              }
              iprot.readListEnd();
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
      MVPurchaseStationSelectionStep struct = (MVPurchaseStationSelectionStep) base;

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeString(struct.type);
        oprot.writeFieldEnd();
      }
      // A null list is omitted, but an empty one still writes the field and a header of element
      // type 12 with size 0, so the reader gets an empty list.
      if (struct.stations != null) {
        oprot.writeFieldBegin(STATIONS_FIELD_DESC);
        oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, struct.stations.size()));
        for (MVPurchaseStation station : struct.stations) {
          station.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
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
      MVPurchaseStationSelectionStep struct = (MVPurchaseStationSelectionStep) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 2 flag title, type and stations in that order. Example: with title and stations
      // set, bits 0 and 2 are on, followed by the title string, a 32-bit count and then each
      // station in the same tuple encoding.
      BitSet optionals = new BitSet();
      if (struct.hasTitle()) {
        optionals.set(0);
      }
      if (struct.hasType()) {
        optionals.set(1);
      }
      if (struct.hasStations()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.hasTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.hasType()) {
        oprot.writeString(struct.type);
      }
      if (struct.hasStations()) {
        // The tuple form carries only a plain count with no element type header, so the reader
        // must already know that the elements are MVPurchaseStation.
        oprot.writeI32(struct.stations.size());
        for (MVPurchaseStation station : struct.stations) {
          station.write(oprot);
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPurchaseStationSelectionStep struct = (MVPurchaseStationSelectionStep) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads in the exact order write used: the count read here sizes the list and drives the
      // loop, and fields whose bit is clear are left untouched.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.type = iprot.readString();
      }
      if (incoming.get(2)) {
        int size = iprot.readI32();
        struct.stations = new ArrayList<>(size);
        MVPurchaseStation element;
        for (int i = 0; i < size; ++i) {
          element = new MVPurchaseStation();
          element.read(iprot);
          struct.stations.add(element);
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
