/*
 * Holds a receipt's expiry time and group key as a Thrift struct read from and written to a
 * TProtocol. expirationTime is a primitive, so a boolean flag, __isset_long, records whether it
 * was given. read() sets that flag, and write() sends the time only when the flag is true. The
 * group key counts as present when non-null. Equality and ordering compare toString() text.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * How long the app may keep a receipt (until expirationTime, in epoch milliseconds) and the group
 * of receipts that a new one of the group replaces. It holds what ActivateAlneViaResponseHandler
 * reads; the field ids are a choice.
 */
public class MVAlneViaCacheInstructions implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAlneViaCacheInstructions");
  private static final TField EXPIRATION_TIME_FIELD_DESC = new TField("expirationTime", TType.I64, (short) 1);
  private static final TField CACHE_GROUP_KEY_FIELD_DESC = new TField("cacheGroupKey", TType.STRING, (short) 2);

  public long expirationTime; // optional
  public String cacheGroupKey; // optional
  /**
   * Presence flag for expirationTime. It is set by read() or by setExpirationTimeIsSet(true) and
   * copied by the copy constructor.
   */
  private boolean __isset_long;

  public enum _Fields implements TFieldIdEnum {
    EXPIRATION_TIME((short) 1, "expirationTime"),
    CACHE_GROUP_KEY((short) 2, "cacheGroupKey");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // Positional lookup: id 1 gives EXPIRATION_TIME, id 2 gives CACHE_GROUP_KEY and any other id
      // gives null. It holds only while the constants stay in id order with no gap.
      return fieldId >= 1 && fieldId <= values().length ? values()[fieldId - 1] : null;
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

  public MVAlneViaCacheInstructions() {
  }

  public MVAlneViaCacheInstructions(MVAlneViaCacheInstructions other) {
    this.expirationTime = other.expirationTime;
    this.cacheGroupKey = other.cacheGroupKey;
    // The flag is copied along with the value, so the copy writes the same fields as the original.
    this.__isset_long = other.__isset_long;
  }

  public MVAlneViaCacheInstructions deepCopy() {
    return new MVAlneViaCacheInstructions(this);
  }

  public boolean isSetExpirationTime() {
    return __isset_long;
  }

  public void setExpirationTimeIsSet(boolean value) {
    __isset_long = value;
  }

  public boolean isSetCacheGroupKey() {
    return cacheGroupKey != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I64) {
        expirationTime = iprot.readI64();
        // Without this flag, a value that was read would not be written back out.
        __isset_long = true;
      } else if (field.id == 2 && field.type == TType.STRING) {
        cacheGroupKey = iprot.readString();
      } else {
        // Unknown ids, or known ids with another wire type, are skipped so reading stays aligned.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A time of 0 that was read is still sent, because the flag, not the value, decides.
    if (__isset_long) {
      oprot.writeFieldBegin(EXPIRATION_TIME_FIELD_DESC);
      oprot.writeI64(expirationTime);
      oprot.writeFieldEnd();
    }
    if (cacheGroupKey != null) {
      oprot.writeFieldBegin(CACHE_GROUP_KEY_FIELD_DESC);
      oprot.writeString(cacheGroupKey);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares the toString() texts; a null argument is compared with "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    // Compares rendered text, so two instances match when their expirationTime and cacheGroupKey
    // print alike.
    return that instanceof MVAlneViaCacheInstructions && toString().equals(that.toString());
  }

  @Override
  public int hashCode() {
    // Hashes the long and the key; Objects.hash accepts a null key.
    return Objects.hash(expirationTime, cacheGroupKey);
  }

  @Override
  public String toString() {
    return "MVAlneViaCacheInstructions(" + "expirationTime:" + expirationTime + ", " + "cacheGroupKey:" + cacheGroupKey + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
