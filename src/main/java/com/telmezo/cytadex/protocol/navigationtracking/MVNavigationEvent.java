/*
 * Models a Thrift union holding at most one of five event structs under field ids 1 through 5:
 * MVNavigationStartEvent, MVNavigationProgressEvent, MVNavigationDeviationEvent,
 * MVNavigationReturnEvent and MVNavigationStopEvent. The _Fields enum translates wire ids and
 * names to variants, and the static metadata block registers all five with Thrift. Each variant
 * has a static factory, a getter that insists on that variant, a setter and a presence test.
 * TUnion drives reading and writing and calls the protected hooks here, which send every variant
 * through one readValue switch and one writeValue helper. Holding one variant excludes the others,
 * so setting a new event replaces the previous one.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

import app.support.MessageFormatter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Thrift union holding one event of a shared navigation: its start, progress, a deviation, a return to the route, or its stop.
 */
public class MVNavigationEvent extends TUnion<MVNavigationEvent, MVNavigationEvent._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVNavigationEvent");
  /**
   * All five variants use type byte 12, Thrift's struct type, so the standard read path can tell a
   * matching struct from a field of another type under the same id.
   */
  public static final TField START_EVENT_FIELD_DESC = new TField("startEvent", (byte) 12, (short) 1);
  public static final TField PROGRESS_EVENT_FIELD_DESC = new TField("progressEvent", (byte) 12, (short) 2);
  public static final TField DEVIATION_EVENT_FIELD_DESC = new TField("deviationEvent", (byte) 12, (short) 3);
  public static final TField RETURN_EVENT_FIELD_DESC = new TField("returnEvent", (byte) 12, (short) 4);
  public static final TField STOP_EVENT_FIELD_DESC = new TField("stopEvent", (byte) 12, (short) 5);

  public enum _Fields implements TFieldIdEnum {
    START_EVENT((short) 1, "startEvent"),
    PROGRESS_EVENT((short) 2, "progressEvent"),
    DEVIATION_EVENT((short) 3, "deviationEvent"),
    RETURN_EVENT((short) 4, "returnEvent"),
    STOP_EVENT((short) 5, "stopEvent");

    /**
     * Built from every constant when the class loads, so findByName maps each wire name, such as
     * stopEvent, to its variant; unknown names give null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids 1 to 5 map to the variants in order; any other id returns null, so the standard read
     * path can skip that field.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // START_EVENT
          return START_EVENT;
        case 2: // PROGRESS_EVENT
          return PROGRESS_EVENT;
        case 3: // DEVIATION_EVENT
          return DEVIATION_EVENT;
        case 4: // RETURN_EVENT
          return RETURN_EVENT;
        case 5: // STOP_EVENT
          return STOP_EVENT;
        default:
          return null;
      }
    }

    /**
     * Turns an unknown id into an IllegalArgumentException; enumForId relies on this, for example
     * for id 6.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Every variant is registered with requirement byte 3, Thrift's default requirement, and the
    // map is wrapped unmodifiable before being registered under MVNavigationEvent.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.START_EVENT, new FieldMetaData("startEvent", (byte) 3, new StructMetaData((byte) 12, MVNavigationStartEvent.class)));
    tmpMap.put(_Fields.PROGRESS_EVENT, new FieldMetaData("progressEvent", (byte) 3, new StructMetaData((byte) 12, MVNavigationProgressEvent.class)));
    tmpMap.put(_Fields.DEVIATION_EVENT, new FieldMetaData("deviationEvent", (byte) 3, new StructMetaData((byte) 12, MVNavigationDeviationEvent.class)));
    tmpMap.put(_Fields.RETURN_EVENT, new FieldMetaData("returnEvent", (byte) 3, new StructMetaData((byte) 12, MVNavigationReturnEvent.class)));
    tmpMap.put(_Fields.STOP_EVENT, new FieldMetaData("stopEvent", (byte) 3, new StructMetaData((byte) 12, MVNavigationStopEvent.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVNavigationEvent.class, metaDataMap);
  }

  public MVNavigationEvent() {
    super();
  }

  /**
   * The value is checked against setField by checkType, so passing a stop event with START_EVENT
   * throws ClassCastException.
   */
  public MVNavigationEvent(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVNavigationEvent(MVNavigationEvent other) {
    super(other);
  }

  public MVNavigationEvent deepCopy() {
    return new MVNavigationEvent(this);
  }

  /**
   * Each static factory starts from an empty union and sets one variant, so the value goes through
   * the same type check as the setters.
   */
  public static MVNavigationEvent startEvent(MVNavigationStartEvent value) {
    MVNavigationEvent x = new MVNavigationEvent();
    x.setFieldValue(_Fields.START_EVENT, value);
    return x;
  }

  /**
   * Throws a RuntimeException naming the held variant unless the start variant is held; test
   * isSetStartEvent first when the kind of event is not known.
   */
  public MVNavigationStartEvent getStartEvent() {
    if (getSetField() == _Fields.START_EVENT) {
      return (MVNavigationStartEvent) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'startEvent' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public void setStartEvent(MVNavigationStartEvent value) {
    setFieldValue(_Fields.START_EVENT, value);
  }

  /**
   * Compares the inherited setField_ directly, so it is false for an unset union as well as for
   * any other variant.
   */
  public boolean isSetStartEvent() {
    return setField_ == _Fields.START_EVENT;
  }

  public static MVNavigationEvent progressEvent(MVNavigationProgressEvent value) {
    MVNavigationEvent x = new MVNavigationEvent();
    x.setFieldValue(_Fields.PROGRESS_EVENT, value);
    return x;
  }

  public MVNavigationProgressEvent getProgressEvent() {
    if (getSetField() == _Fields.PROGRESS_EVENT) {
      return (MVNavigationProgressEvent) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'progressEvent' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public void setProgressEvent(MVNavigationProgressEvent value) {
    setFieldValue(_Fields.PROGRESS_EVENT, value);
  }

  public boolean isSetProgressEvent() {
    return setField_ == _Fields.PROGRESS_EVENT;
  }

  public static MVNavigationEvent deviationEvent(MVNavigationDeviationEvent value) {
    MVNavigationEvent x = new MVNavigationEvent();
    x.setFieldValue(_Fields.DEVIATION_EVENT, value);
    return x;
  }

  /**
   * Like the other getters, this casts only after confirming the deviation variant is held, so the
   * cast itself cannot fail.
   */
  public MVNavigationDeviationEvent getDeviationEvent() {
    if (getSetField() == _Fields.DEVIATION_EVENT) {
      return (MVNavigationDeviationEvent) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'deviationEvent' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public void setDeviationEvent(MVNavigationDeviationEvent value) {
    setFieldValue(_Fields.DEVIATION_EVENT, value);
  }

  public boolean isSetDeviationEvent() {
    return setField_ == _Fields.DEVIATION_EVENT;
  }

  public static MVNavigationEvent returnEvent(MVNavigationReturnEvent value) {
    MVNavigationEvent x = new MVNavigationEvent();
    x.setFieldValue(_Fields.RETURN_EVENT, value);
    return x;
  }

  public MVNavigationReturnEvent getReturnEvent() {
    if (getSetField() == _Fields.RETURN_EVENT) {
      return (MVNavigationReturnEvent) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'returnEvent' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public void setReturnEvent(MVNavigationReturnEvent value) {
    setFieldValue(_Fields.RETURN_EVENT, value);
  }

  public boolean isSetReturnEvent() {
    return setField_ == _Fields.RETURN_EVENT;
  }

  public static MVNavigationEvent stopEvent(MVNavigationStopEvent value) {
    MVNavigationEvent x = new MVNavigationEvent();
    x.setFieldValue(_Fields.STOP_EVENT, value);
    return x;
  }

  public MVNavigationStopEvent getStopEvent() {
    if (getSetField() == _Fields.STOP_EVENT) {
      return (MVNavigationStopEvent) getFieldValue();
    }
    throw new RuntimeException("Cannot get field 'stopEvent' because union is currently set to " + getFieldDesc(getSetField()).name);
  }

  public void setStopEvent(MVNavigationStopEvent value) {
    setFieldValue(_Fields.STOP_EVENT, value);
  }

  public boolean isSetStopEvent() {
    return setField_ == _Fields.STOP_EVENT;
  }

  /**
   * Runs before any value is stored. Each case lets through only its own struct class and
   * otherwise throws a ClassCastException that names the received class.
   */
  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case START_EVENT:
        if (value instanceof MVNavigationStartEvent) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVNavigationStartEvent for field 'startEvent', but got " + value.getClass().getSimpleName());
      case PROGRESS_EVENT:
        if (value instanceof MVNavigationProgressEvent) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVNavigationProgressEvent for field 'progressEvent', but got " + value.getClass().getSimpleName());
      case DEVIATION_EVENT:
        if (value instanceof MVNavigationDeviationEvent) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVNavigationDeviationEvent for field 'deviationEvent', but got " + value.getClass().getSimpleName());
      case RETURN_EVENT:
        if (value instanceof MVNavigationReturnEvent) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVNavigationReturnEvent for field 'returnEvent', but got " + value.getClass().getSimpleName());
      case STOP_EVENT:
        if (value instanceof MVNavigationStopEvent) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVNavigationStopEvent for field 'stopEvent', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * Decodes a field only when its id is one of 1 to 5 and its type byte equals that variant's
   * descriptor. Any other field, for example a struct under id 9, is skipped by its type and null
   * is returned.
   */
  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readValue(setField, iprot);
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  /**
   * This one switch builds the right empty event struct for a variant and has it read itself. Both
   * the standard and tuple paths reuse it, so every variant needs a case here as well as in
   * checkType and getFieldDesc.
   */
  private static Object readValue(_Fields setField, TProtocol iprot) throws TException {
    switch (setField) {
      case START_EVENT:
        MVNavigationStartEvent startEvent = new MVNavigationStartEvent();
        startEvent.read(iprot);
        return startEvent;
      case PROGRESS_EVENT:
        MVNavigationProgressEvent progressEvent = new MVNavigationProgressEvent();
        progressEvent.read(iprot);
        return progressEvent;
      case DEVIATION_EVENT:
        MVNavigationDeviationEvent deviationEvent = new MVNavigationDeviationEvent();
        deviationEvent.read(iprot);
        return deviationEvent;
      case RETURN_EVENT:
        MVNavigationReturnEvent returnEvent = new MVNavigationReturnEvent();
        returnEvent.read(iprot);
        return returnEvent;
      case STOP_EVENT:
        MVNavigationStopEvent stopEvent = new MVNavigationStopEvent();
        stopEvent.read(iprot);
        return stopEvent;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  /**
   * Event structs take the TBase branch and write themselves with the scheme their protocol
   * selects.
   */
  private void writeValue(TProtocol oprot) throws TException {
    if (value_ instanceof org.apache.thrift.TEnum) {
      oprot.writeI32(((org.apache.thrift.TEnum) value_).getValue());
    } else {
      ((org.apache.thrift.TBase) value_).write(oprot);
    }
  }

  /**
   * The tuple encoding gives only an id and no type byte, so an unknown id cannot be skipped and
   * is reported as a TProtocolException.
   */
  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    return readValue(setField, iprot);
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    writeValue(oprot);
  }

  /**
   * Maps each variant back to its descriptor; the read path uses it for the type check, and the
   * getters use it to name the held variant in their error messages.
   */
  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case START_EVENT:
        return START_EVENT_FIELD_DESC;
      case PROGRESS_EVENT:
        return PROGRESS_EVENT_FIELD_DESC;
      case DEVIATION_EVENT:
        return DEVIATION_EVENT_FIELD_DESC;
      case RETURN_EVENT:
        return RETURN_EVENT_FIELD_DESC;
      case STOP_EVENT:
        return STOP_EVENT_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Unlike fieldForId, which returns null for unknown ids, this throws IllegalArgumentException.
   */
  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Variants order by declaration, from start through stop, so a start-event union sorts before a
   * stop-event union whatever their content. Unions holding the same variant then compare their
   * event values.
   */
  public int compareTo(MVNavigationEvent other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Requires the same variant and values equal by Objects.equals, so two unset events are equal.
    return other instanceof MVNavigationEvent && getSetField() == ((MVNavigationEvent) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVNavigationEvent) other).getFieldValue());
  }

  public boolean isEqualTo(MVNavigationEvent other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // An unset union gives 0; otherwise the result is 31 times the field id plus the value's hash,
    // so a stop event with hash h gives 155 + h.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
