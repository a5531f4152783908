/*
 * Defines a Thrift union with one member, qrCode, which holds an MVDaldeNexActionInfo struct under
 * field id 1. TUnion's read and write logic calls back into the standard-scheme and tuple-scheme
 * hooks here. Those hooks map wire field ids through _Fields and delegate encoding to the nested
 * struct's own read and write. Java serialization is routed through Thrift compact-protocol
 * encoding, and the static block at the end registers field metadata for the class.
 */
package com.telmezo.cytadex.protocol.fentetix;

import formatting.TypeMessageFormatter;
import hashing.HashCodeBuilder;
import messages.NumberMessageFormatter;
import text.IdMessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVFenteTixActionRequiredInfoData extends TUnion {
  /**
   * Field id 1 with wire type 12 (struct); standardSchemeReadValue compares an incoming field's
   * type against this descriptor's type before decoding anything.
   */
  public static final TField QR_CODE_FIELD_DESC = new TField("qrCode", (byte)12, (short)1);
  
  /**
   * Assigned once, by the static block at the end of the class, as an unmodifiable view over an
   * EnumMap.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  
  public enum _Fields implements TFieldIdEnum {
    QR_CODE((short)1, "qrCode");
    
    /**
     * Filled by the static initializer below from every constant, so findByName returns null for
     * any name other than "qrCode".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    
    private final short _thriftId;
    
    private final String _fieldName;
    
    static {
      for (_Fields field : EnumSet.<_Fields>allOf(_Fields.class))
        byName.put(field.getFieldName(), field); 
    }
    
    /**
     * Only id 1 resolves; every other id yields null, which standardSchemeReadValue treats as a
     * field to skip and tupleSchemeReadValue treats as an error.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return QR_CODE;
      } 
      return null;
    }
    
    /**
     * enumForId goes through this method, so an unknown id there raises IllegalArgumentException
     * instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null)
        throw new IllegalArgumentException(NumberMessageFormatter.surround(fieldId, "Field ", " doesn't exist!")); 
      return fields;
    }
    
    public static _Fields findByName(String name) {
      return byName.get(name);
    }
    
    _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }
    
    @Override
    public short getThriftFieldId() {
      return this._thriftId;
    }
    
    public String getFieldName() {
      return this._fieldName;
    }
  }
  
  @Override
  public final void checkType(TFieldIdEnum setField, Object value) throws ClassCastException {
    switch ((_Fields)setField) {
      case QR_CODE:
        // A null value fails the instanceof test, so a null qrCode is rejected with
        // ClassCastException like any other wrong type.
        if (value instanceof MVDaldeNexActionInfo)
          return;
        throw new ClassCastException(TypeMessageFormatter.appendTypeName(value, "Was expecting value of type MVDaldeNexActionInfo for field 'qrCode', but got "));
    } 
    throw new IllegalArgumentException("Unknown field id " + setField);
  }
  
  @Override
  public final Object standardSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, TField field) throws TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null)
      switch (setField) {
        case QR_CODE:
          // A field with id 1 but another wire type, for example type 11, is skipped and null is
          // returned instead of being decoded as a struct.
          if (field.type == QR_CODE_FIELD_DESC.type) {
            MVDaldeNexActionInfo micromobiilityQrCodeActionInfo = new MVDaldeNexActionInfo();
            micromobiilityQrCodeActionInfo.read(iprot);
            return micromobiilityQrCodeActionInfo;
          } 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          return null;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }  
    // Skipping the unknown field's bytes keeps the protocol positioned at the next field rather
    // than failing the whole read.
    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
    return null;
  }
  
  @Override
  public final void standardSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws TException {
    // The single case relies on value_ holding an MVDaldeNexActionInfo whenever setField_ is
    // QR_CODE, which is what checkType enforces for values given to the union.
    switch ((_Fields)this.setField_) {
      case QR_CODE:
        MVDaldeNexActionInfo micromobiilityQrCodeActionInfo = (MVDaldeNexActionInfo)this.value_;
        micromobiilityQrCodeActionInfo.write(oprot);
        return;
    } 
    throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
  }
  
  @Override
  public final Object tupleSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, short fieldID) throws TException {
    // The tuple encoding carries no wire type, so an unknown id cannot be skipped the way the
    // standard path does and raises TProtocolException.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField == null)
      throw new TProtocolException(IdMessageFormatter.withPrefix(fieldID, "Couldn't find a field with field id "));
    switch (setField) {
      case QR_CODE:
        MVDaldeNexActionInfo micromobiilityQrCodeActionInfo = new MVDaldeNexActionInfo();
        micromobiilityQrCodeActionInfo.read(iprot);
        return micromobiilityQrCodeActionInfo;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }  
  }
  
  @Override
  public final void tupleSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws TException {
    switch ((_Fields)this.setField_) {
      case QR_CODE:
        MVDaldeNexActionInfo micromobiilityQrCodeActionInfo = (MVDaldeNexActionInfo)this.value_;
        micromobiilityQrCodeActionInfo.write(oprot);
        return;
    } 
    throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
  }
  
  @Override
  public final TField getFieldDesc(TFieldIdEnum setField) {
    switch ((_Fields)setField) {
      case QR_CODE:
        return QR_CODE_FIELD_DESC;
    } 
    throw new IllegalArgumentException("Unknown field id " + setField);
  }
  
  @Override
  public final TFieldIdEnum enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }
  
  public MVFenteTixActionRequiredInfoData() {}
  
  public MVFenteTixActionRequiredInfoData(_Fields setField, Object value) {
    super(setField, value);
  }
  
  public MVFenteTixActionRequiredInfoData(MVFenteTixActionRequiredInfoData other) {
    super(other);
  }
  
  @Override
  public final TBase deepCopy() {
    // Delegates to TUnion's copy constructor, which supplies the copied field and value.
    return new MVFenteTixActionRequiredInfoData(this);
  }
  
  @Override
  public final boolean equals(Object other) {
    if (other instanceof MVFenteTixActionRequiredInfoData) {
      MVFenteTixActionRequiredInfoData data = (MVFenteTixActionRequiredInfoData)other;
      // Two unions are equal only when the same member is set and the two values compare equal.
      return (getSetField() == data.getSetField() && getFieldValue().equals(data.getFieldValue()));
    } 
    return false;
  }
  
  @Override
  public final int compareTo(Object other) {
    MVFenteTixActionRequiredInfoData data = (MVFenteTixActionRequiredInfoData)other;
    // Orders first by which member is set, then by value through TBaseHelper; with only QR_CODE
    // defined, the first comparison is 0 whenever both unions are set.
    int lastComparison = ((Comparable)getSetField()).compareTo((Comparable)data.getSetField());
    if (lastComparison == 0)
      return TBaseHelper.compareTo(getFieldValue(), data.getFieldValue()); 
    return lastComparison;
  }
  
  @Override
  public final int hashCode() {
    // Mixes in seed 1, the class name, then the set field's id and its value; TEnum values
    // contribute their int value, and an unset union hashes only the class name.
    HashCodeBuilder hcb = new HashCodeBuilder(1);
    hcb.appendObject(getClass().getName());
    TFieldIdEnum setField = getSetField();
    if (setField != null) {
      hcb.appendShort(setField.getThriftFieldId());
      Object value = getFieldValue();
      if (value instanceof TEnum) {
        hcb.appendInt(((TEnum)getFieldValue()).getValue());
      } else {
        hcb.appendObject(value);
      } 
    } 
    return hcb.hash;
  }
  
  /**
   * Java serialization stores the union as Thrift compact-protocol bytes inside the object stream,
   * wrapping any TException in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    } 
  }
  
  /**
   * Must use the same compact protocol as writeObject, or the bytes it reads would not match what
   * was written.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    } 
  }
  
  static {
    // An EnumMap keeps the entries keyed and ordered by the _Fields constants.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.QR_CODE, new FieldMetaData("qrCode", (byte)3, new StructMetaData((byte) 12, MVDaldeNexActionInfo.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registration lets FieldMetaData.getStructMetaDataMap look up this map by class.
    FieldMetaData.addStructMetaDataMap(MVFenteTixActionRequiredInfoData.class, metaDataMap);
  }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVFenteTixActionRequiredInfoData"); }
  /**
   * The int id is narrowed to short and resolved through findByThriftIdOrThrow, so an id outside
   * the known set throws rather than returning null.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
