/*
 * Holds the two strings of an item-info request and moves them to and from a Thrift protocol.
 * write emits each non-null field under its id and ends with a stop marker. read walks the fields
 * until that stop marker, keeps ids 1 and 2 when they carry strings, and skips everything else, so
 * it copes with writers that send more or fewer fields. Equality, hashing and the copy constructor
 * all cover both fields, while ordering goes through toString. The generic TBase accessors at the
 * end hand off to the shared StructFields helper.
 */
package com.telmezo.cytadex.protocol.fentetix;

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
 * Asks for the info of a micro-mobility item (api_path_micro_mobility_get_item_info): the service id and
 * the item id. Field ids are a choice, in constructor order.
 */
public class MVFenteTixItemInfoRequest implements TBase, java.io.Serializable, Cloneable {
  /**
   * The struct name opens each written struct. The field descriptors pair each wire id with its
   * Thrift type, and read accepts a field only when both its id and its type match one of these.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixItemInfoRequest");
  private static final TField SERVICE_ID_FIELD_DESC = new TField("serviceId", TType.STRING, (short) 1);
  private static final TField ITEM_ID_FIELD_DESC = new TField("itemId", TType.STRING, (short) 2);

  /**
   * null means unset: the isSet methods and write both test for null, so an empty string still
   * counts as set and is still sent.
   */
  public String serviceId; // optional
  public String itemId; // optional

  public enum _Fields implements TFieldIdEnum {
    SERVICE_ID((short) 1, "serviceId"),
    ITEM_ID((short) 2, "itemId");

    /**
     * Filled by the static block below from every constant, keyed by the name that getFieldName
     * returns, so findByName is a single map lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants in order. An id with no constant, such as 3, returns null, and
     * fieldForId passes that null on to its caller.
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

  public MVFenteTixItemInfoRequest() {
  }

  public MVFenteTixItemInfoRequest(String serviceId, String itemId) {
    this();
    this.serviceId = serviceId;
    this.itemId = itemId;
  }

  /**
   * Strings are immutable, so sharing the two references gives an independent copy; deepCopy
   * relies on this constructor.
   */
  public MVFenteTixItemInfoRequest(MVFenteTixItemInfoRequest other) {
    this.serviceId = other.serviceId;
    this.itemId = other.itemId;
  }

  public MVFenteTixItemInfoRequest deepCopy() {
    return new MVFenteTixItemInfoRequest(this);
  }

  public boolean isSetServiceId() {
    return serviceId != null;
  }

  public boolean isSetItemId() {
    return itemId != null;
  }

  /**
   * A repeated id overwrites the earlier value, so the last one wins. Fields absent from the input
   * keep whatever this object already held, since nothing is cleared before reading.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        serviceId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        itemId = iprot.readString();
      } else {
        // Skips the whole value of an unknown id, or of a known id with an unexpected type. For
        // example, id 1 sent as an I32 is skipped and serviceId stays unchanged.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (serviceId != null) {
      oprot.writeFieldBegin(SERVICE_ID_FIELD_DESC);
      oprot.writeString(serviceId);
      oprot.writeFieldEnd();
    }
    if (itemId != null) {
      oprot.writeFieldBegin(ITEM_ID_FIELD_DESC);
      oprot.writeString(itemId);
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends the reader's loop; without it, read would go on treating the
    // following bytes as field headers.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by comparing string forms, so serviceId "a" sorts before "b". Against null the other
   * side becomes "null", and since 'M' (77) comes before 'n' (110), the result is negative.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixItemInfoRequest)) {
      return false;
    }
    MVFenteTixItemInfoRequest other = (MVFenteTixItemInfoRequest) that;
    return Objects.equals(serviceId, other.serviceId)
        && Objects.equals(itemId, other.itemId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(serviceId, itemId);
  }

  @Override
  public String toString() {
    return "MVFenteTixItemInfoRequest(" + "serviceId:" + serviceId + ", " + "itemId:" + itemId + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
