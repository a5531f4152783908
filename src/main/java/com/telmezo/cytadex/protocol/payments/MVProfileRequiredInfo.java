/*
 * Holds a Thrift union whose single value is one of three struct types, chosen by field id 1, 2 or
 * 3. The nested _Fields enum maps ids and names to constants, and the static metaDataMap registers
 * each field's struct class with Thrift's metadata registry. TUnion calls checkType when a value
 * is set, and calls the scheme methods below while reading and writing. Those methods pick the
 * struct class from the set field and hand off to that struct's own read or write. equals,
 * compareTo and hashCode all look at the set field first and then at its value, and Java
 * serialization goes through the same Thrift read and write using the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import hashing.HashCodeBuilder;

/** Union holding exactly one of the certificate, text info or address specs required for a profile. */
public class MVProfileRequiredInfo extends org.apache.thrift.TUnion {
  /**
   * Each descriptor pairs a field name with the STRUCT wire type and its id. The standard-scheme
   * reader checks an incoming field's type against these, and fieldDescFor hands them out.
   */
  public static final org.apache.thrift.protocol.TField CERTIFICATE_SPEC_FIELD_DESC = new org.apache.thrift.protocol.TField("certificateSpec", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  public static final org.apache.thrift.protocol.TField TEXT_INFO_SPEC_FIELD_DESC = new org.apache.thrift.protocol.TField("textInfoSpec", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  public static final org.apache.thrift.protocol.TField ADDRESS_SPEC_FIELD_DESC = new org.apache.thrift.protocol.TField("addressSpec", org.apache.thrift.protocol.TType.STRUCT, (short)3);

  /**
   * The set of fields this struct contains, along with convenience methods for finding them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    CERTIFICATE_SPEC((short)1, "certificateSpec"),
    TEXT_INFO_SPEC((short)2, "textInfoSpec"),
    ADDRESS_SPEC((short)3, "addressSpec");

    /**
     * Filled once in the static block below from every constant, so findByName is a single map
     * lookup and any unlisted name gives null.
     */
    private static final java.util.Map<String, _Fields> byName = new java.util.HashMap<String, _Fields>();

    static {
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 3 give null rather than an exception, and the readers below rely on that
      // to spot unknown fields. For example, id 4 returns null.
      switch(fieldId) {
        case 1: // CERTIFICATE_SPEC
          return CERTIFICATE_SPEC;
        case 2: // TEXT_INFO_SPEC
          return TEXT_INFO_SPEC;
        case 3: // ADDRESS_SPEC
          return ADDRESS_SPEC;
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
      // For example, enumForId(7) ends here with "Field 7 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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

  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the constants' declaration order. The map is wrapped read-only
    // before it is published and registered under this class.
    java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // All three fields carry the same requirement type and a struct metadata naming the class that
    // the readers create.
    tmpMap.put(_Fields.CERTIFICATE_SPEC, new org.apache.thrift.meta_data.FieldMetaData("certificateSpec", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVCertificatesSpec.class)));
    tmpMap.put(_Fields.TEXT_INFO_SPEC, new org.apache.thrift.meta_data.FieldMetaData("textInfoSpec", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVTextInfoSpec.class)));
    tmpMap.put(_Fields.ADDRESS_SPEC, new org.apache.thrift.meta_data.FieldMetaData("addressSpec", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVAddressSpec.class)));
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVProfileRequiredInfo.class, metaDataMap);
  }

  /**
   * Leaves no field set, so every isX accessor returns false until a value is assigned.
   */
  public MVProfileRequiredInfo() {
    super();
  }

  /**
   * TUnion sends this pair through checkType, so a value whose class does not match setField fails
   * with ClassCastException.
   */
  public MVProfileRequiredInfo(_Fields setField, Object value) {
    super(setField, value);
  }

  public MVProfileRequiredInfo(MVProfileRequiredInfo other) {
    super(other);
  }

  @Override
  public final org.apache.thrift.TBase deepCopy() {
    // deepCopy does its copying entirely through the copy constructor.
    return new MVProfileRequiredInfo(this);
  }

  @Override
  public final void checkType(org.apache.thrift.TFieldIdEnum setField, Object value) throws ClassCastException {
    // The cast assumes setField belongs to this union's _Fields. Each case uses instanceof, so
    // subclasses are accepted too. For example, setting ADDRESS_SPEC with an MVTextInfoSpec throws
    // ClassCastException naming MVTextInfoSpec.
    switch ((_Fields) setField) {
      case CERTIFICATE_SPEC:
        if (value instanceof MVCertificatesSpec) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVCertificatesSpec for field 'certificateSpec', but got " + value.getClass().getSimpleName());
      case TEXT_INFO_SPEC:
        if (value instanceof MVTextInfoSpec) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVTextInfoSpec for field 'textInfoSpec', but got " + value.getClass().getSimpleName());
      case ADDRESS_SPEC:
        if (value instanceof MVAddressSpec) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MVAddressSpec for field 'addressSpec', but got " + value.getClass().getSimpleName());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final Object standardSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.protocol.TField field) throws org.apache.thrift.TException {
    // Unknown ids, and known ids whose wire type differs from the descriptor's, are skipped on the
    // stream and yield null, which leaves the protocol positioned past that field. For example, id
    // 2 arriving as a STRING is consumed by skip and returns null.
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case CERTIFICATE_SPEC:
          if (field.type == CERTIFICATE_SPEC_FIELD_DESC.type) {
            MVCertificatesSpec certificateSpec;
            certificateSpec = new MVCertificatesSpec();
            // A fresh struct is built and then filled from the stream; the returned object becomes
            // the union's value.
            certificateSpec.read(iprot);
            return certificateSpec;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case TEXT_INFO_SPEC:
          if (field.type == TEXT_INFO_SPEC_FIELD_DESC.type) {
            MVTextInfoSpec textInfoSpec;
            textInfoSpec = new MVTextInfoSpec();
            textInfoSpec.read(iprot);
            return textInfoSpec;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case ADDRESS_SPEC:
          if (field.type == ADDRESS_SPEC_FIELD_DESC.type) {
            MVAddressSpec addressSpec;
            addressSpec = new MVAddressSpec();
            addressSpec.read(iprot);
            return addressSpec;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          // Unreachable while every constant has a case above; a new constant added without a case
          // lands here.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  // Writes the currently set value with the given protocol.
  @Override
  public final void standardSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // setField_ and value_ are TUnion state, and the cast trusts checkType to have admitted only
    // the matching class. Only the struct body is written here, because TUnion writes the field
    // header using getFieldDesc.
    switch ((_Fields) setField_) {
      case CERTIFICATE_SPEC:
        MVCertificatesSpec certificateSpec = (MVCertificatesSpec)value_;
        certificateSpec.write(oprot);
        return;
      case TEXT_INFO_SPEC:
        MVTextInfoSpec textInfoSpec = (MVTextInfoSpec)value_;
        textInfoSpec.write(oprot);
        return;
      case ADDRESS_SPEC:
        MVAddressSpec addressSpec = (MVAddressSpec)value_;
        addressSpec.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  public final Object tupleSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, short fieldID) throws org.apache.thrift.TException {
    // The tuple encoding carries only the id, so there is no type check and nothing to skip. An
    // unknown id raises TProtocolException instead of returning null.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case CERTIFICATE_SPEC:
          MVCertificatesSpec certificateSpec;
          certificateSpec = new MVCertificatesSpec();
          certificateSpec.read(iprot);
          return certificateSpec;
        case TEXT_INFO_SPEC:
          MVTextInfoSpec textInfoSpec;
          textInfoSpec = new MVTextInfoSpec();
          textInfoSpec.read(iprot);
          return textInfoSpec;
        case ADDRESS_SPEC:
          MVAddressSpec addressSpec;
          addressSpec = new MVAddressSpec();
          addressSpec.read(iprot);
          return addressSpec;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      throw new org.apache.thrift.protocol.TProtocolException("Couldn't find a field with field id " + fieldID);
    }
  }

  // Writes the currently set value with the given protocol.
  @Override
  public final void tupleSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Mirrors standardSchemeWriteValue; TUnion's tuple scheme writes the id itself before calling
    // this.
    switch ((_Fields) setField_) {
      case CERTIFICATE_SPEC:
        MVCertificatesSpec certificateSpec = (MVCertificatesSpec)value_;
        certificateSpec.write(oprot);
        return;
      case TEXT_INFO_SPEC:
        MVTextInfoSpec textInfoSpec = (MVTextInfoSpec)value_;
        textInfoSpec.write(oprot);
        return;
      case ADDRESS_SPEC:
        MVAddressSpec addressSpec = (MVAddressSpec)value_;
        addressSpec.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * Maps a constant back to its descriptor, the reverse of the _Fields lookups. A null argument
   * makes the switch throw NullPointerException.
   */
  public static org.apache.thrift.protocol.TField fieldDescFor(_Fields setField) {
    switch (setField) {
      case CERTIFICATE_SPEC:
        return CERTIFICATE_SPEC_FIELD_DESC;
      case TEXT_INFO_SPEC:
        return TEXT_INFO_SPEC_FIELD_DESC;
      case ADDRESS_SPEC:
        return ADDRESS_SPEC_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public final org.apache.thrift.protocol.TField getFieldDesc(org.apache.thrift.TFieldIdEnum setField) {
    return fieldDescFor((_Fields) setField);
  }

  @Override
  public final org.apache.thrift.TFieldIdEnum enumForId(short id) {
    // Strict lookup: an unknown id throws IllegalArgumentException rather than returning null.
    return _Fields.findByThriftIdOrThrow(id);
  }

  /**
   * False when no field is set, because setField_ is then null.
   */
  public final boolean isCertificateSpec() {
    return setField_ == _Fields.CERTIFICATE_SPEC;
  }


  public final boolean isTextInfoSpec() {
    return setField_ == _Fields.TEXT_INFO_SPEC;
  }


  public final boolean isAddressSpec() {
    return setField_ == _Fields.ADDRESS_SPEC;
  }


  @Override
  public final boolean equals(Object other) {
    if (other instanceof MVProfileRequiredInfo) {
      MVProfileRequiredInfo that = (MVProfileRequiredInfo) other;
      // Needs both the same set field and equal values. The set fields are compared by reference,
      // which works because enum constants are singletons.
      if (getSetField() == that.getSetField() && getFieldValue().equals(that.getFieldValue())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int compareTo(Object o) {
    MVProfileRequiredInfo other = (MVProfileRequiredInfo) o;
    // Orders first by set field in enum declaration order (CERTIFICATE_SPEC, then TEXT_INFO_SPEC,
    // then ADDRESS_SPEC), and only for the same field by value through TBaseHelper. For example,
    // any address union compares greater than any certificate union.
    int lastComparison = ((Comparable) getSetField()).compareTo((Comparable) other.getSetField());
    if (lastComparison == 0) {
      return org.apache.thrift.TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }


  @Override
  public final int hashCode() {
    // Starts from 1 and folds in the class name, then the set field's id and its value, so the
    // choice of field counts as well as the value. An unset union hashes only the class name.
    HashCodeBuilder list = new HashCodeBuilder(1);
    list.append(this.getClass().getName());
    org.apache.thrift.TFieldIdEnum setField = getSetField();
    if (setField != null) {
      list.appendShort(setField.getThriftFieldId());
      Object value = getFieldValue();
      // A TEnum value would add its integer code instead. The three field types here are structs
      // with their own read and write, so they go through append.
      if (value instanceof org.apache.thrift.TEnum) {
        list.appendInt(((org.apache.thrift.TEnum)getFieldValue()).getValue());
      } else {
        list.append(value);
      }
    }
    // The builder's accumulated result is read straight from its hash field.
    return list.hash;
  }
  /**
   * @param out the stream to write the object to
   * @exception java.io.IOException Any exception thrown by the underlying
   *            OutputStream
   */
  private void writeObject (java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization hook: the union encodes itself with TCompactProtocol over the object
      // stream. A TException is wrapped as IOException so that ObjectOutputStream's declared
      // exceptions still hold.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * @param in the stream to read the object from
   * @exception java.io.IOException Any exception thrown by the underlying
   *            InputStream
   * @exception ClassNotFoundException If the class for an object being
   *            restored cannot be found.
   */
  private void readObject (java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Counterpart to writeObject, and it must use the same compact protocol or bytes written
      // there will not parse here.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVProfileRequiredInfo"); }
  /**
   * Narrows an int id to short before the strict lookup. For example, 65537 narrows to 1 and maps
   * to CERTIFICATE_SPEC.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
