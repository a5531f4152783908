/*
 * Carries the answer to an item-info request: a purchase id and title, an optional subtitle and an
 * optional nested PIN code step, serialized with Thrift. write emits only the non-null fields and
 * nests the PIN step by calling its own write between the field markers. read mirrors this by
 * building a new MVFenteTixPinCodeStep and letting it read its own fields. The copy constructor
 * copies that nested step too, so a copy can be changed without touching the source. equals and
 * hashCode cover all four fields, and compareTo orders by toString.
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
 * Answers MVFenteTixItemInfoRequest (fentetix.FenteTixItemInfoRequest): the purchase that the item
 * offers (its id, confirmed with MVFenteTixPurchaseConfirmationRequest), with its title and
 * subtitle, and the PIN code step to take first when it has one. The field ids are a choice.
 */
public class MVFenteTixItemInfoResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixItemInfoResponse");
  private static final TField PURCHASE_ID_FIELD_DESC = new TField("purchaseId", TType.STRING, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
  private static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 3);
  private static final TField PIN_CODE_STEP_FIELD_DESC = new TField("pinCodeStep", TType.STRUCT, (short) 4);

  /**
   * Marked required, yet write and read treat it like the optional fields: it is left out when
   * null, and no step checks that it arrived, so callers that need it must test for null.
   */
  public String purchaseId; // required
  public String title; // required
  public String subtitle; // optional
  /** Asked before the purchase is confirmed, when set. */
  public MVFenteTixPinCodeStep pinCodeStep; // optional

  public enum _Fields implements TFieldIdEnum {
    PURCHASE_ID((short) 1, "purchaseId"),
    TITLE((short) 2, "title"),
    SUBTITLE((short) 3, "subtitle"),
    PIN_CODE_STEP((short) 4, "pinCodeStep");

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

  public MVFenteTixItemInfoResponse() {
  }

  /**
   * Sets only the two required fields. subtitle and pinCodeStep stay null and are not written
   * until they are assigned.
   */
  public MVFenteTixItemInfoResponse(String purchaseId, String title) {
    this();
    this.purchaseId = purchaseId;
    this.title = title;
  }

  public MVFenteTixItemInfoResponse(MVFenteTixItemInfoResponse other) {
    this.purchaseId = other.purchaseId;
    this.title = other.title;
    this.subtitle = other.subtitle;
    // A new step is built from the source's step, so the copy and the original hold separate step
    // objects; a null step stays null.
    this.pinCodeStep = other.pinCodeStep != null ? new MVFenteTixPinCodeStep(other.pinCodeStep) : null;
  }

  public MVFenteTixItemInfoResponse deepCopy() {
    return new MVFenteTixItemInfoResponse(this);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        purchaseId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else if (field.id == 3 && field.type == TType.STRING) {
        subtitle = iprot.readString();
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        // A fresh step is made for each field 4 found, so a second occurrence replaces the first
        // rather than merging into it.
        pinCodeStep = new MVFenteTixPinCodeStep();
        pinCodeStep.read(iprot);
      } else {
        // Unknown ids, and known ids with the wrong type such as id 4 sent as a string, are
        // skipped whole, so the next field header is read at the right place.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (purchaseId != null) {
      oprot.writeFieldBegin(PURCHASE_ID_FIELD_DESC);
      oprot.writeString(purchaseId);
      oprot.writeFieldEnd();
    }
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (subtitle != null) {
      oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
      oprot.writeString(subtitle);
      oprot.writeFieldEnd();
    }
    // The nested step writes its own struct begin, fields and stop marker inside this field's
    // begin and end markers.
    if (pinCodeStep != null) {
      oprot.writeFieldBegin(PIN_CODE_STEP_FIELD_DESC);
      pinCodeStep.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by toString, which drops a null subtitle. Take two responses with the same id and title
   * T: one prints "title:T, subtitle:x)" and the other "title:T)". Since ')' (41) comes before ','
   * (44), the response without a subtitle sorts first.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVFenteTixItemInfoResponse)) {
      return false;
    }
    MVFenteTixItemInfoResponse other = (MVFenteTixItemInfoResponse) that;
    return Objects.equals(purchaseId, other.purchaseId)
        && Objects.equals(title, other.title)
        && Objects.equals(subtitle, other.subtitle)
        && Objects.equals(pinCodeStep, other.pinCodeStep);
  }

  @Override
  public int hashCode() {
    return Objects.hash(purchaseId, title, subtitle, pinCodeStep);
  }

  @Override
  public String toString() {
    // subtitle and the step appear only when set, while purchaseId and title always appear and
    // print as "null" when unset.
    return "MVFenteTixItemInfoResponse(purchaseId:" + purchaseId + ", title:" + title
        + (subtitle != null ? ", subtitle:" + subtitle : "")
        + (pinCodeStep != null ? ", pinCodeStep:" + pinCodeStep : "") + ")";
  }

  /**
   * The generic TBase accessors defer to the shared StructFields helper in
   * com.telmezo.cytadex.protocol, passing this struct and the requested field.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
