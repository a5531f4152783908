/*
 * Wraps the single result of a station info request so it can travel as a Thrift struct. Its one
 * field holds an MVPTBGetStationResult union. read creates a new union and lets it read itself,
 * and write nests the union's own encoding under field 1. A null field counts as absent both in
 * write and in isSetGetStation.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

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
 * The answer to a station info request: the step the entrance activation goes on with
 * (app.mot.activation.StationInfoResponse). The field id is a choice.
 */
public class MVPTBGetStationInfoResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBGetStationInfoResponse");
  private static final TField GET_STATION_FIELD_DESC = new TField("getStation", TType.STRUCT, (short) 1);

  public MVPTBGetStationResult getStation; // required

  /**
   * Maps the single field between its id, its name and its constant for generic access.
   */
  public enum _Fields implements TFieldIdEnum {
    GET_STATION((short) 1, "getStation");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // With only one field this is a direct test, and any id other than 1 gives null.
      return fieldId == 1 ? GET_STATION : null;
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

  public MVPTBGetStationInfoResponse() {
  }

  /**
   * Stores the given union as is, so later changes to it show through this response; the copy
   * constructor copies instead.
   */
  public MVPTBGetStationInfoResponse(MVPTBGetStationResult getStation) {
    this.getStation = getStation;
  }

  public MVPTBGetStationInfoResponse(MVPTBGetStationInfoResponse other) {
    // The union is copied through its own copy constructor, and a null stays null.
    this.getStation = other.getStation != null ? new MVPTBGetStationResult(other.getStation) : null;
  }

  public MVPTBGetStationInfoResponse deepCopy() {
    return new MVPTBGetStationInfoResponse(this);
  }

  public boolean isSetGetStation() {
    return getStation != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Any other id, or field 1 with a non-struct wire type, is skipped. getStation then keeps
      // its earlier value, which is null on a new instance.
      if (field.id == 1 && field.type == TType.STRUCT) {
        getStation = new MVPTBGetStationResult();
        getStation.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // The comment marks the field required, but a null union is simply left out, and reading that
    // output back leaves getStation null.
    if (getStation != null) {
      oprot.writeFieldBegin(GET_STATION_FIELD_DESC);
      getStation.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Compares toString text, so two responses order by the printed form of their unions.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    // Objects.equals makes two responses with null unions equal, and hashCode returns 0 for a null
    // union.
    return that instanceof MVPTBGetStationInfoResponse
        && Objects.equals(getStation, ((MVPTBGetStationInfoResponse) that).getStation);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(getStation);
  }

  @Override
  public String toString() {
    return "MVPTBGetStationInfoResponse(" + "getStation:" + getStation + ")";
  }

  /**
   * fieldForId maps only id 1; the four methods below delegate to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
