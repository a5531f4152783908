/*
 * Holds one stop photo as a Thrift struct of six fields: stop id, url, width, height and an
 * epoch-millisecond timestamp marked required, plus an optional user name. getFieldValue and
 * setFieldValue switch on _Fields, and read, compareTo and toString are built on them or on
 * _Fields.values(). As a result, the enum order 1 to 6 is also the order for comparing and
 * printing. validate checks only for a non-null url, and it runs after every read and before every
 * write.
 */
package com.telmezo.cytadex.protocol.stopDetails;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A photo of a stop that a user uploaded, as the stop images answer lists it: the stop, the
 * image's address and size, when it was taken (epoch milliseconds) and the user's name.
 */
public class MVStopImage implements TBase<MVStopImage, MVStopImage._Fields>, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVStopImage");
  private static final TField STOP_ID_FIELD_DESC = new TField("stopId", TType.I32, (short) 1);
  private static final TField URL_FIELD_DESC = new TField("url", TType.STRING, (short) 2);
  private static final TField WIDTH_FIELD_DESC = new TField("width", TType.I32, (short) 3);
  private static final TField HEIGHT_FIELD_DESC = new TField("height", TType.I32, (short) 4);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short) 5);
  private static final TField USER_NAME_FIELD_DESC = new TField("userName", TType.STRING, (short) 6);

  public int stopId; // required
  public String url; // required
  public int width; // required
  public int height; // required
  public long timestamp; // required
  public String userName; // optional

  public enum _Fields implements TFieldIdEnum {
    STOP_ID((short) 1, "stopId"),
    URL((short) 2, "url"),
    WIDTH((short) 3, "width"),
    HEIGHT((short) 4, "height"),
    TIMESTAMP((short) 5, "timestamp"),
    USER_NAME((short) 6, "userName");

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

  public MVStopImage() {
  }

  /**
   * Sets the five required fields; userName stays null until it is assigned.
   */
  public MVStopImage(int stopId, String url, int width, int height, long timestamp) {
    this();
    this.stopId = stopId;
    this.url = url;
    this.width = width;
    this.height = height;
    this.timestamp = timestamp;
  }

  /**
   * Goes through the five-argument constructor and then copies the name. All values are primitives
   * or immutable strings, so the copy shares nothing mutable.
   */
  public MVStopImage(MVStopImage other) {
    this(other.stopId, other.url, other.width, other.height, other.timestamp);
    this.userName = other.userName;
  }

  public MVStopImage deepCopy() {
    return new MVStopImage(this);
  }

  public void clear() {
    stopId = 0;
    url = null;
    width = 0;
    height = 0;
    timestamp = 0;
    userName = null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Primitives can't hold null, so stopId, width, height and timestamp count as set even at 0.
   * Only url and userName are tested for null.
   */
  public boolean isSet(_Fields field) {
    switch (field) {
      case URL:
        return url != null;
      case USER_NAME:
        return userName != null;
      default:
        return true;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case STOP_ID:
        return stopId;
      case URL:
        return url;
      case WIDTH:
        return width;
      case HEIGHT:
        return height;
      case TIMESTAMP:
        return timestamp;
      case USER_NAME:
        return userName;
      default:
        throw new IllegalStateException();
    }
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case STOP_ID:
        // Unboxing a null would throw, so null resets the primitive to 0. A value of the wrong
        // boxed type fails the cast.
        stopId = value != null ? (Integer) value : 0;
        break;
      case URL:
        url = (String) value;
        break;
      case WIDTH:
        width = value != null ? (Integer) value : 0;
        break;
      case HEIGHT:
        height = value != null ? (Integer) value : 0;
        break;
      case TIMESTAMP:
        timestamp = value != null ? (Long) value : 0;
        break;
      case USER_NAME:
        userName = (String) value;
        break;
    }
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // An unknown id gives null here, which matches no branch and is skipped.
      _Fields id = _Fields.findByThriftId(field.id);
      if (id == _Fields.URL && field.type == TType.STRING) {
        url = iprot.readString();
      } else if (id == _Fields.USER_NAME && field.type == TType.STRING) {
        userName = iprot.readString();
      } else if ((id == _Fields.STOP_ID || id == _Fields.WIDTH || id == _Fields.HEIGHT) && field.type == TType.I32) {
        // The three i32 fields share one branch and are stored through setFieldValue, which picks
        // the target from the id.
        setFieldValue(id, iprot.readI32());
      } else if (id == _Fields.TIMESTAMP && field.type == TType.I64) {
        timestamp = iprot.readI64();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // After STOP, a stream without field 2 leaves url null and validate throws TProtocolException.
    // Missing numeric fields keep their prior values, which are 0 on a new object.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // Validating first stops a null url before any bytes go out. The five required fields are then
    // written unconditionally, and userName only when it is non-null.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(STOP_ID_FIELD_DESC);
    oprot.writeI32(stopId);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(URL_FIELD_DESC);
    oprot.writeString(url);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(WIDTH_FIELD_DESC);
    oprot.writeI32(width);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(HEIGHT_FIELD_DESC);
    oprot.writeI32(height);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    if (userName != null) {
      oprot.writeFieldBegin(USER_NAME_FIELD_DESC);
      oprot.writeString(userName);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() throws TException {
    if (url == null) {
      throw new TProtocolException("Required field 'url' was not present! Struct: " + toString());
    }
  }

  @Override
  public int compareTo(MVStopImage other) {
    for (_Fields field : _Fields.values()) {
      Object mine = getFieldValue(field);
      Object theirs = other.getFieldValue(field);
      // A null value sorts before a non-null one; otherwise TBaseHelper compares the two values.
      // Fields are tried in enum order, so stopId decides first: stop 3 comes before stop 7
      // whatever their urls.
      int lastComparison = mine == null || theirs == null
          ? Boolean.compare(mine != null, theirs != null) : TBaseHelper.compareTo(mine, theirs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVStopImage)) {
      return false;
    }
    MVStopImage other = (MVStopImage) that;
    return stopId == other.stopId && Objects.equals(url, other.url) && width == other.width && height == other.height
        && timestamp == other.timestamp && Objects.equals(userName, other.userName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(stopId, url, width, height, timestamp, userName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVStopImage(");
    for (_Fields field : _Fields.values()) {
      // A null url or userName is left out, and every printed field is followed by ", ". A new
      // MVStopImage() prints "MVStopImage(stopId:0, width:0, height:0, timestamp:0, )", the same
      // text the validate exception message embeds.
      if (isSet(field)) {
        sb.append(field.getFieldName()).append(':').append(getFieldValue(field)).append(", ");
      }
    }
    return sb.append(')').toString();
  }
}
