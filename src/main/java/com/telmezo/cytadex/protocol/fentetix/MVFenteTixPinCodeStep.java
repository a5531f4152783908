/*
 * Describes the PIN step of an item purchase: the texts to show, the PIN length and a button
 * label, sent as a Thrift struct. Four fields are strings written only when non-null, while
 * pinLength is a primitive int and is written every time. read fills the fields by id and type and
 * skips the rest. The copy constructor goes through the all-fields constructor, and deepCopy goes
 * through that copy constructor. equals and hashCode compare all five fields, and compareTo orders
 * by toString.
 */
package com.telmezo.cytadex.protocol.fentetix;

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
 * A purchase's PIN code step (MVFenteTixItemInfoResponse.pinCodeStep): the user types a PIN of
 * pinLength digits, which MVFenteTixPurchaseConfirmationRequest.pinCode carries. The field ids are
 * a choice: the protocol had no message for a step.
 */
public class MVFenteTixPinCodeStep implements TBase, java.io.Serializable, Cloneable {
  /**
   * Ids 1 to 5 follow constructor order. read accepts a field only when its id and its Thrift type
   * both match one of these descriptors.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixPinCodeStep");
  private static final TField STEP_ID_FIELD_DESC = new TField("stepId", TType.STRING, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField INSTRUCTIONS_FIELD_DESC = new TField("instructions", TType.STRING, (short) 3);
  private static final TField PIN_LENGTH_FIELD_DESC = new TField("pinLength", TType.I32, (short) 4);
  private static final TField BUTTON_TEXT_FIELD_DESC = new TField("buttonText", TType.STRING, (short) 5);

  public String stepId; // required
  public String title; // required
  public String instructions; // required
  /**
   * A primitive int has no unset state: it starts at 0 and stays 0 when the input has no field 4.
   * A reader therefore cannot tell an absent length from a length of 0.
   */
  public int pinLength; // required
  public String buttonText; // required

  public enum _Fields implements TFieldIdEnum {
    STEP_ID((short) 1, "stepId"),
    TITLE((short) 2, "title"),
    INSTRUCTIONS((short) 3, "instructions"),
    PIN_LENGTH((short) 4, "pinLength"),
    BUTTON_TEXT((short) 5, "buttonText");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan of the five constants; ids outside 1 to 5 return null.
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

  public MVFenteTixPinCodeStep() {
  }

  public MVFenteTixPinCodeStep(String stepId, String title, String instructions, int pinLength, String buttonText) {
    this();
    this.stepId = stepId;
    this.title = title;
    this.instructions = instructions;
    this.pinLength = pinLength;
    this.buttonText = buttonText;
  }

  public MVFenteTixPinCodeStep(MVFenteTixPinCodeStep other) {
    // All five fields are strings or an int, so passing them through the main constructor yields
    // an independent copy.
    this(other.stepId, other.title, other.instructions, other.pinLength, other.buttonText);
  }

  public MVFenteTixPinCodeStep deepCopy() {
    return new MVFenteTixPinCodeStep(this);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        stepId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        instructions = iprot.readString();
      } else if (field.id == 4 && field.type == TType.I32) {
        // id 4 is taken only as an I32. A length sent as another type, such as I64, falls to the
        // skip branch, and pinLength keeps its previous value.
        pinLength = iprot.readI32();
      } else if (field.id == 5 && field.type == TType.STRING) {
        buttonText = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (stepId != null) {
      oprot.writeFieldBegin(STEP_ID_FIELD_DESC);
      oprot.writeString(stepId);
      oprot.writeFieldEnd();
    }
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (instructions != null) {
      oprot.writeFieldBegin(INSTRUCTIONS_FIELD_DESC);
      oprot.writeString(instructions);
      oprot.writeFieldEnd();
    }
    // There is no null test here, unlike the string fields, so a step built with the no-argument
    // constructor still writes pinLength 0.
    oprot.writeFieldBegin(PIN_LENGTH_FIELD_DESC);
    oprot.writeI32(pinLength);
    oprot.writeFieldEnd();
    if (buttonText != null) {
      oprot.writeFieldBegin(BUTTON_TEXT_FIELD_DESC);
      oprot.writeString(buttonText);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by the string form, where pinLength prints as decimal text. When the fields before it
   * are equal, a length of 10 sorts before 4, because '1' (49) comes before '4' (52).
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixPinCodeStep)) {
      return false;
    }
    MVFenteTixPinCodeStep other = (MVFenteTixPinCodeStep) that;
    // pinLength is compared by value and the strings through Objects.equals, so two nulls count as
    // equal.
    return Objects.equals(stepId, other.stepId) && Objects.equals(title, other.title)
        && Objects.equals(instructions, other.instructions) && pinLength == other.pinLength
        && Objects.equals(buttonText, other.buttonText);
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes pinLength to an Integer. Equal steps hold the same five values in the
    // same order, so they get equal hashes.
    return Objects.hash(stepId, title, instructions, pinLength, buttonText);
  }

  @Override
  public String toString() {
    // Every field is printed, with null strings shown as "null".
    return "MVFenteTixPinCodeStep(stepId:" + stepId + ", title:" + title + ", instructions:" + instructions
        + ", pinLength:" + pinLength + ", buttonText:" + buttonText + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
