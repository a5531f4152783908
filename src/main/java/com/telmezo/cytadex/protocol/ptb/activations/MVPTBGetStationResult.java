/*
 * A Thrift union that holds at most one of three cases, recorded in setField_. The origin stop
 * selection (id 1) and the destination stop selection (id 2) both hold an
 * MVPTBManualStopSelection, and the confirmation (id 3) holds an MVPTBGetStationInfo. TUnion
 * drives the encoding and calls back into this class: checkType checks a value before it is
 * stored, the read hooks build the right struct for the incoming id through newValue, the write
 * hooks let the held struct write itself, and getFieldDesc and enumForId map between cases and
 * wire ids. The typed getters and isSet methods expose the current case.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Thrift union: the step a station info answer leads to, exactly one of an origin stop selection,
 * a destination stop selection or a confirmed station (app.mot.activation.StationInfoResponse and
 * StationInfoWithDestinationResponse). The union's name and the field ids are a choice.
 */
public class MVPTBGetStationResult extends TUnion {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBGetStationResult");
  /**
   * Ids 1 to 3 here must stay aligned with _Fields, because getFieldDesc picks the header written
   * for the current case from these descriptors.
   */
  private static final TField STOP_SELECTION_FIELD_DESC = new TField("stopSelection", TType.STRUCT, (short) 1);
  private static final TField DESTINATION_STOP_SELECTION_FIELD_DESC = new TField("destinationStopSelection", TType.STRUCT, (short) 2);
  private static final TField CONFIRMATION_FIELD_DESC = new TField("confirmation", TType.STRUCT, (short) 3);

  public enum _Fields implements TFieldIdEnum {
    STOP_SELECTION((short) 1, "stopSelection"),
    DESTINATION_STOP_SELECTION((short) 2, "destinationStopSelection"),
    CONFIRMATION((short) 3, "confirmation");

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

  public MVPTBGetStationResult() {
    super();
  }

  /**
   * The pair goes through TUnion, which validates the value with checkType below.
   */
  public MVPTBGetStationResult(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVPTBGetStationResult(MVPTBGetStationResult other) {
    super(other);
  }

  public MVPTBGetStationResult deepCopy() {
    return new MVPTBGetStationResult(this);
  }

  @Override
  protected void checkType(TFieldIdEnum setField, Object value) throws ClassCastException {
    // The two selection cases share one type, so the check only tells CONFIRMATION from the rest.
    // For example, an MVPTBGetStationInfo stored under STOP_SELECTION throws a ClassCastException
    // naming MVPTBManualStopSelection.
    Class<?> type = setField == _Fields.CONFIRMATION ? MVPTBGetStationInfo.class : MVPTBManualStopSelection.class;
    if (!type.isInstance(value)) {
      throw new ClassCastException("Was expecting value of type " + type.getSimpleName() + " for field '"
          + ((_Fields) setField).getFieldName() + "', but got " + value.getClass().getSimpleName());
    }
  }

  /**
   * Picks the empty struct to read into. As in checkType, every case except CONFIRMATION yields a
   * stop selection.
   */
  private static TBase newValue(_Fields field) {
    return field == _Fields.CONFIRMATION ? new MVPTBGetStationInfo() : new MVPTBManualStopSelection();
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    // An unknown id, or a non-struct wire type, is skipped and gives null as the read value.
    if (setField == null || field.type != TType.STRUCT) {
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
    TBase value = newValue(setField);
    value.read(iprot);
    return value;
  }

  /**
   * Writes only the held struct's own fields; the field header comes from getFieldDesc for the
   * current case.
   */
  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // The tuple scheme has no wire type to skip by, so an unknown id raises TProtocolException
    // instead of being skipped.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
    TBase value = newValue(setField);
    value.read(iprot);
    return value;
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  @Override
  protected TField getFieldDesc(TFieldIdEnum setField) {
    // default covers CONFIRMATION. A case added to _Fields needs its own branch here, or it would
    // be written under id 3.
    switch ((_Fields) setField) {
      case STOP_SELECTION:
        return STOP_SELECTION_FIELD_DESC;
      case DESTINATION_STOP_SELECTION:
        return DESTINATION_STOP_SELECTION_FIELD_DESC;
      default:
        return CONFIRMATION_FIELD_DESC;
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftId(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders by toString text, like the other structs in this package.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * The cast relies on checkType having kept an MVPTBManualStopSelection under this case.
   */
  public MVPTBManualStopSelection getStopSelection() {
    return (MVPTBManualStopSelection) getFieldValue(_Fields.STOP_SELECTION);
  }

  public MVPTBManualStopSelection getDestinationStopSelection() {
    return (MVPTBManualStopSelection) getFieldValue(_Fields.DESTINATION_STOP_SELECTION);
  }

  public MVPTBGetStationInfo getConfirmation() {
    return (MVPTBGetStationInfo) getFieldValue(_Fields.CONFIRMATION);
  }

  /**
   * Compares only the current case, so at most one of the three checks is true, and none is true
   * after the no-argument constructor.
   */
  public boolean isSetStopSelection() {
    return setField_ == _Fields.STOP_SELECTION;
  }

  public boolean isSetDestinationStopSelection() {
    return setField_ == _Fields.DESTINATION_STOP_SELECTION;
  }

  public boolean isSetConfirmation() {
    return setField_ == _Fields.CONFIRMATION;
  }
}
