/*
 * Holds one chosen extra as a Thrift struct with a string id in field 1 and an int quantity in
 * field 2, and moves it to and from a TProtocol. read fills the public fields from the wire and
 * write sends them back with the same ids and types, so the two methods must change together.
 * Because quantity is a primitive, the private isSetQuantity flag records whether it was given,
 * while id counts as set when it is non-null.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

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
 * An extra the passenger chose for an on-demand order, and how many (app.bridge2.NavigationAction).
 * The field ids are a choice.
 */
public class MVTodSelectedExtra implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTodSelectedExtra");
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField QUANTITY_FIELD_DESC = new TField("quantity", TType.I32, (short) 2);

  public String id; // required
  public int quantity; // required
  /**
   * Becomes true only through the two-argument constructor, the copy constructor, or read seeing
   * field 2 as I32; assigning quantity directly leaves it false.
   */
  private boolean isSetQuantity;

  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    QUANTITY((short) 2, "quantity");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the two constants in order, so 2 gives QUANTITY and an id with no constant, such as 3,
     * gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    /**
     * Uses the map filled in the static block, so only exact wire names match: "quantity" gives
     * QUANTITY, but "Quantity" gives null.
     */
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

  public MVTodSelectedExtra() {
  }

  public MVTodSelectedExtra(String id, int quantity) {
    this();
    this.id = id;
    this.quantity = quantity;
    this.isSetQuantity = true;
  }

  public MVTodSelectedExtra(MVTodSelectedExtra other) {
    this.id = other.id;
    this.quantity = other.quantity;
    this.isSetQuantity = other.isSetQuantity;
  }

  public MVTodSelectedExtra deepCopy() {
    return new MVTodSelectedExtra(this);
  }

  public boolean isSetId() {
    return id != null;
  }

  public boolean isSetQuantity() {
    return isSetQuantity;
  }

  /**
   * Fields are not cleared first, so a field missing from the input keeps the value the object
   * already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both the id and the wire type must match; a field 1 sent with another type falls through
      // to the skip branch and is dropped.
      if (field.id == 1 && field.type == TType.STRING) {
        id = iprot.readString();
      } else if (field.id == 2 && field.type == TType.I32) {
        quantity = iprot.readI32();
        isSetQuantity = true;
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null id is left out entirely, so reading the output back leaves id null.
    if (id != null) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
      oprot.writeFieldEnd();
    }
    // quantity is written whatever isSetQuantity says, so an unset quantity goes out as 0 and
    // comes back with isSetQuantity true.
    oprot.writeFieldBegin(QUANTITY_FIELD_DESC);
    oprot.writeI32(quantity);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTodSelectedExtra)) {
      return false;
    }
    MVTodSelectedExtra other = (MVTodSelectedExtra) that;
    // isSetQuantity is not compared, so an unset instance equals one holding quantity 0 with the
    // same id.
    return Objects.equals(id, other.id)
        && quantity == other.quantity;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, quantity);
  }

  @Override
  public String toString() {
    return "MVTodSelectedExtra(" + "id:" + id + ", " + "quantity:" + quantity + ")";
  }

  /**
   * Unknown ids resolve to null through findByThriftId; the other accessors pass this object and
   * the field constant on to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
