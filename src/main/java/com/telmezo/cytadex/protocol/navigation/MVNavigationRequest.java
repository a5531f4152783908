/*
 * Carries a navigation request as a Thrift struct: a list of per-leg requests under field id 1 and
 * an optional guid string under id 2. read and write use the same ids and wire types, so a struct
 * written here reads back into equal fields. On read, fields with any other id or wire type are
 * skipped. The copy constructor, equals and hashCode cover both fields, and the generic field
 * accessors at the end hand off to the shared StructFields helper.
 */
package com.telmezo.cytadex.protocol.navigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The navigation request of an itinerary (app.navigation.protocol.ItineraryNavigationRequest): a
 * request per leg, and the itinerary's guid. Field ids are a choice, in order of first use.
 */
public class MVNavigationRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVNavigationRequest");
  private static final TField LEGS_FIELD_DESC = new TField("legs", TType.LIST, (short) 1);
  private static final TField GUID_FIELD_DESC = new TField("guid", TType.STRING, (short) 2);

  /**
   * Null means unset: isSetLegs tests for null and write leaves the field out entirely. An empty
   * list is therefore different from a null one, since it is still written, as a zero-length list.
   */
  public List<MVLegNavigationRequest> legs; // required
  public String guid; // optional

  public enum _Fields implements TFieldIdEnum {
    LEGS((short) 1, "legs"),
    GUID((short) 2, "guid");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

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

  public MVNavigationRequest() {
  }

  public MVNavigationRequest(List<MVLegNavigationRequest> legs) {
    this();
    this.legs = legs;
  }

  /**
   * Copies the leg list element by element through MVLegNavigationRequest's copy constructor, so
   * later changes to the copy's legs don't reach other. guid is a String and is shared as is.
   */
  public MVNavigationRequest(MVNavigationRequest other) {
    if (other.legs != null) {
      this.legs = new ArrayList<MVLegNavigationRequest>(other.legs.size());
      for (MVLegNavigationRequest element : other.legs) {
        this.legs.add(new MVLegNavigationRequest(element));
      }
    }
    this.guid = other.guid;
  }

  public MVNavigationRequest deepCopy() {
    return new MVNavigationRequest(this);
  }

  public boolean isSetLegs() {
    return legs != null;
  }

  public boolean isSetGuid() {
    return guid != null;
  }

  /**
   * Reads fields until the STOP marker. A field is taken only if both its id and its wire type
   * match, so id 2 arriving as an I32 is skipped rather than read as the guid. A legs field builds
   * a fresh list, replacing any list already held instead of appending to it.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        legs = new ArrayList<MVLegNavigationRequest>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVLegNavigationRequest element = new MVLegNavigationRequest();
          element.read(iprot);
          legs.add(element);
        }
        iprot.readListEnd();
      } else if (field.id == 2 && field.type == TType.STRING) {
        guid = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes only the non-null fields, legs before guid, then the STOP marker that read's loop waits
   * for. With both fields null the output is just an empty struct.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (legs != null) {
      oprot.writeFieldBegin(LEGS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, legs.size()));
      for (MVLegNavigationRequest element : legs) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (guid != null) {
      oprot.writeFieldBegin(GUID_FIELD_DESC);
      oprot.writeString(guid);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the text of toString, so two requests compare by their rendered legs and guid rather
   * than field by field. An argument of another type is compared through String.valueOf, and null
   * becomes the text "null".
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVNavigationRequest)) {
      return false;
    }
    MVNavigationRequest other = (MVNavigationRequest) that;
    return Objects.equals(legs, other.legs)
        && Objects.equals(guid, other.guid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(legs, guid);
  }

  @Override
  public String toString() {
    return "MVNavigationRequest(" + "legs:" + legs + ", " + "guid:" + guid + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
