/*
 * Holds one string, fileName, and carries it over Thrift in either of two encodings, picked from
 * the static schemes map by the protocol's scheme class. The standard scheme writes tagged fields
 * with ids and a stop marker. The tuple scheme writes a one-bit presence mask and then the bare
 * value. A null fileName counts as unset everywhere: it is left out of both encodings, sorts first
 * in compareTo and prints as null. Generic access by _Fields key is handed to StructFields.
 */
package com.telmezo.cytadex.protocol.taxi;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * One taxi animation file, named relative to its animations' base URL.
 */
public class MVTaxiAnimation implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiAnimation");
  public static final TField FILE_NAME_FIELD_DESC = new TField("fileName", TType.STRING, (short) 1);

  /**
   * Keyed by scheme class so that read and write can pick the encoding from TProtocol.getScheme();
   * both entries are put in once, when the class initialises.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiAnimationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiAnimationTupleSchemeFactory());
  }

  public String fileName; // required

  public enum _Fields implements TFieldIdEnum {
    FILE_NAME((short) 1, "fileName");

    /**
     * Filled by the static block below once all constants exist; findByName returns null for a
     * name that is not listed, such as a misspelt field.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return FILE_NAME;
        default: return null;
      }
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
    // The byte 1 is libthrift's REQUIRED requirement type; the registration below lets libthrift
    // look this field table up by class.
    tmpMap.put(_Fields.FILE_NAME, new FieldMetaData("fileName", (byte) 1, new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVTaxiAnimation.class, metaDataMap);
  }

  public MVTaxiAnimation() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiAnimation(MVTaxiAnimation other) {
    // Sharing the reference is enough for a deep copy because String is immutable.
    this.fileName = other.fileName;
  }

  public MVTaxiAnimation deepCopy() {
    return new MVTaxiAnimation(this);
  }

  public boolean isSetFileName() {
    return this.fileName != null;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiAnimation))
      return false;
    MVTaxiAnimation other = (MVTaxiAnimation) that;
    return Objects.equals(fileName, other.fileName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fileName);
  }

  @Override
  public int compareTo(Object o) {
    // An argument of an unrelated type throws ClassCastException at this cast; only a subclass
    // instance reaches the class-name check.
    MVTaxiAnimation other = (MVTaxiAnimation) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    // Boolean ordering puts false before true, so an instance with a null fileName sorts ahead of
    // one that has a name, before any text is compared.
    lastComparison = Boolean.valueOf(isSetFileName()).compareTo(other.isSetFileName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFileName()) {
      lastComparison = TBaseHelper.compareTo(this.fileName, other.fileName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVTaxiAnimation(");
    sb.append("fileName:").append(fileName);
    return sb.append(")").toString();
  }

  private static class MVTaxiAnimationStandardSchemeFactory implements SchemeFactory {
    public MVTaxiAnimationStandardScheme getScheme() {
      return new MVTaxiAnimationStandardScheme();
    }
  }

  private static class MVTaxiAnimationStandardScheme extends StandardScheme<MVTaxiAnimation> {

    /**
     * Assigns into the given struct without resetting it, so a fileName that is absent from the
     * input keeps its earlier value.
     */
    public void read(TProtocol iprot, MVTaxiAnimation struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // FILE_NAME
            // A field 1 that is not a string is skipped rather than failing, and so is any unknown
            // id, so data from a peer with other fields still reads.
            if (schemeField.type == TType.STRING) {
              struct.fileName = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot, MVTaxiAnimation struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      // A null fileName is left out entirely, so a reader sees the field as absent.
      if (struct.fileName != null) {
        oprot.writeFieldBegin(FILE_NAME_FIELD_DESC);
        oprot.writeString(struct.fileName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiAnimationTupleSchemeFactory implements SchemeFactory {
    public MVTaxiAnimationTupleScheme getScheme() {
      return new MVTaxiAnimationTupleScheme();
    }
  }

  private static class MVTaxiAnimationTupleScheme extends TupleScheme<MVTaxiAnimation> {

    @Override
    public void write(TProtocol prot, MVTaxiAnimation struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetFileName()) {
        optionals.set(0);
      }
      // Writes the presence mask in one byte; the reader must ask for the same width of 1 bit, or
      // every later value is misread. For example, a fileName of "a.json" writes a mask with bit 0
      // set and then the string, while null writes a clear mask and nothing else.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetFileName()) {
        oprot.writeString(struct.fileName);
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiAnimation struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      // No field ids travel in this encoding, so values are read purely in mask order.
      if (incoming.get(0)) {
        struct.fileName = iprot.readString();
      }
    }
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
