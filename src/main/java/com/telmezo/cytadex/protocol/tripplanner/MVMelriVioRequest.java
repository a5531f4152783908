/*
 * Carries an origin location and a destination struct and moves them to and from a Thrift protocol
 * through explicit read and write loops. A field counts as set only when it is non-null: write
 * leaves out null fields, and read fills only the fields it finds, so absent fields keep whatever
 * value the object already held. Equality and hashing come from the two fields, ordering comes
 * from the toString text, and the generic field accessors are handed to StructFields.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import com.telmezo.cytadex.protocol.common.MVGpsLocation;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Asks for a walking path: from the origin to the destination, which is a stop id or a location
 * (melrivio.MelriVioRequest sets both).
 */
public class MVMelriVioRequest implements TBase, java.io.Serializable, Cloneable {
  /**
   * The field ids 1 and 2 in these descriptors must match the ids checked in read and the ids in
   * _Fields; if one changes without the others, read skips that field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVMelriVioRequest");
  private static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short) 1);
  private static final TField DESTINATION_FIELD_DESC = new TField("destination", TType.STRUCT, (short) 2);

  /**
   * Public and nullable; null means unset, because this class keeps no presence bits.
   */
  public MVGpsLocation origin;
  public MVStopIdLoaction destination;

  public enum _Fields implements TFieldIdEnum {
    ORIGIN((short) 1, "origin"),
    DESTINATION((short) 2, "destination");

    /**
     * Filled once in the static block from every enum value, so findByName returns null for any
     * name not listed above.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans both values in turn and returns null for any other id, for example 3.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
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

  public MVMelriVioRequest() {
  }

  public MVMelriVioRequest(MVGpsLocation origin, MVStopIdLoaction destination) {
    this();
    this.origin = origin;
    this.destination = destination;
  }

  public MVMelriVioRequest(MVMelriVioRequest other) {
    // Copies each non-null field through that field's own copy constructor; a null field stays
    // null.
    this.origin = other.origin != null ? new MVGpsLocation(other.origin) : null;
    this.destination = other.destination != null ? new MVStopIdLoaction(other.destination) : null;
  }

  public MVMelriVioRequest deepCopy() {
    return new MVMelriVioRequest(this);
  }

  public boolean isSetOrigin() {
    return origin != null;
  }

  public boolean isSetDestination() {
    return destination != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is accepted only when both its id and its wire type match. An unknown id, or id 1
      // with a type other than struct, is skipped so the stream stays aligned. Each accepted field
      // gets a new object, which replaces any earlier value.
      if (field.id == 1 && field.type == TType.STRUCT) {
        origin = new MVGpsLocation();
        origin.read(iprot);
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        destination = new MVStopIdLoaction();
        destination.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Null fields are left out, and writeFieldStop then writes the end marker that the loop in
    // read waits for.
    if (isSetOrigin()) {
      oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
      origin.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetDestination()) {
      oprot.writeFieldBegin(DESTINATION_FIELD_DESC);
      destination.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by text: compares this toString with String.valueOf(other), so any object type is
    // accepted and a null argument is compared against "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVMelriVioRequest)) {
      return false;
    }
    MVMelriVioRequest other = (MVMelriVioRequest) that;
    // Objects.equals treats two null fields as equal, which fits the rule that null means unset.
    return Objects.equals(origin, other.origin)
        && Objects.equals(destination, other.destination);
  }

  @Override
  public int hashCode() {
    return Objects.hash(origin, destination);
  }

  @Override
  public String toString() {
    return "MVMelriVioRequest(" + "origin:" + origin + ", " + "destination:" + destination + ")";
  }

  /**
   * These pass this object and the requested field to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
