/*
 * Serializes and deserializes a four-field record envelope with Thrift, using ids 1 to 4. Each
 * reference field counts as present when it is not null. The primitive isPartition is paired with
 * the isPartitionSet flag, since a boolean cannot be null. read() clears the object, then fills it
 * from the protocol until the stop marker. write() emits only present fields and then a stop
 * marker. compareTo orders records field by field in id order.
 */
package com.telmezo.cytadex.protocol.kinesis;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The envelope of each record saved to a Kinesis stream: the app version that wrote it, whether
 * its data is gzipped (partitioned), the record's own bytes, and the user's token on the signed-in
 * streams.
 */
public class MVKinesisRecord implements TBase<MVKinesisRecord, MVKinesisRecord._Fields> {
  /**
   * Each descriptor gives the name, wire type and id written before its field; the ids must match
   * the _Fields constants and the checks in read().
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVKinesisRecord");
  private static final TField VERSION_NAME_FIELD_DESC = new TField("versionName", TType.STRING, (short) 1);
  private static final TField IS_PARTITION_FIELD_DESC = new TField("isPartition", TType.BOOL, (short) 2);
  private static final TField DATA_FIELD_DESC = new TField("data", TType.STRING, (short) 3);
  private static final TField USER_TOKEN_FIELD_DESC = new TField("userToken", TType.STRING, (short) 4);

  public String versionName;
  public boolean isPartition;
  public ByteBuffer data;
  public String userToken;
  /**
   * Records whether isPartition holds a value; isSet() and write() rely on this flag, not on the
   * boolean itself.
   */
  private boolean isPartitionSet;

  public enum _Fields implements TFieldIdEnum {
    VERSION_NAME((short) 1, "versionName"),
    IS_PARTITION((short) 2, "isPartition"),
    DATA((short) 3, "data"),
    USER_TOKEN((short) 4, "userToken");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the four constants linearly; an unknown id returns null, which read() never matches
     * and so skips.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVKinesisRecord() {
  }

  /**
   * Leaves userToken null, so a record built here is written without field 4 until setUserToken is
   * called; copyBinary keeps the record's buffer apart from the caller's.
   */
  public MVKinesisRecord(String versionName, boolean isPartition, ByteBuffer data) {
    this.versionName = versionName;
    this.isPartition = isPartition;
    this.isPartitionSet = true;
    this.data = TBaseHelper.copyBinary(data);
  }

  public MVKinesisRecord(MVKinesisRecord other) {
    this.versionName = other.versionName;
    this.isPartition = other.isPartition;
    this.isPartitionSet = other.isPartitionSet;
    this.data = TBaseHelper.copyBinary(other.data);
    this.userToken = other.userToken;
  }

  public MVKinesisRecord deepCopy() {
    return new MVKinesisRecord(this);
  }

  /**
   * read() calls this first so that fields absent from the input don't keep values from earlier
   * use of the object.
   */
  public void clear() {
    versionName = null;
    isPartition = false;
    isPartitionSet = false;
    data = null;
    userToken = null;
  }

  public String getUserToken() {
    return userToken;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case VERSION_NAME: return versionName != null;
      case IS_PARTITION: return isPartitionSet;
      case DATA: return data != null;
      case USER_TOKEN: return userToken != null;
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case VERSION_NAME: return versionName;
      case IS_PARTITION: return isPartition;
      case DATA: return data;
      case USER_TOKEN: return userToken;
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case VERSION_NAME: versionName = (String) value; break;
      // A null value clears both the boolean and its flag; a Boolean stores the value and marks it
      // present.
      case IS_PARTITION: isPartition = value != null && (Boolean) value; isPartitionSet = value != null; break;
      case DATA: data = (ByteBuffer) value; break;
      case USER_TOKEN: userToken = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVKinesisRecord other) {
    // String.valueOf turns a null name into the text "null", so a null versionName sorts as that
    // four-letter word; comparison stops at the first field that differs.
    int lastComparison = TBaseHelper.compareTo(String.valueOf(versionName), String.valueOf(other.versionName));
    if (lastComparison != 0) return lastComparison;
    lastComparison = TBaseHelper.compareTo(isPartition, other.isPartition);
    if (lastComparison != 0) return lastComparison;
    // If either buffer is null, only presence is compared, so a record with data sorts after one
    // without and two nulls compare equal.
    lastComparison = data == null || other.data == null ? Boolean.compare(data != null, other.data != null) : TBaseHelper.compareTo(data, other.data);
    if (lastComparison != 0) return lastComparison;
    return TBaseHelper.compareTo(String.valueOf(userToken), String.valueOf(other.userToken));
  }

  public void read(TProtocol iprot) throws TException {
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields id = fieldForId(field.id);
      // A field is read only when both its id and its wire type match; anything else is skipped
      // whole, keeping the stream aligned for the next field header.
      if (id == _Fields.VERSION_NAME && field.type == TType.STRING) {
        versionName = iprot.readString();
      } else if (id == _Fields.IS_PARTITION && field.type == TType.BOOL) {
        isPartition = iprot.readBool();
        isPartitionSet = true;
      } else if (id == _Fields.DATA && field.type == TType.STRING) {
        data = iprot.readBinary();
      } else if (id == _Fields.USER_TOKEN && field.type == TType.STRING) {
        userToken = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Absent fields are left out entirely rather than written empty, so a reader sees them as
    // unset.
    if (versionName != null) {
      oprot.writeFieldBegin(VERSION_NAME_FIELD_DESC);
      oprot.writeString(versionName);
      oprot.writeFieldEnd();
    }
    if (isPartitionSet) {
      oprot.writeFieldBegin(IS_PARTITION_FIELD_DESC);
      oprot.writeBool(isPartition);
      oprot.writeFieldEnd();
    }
    if (data != null) {
      oprot.writeFieldBegin(DATA_FIELD_DESC);
      oprot.writeBinary(data);
      oprot.writeFieldEnd();
    }
    if (userToken != null) {
      oprot.writeFieldBegin(USER_TOKEN_FIELD_DESC);
      oprot.writeString(userToken);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the struct; read() loops until it meets this marker.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
