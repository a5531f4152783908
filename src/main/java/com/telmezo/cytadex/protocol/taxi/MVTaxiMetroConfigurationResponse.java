/*
 * Carries a metro's taxi setup as a list of per-provider configuration structs and serializes it
 * with libthrift. read and write dispatch through schemes to one of two codecs. The standard codec
 * wraps the list in a typed list header; the tuple codec writes a presence bit and a bare element
 * count. Both codecs build the list through readConfigurations. A null list means absent and is
 * left off the wire, while an empty list is written with a count of 0 and reads back empty, so the
 * two cases stay distinct.
 */
package com.telmezo.cytadex.protocol.taxi;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * A metro's taxi configuration as the CDN sends it: one entry per taxi provider of the metro.
 */
public class MVTaxiMetroConfigurationResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVTaxiMetroConfigurationResponse");
  /**
   * The id 1 and type LIST must agree with case 1 and its type check in the standard reader.
   */
  public static final TField CONFIGURATIONS_FIELD_DESC = new TField("configurations", TType.LIST, (short) 1);

  /**
   * Looked up with the scheme class a TProtocol reports. A protocol whose class is not a key makes
   * read and write fail with a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVTaxiMetroConfigurationResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVTaxiMetroConfigurationResponseTupleSchemeFactory());
  }

  /**
   * Null means absent. Each element reads and writes itself, and equals and compareTo reach into
   * it through its own methods.
   */
  public List<MVTaxiProviderConfiguration> configurations; // required

  public enum _Fields implements TFieldIdEnum {
    CONFIGURATIONS((short) 1, "configurations");

    /**
     * Built once from every constant, keyed by getFieldName().
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: return CONFIGURATIONS;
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
    // Requirement byte 1 marks the list as required. The nested metadata names
    // MVTaxiProviderConfiguration as the element type, so generic tools can walk into the
    // elements.
    tmpMap.put(_Fields.CONFIGURATIONS, new FieldMetaData("configurations", (byte) 1, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, MVTaxiProviderConfiguration.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map so FieldMetaData.getStructMetaDataMap can find it by class.
    FieldMetaData.addStructMetaDataMap(MVTaxiMetroConfigurationResponse.class, metaDataMap);
  }

  public MVTaxiMetroConfigurationResponse() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTaxiMetroConfigurationResponse(MVTaxiMetroConfigurationResponse other) {
    // A null source list stays null in the copy, which keeps absent distinct from empty.
    if (other.configurations != null) {
      // Presized to the source size. Each element is duplicated through its own copy constructor,
      // so later edits to either response's entries do not reach the other.
      this.configurations = new ArrayList<MVTaxiProviderConfiguration>(other.configurations.size());
      for (MVTaxiProviderConfiguration element : other.configurations) {
        this.configurations.add(new MVTaxiProviderConfiguration(element));
      }
    }
  }

  public MVTaxiMetroConfigurationResponse deepCopy() {
    return new MVTaxiMetroConfigurationResponse(this);
  }

  public boolean isSetConfigurations() {
    return this.configurations != null;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVTaxiMetroConfigurationResponse))
      return false;
    MVTaxiMetroConfigurationResponse other = (MVTaxiMetroConfigurationResponse) that;
    // List equality compares element by element in order, so the same providers in a different
    // order are not equal.
    return Objects.equals(configurations, other.configurations);
  }

  @Override
  public int hashCode() {
    // Hashes the list's own element-wise hash, which follows the order-sensitive equality above.
    return Objects.hash(configurations);
  }

  @Override
  public int compareTo(Object o) {
    MVTaxiMetroConfigurationResponse other = (MVTaxiMetroConfigurationResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison;
    // An absent list sorts before a present one.
    lastComparison = Boolean.valueOf(isSetConfigurations()).compareTo(other.isSetConfigurations());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfigurations()) {
      // libthrift compares list sizes first, so a shorter list sorts first whatever its contents.
      // Lists of equal size are then compared element by element in order.
      lastComparison = TBaseHelper.compareTo(this.configurations, other.configurations);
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
    StringBuilder sb = new StringBuilder("MVTaxiMetroConfigurationResponse(");
    // Prints the list's own toString, or "null" when the list is absent.
    sb.append("configurations:").append(configurations);
    return sb.append(")").toString();
  }

  /**
   * Shared by both readers. The caller must already have consumed the list header or count. This
   * reads exactly size elements, each into a new struct through its own read. size comes from the
   * wire, and a negative value makes the ArrayList constructor throw IllegalArgumentException
   * before any element is read.
   */
  private static List<MVTaxiProviderConfiguration> readConfigurations(TProtocol iprot, int size) throws TException {
    List<MVTaxiProviderConfiguration> list = new ArrayList<MVTaxiProviderConfiguration>(size);
    for (int i = 0; i < size; ++i) {
      MVTaxiProviderConfiguration elem = new MVTaxiProviderConfiguration();
      elem.read(iprot);
      list.add(elem);
    }
    return list;
  }

  private static class MVTaxiMetroConfigurationResponseStandardSchemeFactory implements SchemeFactory {
    public MVTaxiMetroConfigurationResponseStandardScheme getScheme() {
      return new MVTaxiMetroConfigurationResponseStandardScheme();
    }
  }

  private static class MVTaxiMetroConfigurationResponseStandardScheme extends StandardScheme<MVTaxiMetroConfigurationResponse> {

    public void read(TProtocol iprot, MVTaxiMetroConfigurationResponse struct) throws TException {
      iprot.readStructBegin();
      // Reads until the STOP marker. An unknown id is skipped so the remaining fields still parse.
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CONFIGURATIONS
            // Only a LIST-typed field 1 is decoded. Any other type under id 1 is skipped, and
            // configurations stays as it was.
            if (schemeField.type == TType.LIST) {
              TList list = iprot.readListBegin();
              // Replaces any earlier list rather than appending to it.
              struct.configurations = readConfigurations(iprot, list.size);
              // readListEnd must come after the last element so that protocols which frame lists
              // stay aligned.
              iprot.readListEnd();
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

    public void write(TProtocol oprot, MVTaxiMetroConfigurationResponse struct) throws TException {
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.configurations != null) {
        oprot.writeFieldBegin(CONFIGURATIONS_FIELD_DESC);
        // The header declares STRUCT elements and the count. For example, three providers give
        // TList(STRUCT, 3) followed by three structs and the list end.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.configurations.size()));
        for (MVTaxiProviderConfiguration element : struct.configurations) {
          element.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the reader's loop. Without it the reader would run on into whatever
      // bytes follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVTaxiMetroConfigurationResponseTupleSchemeFactory implements SchemeFactory {
    public MVTaxiMetroConfigurationResponseTupleScheme getScheme() {
      return new MVTaxiMetroConfigurationResponseTupleScheme();
    }
  }

  private static class MVTaxiMetroConfigurationResponseTupleScheme extends TupleScheme<MVTaxiMetroConfigurationResponse> {

    @Override
    public void write(TProtocol prot, MVTaxiMetroConfigurationResponse struct) throws TException {
      // The cast relies on this scheme being selected only for a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetConfigurations()) {
        optionals.set(0);
      }
      // The width 1 must match readBitSet(1) in read below.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetConfigurations()) {
        // The tuple form has no list header, only the int count followed by the elements. For
        // example, an empty list writes the bit and 0, and nothing more.
        oprot.writeI32(struct.configurations.size());
        for (MVTaxiProviderConfiguration element : struct.configurations) {
          element.write(oprot);
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVTaxiMetroConfigurationResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // A clear bit leaves configurations untouched on the target. It does not reset the field to
      // null.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        // The count is read inline and handed to readConfigurations, which then reads that many
        // elements.
        struct.configurations = readConfigurations(iprot, iprot.readI32());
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
