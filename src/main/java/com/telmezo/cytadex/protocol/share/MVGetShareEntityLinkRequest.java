/*
 * Holds an entity type, an entity id and an optional itinerary, and moves them over a Thrift
 * protocol. write emits each non-null field under its id, the type as its int value, and closes
 * with a stop marker. read loops over fields until that marker, taking ids 1 to 3 only with the
 * wire type write uses for them and skipping anything else. The _Fields enum maps ids and names
 * for the TBase accessors, which delegate to StructFields, and equals, hashCode and toString cover
 * all three fields.
 */
package com.telmezo.cytadex.protocol.share;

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

import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary;

/**
 * Asks for a link that shares an entity: its type and id, and for an itinerary the itinerary itself
 * (app.callbacks2.DispatchingCallback sets them).
 */
public class MVGetShareEntityLinkRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetShareEntityLinkRequest");
  private static final TField ENTITY_TYPE_FIELD_DESC = new TField("entityType", TType.I32, (short) 1);
  private static final TField ENTITY_ID_FIELD_DESC = new TField("entityId", TType.STRING, (short) 2);
  private static final TField ITINERARY_FIELD_DESC = new TField("itinerary", TType.STRUCT, (short) 3);

  /**
   * Null means absent; the isSet methods and write test for it.
   */
  public MVShareEntityType entityType;
  public String entityId;
  public MVTripPlanItinerary itinerary;

  public enum _Fields implements TFieldIdEnum {
    ENTITY_TYPE((short) 1, "entityType"),
    ENTITY_ID((short) 2, "entityId"),
    ITINERARY((short) 3, "itinerary");

    /**
     * Built once when the enum loads; findByName returns null for names it lacks.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the three constants; an id such as 4 gives null.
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

  public MVGetShareEntityLinkRequest() {
  }

  /**
   * The itinerary stays null, so a request built this way writes only fields 1 and 2.
   */
  public MVGetShareEntityLinkRequest(MVShareEntityType entityType, String entityId) {
    this();
    this.entityType = entityType;
    this.entityId = entityId;
  }

  /**
   * The type and id references are shared, while the itinerary is rebuilt through
   * MVTripPlanItinerary's copy constructor.
   */
  public MVGetShareEntityLinkRequest(MVGetShareEntityLinkRequest other) {
    this.entityType = other.entityType;
    this.entityId = other.entityId;
    this.itinerary = other.itinerary != null ? new MVTripPlanItinerary(other.itinerary) : null;
  }

  public MVGetShareEntityLinkRequest deepCopy() {
    return new MVGetShareEntityLinkRequest(this);
  }

  public boolean isSetEntityType() {
    return entityType != null;
  }

  public boolean isSetEntityId() {
    return entityId != null;
  }

  public boolean isSetItinerary() {
    return itinerary != null;
  }

  /**
   * On a reused instance, fields missing from the stream keep their earlier values; a repeated id
   * overwrites.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        // The wire carries an int, turned back into a type through MVShareEntityType.findByValue.
        entityType = MVShareEntityType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.STRING) {
        entityId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        // A fresh itinerary on each read, so nothing from a previous one carries over.
        itinerary = new MVTripPlanItinerary();
        itinerary.read(iprot);
      } else {
        // Skipping consumes the whole value, nested structs included, keeping the reader on a
        // field boundary.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetEntityType()) {
      oprot.writeFieldBegin(ENTITY_TYPE_FIELD_DESC);
      // Written as getValue(), the int that read maps back through findByValue.
      oprot.writeI32(entityType.getValue());
      oprot.writeFieldEnd();
    }
    if (isSetEntityId()) {
      oprot.writeFieldBegin(ENTITY_ID_FIELD_DESC);
      oprot.writeString(entityId);
      oprot.writeFieldEnd();
    }
    if (isSetItinerary()) {
      oprot.writeFieldBegin(ITINERARY_FIELD_DESC);
      itinerary.write(oprot);
      oprot.writeFieldEnd();
    }
    // Terminates the field list; read's loop on the other side stops on it.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by toString text, with "null" for a null argument; entityType's text comes first, so
    // it decides the order before entityId does.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetShareEntityLinkRequest)) {
      return false;
    }
    MVGetShareEntityLinkRequest other = (MVGetShareEntityLinkRequest) that;
    return Objects.equals(entityType, other.entityType)
        && Objects.equals(entityId, other.entityId)
        && Objects.equals(itinerary, other.itinerary);
  }

  @Override
  public int hashCode() {
    // Hashes the same three values equals compares, keeping equal requests at equal hashes.
    return Objects.hash(entityType, entityId, itinerary);
  }

  @Override
  public String toString() {
    return "MVGetShareEntityLinkRequest(" + "entityType:" + entityType + ", " + "entityId:" + entityId + ", " + "itinerary:" + itinerary + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
