/*
 * Holds eight members, two of them required (status and certificateId), plus a removable flag that
 * always has a value, and reads and writes them over a Thrift protocol by matching id and type.
 * getFieldValue and setFieldValue are the hub: the copy constructor, equals, compareTo, the string
 * branch of read and the string loop of write all go through them, keyed by _Fields. read starts
 * from clear() and ends in validate(), and write calls validate() before emitting anything. As a
 * result, an instance lacking status or certificateId makes both directions throw. Ordering and
 * equality walk the fields in declaration order.
 */
package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * One certificate of the payment account, as the account's answer lists it: the payment context
 * whose registration completes it (when the user has something to do), its image, title, subtitle
 * and call to action, its review status, its id and whether the user may remove it. DispatchAdapter
 * reads these members by name; their field ids are a choice.
 */
public class MVPaymentAccountCertificate implements TBase<MVPaymentAccountCertificate, MVPaymentAccountCertificate._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentAccountCertificate");
  private static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", TType.STRING, (short) 1);
  private static final TField IMAGE_FIELD_DESC = new TField("image", TType.STRUCT, (short) 2);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 3);
  private static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.STRING, (short) 4);
  private static final TField CTA_FIELD_DESC = new TField("cta", TType.STRING, (short) 5);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short) 6);
  private static final TField CERTIFICATE_ID_FIELD_DESC = new TField("certificateId", TType.STRING, (short) 7);
  private static final TField REMOVABLE_FIELD_DESC = new TField("removable", TType.BOOL, (short) 8);

  public String paymentContext; // optional
  public MVImageReferenceWithParams image; // optional
  public String title; // optional
  public String subtitle; // optional
  public String cta; // optional
  /**
   * Required: validate rejects null, and write sends the number from its getValue().
   */
  public MVPaymentCertificateStatus status; // required
  public String certificateId; // required
  /**
   * A primitive with no unset state; isSet always reports it set and write always sends it.
   */
  public boolean removable; // required

  public enum _Fields implements TFieldIdEnum {
    PAYMENT_CONTEXT((short) 1, "paymentContext"),
    IMAGE((short) 2, "image"),
    TITLE((short) 3, "title"),
    SUBTITLE((short) 4, "subtitle"),
    CTA((short) 5, "cta"),
    STATUS((short) 6, "status"),
    CERTIFICATE_ID((short) 7, "certificateId"),
    REMOVABLE((short) 8, "removable");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan; ids outside 1 to 8 give null, which read uses to send those ids to the skip
     * branch.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVPaymentAccountCertificate() {
  }

  public MVPaymentAccountCertificate(MVPaymentCertificateStatus status, String certificateId, boolean removable) {
    this.status = status;
    this.certificateId = certificateId;
    this.removable = removable;
  }

  /**
   * Copies every member through the field accessors, boxing and unboxing removable on the way. It
   * then replaces the shared image with image.deepCopy() so the two instances do not share it.
   * Strings and status stay shared by reference.
   */
  public MVPaymentAccountCertificate(MVPaymentAccountCertificate other) {
    for (_Fields field : _Fields.values()) {
      setFieldValue(field, other.getFieldValue(field));
    }
    if (other.image != null) {
      this.image = other.image.deepCopy();
    }
  }

  public MVPaymentAccountCertificate deepCopy() {
    return new MVPaymentAccountCertificate(this);
  }

  /**
   * read calls this first, so members absent from the input end up null or false instead of
   * keeping an earlier value.
   */
  public void clear() {
    paymentContext = null;
    image = null;
    title = null;
    subtitle = null;
    cta = null;
    status = null;
    certificateId = null;
    removable = false;
  }

  public boolean isSetPaymentContext() {
    return paymentContext != null;
  }

  public boolean isSetImage() {
    return image != null;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  public boolean isSetSubtitle() {
    return subtitle != null;
  }

  public boolean isSetCta() {
    return cta != null;
  }

  public boolean isRemovable() {
    return removable;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    // REMOVABLE always counts as set, even when false, because it cannot be null; every other
    // field is set exactly when its value is non-null.
    return field == _Fields.REMOVABLE || getFieldValue(field) != null;
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PAYMENT_CONTEXT: return paymentContext;
      case IMAGE: return image;
      case TITLE: return title;
      case SUBTITLE: return subtitle;
      case CTA: return cta;
      case STATUS: return status;
      case CERTIFICATE_ID: return certificateId;
      // Returns a boxed Boolean, which equals then compares with Objects.equals like the other
      // members.
      case REMOVABLE: return removable;
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case PAYMENT_CONTEXT: paymentContext = (String) value; break;
      case IMAGE: image = (MVImageReferenceWithParams) value; break;
      case TITLE: title = (String) value; break;
      case SUBTITLE: subtitle = (String) value; break;
      case CTA: cta = (String) value; break;
      case STATUS: status = (MVPaymentCertificateStatus) value; break;
      case CERTIFICATE_ID: certificateId = (String) value; break;
      // A null value clears the flag to false instead of failing on unboxing.
      case REMOVABLE: removable = value != null && (Boolean) value; break;
    }
  }

  @Override
  public int compareTo(MVPaymentAccountCertificate other) {
    // Compares the String.valueOf text of each field in declaration order and stops at the first
    // difference. Unset members therefore compare as the word "null", and status compares by its
    // text, not its number. E.g. an unset paymentContext against "abc" compares "null" with "abc"
    // and sorts after it, and removable false sorts before true.
    for (_Fields field : _Fields.values()) {
      int lastComparison = TBaseHelper.compareTo(String.valueOf(getFieldValue(field)), String.valueOf(other.getFieldValue(field)));
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPaymentAccountCertificate)) return false;
    for (_Fields field : _Fields.values()) {
      if (!Objects.equals(getFieldValue(field), ((MVPaymentAccountCertificate) that).getFieldValue(field))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same eight members that equals compares, so equal instances hash alike.
    return Objects.hash(paymentContext, image, title, subtitle, cta, status, certificateId, removable);
  }

  public void read(TProtocol iprot) throws TException {
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      // The three non-string ids are matched first by id and type; a wrong type for any of them
      // falls through to the later branches.
      if (field.id == 2 && field.type == TType.STRUCT) {
        image = new MVImageReferenceWithParams();
        image.read(iprot);
      } else if (field.id == 6 && field.type == TType.I32) {
        // Whatever findByValue yields for the number becomes status; if that is null, validate
        // below throws.
        status = MVPaymentCertificateStatus.findByValue(iprot.readI32());
      } else if (field.id == 8 && field.type == TType.BOOL) {
        removable = iprot.readBool();
      } else if (fieldForId(field.id) != null && field.type == TType.STRING && field.id != 2 && field.id != 6 && field.id != 8) {
        setFieldValue(fieldForId(field.id), iprot.readString());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Runs after readStructEnd, so the struct's bytes are fully consumed even when this throws.
    validate();
  }

  public void validate() throws TException {
    // Only these two are enforced; the optional strings and image may be null, and removable
    // cannot be.
    if (status == null || certificateId == null) {
      throw new TProtocolException("Required field 'status' or 'certificateId' was not present! Struct: " + this);
    }
  }

  public void write(TProtocol oprot) throws TException {
    // Checking first means status.getValue() below never runs on a null status.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    // The string fields go out first, then image, status and removable, so ids are not in numeric
    // order; read here matches by id, so the order does not matter to it.
    TField[] strings = {PAYMENT_CONTEXT_FIELD_DESC, TITLE_FIELD_DESC, SUBTITLE_FIELD_DESC, CTA_FIELD_DESC, CERTIFICATE_ID_FIELD_DESC};
    for (TField stringField : strings) {
      // fieldForId maps each descriptor's id back to its _Fields constant, so getFieldValue
      // returns the member that descriptor names; null strings are left out.
      String value = (String) getFieldValue(fieldForId(stringField.id));
      if (value != null) {
        oprot.writeFieldBegin(stringField);
        oprot.writeString(value);
        oprot.writeFieldEnd();
      }
    }
    if (image != null) {
      oprot.writeFieldBegin(IMAGE_FIELD_DESC);
      image.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(STATUS_FIELD_DESC);
    oprot.writeI32(status.getValue());
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(REMOVABLE_FIELD_DESC);
    oprot.writeBool(removable);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Shows only the two required members; validate puts this text into its exception message.
    return "MVPaymentAccountCertificate(certificateId:" + certificateId + ", status:" + status + ")";
  }
}
