/*
 * A Thrift union that holds exactly one of two struct values: an estimated price or a manual
 * destination stop selection. Storage of the current field and value lives in the libthrift TUnion
 * base, and this class supplies the per-field pieces it calls back into: checkType checks a value
 * before it is set, and the four scheme methods read or write only the value of the chosen field.
 * The standard read skips unknown or mistyped fields and returns null, while the tuple read
 * rejects an unknown id with a protocol exception. Typed getters throw unless the union is
 * currently set to their field, and equality, ordering and hashing all depend on which field is
 * set first and on its value second.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;
import app.support.MessageFormatter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

import formatting.TypeMessageFormatter;

public class MVPTBFinishTrainEstimatedPriceResponse extends TUnion {
  /**
   * Both alternatives are structs (wire type 12); the ids 1 and 2 pick which one the union holds
   * on the wire.
   */
  public static final TField ESTIMATED_PRICE_FIELD_DESC = new TField("estimatedPrice", (byte) 12, (short)1);
  public static final TField MANUAL_DESTINATION_STOP_SELECTION_FIELD_DESC = new TField("manualDestinationStopSelection", (byte) 12, (short)2);

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ESTIMATED_PRICE((short)1, "estimatedPrice"),
    MANUAL_DESTINATION_STOP_SELECTION((short)2, "manualDestinationStopSelection");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // ESTIMATED_PRICE
          return ESTIMATED_PRICE;
        case 2: // MANUAL_DESTINATION_STOP_SELECTION
          return MANUAL_DESTINATION_STOP_SELECTION;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.wrap(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

    @Override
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
    // Both fields use requirement byte 3 (default) since a union carries only one of them at a
    // time.
    tmpMap.put(_Fields.ESTIMATED_PRICE, new FieldMetaData("estimatedPrice", (byte) 3, 
        new StructMetaData((byte) 12, MVPTBFinishTrainEstimatedPrice.class)));
    tmpMap.put(_Fields.MANUAL_DESTINATION_STOP_SELECTION, new FieldMetaData("manualDestinationStopSelection", (byte) 3, 
        new StructMetaData((byte) 12, MVPTBManualStopSelection.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVPTBFinishTrainEstimatedPriceResponse.class, metaDataMap);
  }

  public MVPTBFinishTrainEstimatedPriceResponse() {
    super();
  }

  /**
   * TUnion calls checkType with these arguments, so a value of the wrong class for setField fails
   * here with ClassCastException.
   */
  public MVPTBFinishTrainEstimatedPriceResponse(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVPTBFinishTrainEstimatedPriceResponse(MVPTBFinishTrainEstimatedPriceResponse other) {
    super(other);
  }

  @Override
  public final TBase deepCopy() {
    return new MVPTBFinishTrainEstimatedPriceResponse(this);
  }

  @Override
  public final void checkType(TFieldIdEnum setField, Object value) throws ClassCastException {
    // Guards the union's invariant that the stored value matches the chosen field; for example
    // setting MANUAL_DESTINATION_STOP_SELECTION with an estimated-price object throws.
    switch ((_Fields) setField) {
      case ESTIMATED_PRICE:
        if (value instanceof MVPTBFinishTrainEstimatedPrice) {
          break;
        }
        throw new ClassCastException(TypeMessageFormatter.describe(value, "Was expecting value of type MVPTBFinishTrainEstimatedPrice for field 'estimatedPrice', but got "));
      case MANUAL_DESTINATION_STOP_SELECTION:
        if (value instanceof MVPTBManualStopSelection) {
          break;
        }
        throw new ClassCastException(TypeMessageFormatter.describe(value, "Was expecting value of type MVPTBManualStopSelection for field 'manualDestinationStopSelection', but got "));
      default:
        // Reached only for a field constant outside this enum's two cases.
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    // Resolves the wire id first; an id the enum does not know falls to the outer else and is
    // skipped.
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case ESTIMATED_PRICE:
          // Accepts the value only when the wire type equals the descriptor's struct type;
          // otherwise the bytes are skipped and null is returned, which leaves the union without a
          // value.
          if (field.type == ESTIMATED_PRICE_FIELD_DESC.type) {
            MVPTBFinishTrainEstimatedPrice estimatedPrice;
            estimatedPrice = new MVPTBFinishTrainEstimatedPrice();
            estimatedPrice.read(iprot);
            return estimatedPrice;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case MANUAL_DESTINATION_STOP_SELECTION:
          if (field.type == MANUAL_DESTINATION_STOP_SELECTION_FIELD_DESC.type) {
            MVPTBManualStopSelection manualDestinationStopSelection;
            manualDestinationStopSelection = new MVPTBManualStopSelection();
            manualDestinationStopSelection.read(iprot);
            return manualDestinationStopSelection;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // Skipping by declared type keeps the stream aligned even for field ids added by newer
      // senders.
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  public final void standardSchemeWriteValue(TProtocol oprot) throws TException {
    // setField_ and value_ come from TUnion; the value was type-checked when set, so the cast
    // matches the field.
    switch ((_Fields) setField_) {
      case ESTIMATED_PRICE:
        MVPTBFinishTrainEstimatedPrice estimatedPrice = (MVPTBFinishTrainEstimatedPrice)value_;
        estimatedPrice.write(oprot);
        return;
      case MANUAL_DESTINATION_STOP_SELECTION:
        MVPTBManualStopSelection manualDestinationStopSelection = (MVPTBManualStopSelection)value_;
        manualDestinationStopSelection.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  public final Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // The tuple form has no wire type to check, so the struct is read directly once the id is
    // known.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case ESTIMATED_PRICE:
          MVPTBFinishTrainEstimatedPrice estimatedPrice;
          estimatedPrice = new MVPTBFinishTrainEstimatedPrice();
          estimatedPrice.read(iprot);
          return estimatedPrice;
        case MANUAL_DESTINATION_STOP_SELECTION:
          MVPTBManualStopSelection manualDestinationStopSelection;
          manualDestinationStopSelection = new MVPTBManualStopSelection();
          manualDestinationStopSelection.read(iprot);
          return manualDestinationStopSelection;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // Unlike the standard read, an unknown id here is fatal, because the tuple form gives no
      // type to skip by.
      throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
    }
  }

  @Override
  public final void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    switch ((_Fields) setField_) {
      case ESTIMATED_PRICE:
        MVPTBFinishTrainEstimatedPrice estimatedPrice = (MVPTBFinishTrainEstimatedPrice)value_;
        estimatedPrice.write(oprot);
        return;
      case MANUAL_DESTINATION_STOP_SELECTION:
        MVPTBManualStopSelection manualDestinationStopSelection = (MVPTBManualStopSelection)value_;
        manualDestinationStopSelection.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * Static lookup by the concrete enum, also used by the getters to name the current field in
   * their error message.
   */
  public static TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case ESTIMATED_PRICE:
        return ESTIMATED_PRICE_FIELD_DESC;
      case MANUAL_DESTINATION_STOP_SELECTION:
        return MANUAL_DESTINATION_STOP_SELECTION_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final TField getFieldDesc(TFieldIdEnum setField) {
    return getFieldDesc((_Fields) setField);
  }

  @Override
  public final TFieldIdEnum enumForId(short id) {
    // TUnion uses this when decoding; an unknown id throws IllegalArgumentException instead of
    // returning null.
    return _Fields.findByThriftIdOrThrow(id);
  }


  public final MVPTBFinishTrainEstimatedPrice getEstimatedPrice() {
    // Returns the value only when this alternative is the one set; otherwise the exception names
    // the field that is set.
    if (getSetField() == _Fields.ESTIMATED_PRICE) {
      return (MVPTBFinishTrainEstimatedPrice)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'estimatedPrice' because union is currently set to " + getFieldDesc((_Fields) getSetField()).name);
    }
  }

  public final MVPTBManualStopSelection getManualDestinationStopSelection() {
    if (getSetField() == _Fields.MANUAL_DESTINATION_STOP_SELECTION) {
      return (MVPTBManualStopSelection)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'manualDestinationStopSelection' because union is currently set to " + getFieldDesc((_Fields) getSetField()).name);
    }
  }

  public final boolean isSetEstimatedPrice() {
    // Compares the set field by identity, which works because enum constants are singletons.
    return setField_ == _Fields.ESTIMATED_PRICE;
  }


  public final boolean isSetManualDestinationStopSelection() {
    return setField_ == _Fields.MANUAL_DESTINATION_STOP_SELECTION;
  }


  @Override
  public final boolean equals(Object other) {
    if (other instanceof MVPTBFinishTrainEstimatedPriceResponse) {
      MVPTBFinishTrainEstimatedPriceResponse that = (MVPTBFinishTrainEstimatedPriceResponse) other;
      // Two unions are equal only when the same alternative is set and the held values are equal
      // by their own equals.
      return getSetField() == that.getSetField() && getFieldValue().equals(that.getFieldValue());
    } else {
      return false;
    }
  }

  @Override
  public final int compareTo(Object o) {
    MVPTBFinishTrainEstimatedPriceResponse other = (MVPTBFinishTrainEstimatedPriceResponse) o;
    // Enum ordering places ESTIMATED_PRICE before MANUAL_DESTINATION_STOP_SELECTION, and the
    // values are compared only when both unions hold the same alternative.
    int lastComparison = ((Comparable) getSetField()).compareTo((Comparable) other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }


  @Override
  public final int hashCode() {
    HashCodeBuilder hcb = new HashCodeBuilder(1);
    // Mixing in the class name keeps unions of other types that hold an equal value from sharing a
    // hash; the field id is then added before the value.
    hcb.appendObject(getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      hcb.appendShort(setField.getThriftFieldId());
      Object value = getFieldValue();
      // Enum values are hashed by their numeric Thrift value rather than by the enum object.
      if (value instanceof TEnum) {
        hcb.appendInt(((TEnum)getFieldValue()).getValue());
      } else {
        hcb.appendObject(value);
      }
    }
    return hcb.hash;
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization encodes the union in Thrift compact form, wrapping any TException in
      // IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVPTBFinishTrainEstimatedPriceResponse"); }
  /**
   * Narrows the int id to short and reuses enumForId, so an unknown id throws rather than
   * returning null.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
