/*
 * A Thrift struct holding a context string, a location struct and an optional list of Wi-Fi scan
 * results, which it reads from and writes to Thrift protocols. read and write look up the
 * protocol's scheme class in SCHEMES. The standard scheme walks tagged fields by id, and the tuple
 * scheme writes a three-bit presence mask and then the set values in a fixed order. A field counts
 * as present exactly when it is non-null, and the copy constructor, equals, hashCode, compareTo
 * and both schemes all branch on that test. Java serialization goes through the compact protocol,
 * so it uses the same field logic.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.common.MVWifiScanResult;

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
import org.apache.thrift.transport.TIOStreamTransport;

public class MVPTBFinishTrainEstimatedPriceRequest implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Field descriptors used by the standard scheme's write; the byte is the Thrift wire type (11
   * string, 12 struct, 15 list) and the short is the field id, which jumps from 2 to 8 for
   * wifiScanResults.
   */
  public static final TField CONTEXT_FIELD_DESC = new TField("context", (byte) 11, (short)1);
  public static final TField USER_LOCATION_FIELD_DESC = new TField("userLocation", (byte) 12, (short)2);
  public static final TField WIFI_SCAN_RESULTS_FIELD_DESC = new TField("wifiScanResults", (byte) 15, (short)8);

  /**
   * Keyed by the IScheme class a protocol reports from getScheme(); read and write fail with a
   * NullPointerException for any protocol whose scheme class is not one of these two keys.
   */
  public static final HashMap<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEMES.put(StandardScheme.class, new MVPTBFinishTrainEstimatedPriceRequestStandardSchemeFactory());
    SCHEMES.put(TupleScheme.class, new MVPTBFinishTrainEstimatedPriceRequestTupleSchemeFactory());
  }

  public String context;
  public MVLatLon userLocation;
  /**
   * Left null when absent; null is the only "unset" marker, so an empty list still counts as set
   * and is written as a zero-length list.
   */
  public List<MVWifiScanResult> wifiScanResults; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    CONTEXT((short)1, "context"),
    USER_LOCATION((short)2, "userLocation"),
    WIFI_SCAN_RESULTS((short)8, "wifiScanResults");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Builds the name lookup once at class load so findByName is a single map get.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids back to constants; ids 3 to 7 and any other unknown id give null, which
      // callers treat as "skip this field".
      switch(fieldId) {
        case 1: // CONTEXT
          return CONTEXT;
        case 2: // USER_LOCATION
          return USER_LOCATION;
        case 8: // WIFI_SCAN_RESULTS
          return WIFI_SCAN_RESULTS;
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
      // Used where an unknown id must be an error rather than ignored, unlike findByThriftId.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.wrap(fieldId, "Field ", " doesn't exist!"));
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

  private _Fields optionals[] = {
      _Fields.WIFI_SCAN_RESULTS
      };
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The requirement byte is Thrift's requirement type: 3 marks context and userLocation as
    // default fields, 2 marks wifiScanResults as optional.
    tmpMap.put(_Fields.CONTEXT, new FieldMetaData("context", (byte) 3, 
        new FieldValueMetaData((byte) 11, false)));
    tmpMap.put(_Fields.USER_LOCATION, new FieldMetaData("userLocation", (byte) 3, 
        new StructMetaData((byte) 12, MVLatLon.class)));
    tmpMap.put(_Fields.WIFI_SCAN_RESULTS, new FieldMetaData("wifiScanResults", (byte) 2, 
        new ListMetaData((byte) 15, 
            new StructMetaData((byte) 12, MVWifiScanResult.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so generic Thrift code can look up this struct's field metadata
    // by class.
    FieldMetaData.addStructMetaDataMap(MVPTBFinishTrainEstimatedPriceRequest.class, metaDataMap);
  }

  public MVPTBFinishTrainEstimatedPriceRequest() {
  }

  /**
   * Leaves wifiScanResults null, so a request built this way omits the optional list on the wire.
   */
  public MVPTBFinishTrainEstimatedPriceRequest(
    String context, 
    MVLatLon userLocation)
  {
    this();
    this.context = context;
    this.userLocation = userLocation;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MVPTBFinishTrainEstimatedPriceRequest(MVPTBFinishTrainEstimatedPriceRequest other) {
    // The context string is shared rather than copied, while the location and each list element
    // are rebuilt through their own copy constructors so the copy shares no mutable structs with
    // other.
    if (other.isSetContext()) {
      this.context = other.context;
    }
    if (other.isSetUserLocation()) {
      this.userLocation = new MVLatLon(other.userLocation);
    }
    if (other.isSetWifiScanResults()) {
      // Sizes the new list to the source so a copy of, say, 4 scan results allocates exactly 4
      // slots.
      List<MVWifiScanResult> __this__wifiScanResults = new ArrayList<MVWifiScanResult>(other.wifiScanResults.size());
      for (MVWifiScanResult other_element : other.wifiScanResults) {
        __this__wifiScanResults.add(new MVWifiScanResult(other_element));
      }
      this.wifiScanResults = __this__wifiScanResults;
    }
  }

  @Override
  public final TBase deepCopy() {
    return new MVPTBFinishTrainEstimatedPriceRequest(this);
  }

  /** Returns true if field context is set (has been assigned a value) and false otherwise */
  public final boolean isSetContext() {
    return this.context != null;
  }

  /** Returns true if field userLocation is set (has been assigned a value) and false otherwise */
  public final boolean isSetUserLocation() {
    return this.userLocation != null;
  }

  /** Returns true if field wifiScanResults is set (has been assigned a value) and false otherwise */
  public final boolean isSetWifiScanResults() {
    return this.wifiScanResults != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof MVPTBFinishTrainEstimatedPriceRequest))
      return false;
    MVPTBFinishTrainEstimatedPriceRequest other = (MVPTBFinishTrainEstimatedPriceRequest) that;

    // For each field, two unset values count as equal, one set and one unset are unequal, and only
    // when both are set are the values compared.
    boolean this_present_context = true && this.isSetContext();
    boolean that_present_context = true && other.isSetContext();
    if (this_present_context || that_present_context) {
      if (!(this_present_context && that_present_context))
        return false;
      if (!this.context.equals(other.context))
        return false;
    }

    boolean this_present_userLocation = true && this.isSetUserLocation();
    boolean that_present_userLocation = true && other.isSetUserLocation();
    if (this_present_userLocation || that_present_userLocation) {
      if (!(this_present_userLocation && that_present_userLocation))
        return false;
      if (!this.userLocation.equals(other.userLocation))
        return false;
    }

    boolean this_present_wifiScanResults = true && this.isSetWifiScanResults();
    boolean that_present_wifiScanResults = true && other.isSetWifiScanResults();
    if (this_present_wifiScanResults || that_present_wifiScanResults) {
      if (!(this_present_wifiScanResults && that_present_wifiScanResults))
        return false;
      if (!this.wifiScanResults.equals(other.wifiScanResults))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Presence is mixed in before each value, so an unset field and a set field still change the
    // hash differently; this keeps hashCode consistent with equals, which also treats presence
    // first.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_context = true && (isSetContext());
    builder.appendBoolean(present_context);
    if (present_context)
      builder.appendObject(context);

    boolean present_userLocation = true && (isSetUserLocation());
    builder.appendBoolean(present_userLocation);
    if (present_userLocation)
      builder.appendObject(userLocation);

    boolean present_wifiScanResults = true && (isSetWifiScanResults());
    builder.appendBoolean(present_wifiScanResults);
    if (present_wifiScanResults)
      builder.appendObject(wifiScanResults);

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    MVPTBFinishTrainEstimatedPriceRequest other = (MVPTBFinishTrainEstimatedPriceRequest) o;
    // The cast above already throws ClassCastException for any other type, so this branch only
    // separates subclasses by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a request without context sorts before one with
    // context, whatever the strings are.
    lastComparison = Boolean.valueOf(isSetContext()).compareTo(other.isSetContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContext()) {
      lastComparison = this.context.compareTo(other.context);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserLocation()).compareTo(other.isSetUserLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserLocation()) {
      lastComparison = this.userLocation.compareTo(other.userLocation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWifiScanResults()).compareTo(other.isSetWifiScanResults());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWifiScanResults()) {
      // TBaseHelper compares the lists element by element, so field order of comparison is
      // context, then userLocation, then wifiScanResults.
      lastComparison = TBaseHelper.compareTo(this.wifiScanResults, other.wifiScanResults);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Picks the standard or tuple scheme from the protocol's own scheme class; a new scheme
    // instance is made for every call.
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    // context and userLocation are always printed, even as "null", while wifiScanResults appears
    // only when set; for example a request with only context "x" prints
    // "MVPTBFinishTrainEstimatedPriceRequest(context:x, userLocation:null)".
    StringBuilder sb = new StringBuilder("MVPTBFinishTrainEstimatedPriceRequest(");
    boolean first = true;

    sb.append("context:");
    if (this.context == null) {
      sb.append("null");
    } else {
      sb.append(this.context);
    }
    first = false;
    // first was just cleared, so the separator after context is always written.
    if (!first) sb.append(", ");
    sb.append("userLocation:");
    if (this.userLocation == null) {
      sb.append("null");
    } else {
      sb.append(this.userLocation);
    }
    first = false;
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

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in Thrift compact form directly to the object stream,
      // and TException is wrapped so callers see only IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Fills this instance in place from the stream; fields not present on the wire stay null.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  public static final class MVPTBFinishTrainEstimatedPriceRequestStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPTBFinishTrainEstimatedPriceRequestStandardScheme();
    }
  }

  public static final class MVPTBFinishTrainEstimatedPriceRequestStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVPTBFinishTrainEstimatedPriceRequest struct = (MVPTBFinishTrainEstimatedPriceRequest) base;
      TField schemeField;
      // Reads field headers until the stop field, so fields may arrive in any order and a later
      // duplicate of a field overwrites the earlier value.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // a field of type 0 ends the struct
        if (schemeField.type == 0) {
          break;
        }
        // A known id with the wrong wire type is skipped rather than failing, so an older or
        // mismatched sender only loses that field.
        switch (schemeField.id) {
          case 1: // CONTEXT
            if (schemeField.type == 11) {
              struct.context = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // USER_LOCATION
            if (schemeField.type == 12) {
              struct.userLocation = new MVLatLon();
              struct.userLocation.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // WIFI_SCAN_RESULTS
            if (schemeField.type == 15) {
              {
                TList list = iprot.readListBegin();
                // The list header's size presizes the ArrayList, and exactly that many elements
                // are read before readListEnd.
                struct.wifiScanResults = new ArrayList<MVWifiScanResult>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  MVWifiScanResult element;
                  element = new MVWifiScanResult();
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
            // Unknown ids are skipped using their declared type, which lets newer senders add
            // fields without breaking this reader.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Must pair with each readFieldBegin, including skipped fields, or the protocol loses its
        // place in the stream.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVPTBFinishTrainEstimatedPriceRequest struct = (MVPTBFinishTrainEstimatedPriceRequest) base;

      // The struct name is not passed, so protocols that write struct names get an empty
      // descriptor.
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // Null fields are left out of the output entirely rather than written as empty values.
      if (struct.context != null) {
        oprot.writeFieldBegin(CONTEXT_FIELD_DESC);
        oprot.writeString(struct.context);
        oprot.writeFieldEnd();
      }
      if (struct.userLocation != null) {
        oprot.writeFieldBegin(USER_LOCATION_FIELD_DESC);
        struct.userLocation.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.wifiScanResults != null) {
        if (struct.isSetWifiScanResults()) {
          oprot.writeFieldBegin(WIFI_SCAN_RESULTS_FIELD_DESC);
          {
            // The list header carries element type 12 (struct) and the count, which the reader
            // uses to size and bound its loop.
            oprot.writeListBegin(new TList((byte) 12, struct.wifiScanResults.size()));
            for (MVWifiScanResult result : struct.wifiScanResults)
            {
              result.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop field is what ends the reader's loop; without it the standard read would run past
      // this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVPTBFinishTrainEstimatedPriceRequestTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVPTBFinishTrainEstimatedPriceRequestTupleScheme();
    }
  }

  public static final class MVPTBFinishTrainEstimatedPriceRequestTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVPTBFinishTrainEstimatedPriceRequest struct = (MVPTBFinishTrainEstimatedPriceRequest) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // one bit per field that follows
      BitSet optionals = new BitSet();
      if (struct.isSetContext()) {
        optionals.set(0);
      }
      if (struct.isSetUserLocation()) {
        optionals.set(1);
      }
      if (struct.isSetWifiScanResults()) {
        optionals.set(2);
      }
      // Three bits, one per field in id order; for example context and userLocation set but no
      // scan list gives bits 0 and 1 set and bit 2 clear.
      oprot.writeBitSet(optionals, 3);
      // Values follow in the same order as the bits, with no field ids or types, so the reader
      // must use the identical field order.
      if (struct.isSetContext()) {
        oprot.writeString(struct.context);
      }
      if (struct.isSetUserLocation()) {
        struct.userLocation.write(oprot);
      }
      if (struct.isSetWifiScanResults()) {
        {
          // Only the element count is written, not the element type, because the tuple reader
          // already knows the list holds scan results.
          oprot.writeI32(struct.wifiScanResults.size());
          for (MVWifiScanResult result : struct.wifiScanResults)
          {
            result.write(oprot);
          }
        }
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVPTBFinishTrainEstimatedPriceRequest struct = (MVPTBFinishTrainEstimatedPriceRequest) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read exactly three bits to match the writer; a mismatch in count would shift every
      // following value.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.context = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.userLocation = new MVLatLon();
        struct.userLocation.read(iprot);
      }
      if (incoming.get(2)) {
        {
          // The count read here drives both the list capacity and the loop, so a negative value
          // leaves the list empty.
          int size = iprot.readI32();
          struct.wifiScanResults = new ArrayList<MVWifiScanResult>(size);
          for (int i = 0; i < size; ++i)
          {
            MVWifiScanResult element;
            element = new MVWifiScanResult();
            element.read(iprot);
            struct.wifiScanResults.add(element);
          }
        }
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic field access is delegated to the shared StructFields helper rather than implemented
   * per field here.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
