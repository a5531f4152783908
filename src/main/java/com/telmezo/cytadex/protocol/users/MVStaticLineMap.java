/*
 * Holds one line-map record of four values and converts it to and from a Thrift protocol stream,
 * each value tagged with a field id from 1 to 4. The integer and long values carry their own set
 * flags, while the two strings count as set when non-null. write always emits mapId and
 * lastUpdated, even when they are zero, and emits the strings only when non-null, so a reader can
 * see ids 1 and 4 without 2 or 3. The generic field accessors at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.users;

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
 * A static map of the metro's lines: its id, caption, image url and last update time
 * (com.cytadex.metroentities.MetroDispatcher). The field ids are a choice.
 */
public class MVStaticLineMap implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVStaticLineMap");
  private static final TField MAP_ID_FIELD_DESC = new TField("mapId", TType.I32, (short) 1);
  private static final TField CAPTION_FIELD_DESC = new TField("caption", TType.STRING, (short) 2);
  private static final TField URL_FIELD_DESC = new TField("url", TType.STRING, (short) 3);
  private static final TField LAST_UPDATED_FIELD_DESC = new TField("lastUpdated", TType.I64, (short) 4);

  /**
   * mapId and lastUpdated are primitives, so an unset value reads as 0; whether they were set is
   * tracked in isSetMapId and isSetLastUpdated below.
   */
  public int mapId; // required
  public String caption; // optional
  public String url; // required
  public long lastUpdated; // required
  /**
   * Set flags for the two primitive fields; in this class only read and the copy constructor
   * assign them, so assigning mapId or lastUpdated directly leaves them false.
   */
  private boolean isSetMapId;
  private boolean isSetLastUpdated;

  public enum _Fields implements TFieldIdEnum {
    MAP_ID((short) 1, "mapId"),
    CAPTION((short) 2, "caption"),
    URL((short) 3, "url"),
    LAST_UPDATED((short) 4, "lastUpdated");

    /**
     * Name-to-constant index, filled once in the static block from values(), so findByName is a
     * single map lookup and an unknown name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the four constants; an unknown id such as 7 returns null, and fieldForId
     * passes that on unchanged.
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

  public MVStaticLineMap() {
  }

  /**
   * Copies value by value, set flags included; the strings are shared references, which is enough
   * because String is immutable.
   */
  public MVStaticLineMap(MVStaticLineMap other) {
    this.mapId = other.mapId;
    this.isSetMapId = other.isSetMapId;
    this.caption = other.caption;
    this.url = other.url;
    this.lastUpdated = other.lastUpdated;
    this.isSetLastUpdated = other.isSetLastUpdated;
  }

  public MVStaticLineMap deepCopy() {
    return new MVStaticLineMap(this);
  }

  public boolean isSetMapId() {
    return isSetMapId;
  }

  public boolean isSetCaption() {
    return caption != null;
  }

  public boolean isSetUrl() {
    return url != null;
  }

  public boolean isSetLastUpdated() {
    return isSetLastUpdated;
  }

  /**
   * Consumes fields until the STOP marker, taking a field only when both its id and its wire type
   * match, so id 1 arriving as a string is skipped rather than misread. Nothing is reset first, so
   * a reused instance keeps its earlier values for fields absent from the input.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        mapId = iprot.readI32();
        isSetMapId = true;
      } else if (field.id == 2 && field.type == TType.STRING) {
        caption = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        url = iprot.readString();
      } else if (field.id == 4 && field.type == TType.I64) {
        lastUpdated = iprot.readI64();
        isSetLastUpdated = true;
      } else {
        // Skipping by type keeps the stream aligned past unknown or mismatched fields, so input
        // with extra ids can still be read.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Fields go out in id order and end with a field stop, which read's loop needs in order to
   * terminate.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(MAP_ID_FIELD_DESC);
    oprot.writeI32(mapId);
    oprot.writeFieldEnd();
    if (caption != null) {
      oprot.writeFieldBegin(CAPTION_FIELD_DESC);
      oprot.writeString(caption);
      oprot.writeFieldEnd();
    }
    if (url != null) {
      oprot.writeFieldBegin(URL_FIELD_DESC);
      oprot.writeString(url);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(LAST_UPDATED_FIELD_DESC);
    oprot.writeI64(lastUpdated);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the text of toString, so the comparison is lexicographic: mapId 10 sorts before
   * mapId 9 because '1' precedes '9'. A null argument is compared against the string "null".
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * Compares the four values only and ignores the set flags, so a fresh instance equals one that
   * read mapId 0 and lastUpdated 0 with no strings.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVStaticLineMap)) {
      return false;
    }
    MVStaticLineMap other = (MVStaticLineMap) that;
    return mapId == other.mapId
        && Objects.equals(caption, other.caption)
        && Objects.equals(url, other.url)
        && lastUpdated == other.lastUpdated;
  }

  @Override
  public int hashCode() {
    return Objects.hash(mapId, caption, url, lastUpdated);
  }

  @Override
  public String toString() {
    return "MVStaticLineMap(" + "mapId:" + mapId + ", " + "caption:" + caption + ", " + "url:" + url + ", " + "lastUpdated:" + lastUpdated + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
