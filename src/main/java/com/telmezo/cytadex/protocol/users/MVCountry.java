/*
 * Holds one Thrift struct of five optional fields: an int id, a string name, an int flag, a list
 * of strings and a list of MVMetroArea structs. It moves that struct to and from any TProtocol.
 * read accepts the fields in any order and write emits only the present ones, in id order, closed
 * by the stop marker that read's loop waits for. The two ints record presence in a private bit
 * byte, and the other three count as present when non-null. write, equals and the isSet methods
 * all follow that same presence rule.
 */
package com.telmezo.cytadex.protocol.users;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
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
 * A country of the metro areas list: its id, name, flag image id, search keywords and metro areas.
 * Field ids are a choice, in order of first use.
 */
public class MVCountry implements TBase, java.io.Serializable, Cloneable {
  /**
   * Each descriptor's id and wire type must agree with the branch in read that accepts it;
   * otherwise a field that was written is skipped when it is read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCountry");
  private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short) 1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
  private static final TField FLAG_FIELD_DESC = new TField("flag", TType.I32, (short) 3);
  private static final TField KEYWORDS_FIELD_DESC = new TField("keywords", TType.LIST, (short) 4);
  private static final TField METRO_AREAS_FIELD_DESC = new TField("metroAreas", TType.LIST, (short) 5);

  public int id; // optional
  public String name; // optional
  public int flag; // optional
  public List<String> keywords; // optional
  public List<MVMetroArea> metroAreas; // optional
  /**
   * Bit 0 marks id as present and bit 1 marks flag, so after setIdIsSet(true) and
   * setFlagIsSet(true) the byte holds 3. Assigning id or flag directly leaves these bits alone, so
   * write and equals treat the value as absent until the matching setter runs.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    NAME((short) 2, "name"),
    FLAG((short) 3, "flag"),
    KEYWORDS((short) 4, "keywords"),
    METRO_AREAS((short) 5, "metroAreas");

    /**
     * The static block fills this map once from every constant, so findByName is a single lookup,
     * and an unknown name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the five constants in order, so an id outside 1 to 5 returns null.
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

  public MVCountry() {
  }

  /**
   * Copies the presence bits together with the values, so isSet answers match the source. keywords
   * becomes a new list holding the same strings. metroAreas is rebuilt element by element through
   * MVMetroArea's copy constructor. A null list stays null.
   */
  public MVCountry(MVCountry other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    this.name = other.name;
    this.flag = other.flag;
    this.keywords = other.keywords != null ? new ArrayList<String>(other.keywords) : null;
    if (other.metroAreas != null) {
      this.metroAreas = new ArrayList<MVMetroArea>(other.metroAreas.size());
      for (MVMetroArea element : other.metroAreas) {
        this.metroAreas.add(new MVMetroArea(element));
      }
    }
  }

  public MVCountry deepCopy() {
    return new MVCountry(this);
  }

  public boolean isSetId() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetName() {
    return name != null;
  }

  public boolean isSetFlag() {
    return EncodingUtils.testBit(__isset_bitfield, 1);
  }

  public void setFlagIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
  }

  public boolean isSetKeywords() {
    return keywords != null;
  }

  public boolean isSetMetroAreas() {
    return metroAreas != null;
  }

  /**
   * Reads until the STOP marker and accepts a field only when both its id and its wire type match.
   * Anything else, including a known id sent with another type, goes to TProtocolUtil.skip so the
   * stream stays aligned. Nothing is reset first, so fields absent from the input keep the values
   * this object already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I32) {
        id = iprot.readI32();
        setIdIsSet(true);
      } else if (field.id == 2 && field.type == TType.STRING) {
        name = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I32) {
        flag = iprot.readI32();
        setFlagIsSet(true);
      } else if (field.id == 4 && field.type == TType.LIST) {
        // The list header's size presizes the ArrayList and bounds the loop. An empty list still
        // yields a non-null keywords, which counts as set.
        TList list1 = iprot.readListBegin();
        keywords = new ArrayList<String>(list1.size);
        for (int i1 = 0; i1 < list1.size; ++i1) {
          String elem1;
          elem1 = iprot.readString();
          keywords.add(elem1);
        }
        iprot.readListEnd();
      } else if (field.id == 5 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        metroAreas = new ArrayList<MVMetroArea>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVMetroArea element = new MVMetroArea();
          element.read(iprot);
          metroAreas.add(element);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes each present field in id order, then the stop marker. An object with nothing set writes
   * only the struct begin, the stop and the struct end.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetId()) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI32(id);
      oprot.writeFieldEnd();
    }
    if (name != null) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if (isSetFlag()) {
      oprot.writeFieldBegin(FLAG_FIELD_DESC);
      oprot.writeI32(flag);
      oprot.writeFieldEnd();
    }
    if (keywords != null) {
      oprot.writeFieldBegin(KEYWORDS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, keywords.size()));
      for (String elem : keywords) {
        oprot.writeString(elem);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (metroAreas != null) {
      oprot.writeFieldBegin(METRO_AREAS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, metroAreas.size()));
      for (MVMetroArea element : metroAreas) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders two objects by their toString texts, so the order is lexicographic on text and not on
   * numbers: id 10 sorts before id 9 because '1' precedes '9'. A null other compares as the text
   * null.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCountry)) {
      return false;
    }
    MVCountry other = (MVCountry) that;
    // id and flag are compared only when both sides have them set, so two objects with no id set
    // are equal whatever their id ints hold. The other fields use null-safe Objects.equals, and
    // lists compare element by element.
    return isSetId() == other.isSetId() && (!isSetId() || id == other.id)
        && Objects.equals(name, other.name)
        && isSetFlag() == other.isSetFlag() && (!isSetFlag() || flag == other.flag)
        && Objects.equals(keywords, other.keywords)
        && Objects.equals(metroAreas, other.metroAreas);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name, flag, keywords, metroAreas);
  }

  @Override
  public String toString() {
    // Prints id and flag even when they are unset, showing whatever the int holds, such as 0 on a
    // fresh object.
    return "MVCountry(" + "id:" + id + ", " + "name:" + name + ", " + "flag:" + flag + ", " + "keywords:" + keywords + ", " + "metroAreas:" + metroAreas + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
