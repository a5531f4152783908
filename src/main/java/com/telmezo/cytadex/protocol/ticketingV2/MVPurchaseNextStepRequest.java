/*
 * Carries the request for the next purchase step as a Thrift struct: a context id plus optional
 * choices for the day, type, station and itinerary legs. selectedDay is a primitive long paired
 * with the selectedDayIsSet flag. setSelectedDay and read turn the flag on, and write, equals,
 * hashCode and toString all consult it. The other fields count as set when non-null. read and
 * write walk the five fields by hand in id order, each nested struct reading and writing itself,
 * and the field-metadata methods at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import com.telmezo.cytadex.protocol.StructFields;

/**
 * A purchase step's result, sent for the next step (api_path_next_step): the step's context id and
 * what was chosen in it (the day of a day selection step, the type of a type selection step, the
 * station of a station selection step, the legs and trip additions' results of an itinerary leg
 * selection step). The server answers the next step (MVPurchaseStepResponse). It holds what the app
 * sends (no protocol definition names a struct for it); field ids are a choice, in that order.
 */
public class MVPurchaseNextStepRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseNextStepRequest");
  private static final TField CONTEXT_ID_FIELD_DESC = new TField("contextId", TType.STRING, (short) 1);
  private static final TField SELECTED_DAY_FIELD_DESC = new TField("selectedDay", TType.I64, (short) 2);
  private static final TField TYPE_SELECTION_RESULT_FIELD_DESC = new TField("typeSelectionResult", TType.STRUCT, (short) 3);
  private static final TField SELECTED_STATION_ID_FIELD_DESC = new TField("selectedStationId", TType.STRING, (short) 4);
  private static final TField LEG_SELECTION_RESULT_FIELD_DESC = new TField("legSelectionResult", TType.STRUCT, (short) 5);

  public String contextId; // required
  public long selectedDay; // optional
  /**
   * Needed because a long cannot be null: without the flag, a day of 0 and no day at all would
   * look the same to write and equals.
   */
  private boolean selectedDayIsSet;
  public MVPurchaseTypeSelectionStepResult typeSelectionResult; // optional
  public String selectedStationId; // optional
  public MVPurchaseItineraryLegSelectionStepResult legSelectionResult; // optional

  public enum _Fields implements TFieldIdEnum {
    CONTEXT_ID((short) 1, "contextId"),
    SELECTED_DAY((short) 2, "selectedDay"),
    TYPE_SELECTION_RESULT((short) 3, "typeSelectionResult"),
    SELECTED_STATION_ID((short) 4, "selectedStationId"),
    LEG_SELECTION_RESULT((short) 5, "legSelectionResult");

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public MVPurchaseNextStepRequest() {
  }

  /**
   * Sets only the context id; every other field stays null, and selectedDay stays 0 with its flag
   * off, so none of them is written.
   */
  public MVPurchaseNextStepRequest(String contextId) {
    this.contextId = contextId;
  }

  public MVPurchaseNextStepRequest deepCopy() {
    MVPurchaseNextStepRequest copy = new MVPurchaseNextStepRequest(contextId);
    copy.selectedDay = selectedDay;
    copy.selectedDayIsSet = selectedDayIsSet;
    // The nested results go through their copy constructors, while the strings are shared, which
    // is harmless since String is immutable.
    copy.typeSelectionResult = typeSelectionResult == null ? null : new MVPurchaseTypeSelectionStepResult(typeSelectionResult);
    copy.selectedStationId = selectedStationId;
    copy.legSelectionResult = legSelectionResult == null ? null : new MVPurchaseItineraryLegSelectionStepResult(legSelectionResult);
    return copy;
  }

  public boolean isSetContextId() {
    return contextId != null;
  }

  /**
   * Reports the flag, not the value: after setSelectedDay(0) this returns true even though
   * selectedDay is still 0.
   */
  public boolean isSetSelectedDay() {
    return selectedDayIsSet;
  }

  /**
   * Returns this so calls can be chained, as in new
   * MVPurchaseNextStepRequest(id).setSelectedDay(day).
   */
  public MVPurchaseNextStepRequest setSelectedDay(long selectedDay) {
    this.selectedDay = selectedDay;
    this.selectedDayIsSet = true;
    return this;
  }

  /**
   * A field absent from the input keeps its current value, so reading into a reused object leaves
   * earlier choices in place.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        contextId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.I64) {
        // Going through setSelectedDay is what turns the flag on; assigning the field directly
        // would leave it off, and write would then drop the day.
        setSelectedDay(iprot.readI64());
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        // A new nested object is made before reading, so a repeated field 3 replaces the earlier
        // value rather than merging into it.
        typeSelectionResult = new MVPurchaseTypeSelectionStepResult();
        typeSelectionResult.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRING) {
        selectedStationId = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRUCT) {
        legSelectionResult = new MVPurchaseItineraryLegSelectionStepResult();
        legSelectionResult.read(iprot);
      } else {
        // Unknown ids, and known ids with an unexpected type, are skipped whole, so input carrying
        // extra fields still parses.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Each field is written only when set: non-null for the object fields, and the flag for
    // selectedDay; contextId is treated the same way and is left out when null.
    if (contextId != null) {
      oprot.writeFieldBegin(CONTEXT_ID_FIELD_DESC);
      oprot.writeString(contextId);
      oprot.writeFieldEnd();
    }
    if (selectedDayIsSet) {
      oprot.writeFieldBegin(SELECTED_DAY_FIELD_DESC);
      oprot.writeI64(selectedDay);
      oprot.writeFieldEnd();
    }
    if (typeSelectionResult != null) {
      oprot.writeFieldBegin(TYPE_SELECTION_RESULT_FIELD_DESC);
      typeSelectionResult.write(oprot);
      oprot.writeFieldEnd();
    }
    if (selectedStationId != null) {
      oprot.writeFieldBegin(SELECTED_STATION_ID_FIELD_DESC);
      oprot.writeString(selectedStationId);
      oprot.writeFieldEnd();
    }
    if (legSelectionResult != null) {
      oprot.writeFieldBegin(LEG_SELECTION_RESULT_FIELD_DESC);
      legSelectionResult.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the struct, and read's loop exits only when it sees one.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString, so contextId decides first only because it is printed first,
    // and a null other compares against the string "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPurchaseNextStepRequest)) {
      return false;
    }
    MVPurchaseNextStepRequest other = (MVPurchaseNextStepRequest) that;
    // The flag takes part in equality, so a request with day 0 set is not equal to one with no
    // day.
    return Objects.equals(contextId, other.contextId) && selectedDayIsSet == other.selectedDayIsSet
        && selectedDay == other.selectedDay && Objects.equals(typeSelectionResult, other.typeSelectionResult)
        && Objects.equals(selectedStationId, other.selectedStationId) && Objects.equals(legSelectionResult, other.legSelectionResult);
  }

  @Override
  public int hashCode() {
    return Objects.hash(contextId, selectedDayIsSet, selectedDay, typeSelectionResult, selectedStationId, legSelectionResult);
  }

  @Override
  public String toString() {
    // An unset day prints as "unset" rather than 0, so logs can tell the two apart.
    return "MVPurchaseNextStepRequest(contextId:" + contextId + ", selectedDay:" + (selectedDayIsSet ? selectedDay : "unset") + ", typeSelectionResult:" + typeSelectionResult
        + ", selectedStationId:" + selectedStationId + ", legSelectionResult:" + legSelectionResult + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
