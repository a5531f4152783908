/*
 * Holds an optional GPS location and an optional list of Wi-Fi scan results as a Thrift struct,
 * and encodes and decodes it. The public fields are the shared state: a null field means unset,
 * and copying, equality, hashing, ordering, printing and both encoders check presence before
 * touching a value. read and write pick an encoder from the schemes map by the protocol's scheme
 * class. The standard encoder writes tagged fields that a reader can skip when unknown, while the
 * tuple encoder writes a two-bit presence mask and then the set values in a fixed order. Java
 * serialization goes through the same read and write using the compact protocol.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import hashing.HashCodeBuilder;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements the raw TBase and Comparable interfaces, so compareTo and both schemes receive Object
 * or TBase and cast it to this type; passing any other type throws ClassCastException.
 */
public class MVPtbGetNearByTransitTypesRequest implements TBase, java.io.Serializable, Cloneable, Comparable {

  private _Fields[] optionals = {_Fields.GPS_LOCATION, _Fields.WIFI_SCAN_RESULTS};
  /**
   * Descriptors used by the standard encoder: type code 12 marks a struct and 15 a list, and ids 1
   * and 2 must match the ids in findByThriftId and in the standard reader's switch.
   */
  public static final TField GPS_LOCATION_FIELD_DESC = new TField("gpsLocation", (byte) 12, (short)1);
  public static final TField WIFI_SCAN_RESULTS_FIELD_DESC = new TField("wifiScanResults", (byte) 15, (short)2);

  /**
   * Keyed by scheme class; read and write look up the protocol's getScheme() here, so a protocol
   * whose scheme is neither StandardScheme nor TupleScheme finds no factory and fails with a
   * NullPointerException.
   */
  public static final HashMap schemes = new HashMap();
  static {
    schemes.put(StandardScheme.class, new MVPtbGetNearByTransitTypesRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVPtbGetNearByTransitTypesRequestTupleSchemeFactory());
  }

  /**
   * Pairs each field with its wire id and name; the standard encoder tags fields with these ids.
   */
  public enum _Fields implements TFieldIdEnum {
    GPS_LOCATION((short)1, "gpsLocation"),
    WIFI_SCAN_RESULTS((short)2, "wifiScanResults");

    /**
     * Filled once by the static block below from every constant, so findByName resolves either
     * field name and returns null for any other string.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for ids other than 1 and 2, which lets callers ignore fields they do not know;
     * findByThriftIdOrThrow is the variant for callers where an unknown id is an error.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // GPS_LOCATION
          return GPS_LOCATION;
        case 2: // WIFI_SCAN_RESULTS
          return WIFI_SCAN_RESULTS;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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

  /**
   * Null means unset for both fields; there is no separate isset flag, so assigning null is how a
   * field is cleared.
   */
  public com.telmezo.cytadex.protocol.common.MVGpsLocation gpsLocation; // optional
  public java.util.List<com.telmezo.cytadex.protocol.common.MVWifiScanResult> wifiScanResults; // optional

  /**
   * Both entries use requirement type 2 (optional), and the list entry describes a list of
   * structs; the map is registered under this class when the class loads and is exposed read-only.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.GPS_LOCATION, new FieldMetaData("gpsLocation", (byte) 2, 
        new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVGpsLocation.class)));
    tmpMap.put(_Fields.WIFI_SCAN_RESULTS, new FieldMetaData("wifiScanResults", (byte) 2, 
        new ListMetaData((byte) 15, 
            new StructMetaData((byte) 12, com.telmezo.cytadex.protocol.common.MVWifiScanResult.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPtbGetNearByTransitTypesRequest.class, metaDataMap);
  }

  public MVPtbGetNearByTransitTypesRequest() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPtbGetNearByTransitTypesRequest(MVPtbGetNearByTransitTypesRequest other) {
    // Each set field is copied through the element types' copy constructors, so the new object
    // shares no MVGpsLocation or MVWifiScanResult instance with other; unset fields stay null, and
    // other itself must not be null.
    if (other.isSetGpsLocation()) {
      this.gpsLocation = new com.telmezo.cytadex.protocol.common.MVGpsLocation(other.gpsLocation);
    }
    if (other.isSetWifiScanResults()) {
      // The new list is presized to the source length and filled with copies in the same order, so
      // an empty source list gives an empty, set list rather than null.
      java.util.List<com.telmezo.cytadex.protocol.common.MVWifiScanResult> __this__wifiScanResults = new ArrayList<com.telmezo.cytadex.protocol.common.MVWifiScanResult>(other.wifiScanResults.size());
      for (com.telmezo.cytadex.protocol.common.MVWifiScanResult other_element : other.wifiScanResults) {
        __this__wifiScanResults.add(new com.telmezo.cytadex.protocol.common.MVWifiScanResult(other_element));
      }
      this.wifiScanResults = __this__wifiScanResults;
    }
  }

  @Override
  public TBase deepCopy() {
    return new MVPtbGetNearByTransitTypesRequest(this);
  }

  /** Returns true if field gpsLocation is set (has been assigned a value) and false otherwise */
  public boolean isSetGpsLocation() {
    return this.gpsLocation != null;
  }

