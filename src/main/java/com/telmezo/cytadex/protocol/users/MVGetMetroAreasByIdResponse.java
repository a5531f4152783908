/*
 * Carries an optional list of metro areas and moves it to and from a Thrift protocol. read builds
 * each MVMetroArea from the wire in order, and write emits the list only when it is not null. The
 * copy constructor behind deepCopy clones every element through MVMetroArea's copy constructor.
 * The _Fields enum maps the id and name of the single field. fieldForId uses the enum's id lookup,
 * while the other reflective accessors pass their work to StructFields.
 */
package com.telmezo.cytadex.protocol.users;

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
 * The metro areas asked for by id (selveto.MetroAreasByIdResponse). The field id is a choice.
 */
public class MVGetMetroAreasByIdResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetMetroAreasByIdResponse");
  private static final TField METRO_AREAS_FIELD_DESC = new TField("metroAreas", TType.LIST, (short) 1);

  public List<MVMetroArea> metroAreas; // optional

  public enum _Fields implements TFieldIdEnum {
    METRO_AREAS((short) 1, "metroAreas");

    /**
     * Filled once in the static block from each constant's field name, so findByName is a map
     * lookup that returns null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * A linear scan over the constants: with one constant, only id 1 returns METRO_AREAS and every
     * other id returns null.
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

  public MVGetMetroAreasByIdResponse() {
  }

  /**
   * Copies each element with MVMetroArea(MVMetroArea) into a new list, so changing the copy's list
   * or its areas leaves other untouched. A null list stays null, and an empty list becomes a new
   * empty list.
   */
  public MVGetMetroAreasByIdResponse(MVGetMetroAreasByIdResponse other) {
    if (other.metroAreas != null) {
      this.metroAreas = new ArrayList<MVMetroArea>(other.metroAreas.size());
      for (MVMetroArea element : other.metroAreas) {
        this.metroAreas.add(new MVMetroArea(element));
      }
    }
  }

  public MVGetMetroAreasByIdResponse deepCopy() {
    return new MVGetMetroAreasByIdResponse(this);
  }

  public boolean isSetMetroAreas() {
    return metroAreas != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Only id 1 arriving as a LIST is taken. The list is replaced, not appended to, and the
      // header size both sizes the ArrayList and counts the elements read: a header of 3 reads
      // exactly three structs before readListEnd.
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        metroAreas = new ArrayList<MVMetroArea>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVMetroArea element = new MVMetroArea();
          element.read(iprot);
          metroAreas.add(element);
        }
        iprot.readListEnd();
      } else {
        // Unknown ids, or field 1 sent with another type, are skipped whole so the stream stays
        // aligned on the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (metroAreas != null) {
      oprot.writeFieldBegin(METRO_AREAS_FIELD_DESC);
      // The header declares STRUCT elements and the current size. The loop must then write exactly
      // that many elements, or a reader would parse past or short of the list.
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

  @Override
  public int compareTo(Object other) {
    // Orders by the printed form; the argument is turned into text with String.valueOf.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetMetroAreasByIdResponse)) {
      return false;
    }
    MVGetMetroAreasByIdResponse other = (MVGetMetroAreasByIdResponse) that;
    // Lists are equal when they have the same size and their elements are equal pairwise in order;
    // null equals only null.
    return Objects.equals(metroAreas, other.metroAreas);
  }

  @Override
  public int hashCode() {
    return Objects.hash(metroAreas);
  }

  @Override
  public String toString() {
    return "MVGetMetroAreasByIdResponse(" + "metroAreas:" + metroAreas + ")";
  }

  /**
   * Resolves only id 1; any other id gives null.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
