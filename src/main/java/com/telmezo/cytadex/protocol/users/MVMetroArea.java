/*
 * Holds a metro area's optional id, keyword list and name, and moves them to and from a Thrift
 * protocol. keywords and name count as present when they are not null. The int id uses bit 0 of
 * __isset_bitfield, set by read or setIdIsSet, because a primitive cannot be null. write, equals
 * and the copy constructor all consult that bit, so the bit and id must be changed together.
 * MVGetMetroAreasByIdResponse reads, writes and copies lists of these through read, write and the
 * copy constructor.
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
 * A metro area of a country in the metro areas list (and the one the server finds for a location,
 * app.metro3.FindMetroResponseHandler): its id, name and search keywords, the fields
 * DefaultMetroAreasRepository reads. Field ids are a choice, in order of first use.
 */
public class MVMetroArea implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVMetroArea");
  private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short) 1);
  private static final TField KEYWORDS_FIELD_DESC = new TField("keywords", TType.LIST, (short) 2);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 3);

  public int id; // optional
  public List<String> keywords; // optional
  public String name; // optional
  /**
   * Bit 0 marks id as set, and the other bits are unused. After read sees field 1 with value 0,
   * the bit is 1 and id 0 is written back out; a fresh object also holds id 0, but its bit is 0
   * and it writes no id.
   */
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    KEYWORDS((short) 2, "keywords"),
    NAME((short) 3, "name");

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

  public MVMetroArea() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVMetroArea(MVMetroArea other) {
    // Copying the bitfield keeps an unset id unset in the copy, even though the int value is
    // copied as well.
    this.__isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    // A new list holding the same strings; because strings are immutable, the copy shares nothing
    // that can change.
    this.keywords = other.keywords != null ? new ArrayList<String>(other.keywords) : null;
    this.name = other.name;
  }

  public MVMetroArea deepCopy() {
    return new MVMetroArea(this);
  }

  public boolean isSetId() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setIdIsSet(boolean value) {
    // Changes only the flag. id keeps its value, so clearing the flag hides the id from write and
    // equals without zeroing it.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetKeywords() {
    return keywords != null;
  }

  public boolean isSetName() {
    return name != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Each branch checks both the id and the type, so a field arriving with an unexpected type
      // goes to the skip.
      if (field.id == 1 && field.type == TType.I32) {
        id = iprot.readI32();
        setIdIsSet(true);
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The header size gives both the capacity and the number of strings to read. Any earlier
        // keyword list is replaced.
        keywords = new ArrayList<String>(list.size);
        for (int i = 0; i < list.size; ++i) {
          keywords.add(iprot.readString());
        }
        iprot.readListEnd();
      } else if (field.id == 3 && field.type == TType.STRING) {
        name = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetId()) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI32(id);
      oprot.writeFieldEnd();
    }
    if (keywords != null) {
      oprot.writeFieldBegin(KEYWORDS_FIELD_DESC);
      // Declares STRING elements and the current size; the loop has to write exactly that many
      // strings.
      oprot.writeListBegin(new TList(TType.STRING, keywords.size()));
      for (String elem : keywords) {
        oprot.writeString(elem);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (name != null) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the printed form, which includes id even when it is unset.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVMetroArea)) {
      return false;
    }
    MVMetroArea other = (MVMetroArea) that;
    // An unset id matches only another unset id, whatever the int values. When both ids are set,
    // the values must be equal. Keyword lists compare element by element in order, and null equals
    // only null.
    return isSetId() == other.isSetId() && (!isSetId() || id == other.id)
        && Objects.equals(keywords, other.keywords)
        && Objects.equals(name, other.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, keywords, name);
  }

  @Override
  public String toString() {
    // Prints id as its int value whether or not bit 0 is set.
    return "MVMetroArea(" + "id:" + id + ", " + "keywords:" + keywords + ", " + "name:" + name + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
