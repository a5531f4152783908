/*
 * Holds one vehicle action as a Thrift struct whose five fields may all be absent, with null
 * marking each unset one. read fills fields from a protocol stream by id and wire type. write
 * emits only the non-null ones, each under the same id and type, followed by a stop marker, so a
 * written action reads back into an equal one. The nested enum maps between field ids, names and
 * constants, and the reflective TBase accessors at the end hand off to a shared helper. equals and
 * hashCode both cover all five fields, so the two stay consistent.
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
 * An action the user can take on a micro-mobility vehicle: what it needs first and its data, the
 * confirmation dialog, its id and its button text. Field ids are a choice, in order of first use.
 */
public class MVFenteTixAction implements TBase, java.io.Serializable, Cloneable {
  /**
   * Only write uses these descriptors; each pairs a field name with the wire type and id that read
   * checks for the same field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixAction");
  private static final TField REQUIRED_INFO_TYPE_FIELD_DESC = new TField("requiredInfoType", TType.I32, (short) 1);
  private static final TField REQUIRED_INFO_DATA_FIELD_DESC = new TField("requiredInfoData", TType.STRUCT, (short) 2);
  private static final TField CONFIRMATION_DIALOG_FIELD_DESC = new TField("confirmationDialog", TType.STRUCT, (short) 3);
  private static final TField ACTION_ID_FIELD_DESC = new TField("actionId", TType.STRING, (short) 4);
  private static final TField ACTION_CTA_TEXT_FIELD_DESC = new TField("actionCtaText", TType.STRING, (short) 5);

  public MVFenteTixActionRequiredInfoType requiredInfoType; // optional
  public MVFenteTixActionRequiredInfoData requiredInfoData; // optional
  public MVFenteTixConfirmation confirmationDialog; // optional
  public String actionId; // optional
  public String actionCtaText; // optional

  /**
   * Maps each field to its wire id and name; the ids here must match the descriptors above and the
   * checks in read, or lookups and decoding disagree.
   */
  public enum _Fields implements TFieldIdEnum {
    REQUIRED_INFO_TYPE((short) 1, "requiredInfoType"),
    REQUIRED_INFO_DATA((short) 2, "requiredInfoData"),
    CONFIRMATION_DIALOG((short) 3, "confirmationDialog"),
    ACTION_ID((short) 4, "actionId"),
    ACTION_CTA_TEXT((short) 5, "actionCtaText");

    /**
     * The static block below fills this once, so findByName is a single map lookup and gives null
     * for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans all five constants; an id with no field, for example 9, returns null rather than
     * throwing.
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

  public MVFenteTixAction() {
  }

  /**
   * Enum and String values are immutable, so sharing them is enough; the two nested structs are
   * rebuilt through their own copy constructors so the copy does not share them with other.
   */
  public MVFenteTixAction(MVFenteTixAction other) {
    this.requiredInfoType = other.requiredInfoType;
    this.requiredInfoData = other.requiredInfoData != null ? new MVFenteTixActionRequiredInfoData(other.requiredInfoData) : null;
    this.confirmationDialog = other.confirmationDialog != null ? new MVFenteTixConfirmation(other.confirmationDialog) : null;
    this.actionId = other.actionId;
    this.actionCtaText = other.actionCtaText;
  }

  public MVFenteTixAction deepCopy() {
    return new MVFenteTixAction(this);
  }

  public boolean isSetRequiredInfoType() {
    return requiredInfoType != null;
  }

  public boolean isSetRequiredInfoData() {
    return requiredInfoData != null;
  }

  public boolean isSetConfirmationDialog() {
    return confirmationDialog != null;
  }

  public boolean isSetActionId() {
    return actionId != null;
  }

  public boolean isSetActionCtaText() {
    return actionCtaText != null;
  }

  /**
   * Fields are not cleared first, so any field missing from the input keeps the value it had
   * before the call.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field is taken only when both id and wire type match; an id 1 sent as a string, for
      // example, falls through to the skip branch.
      if (field.id == 1 && field.type == TType.I32) {
        // findByValue gives null for a number outside 1 to 4, so such input leaves
        // requiredInfoType unset and write later omits it.
        requiredInfoType = MVFenteTixActionRequiredInfoType.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        requiredInfoData = new MVFenteTixActionRequiredInfoData();
        requiredInfoData.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        confirmationDialog = new MVFenteTixConfirmation();
        confirmationDialog.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRING) {
        actionId = iprot.readString();
      } else if (field.id == 5 && field.type == TType.STRING) {
        actionCtaText = iprot.readString();
      } else {
        // Unknown or mistyped fields are consumed and dropped, so a later write does not send
        // them.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes fields in id order and skips every null one, so an all-null action becomes just the
   * struct start, the stop marker and the struct end.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (requiredInfoType != null) {
      oprot.writeFieldBegin(REQUIRED_INFO_TYPE_FIELD_DESC);
      oprot.writeI32(requiredInfoType.getValue());
      oprot.writeFieldEnd();
    }
    if (requiredInfoData != null) {
      oprot.writeFieldBegin(REQUIRED_INFO_DATA_FIELD_DESC);
      requiredInfoData.write(oprot);
      oprot.writeFieldEnd();
    }
    if (confirmationDialog != null) {
      oprot.writeFieldBegin(CONFIRMATION_DIALOG_FIELD_DESC);
      confirmationDialog.write(oprot);
      oprot.writeFieldEnd();
    }
    if (actionId != null) {
      oprot.writeFieldBegin(ACTION_ID_FIELD_DESC);
      oprot.writeString(actionId);
      oprot.writeFieldEnd();
    }
    if (actionCtaText != null) {
      oprot.writeFieldBegin(ACTION_CTA_TEXT_FIELD_DESC);
      oprot.writeString(actionCtaText);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixAction)) {
      return false;
    }
    MVFenteTixAction other = (MVFenteTixAction) that;
    // Objects.equals treats two nulls as equal, so two actions with the same fields unset match.
    return Objects.equals(requiredInfoType, other.requiredInfoType)
        && Objects.equals(requiredInfoData, other.requiredInfoData)
        && Objects.equals(confirmationDialog, other.confirmationDialog)
        && Objects.equals(actionId, other.actionId)
        && Objects.equals(actionCtaText, other.actionCtaText);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal actions give equal hashes.
    return Objects.hash(requiredInfoType, requiredInfoData, confirmationDialog, actionId, actionCtaText);
  }

  @Override
  public String toString() {
    return "MVFenteTixAction(" + "requiredInfoType:" + requiredInfoType + ", " + "requiredInfoData:" + requiredInfoData + ", " + "confirmationDialog:" + confirmationDialog + ", " + "actionId:" + actionId + ", " + "actionCtaText:" + actionCtaText + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
