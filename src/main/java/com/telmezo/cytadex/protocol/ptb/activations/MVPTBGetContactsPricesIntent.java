/*
 * Union holding one of two activation intents, bus or station, built on Thrift's TUnion, which
 * keeps the chosen field and its value and drives the read and write framing. This class supplies
 * the hooks TUnion calls back: checkType vets a value before it is stored, getFieldDesc and
 * enumForId map between the enum and the wire descriptor, and the standard-scheme and tuple-scheme
 * hooks read or write the single value. Both read hooks funnel into readValue, which creates the
 * struct for the field and lets it read itself. The static metadata map registers both branches
 * with Thrift's FieldMetaData registry when the class loads.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import app.support.MessageFormatter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Thrift union naming what the contacts' prices are asked for: a bus or a station activation
 * (com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel). The field ids are a choice.
 */
public class MVPTBGetContactsPricesIntent extends TUnion<MVPTBGetContactsPricesIntent, MVPTBGetContactsPricesIntent._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBGetContactsPricesIntent");
  /**
   * The type byte 12 is TType.STRUCT, since both branches carry nested structs;
   * standardSchemeReadValue compares the incoming type against it.
   */
  public static final TField BUS_INTENT_FIELD_DESC = new TField("busIntent", (byte) 12, (short) 1);
  public static final TField STATION_INTENT_FIELD_DESC = new TField("stationIntent", (byte) 12, (short) 2);

  public enum _Fields implements TFieldIdEnum {
    BUS_INTENT((short) 1, "busIntent"),
    STATION_INTENT((short) 2, "stationIntent");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids other than 1 and 2 give null, which the standard read treats as a field to skip.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // BUS_INTENT
          return BUS_INTENT;
        case 2: // STATION_INTENT
          return STATION_INTENT;
        default:
          return null;
      }
    }

    /**
     * Used by enumForId, where an unknown id must fail instead of yielding null; the message is
     * built from the id.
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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 3 is TFieldRequirementType.DEFAULT, and each StructMetaData names the class
    // that the branch holds.
    tmpMap.put(_Fields.BUS_INTENT, new FieldMetaData("busIntent", (byte) 3, new StructMetaData((byte) 12, MVPTBGetContactsPricesBusIntent.class)));
    tmpMap.put(_Fields.STATION_INTENT, new FieldMetaData("stationIntent", (byte) 3, new StructMetaData((byte) 12, MVPTBGetContactsPricesStationIntent.class)));
    // Wrapped read-only so callers cannot change the metadata after it is registered below.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPTBGetContactsPricesIntent.class, metaDataMap);
  }

  public MVPTBGetContactsPricesIntent() {
    super();
  }

  /**
   * The value goes through TUnion's setFieldValue, so checkType rejects a value whose class does
   * not fit the chosen field.
   */
  public MVPTBGetContactsPricesIntent(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVPTBGetContactsPricesIntent(MVPTBGetContactsPricesIntent other) {
    super(other);
  }

  public MVPTBGetContactsPricesIntent deepCopy() {
    return new MVPTBGetContactsPricesIntent(this);
  }

  /**
   * Factory that returns a union already holding the bus branch; stationIntent below does the same
   * for the station branch.
   */
  public static MVPTBGetContactsPricesIntent busIntent(MVPTBGetContactsPricesBusIntent value) {
    MVPTBGetContactsPricesIntent x = new MVPTBGetContactsPricesIntent();
    x.setFieldValue(_Fields.BUS_INTENT, value);
    return x;
  }

  public static MVPTBGetContactsPricesIntent stationIntent(MVPTBGetContactsPricesStationIntent value) {
    MVPTBGetContactsPricesIntent x = new MVPTBGetContactsPricesIntent();
    x.setFieldValue(_Fields.STATION_INTENT, value);
    return x;
  }

  /**
   * Setting one branch replaces whatever branch the union held before, since it stores only one
   * field and value.
   */
  public void setBusIntent(MVPTBGetContactsPricesBusIntent value) {
    setFieldValue(_Fields.BUS_INTENT, value);
  }

  public void setStationIntent(MVPTBGetContactsPricesStationIntent value) {
    setFieldValue(_Fields.STATION_INTENT, value);
  }

  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case BUS_INTENT:
        if (value instanceof MVPTBGetContactsPricesBusIntent) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVPTBGetContactsPricesBusIntent for field 'busIntent', but got " + value.getClass().getSimpleName());
      case STATION_INTENT:
        if (value instanceof MVPTBGetContactsPricesStationIntent) {
          return;
        }
        throw new ClassCastException("Was expecting value of type MVPTBGetContactsPricesStationIntent for field 'stationIntent', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null && field.type == getFieldDesc(setField).type) {
      return readValue(iprot, setField);
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  /**
   * Creates an empty struct for the field and lets it read its own fields from the protocol. Both
   * callers pass an enum obtained by id lookup, so with two constants the default branch is not
   * reached.
   */
  private static TBase readValue(TProtocol iprot, _Fields setField) throws TException {
    TBase value;
    switch (setField) {
      case BUS_INTENT:
        value = new MVPTBGetContactsPricesBusIntent();
        break;
      case STATION_INTENT:
        value = new MVPTBGetContactsPricesStationIntent();
        break;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
    value.read(iprot);
    return value;
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
    return readValue(iprot, setField);
  }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    ((TBase) value_).write(oprot);
  }

  @Override
  protected TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case BUS_INTENT:
        return BUS_INTENT_FIELD_DESC;
      case STATION_INTENT:
        return STATION_INTENT_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Orders first by which branch is set, then by the values within the same branch.
   */
  public int compareTo(MVPTBGetContactsPricesIntent other) {
    int lastComparison = TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public boolean equals(Object other) {
    // Equal only when both unions hold the same branch and equal values.
    return other instanceof MVPTBGetContactsPricesIntent && getSetField() == ((MVPTBGetContactsPricesIntent) other).getSetField()
        && java.util.Objects.equals(getFieldValue(), ((MVPTBGetContactsPricesIntent) other).getFieldValue());
  }

  public boolean isEqualTo(MVPTBGetContactsPricesIntent other) {
    return equals(other);
  }

  @Override
  public int hashCode() {
    // For example, a bus intent whose value hashes to h gives 31 * 1 + h, a station intent gives
    // 62 + h, and an empty union gives 0.
    return getSetField() == null ? 0 : 31 * getSetField().getThriftFieldId() + getFieldValue().hashCode();
  }
}
