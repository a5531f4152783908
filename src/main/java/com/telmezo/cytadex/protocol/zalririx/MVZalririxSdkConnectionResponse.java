/*
 * Holds a single nested connection-info struct as the response's only field and converts it to and
 * from wire formats through two interchangeable codecs, one field-tagged and one compact bit-flag
 * based. read and write look up a codec factory in the static schemes map by the protocol's scheme
 * class, and each codec fills or emits the public field directly. Presence is tracked only by the
 * field being non-null, so unset, clear, null assignment and equality all rest on that one test.
 * Java serialization is routed through the same write/read path using the compact protocol.
 */
package com.telmezo.cytadex.protocol.zalririx;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVZalririxSdkConnectionResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVZalririxSdkConnectionResponse");
  /**
   * Type byte 12 marks a nested struct and id 1 is the tag the standard reader matches on;
   * changing either breaks compatibility with peers reading the old tag.
   */
  public static final TField SDK_CONNECTION_INFO_FIELD_DESC = new TField("sdkConnectionInfo", (byte) 12, (short) 1);

  /**
   * Keyed by the codec class a protocol reports from getScheme(); a protocol whose scheme class is
   * not registered here makes read/write fail with a NullPointerException on the missing entry.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVZalririxSdkConnectionResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVZalririxSdkConnectionResponseTupleSchemeFactory());
  }

  /**
   * Null means unset; there is no separate presence flag, so every isSet, equals, hashCode and
   * codec decision checks this reference.
   */
  public MVZalririxSdkConnectionInfo sdkConnectionInfo; // required

  public enum _Fields implements TFieldIdEnum {
    SDK_CONNECTION_INFO((short) 1, "sdkConnectionInfo");

    /**
     * Filled once when the enum class initialises, from every constant's field name, so findByName
     * only knows names declared in the enum.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only id 1 resolves; any other id returns null, which the field-tagged reader handles by
     * skipping that field.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SDK_CONNECTION_INFO
          return SDK_CONNECTION_INFO;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId but turns an unknown id into an IllegalArgumentException
     * instead of null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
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
    // An EnumMap keeps entries in enum order; the map is wrapped read-only and then registered
    // globally so metadata lookups by class can find this struct's field descriptions.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SDK_CONNECTION_INFO, new FieldMetaData("sdkConnectionInfo", (byte) 1, new StructMetaData((byte) 12, MVZalririxSdkConnectionInfo.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVZalririxSdkConnectionResponse.class, metaDataMap);
  }

  public MVZalririxSdkConnectionResponse() {
  }

  public MVZalririxSdkConnectionResponse(MVZalririxSdkConnectionInfo sdkConnectionInfo) {
    this();
    this.sdkConnectionInfo = sdkConnectionInfo;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVZalririxSdkConnectionResponse(MVZalririxSdkConnectionResponse other) {
    if (other.isSetSdkConnectionInfo()) {
      this.sdkConnectionInfo = new MVZalririxSdkConnectionInfo(other.sdkConnectionInfo);
    }
  }

  public MVZalririxSdkConnectionResponse deepCopy() {
    return new MVZalririxSdkConnectionResponse(this);
  }

  public void clear() {
    this.sdkConnectionInfo = null;
  }

  public void unsetSdkConnectionInfo() {
    this.sdkConnectionInfo = null;
  }

  /** Returns true if field sdkConnectionInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetSdkConnectionInfo() {
    return this.sdkConnectionInfo != null;
  }

  /**
   * Passing true has no effect, because presence can only become true by assigning a non-null
   * info.
   */
  public void setSdkConnectionInfoIsSet(boolean value) {
    if (!value) {
      this.sdkConnectionInfo = null;
    }
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SDK_CONNECTION_INFO:
      // A null value unsets the field; a non-null value of the wrong type fails the cast with
      // ClassCastException.
      if (value == null) {
        unsetSdkConnectionInfo();
      } else {
        this.sdkConnectionInfo = (MVZalririxSdkConnectionInfo) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    // A null field fails in the switch with NullPointerException; the IllegalStateException after
    // it is reached only for a constant without a case.
    switch ((_Fields) field) {
    case SDK_CONNECTION_INFO:
      return sdkConnectionInfo;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException rather
    // than failing inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SDK_CONNECTION_INFO:
      return isSetSdkConnectionInfo();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVZalririxSdkConnectionResponse)
      return this.equals((MVZalririxSdkConnectionResponse) that);
    return false;
  }

  public boolean equals(MVZalririxSdkConnectionResponse that) {
    if (that == null)
      return false;

    // Two unset responses are equal; if exactly one is set they differ; only when both are set
    // does the nested struct's equals decide.
    boolean this_present_sdkConnectionInfo = true && this.isSetSdkConnectionInfo();
    boolean that_present_sdkConnectionInfo = true && that.isSetSdkConnectionInfo();
    if (this_present_sdkConnectionInfo || that_present_sdkConnectionInfo) {
      if (!(this_present_sdkConnectionInfo && that_present_sdkConnectionInfo))
        return false;
      if (!this.sdkConnectionInfo.equals(that.sdkConnectionInfo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_sdkConnectionInfo = true && (isSetSdkConnectionInfo());
    // The presence flag is mixed in before the value, so an unset response still contributes a
    // fixed component to the hash.
    builder.append(present_sdkConnectionInfo);
    if (present_sdkConnectionInfo)
      builder.append(sdkConnectionInfo);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-instance fails this cast with ClassCastException; a subclass instance is ordered by
    // class name before any field is compared.
    MVZalririxSdkConnectionResponse other = (MVZalririxSdkConnectionResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set: with this unset and other set, false.compareTo(true)
    // gives -1 and the comparison stops here.
    lastComparison = Boolean.valueOf(isSetSdkConnectionInfo()).compareTo(other.isSetSdkConnectionInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSdkConnectionInfo()) {
      lastComparison = TBaseHelper.compareTo(this.sdkConnectionInfo, other.sdkConnectionInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // The factory returns a fresh codec object on each call, so no codec state is shared between
    // reads.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVZalririxSdkConnectionResponse(");
    boolean first = true;

    // With only one field, first is always true here, so no separator is added; an unset response
    // prints as MVZalririxSdkConnectionResponse(sdkConnectionInfo:null).
    if (!first) sb.append(", ");
    sb.append("sdkConnectionInfo:");
    if (this.sdkConnectionInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.sdkConnectionInfo);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * The only check performed is delegating to the nested struct's validate when it is present; an
   * unset field passes.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (sdkConnectionInfo != null) {
      sdkConnectionInfo.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Any TException is wrapped in an IOException so it fits the serialization hook's declared
      // exception type.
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

  private static class MVZalririxSdkConnectionResponseStandardSchemeFactory implements SchemeFactory {
    public MVZalririxSdkConnectionResponseStandardScheme getScheme() {
      return new MVZalririxSdkConnectionResponseStandardScheme();
    }
  }

  private static class MVZalririxSdkConnectionResponseStandardScheme extends StandardScheme<MVZalririxSdkConnectionResponse> {

    public void read(TProtocol iprot, MVZalririxSdkConnectionResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads tagged fields until the STOP marker; field order on the wire does not matter because
      // each field is dispatched by its id.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SDK_CONNECTION_INFO
            // A field with id 1 but a type other than struct is skipped rather than rejected,
            // leaving the response unset.
            if (schemeField.type == 12) {
              struct.sdkConnectionInfo = new MVZalririxSdkConnectionInfo();
              struct.sdkConnectionInfo.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole, so data from peers that know more fields still
            // decodes.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVZalririxSdkConnectionResponse struct) throws TException {
      // Validation runs before any bytes are written, so an invalid nested struct aborts the write
      // with nothing emitted for this struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset field is left out entirely; the reader then sees only STOP and leaves the field
      // null.
      if (struct.sdkConnectionInfo != null) {
        oprot.writeFieldBegin(SDK_CONNECTION_INFO_FIELD_DESC);
        struct.sdkConnectionInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVZalririxSdkConnectionResponseTupleSchemeFactory implements SchemeFactory {
    public MVZalririxSdkConnectionResponseTupleScheme getScheme() {
      return new MVZalririxSdkConnectionResponseTupleScheme();
    }
  }

  private static class MVZalririxSdkConnectionResponseTupleScheme extends TupleScheme<MVZalririxSdkConnectionResponse> {

    @Override
    public void write(TProtocol prot, MVZalririxSdkConnectionResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetSdkConnectionInfo()) {
        optionals.set(0);
      }
      // One bit of presence flags is written before any field data, and read consumes exactly one
      // bit in the same position, so writer and reader must agree on this order.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetSdkConnectionInfo()) {
        struct.sdkConnectionInfo.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVZalririxSdkConnectionResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      // The nested struct is created and read only when bit 0 was set; otherwise the field stays
      // as it was before the read.
      if (incoming.get(0)) {
        struct.sdkConnectionInfo = new MVZalririxSdkConnectionInfo();
        struct.sdkConnectionInfo.read(iprot);
      }
    }
  }
}