  /** Returns true if field wifiScanResults is set (has been assigned a value) and false otherwise */
  public boolean isSetWifiScanResults() {
    return this.wifiScanResults != null;
  }

  /**
   * A field missing on both sides counts as equal, and a field present on only one side makes the
   * objects unequal; present values use their own equals, which for the list means the same length
   * and pairwise-equal elements in order.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVPtbGetNearByTransitTypesRequest))
      return false;
    MVPtbGetNearByTransitTypesRequest other = (MVPtbGetNearByTransitTypesRequest)that;

    boolean this_present_gpsLocation = this.isSetGpsLocation();
    boolean that_present_gpsLocation = other.isSetGpsLocation();
    if (this_present_gpsLocation || that_present_gpsLocation) {
      if (!(this_present_gpsLocation && that_present_gpsLocation))
        return false;
      if (!this.gpsLocation.equals(other.gpsLocation))
        return false;
    }

    boolean this_present_wifiScanResults = this.isSetWifiScanResults();
    boolean that_present_wifiScanResults = other.isSetWifiScanResults();
    if (this_present_wifiScanResults || that_present_wifiScanResults) {
      if (!(this_present_wifiScanResults && that_present_wifiScanResults))
        return false;
      if (!this.wifiScanResults.equals(other.wifiScanResults))
        return false;
    }

    return true;
  }

  /**
   * Feeds each field's presence flag before its value, in the same field order equals uses.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_gpsLocation = isSetGpsLocation();
    builder.g(present_gpsLocation);
    if (present_gpsLocation)
      builder.e(gpsLocation);

    boolean present_wifiScanResults = isSetWifiScanResults();
    builder.g(present_wifiScanResults);
    if (present_wifiScanResults)
      builder.e(wifiScanResults);

    return builder.b;
  }

  @Override
  public int compareTo(Object o) {
    MVPtbGetNearByTransitTypesRequest other = (MVPtbGetNearByTransitTypesRequest) o;
    // The class-name comparison only matters when o is a subclass instance, since the cast above
    // already rejects unrelated types.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before values, and Boolean false sorts before true, so an object
    // without gpsLocation comes first whatever its list holds; e.g. two objects with equal
    // locations where only the second has wifiScanResults compare as negative.
    lastComparison = Boolean.valueOf(isSetGpsLocation()).compareTo(other.isSetGpsLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGpsLocation()) {
      lastComparison = this.gpsLocation.compareTo(other.gpsLocation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWifiScanResults()).compareTo(other.isSetWifiScanResults());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWifiScanResults()) {
      // TBaseHelper compares the list sizes first, then the elements in order.
      lastComparison = TBaseHelper.compareTo(this.wifiScanResults, other.wifiScanResults);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Fills this instance in place: fields absent from the input keep whatever value they held
   * before, so decode into a fresh object when stale values must not survive.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Prints only set fields, separated by a comma and a space, so a request with nothing set
   * renders as the class name followed by empty parentheses.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVPtbGetNearByTransitTypesRequest(");
    boolean first = true;

    if (isSetGpsLocation()) {
      sb.append("gpsLocation:");
      if (this.gpsLocation == null) {
        sb.append("null");
      } else {
        sb.append(this.gpsLocation);
      }
      first = false;
    }
    if (isSetWifiScanResults()) {
      if (!first) sb.append(", ");
      sb.append("wifiScanResults:");
      if (this.wifiScanResults == null) {
        sb.append("null");
      } else {
        sb.append(this.wifiScanResults);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Replaces default Java field serialization with the compact protocol encoding and wraps
   * protocol errors in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Decodes the compact encoding back into this instance, so the stream must hold what writeObject
   * wrote.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVPtbGetNearByTransitTypesRequestStandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new MVPtbGetNearByTransitTypesRequestStandardScheme();
    }
  }

  public static final class MVPtbGetNearByTransitTypesRequestStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
      MVPtbGetNearByTransitTypesRequest struct = (MVPtbGetNearByTransitTypesRequest) base;
      TField schemeField;
      // Fields are read until the STOP marker (type 0); each is matched first by id, then by
      // expected wire type.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // STOP
          break;
        }
        switch (schemeField.id) {
          case 1: // GPS_LOCATION
            if (schemeField.type == 12) {
              struct.gpsLocation = new com.telmezo.cytadex.protocol.common.MVGpsLocation();
              struct.gpsLocation.read(iprot);
            } else { 
              // A known id arriving with an unexpected wire type is skipped rather than rejected,
              // leaving the field unset.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WIFI_SCAN_RESULTS
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                // The list is presized from the count in the list header, and elements are
                // appended in wire order.
                struct.wifiScanResults = new ArrayList<com.telmezo.cytadex.protocol.common.MVWifiScanResult>(list.size);
                com.telmezo.cytadex.protocol.common.MVWifiScanResult element;
                for (int i = 0; i < list.size; ++i)
                {
                  element = new com.telmezo.cytadex.protocol.common.MVWifiScanResult();
                  element.read(iprot);
                  struct.wifiScanResults.add(element);
                }
                iprot.readListEnd();
              }
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so input carrying extra fields still decodes.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // A present location is validated only after the whole struct has been read.
      if (struct.gpsLocation != null) {
        struct.gpsLocation.validate();
      }
    }

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
      MVPtbGetNearByTransitTypesRequest struct = (MVPtbGetNearByTransitTypesRequest) base;
      // The location is validated before anything is written, so an invalid location fails before
      // the struct header reaches the output.
      if (struct.gpsLocation != null) {
        struct.gpsLocation.validate();
      }

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Unset fields are left out entirely rather than written as empty values.
      if (struct.gpsLocation != null) {
        if (struct.isSetGpsLocation()) {
          oprot.writeFieldBegin(GPS_LOCATION_FIELD_DESC);
          struct.gpsLocation.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.wifiScanResults != null) {
        if (struct.isSetWifiScanResults()) {
          oprot.writeFieldBegin(WIFI_SCAN_RESULTS_FIELD_DESC);
          {
            // The list header records element type 12 (struct) and the count, which the reader
            // uses to size the list and to know how many elements follow.
            oprot.writeListBegin(new TList((byte) 12, struct.wifiScanResults.size()));
            for (com.telmezo.cytadex.protocol.common.MVWifiScanResult result : struct.wifiScanResults)
            {
              result.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field sequence; the standard reader's loop depends on it to
      // terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPtbGetNearByTransitTypesRequestTupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
      return new MVPtbGetNearByTransitTypesRequestTupleScheme();
    }
  }

  public static final class MVPtbGetNearByTransitTypesRequestTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      MVPtbGetNearByTransitTypesRequest struct = (MVPtbGetNearByTransitTypesRequest) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags the location and bit 1 the list; e.g. a request holding only a three-element
      // list writes the mask with bit 1 set, then the count 3, then three structs. No ids or names
      // are written, so reader and writer must share this exact layout.
      BitSet optionals = new BitSet();
      if (struct.isSetGpsLocation()) {
        optionals.set(0);
      }
      if (struct.isSetWifiScanResults()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetGpsLocation()) {
        struct.gpsLocation.write(oprot);
      }
      if (struct.isSetWifiScanResults()) {
        {
          // The list is written as a bare count followed by the elements, with no element-type
          // header.
          oprot.writeI32(struct.wifiScanResults.size());
          for (com.telmezo.cytadex.protocol.common.MVWifiScanResult result : struct.wifiScanResults)
          {
            result.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      MVPtbGetNearByTransitTypesRequest struct = (MVPtbGetNearByTransitTypesRequest) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The two bits are read in the order the writer set them, and each flagged field is then
      // decoded in the writer's order.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.gpsLocation = new com.telmezo.cytadex.protocol.common.MVGpsLocation();
        struct.gpsLocation.read(iprot);
      }
      if (incoming.get(1)) {
        {
          // The count is read directly from the input and used to presize the list before its
          // elements are read.
          int size = iprot.readI32();
          struct.wifiScanResults = new ArrayList<com.telmezo.cytadex.protocol.common.MVWifiScanResult>(size);
          com.telmezo.cytadex.protocol.common.MVWifiScanResult element;
          for (int i = 0; i < size; ++i)
          {
            element = new com.telmezo.cytadex.protocol.common.MVWifiScanResult();
            element.read(iprot);
            struct.wifiScanResults.add(element);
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
