/*
 * Moves one optional string, certificateKey, as Thrift field 1, treated as unset while null. read
 * clears the key, then takes field 1 only when it arrives as a string and skips every other field,
 * and write emits the key only when it is set. compareTo places an unset key before a set one and
 * otherwise compares the strings. equals is compareTo returning 0 and hashCode folds the key's
 * hash into a 31-based sum, so both agree whenever the keys match.
 */
package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A certificate that was uploaded for a profile, named by its key.
 */
public class MVProfileCertificateInfo implements TBase<MVProfileCertificateInfo, MVProfileCertificateInfo._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVProfileCertificateInfo");
  private static final TField CERTIFICATE_KEY_FIELD_DESC = new TField("certificateKey", TType.STRING, (short) 1);

  public String certificateKey;

  public enum _Fields implements TFieldIdEnum {
    CERTIFICATE_KEY((short) 1, "certificateKey");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Only id 1 finds CERTIFICATE_KEY; every other id returns null, and read then skips that
     * field.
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

  public MVProfileCertificateInfo() {
  }

  public MVProfileCertificateInfo(String certificateKey) {
    this.certificateKey = certificateKey;
  }

  /**
   * Shares the key String, which is immutable, so the copy cannot change through the original.
   */
  public MVProfileCertificateInfo(MVProfileCertificateInfo other) {
    this.certificateKey = other.certificateKey;
  }

  public MVProfileCertificateInfo deepCopy() {
    return new MVProfileCertificateInfo(this);
  }

  public void clear() {
    certificateKey = null;
  }

  public boolean isSetCertificateKey() {
    return certificateKey != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case CERTIFICATE_KEY: return isSetCertificateKey();
    }
    // Reached only if a constant is added to _Fields without a case here.
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case CERTIFICATE_KEY: return certificateKey;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case CERTIFICATE_KEY: certificateKey = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVProfileCertificateInfo other) {
    int lastComparison;
    // A null key against "k" gives Boolean.compare(false, true) = -1, so the unset one sorts
    // first; two null keys fall through to 0 and count as equal.
    lastComparison = Boolean.compare(isSetCertificateKey(), other.isSetCertificateKey());
    if (lastComparison != 0) return lastComparison;
    if (isSetCertificateKey()) {
      lastComparison = TBaseHelper.compareTo(certificateKey, other.certificateKey);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof MVProfileCertificateInfo && compareTo((MVProfileCertificateInfo) that) == 0;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null key gives 31 * 1 + 0 = 31; a set key gives 31 plus the key's String hash.
    result = 31 * result + (isSetCertificateKey() ? certificateKey.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means a stream without field 1 leaves the key null rather than keeping an
    // earlier value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      // Matches the resolved constant and the string type together, so field 1 with another wire
      // type is skipped and the key stays null from the clear above.
      if (fieldId == _Fields.CERTIFICATE_KEY && field.type == TType.STRING) {
        this.certificateKey = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Performs no checks; a null key passes.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // An unset key writes no field, leaving only the stop marker inside the struct.
    if (isSetCertificateKey()) {
      oprot.writeFieldBegin(CERTIFICATE_KEY_FIELD_DESC);
      oprot.writeString(certificateKey);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
