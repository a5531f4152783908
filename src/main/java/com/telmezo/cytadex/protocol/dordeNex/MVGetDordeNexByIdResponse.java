/*
 * Carries an optional list of alert detail structs and moves it through a Thrift protocol stream.
 * read loops over fields until the stop marker, builds a fresh MVServiceAlertDetails for each list
 * entry and lets it read itself from the same protocol, and skips any other field. write mirrors
 * this by writing the list header and then each element in turn. The copy constructor, and so
 * deepCopy, clones every element through that type's copy constructor. Equality and hashing follow
 * the list, and ordering follows toString.
 */
package com.telmezo.cytadex.protocol.dordeNex;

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
 * The details of the service alerts asked for by id.
 */
public class MVGetDordeNexByIdResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetDordeNexByIdResponse");
  private static final TField DORDE_NEX_FIELD_DESC = new TField("dordeNex", TType.LIST, (short) 1);

  /**
   * Null means absent and write skips the field; when the list is present, every element must be
   * non-null because write calls write on each one.
   */
  public List<MVServiceAlertDetails> dordeNex; // optional

  public enum _Fields implements TFieldIdEnum {
    DORDE_NEX((short) 1, "dordeNex");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only id 1 resolves; every other id returns null.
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

  public MVGetDordeNexByIdResponse() {
  }

  public MVGetDordeNexByIdResponse(List<MVServiceAlertDetails> dordeNex) {
    this();
    this.dordeNex = dordeNex;
  }

  public MVGetDordeNexByIdResponse(MVGetDordeNexByIdResponse other) {
    // A null source list stays null here; a non-null one becomes a new list of copied elements,
    // with null entries kept as null.
    if (other.dordeNex != null) {
      this.dordeNex = new ArrayList<MVServiceAlertDetails>(other.dordeNex.size());
      for (MVServiceAlertDetails element : other.dordeNex) {
        this.dordeNex.add(element != null ? new MVServiceAlertDetails(element) : null);
      }
    }
  }

  public MVGetDordeNexByIdResponse deepCopy() {
    return new MVGetDordeNexByIdResponse(this);
  }

  public boolean isSetDordeNex() {
    return dordeNex != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    // Stops only on the stop field, and a missing field 1 leaves the current list untouched.
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        dordeNex = new ArrayList<MVServiceAlertDetails>(list.size);
        for (int i = 0; i < list.size; i++) {
          // Each element is a new instance whose own read consumes one nested struct, so the next
          // loop pass starts at the following element.
          MVServiceAlertDetails element = new MVServiceAlertDetails();
          element.read(iprot);
          dordeNex.add(element);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetDordeNex()) {
      oprot.writeFieldBegin(DORDE_NEX_FIELD_DESC);
      // The header records the struct element type and the count, and a later read uses that count
      // as its loop bound.
      oprot.writeListBegin(new TList(TType.STRUCT, dordeNex.size()));
      for (MVServiceAlertDetails element : dordeNex) {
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
    // Ordering is by toString text, so it follows how the element structs render rather than any
    // field-by-field rule.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetDordeNexByIdResponse)) {
      return false;
    }
    MVGetDordeNexByIdResponse other = (MVGetDordeNexByIdResponse) that;
    // Lists compare element by element in order, so equality rests on the element type's equals.
    return Objects.equals(dordeNex, other.dordeNex);
  }

  @Override
  public int hashCode() {
    return Objects.hash(dordeNex);
  }

  @Override
  public String toString() {
    return "MVGetDordeNexByIdResponse(" + "dordeNex:" + dordeNex + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
