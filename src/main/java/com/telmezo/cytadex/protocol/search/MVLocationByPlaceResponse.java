/*
 * Holds the result of a location-by-place lookup as one optional latitude/longitude struct and
 * moves it over Thrift protocols. Calls to read and write look up a scheme factory by the
 * protocol's scheme class in the static schemes map. They then hand the struct to the nested
 * standard scheme, which uses tagged fields and skips unknown ids, or to the tuple scheme, which
 * writes a one-bit presence mask and then the value. Java serialization reuses the same path
 * through the compact protocol. Equality, hashing and ordering all treat an unset location as its
 * own state, distinct from any set value.
 */
package com.telmezo.cytadex.protocol.search;

import com.telmezo.cytadex.protocol.common.MVLatLon;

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
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVLocationByPlaceResponse implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Null means unset, and every presence check here is a null test on this field, so there is no
   * separate isset bit to keep in sync.
   */
  public MVLatLon location;

  /**
   * Field id 1 with Thrift type 12 (struct); the standard scheme writes this header before the
   * nested value.
   */
  public static final TField LOCATION_FIELD_DESC = new TField("location", (byte)12, (short)1);
  /**
   * Filled once in the static block below. Read and write cast the looked-up value without a null
   * check, so a protocol whose scheme class is not a key here fails with a NullPointerException.
   */
  public static final HashMap schemes = new HashMap<>();
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public enum _Fields implements TFieldIdEnum {
    LOCATION((short)1, "location");

    /**
     * Filled from every constant in the static block, so findByName returns null for any name
     * other than "location".
     */
    private static final Map<String, _Fields> byName = new HashMap<>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }

    }

    /**
     * Only id 1 is known; any other id, including negative ones, yields null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return LOCATION;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) {
        // The message is built from the rejected id, so an id of 7 reports that field 7 does not
        // exist.
        throw new IllegalArgumentException(MessageFormatter.getString(fieldId, "Field ", " doesn't exist!"));
      } else {
        return fields;
      }
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    @Override
    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }


  }

  public MVLocationByPlaceResponse() {
  }

  public MVLocationByPlaceResponse(MVLatLon location) {
    this();
    this.location = location;
  }

  /**
   * Builds a new MVLatLon from the other's location instead of sharing the reference; an unset
   * location stays null.
   */
  public MVLocationByPlaceResponse(MVLocationByPlaceResponse other) {
    if (other.isSetLocation()) {
      this.location = new MVLatLon(other.location);
    }

  }

  @Override
  public final TBase deepCopy() {
    return new MVLocationByPlaceResponse(this);
  }

  public final boolean isSetLocation() {
    return this.location != null;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null) {
      return false;
    } else {
      if (that instanceof MVLocationByPlaceResponse) {
        MVLocationByPlaceResponse other = (MVLocationByPlaceResponse)that;
        boolean this_present_location = this.isSetLocation();
        boolean that_present_location = other.isSetLocation();
        // Two unset locations are equal, one set and one unset never are, and two set locations
        // defer to MVLatLon.equals.
        if (!this_present_location && !that_present_location
            || this_present_location && that_present_location && this.location.equals(other.location)) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);
    boolean present_location = this.isSetLocation();
    // The presence flag goes into the hash before the value, so equal objects (both unset, or both
    // set with equal locations) feed the builder the same sequence.
    builder.append(present_location);
    if (present_location) {
      builder.append(this.location);
    }

    return builder.hash;
  }

  @Override
  public final int compareTo(Object o) {
    MVLocationByPlaceResponse other = (MVLocationByPlaceResponse)o;
    if (!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      int lastComparison = 0;
      // Boolean orders false before true, so a response with no location sorts ahead of one that
      // has it; comparing unset against set returns -1.
      lastComparison = Boolean.valueOf(this.isSetLocation()).compareTo(other.isSetLocation());
      if (lastComparison != 0) {
        return lastComparison;
      } else {
        // Reached only when both sides have the same presence, so if this location is set,
        // other.location is non-null too.
        if (this.isSetLocation()) {
          lastComparison = this.location.compareTo(other.location);
          if (lastComparison != 0) {
            return lastComparison;
          }
        }

        return 0;
      }
    }
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVLocationByPlaceResponse(");
    sb.append("location:");
    // An unset location prints as "MVLocationByPlaceResponse(location:null)".
    if (this.location == null) {
      sb.append("null");
    } else {
      sb.append(this.location);
    }

    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes the Thrift compact encoding into the object stream, wrapping any
      // TException so callers see an IOException.
      this.write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Must use the same compact protocol as writeObject, or the bytes will not parse.
      this.read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  static {
    // Scheme factories are looked up by the scheme class the protocol reports.
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
    // Requirement type 3 is Thrift's default requirement; the value is described as a struct (type
    // 12) of class MVLatLon.
    tmpMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte)3, new StructMetaData((byte) 12, MVLatLon.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so that Thrift metadata lookups by class find this struct's field
    // description.
    FieldMetaData.addStructMetaDataMap(MVLocationByPlaceResponse.class, metaDataMap);
  }



  public static final class StandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new StandardScheme();
    }

  }

  /**
   * The tuple encoding carries no field ids or types, only the presence bits and the values in a
   * fixed order, so writer and reader must agree on the field layout.
   */
  public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVLocationByPlaceResponse struct = (MVLocationByPlaceResponse)base;
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetLocation()) {
        optionals.set(0);
      }

      oprot.writeBitSet(optionals, 1);
      if (struct.isSetLocation()) {
        struct.location.write(oprot);
      }

    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVLocationByPlaceResponse struct = (MVLocationByPlaceResponse)base;
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Reads exactly one bit; when it is clear, location is left as it was before the read rather
      // than being reset.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.location = new MVLatLon();
        struct.location.read(iprot);
      }

    }
  }

  public static final class TupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new TupleScheme();
    }

  }

  public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      MVLocationByPlaceResponse struct = (MVLocationByPlaceResponse)base;
      TField schemeField;
      iprot.readStructBegin();

      // Each pass reads one field header; a header of type 0 (stop) ends the struct.
      while(true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          iprot.readStructEnd();
          MVLatLon location = struct.location;
          return;
        }

        switch (schemeField.id) {
          case 1:
            // A field with id 1 but the wrong type is skipped instead of failing, so location
            // keeps its previous value.
            if (schemeField.type == 12) {
              struct.location = new MVLatLon();
              struct.location.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so input carrying extra fields still parses.
            TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVLocationByPlaceResponse struct = (MVLocationByPlaceResponse)base;
      MVLatLon location = struct.location;
      TField fieldDesc = MVLocationByPlaceResponse.LOCATION_FIELD_DESC;
      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      // An unset location writes no field at all, only the stop marker, so a reader leaves its
      // location untouched.
      if (struct.location != null) {
        oprot.writeFieldBegin(MVLocationByPlaceResponse.LOCATION_FIELD_DESC);
        struct.location.write(oprot);
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these hands the struct itself to StructFields, so generic access by _Fields goes
   * through that helper rather than through this class's own members.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
