/*
 * Holds one provider-integration item as a Thrift struct with four numbered fields: two strings, a
 * list of flow enums and an optional nested app-data struct. read and write look up the protocol's
 * scheme class in the static schemes map and hand off to either the field-tagged standard scheme
 * or the compact tuple scheme. A reader and writer therefore have to use the same scheme. A field
 * counts as set exactly when its reference is non-null, and equals, hashCode, compareTo, toString
 * and both schemes all decide presence that way. Java serialization is rerouted through the Thrift
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import hashing.HashCodeBuilder;

import com.telmezo.cytadex.protocol.common.MVExternalAppData;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixIntegrationFlow;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A micro-mobility vehicle that a dockless leg can be ridden with: the provider's service, the
 * vehicle, the flows the app may run for it and the link into the provider's app.
 */
public class MVFenteTixIntegrationItem implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name that writeStructBegin writes. The descriptors below pair each field name with its
   * Thrift wire type (11 string, 15 list, 12 struct) and its field id, and the standard scheme
   * writes that pair before each value.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVFenteTixIntegrationItem");
  public static final TField SERVICE_ID_FIELD_DESC = new TField("serviceId", (byte) 11, (short) 1);
  public static final TField ITEM_ID_FIELD_DESC = new TField("itemId", (byte) 11, (short) 2);
  public static final TField FLOWS_FIELD_DESC = new TField("flows", (byte) 15, (short) 3);
  public static final TField DEEP_LINK_FIELD_DESC = new TField("deepLink", (byte) 12, (short) 4);

  /**
   * Maps a protocol's scheme class to the factory for this struct's codec. read and write look up
   * the entry by iprot.getScheme(), so a protocol that reports any other scheme class finds no
   * entry.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVFenteTixIntegrationItemStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVFenteTixIntegrationItemTupleSchemeFactory());
  }

  /**
   * Each field's presence is its non-null reference and there are no separate isset flags, so
   * assigning null unsets the field.
   */
  public String serviceId; // required
  public String itemId; // required
  public List<MVFenteTixIntegrationFlow> flows; // required
  public MVExternalAppData deepLink; // optional

  /**
   * Links each field to its wire id and name. findByThriftId maps ids 1 to 4 and returns null for
   * any other id, which lets callers treat unknown ids as absent.
   */
  public enum _Fields implements TFieldIdEnum {
    SERVICE_ID((short) 1, "serviceId"),
    ITEM_ID((short) 2, "itemId"),
    FLOWS((short) 3, "flows"),
    DEEP_LINK((short) 4, "deepLink");

    /**
     * Filled once from every constant when the class loads, so findByName answers only the exact
     * field name: "deepLink" gives DEEP_LINK, while "DeepLink" gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // SERVICE_ID
          return SERVICE_ID;
        case 2: // ITEM_ID
          return ITEM_ID;
        case 3: // FLOWS
          return FLOWS;
        case 4: // DEEP_LINK
          return DEEP_LINK;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup, but an unknown id such as 7 raises an IllegalArgumentException built
     * from that id instead of returning null.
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

  /**
   * Reflection metadata for each field. Requirement byte 1 marks serviceId, itemId and flows as
   * required, byte 2 marks deepLink optional, and flows is described as a list of enum values. The
   * map is made read-only and registered globally under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SERVICE_ID, new FieldMetaData("serviceId", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.ITEM_ID, new FieldMetaData("itemId", (byte) 1, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.FLOWS, new FieldMetaData("flows", (byte) 1, new ListMetaData((byte) 15, new EnumMetaData((byte) 16, MVFenteTixIntegrationFlow.class))));
    tmpMap.put(_Fields.DEEP_LINK, new FieldMetaData("deepLink", (byte) 2, new StructMetaData((byte) 12, MVExternalAppData.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVFenteTixIntegrationItem.class, metaDataMap);
  }

  public MVFenteTixIntegrationItem() {
  }

  /**
   * Fills the three required fields and leaves deepLink null. The flows list is stored by
   * reference, not copied.
   */
  public MVFenteTixIntegrationItem(String serviceId, String itemId, List<MVFenteTixIntegrationFlow> flows) {
    this();
    this.serviceId = serviceId;
    this.itemId = itemId;
    this.flows = flows;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVFenteTixIntegrationItem(MVFenteTixIntegrationItem other) {
    // The strings are shared because they are immutable. flows gets a new list holding the same
    // enum constants, so adding to or removing from one list leaves the other alone, and deepLink
    // is copied through its own copy constructor. Fields that are unset stay null.
    this.serviceId = other.serviceId;
    this.itemId = other.itemId;
    if (other.isSetFlows()) {
      this.flows = new ArrayList<MVFenteTixIntegrationFlow>(other.flows);
    }
    if (other.isSetDeepLink()) {
      this.deepLink = new MVExternalAppData(other.deepLink);
    }
  }

  public MVFenteTixIntegrationItem deepCopy() {
    return new MVFenteTixIntegrationItem(this);
  }

  /**
   * Resets every field to null, which makes every isSet check false.
   */
  public void clear() {
    this.serviceId = null;
    this.itemId = null;
    this.flows = null;
    this.deepLink = null;
  }

  public boolean isSetServiceId() {
    return this.serviceId != null;
  }

  public boolean isSetItemId() {
    return this.itemId != null;
  }

  public boolean isSetFlows() {
    return this.flows != null;
  }

  public boolean isSetDeepLink() {
    return this.deepLink != null;
  }

  /**
   * Casts the value to the field's type, so a wrong type throws ClassCastException, and null is
   * accepted and unsets the field. The flows cast is unchecked, so list elements of another type
   * only surface later, when they are used.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case SERVICE_ID:
      this.serviceId = (String) value;
      break;
    case ITEM_ID:
      this.itemId = (String) value;
      break;
    case FLOWS:
      this.flows = (List<MVFenteTixIntegrationFlow>) value;
      break;
    case DEEP_LINK:
      this.deepLink = (MVExternalAppData) value;
      break;
    }
  }

  /**
   * Returns the live reference, not a copy. The trailing throw is reached only by a _Fields
   * constant that has no case here.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case SERVICE_ID:
      return serviceId;
    case ITEM_ID:
      return itemId;
    case FLOWS:
      return flows;
    case DEEP_LINK:
      return deepLink;
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected with IllegalArgumentException before the switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case SERVICE_ID:
      return isSetServiceId();
    case ITEM_ID:
      return isSetItemId();
    case FLOWS:
      return isSetFlows();
    case DEEP_LINK:
      return isSetDeepLink();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for unknown ids, exactly as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Anything that is not an item, including null, is unequal; items go to the typed overload
    // below.
    if (that instanceof MVFenteTixIntegrationItem)
      return this.equals((MVFenteTixIntegrationItem) that);
    return false;
  }

  public boolean equals(MVFenteTixIntegrationItem that) {
    if (that == null)
      return false;
    // For each field the two items must first agree on whether it is set, and then, if set, on its
    // value. Two items that both have serviceId null pass this check. flows compares with
    // List.equals, so element order matters.
    if (isSetServiceId() != that.isSetServiceId() || (isSetServiceId() && !this.serviceId.equals(that.serviceId)))
      return false;
    if (isSetItemId() != that.isSetItemId() || (isSetItemId() && !this.itemId.equals(that.itemId)))
      return false;
    if (isSetFlows() != that.isSetFlows() || (isSetFlows() && !this.flows.equals(that.flows)))
      return false;
    if (isSetDeepLink() != that.isSetDeepLink() || (isSetDeepLink() && !this.deepLink.equals(that.deepLink)))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag is mixed in before each value, so an unset field and a set one hash
    // differently. The fields match those equals compares, which keeps equal items at equal
    // hashes.
    HashCodeBuilder builder = new HashCodeBuilder(1);
    builder.append(isSetServiceId());
    if (isSetServiceId())
      builder.append(serviceId);
    builder.append(isSetItemId());
    if (isSetItemId())
      builder.append(itemId);
    builder.append(isSetFlows());
    if (isSetFlows())
      builder.append(flows);
    builder.append(isSetDeepLink());
    if (isSetDeepLink())
      builder.append(deepLink);
    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for an argument that is not an item. If the runtime
    // classes differ, the items are ordered by class name before any field is compared.
    MVFenteTixIntegrationItem other = (MVFenteTixIntegrationItem) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Fields are compared in id order and the first difference decides. Within a field, unset
    // sorts before set because Boolean false orders before true, so an item without serviceId
    // comes before one whose serviceId is "a".
    int lastComparison = Boolean.valueOf(isSetServiceId()).compareTo(other.isSetServiceId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceId() && (lastComparison = TBaseHelper.compareTo(this.serviceId, other.serviceId)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetItemId()).compareTo(other.isSetItemId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItemId() && (lastComparison = TBaseHelper.compareTo(this.itemId, other.itemId)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetFlows()).compareTo(other.isSetFlows());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // TBaseHelper compares the list sizes first, so a shorter list sorts first whatever its
    // elements are. Lists of equal size are compared element by element.
    if (isSetFlows() && (lastComparison = TBaseHelper.compareTo(this.flows, other.flows)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetDeepLink()).compareTo(other.isSetDeepLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeepLink() && (lastComparison = TBaseHelper.compareTo(this.deepLink, other.deepLink)) != 0) {
      return lastComparison;
    }
    return 0;
  }

  /**
   * Dispatches on the protocol's scheme class. A new scheme object is made on each call, so no
   * state is carried between calls.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // serviceId, itemId and flows are always printed, showing "null" when unset, while deepLink is
    // printed only when it is set.
    StringBuilder sb = new StringBuilder("MVFenteTixIntegrationItem(");
    sb.append("serviceId:").append(this.serviceId);
    sb.append(", itemId:").append(this.itemId);
    sb.append(", flows:").append(this.flows);
    if (isSetDeepLink()) {
      sb.append(", deepLink:").append(this.deepLink);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The standard scheme calls this after reading and before writing. Its body performs no checks.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct to the object stream in Thrift compact form and wraps any
   * TException as an IOException. readObject reads the same form back.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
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

  private static class MVFenteTixIntegrationItemStandardSchemeFactory implements SchemeFactory {
    public MVFenteTixIntegrationItemStandardScheme getScheme() {
      return new MVFenteTixIntegrationItemStandardScheme();
    }
  }

  private static class MVFenteTixIntegrationItemStandardScheme extends StandardScheme<MVFenteTixIntegrationItem> {

    /**
     * Reads tagged fields in any order until STOP. An id outside 1 to 4, or a known id with an
     * unexpected wire type, is skipped, which leaves that field as it was.
     */
    public void read(TProtocol iprot, MVFenteTixIntegrationItem struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SERVICE_ID
            if (schemeField.type == 11) {
              struct.serviceId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ITEM_ID
            if (schemeField.type == 11) {
              struct.itemId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // FLOWS
            if (schemeField.type == 15) {
              TList _list = iprot.readListBegin();
              // Pre-sizes the list from the declared count, then maps each i32 through findByValue
              // and adds whatever that returns for an unknown number.
              struct.flows = new ArrayList<MVFenteTixIntegrationFlow>(_list.size);
              for (int _i = 0; _i < _list.size; ++_i) {
                struct.flows.add(MVFenteTixIntegrationFlow.findByValue(iprot.readI32()));
              }
              iprot.readListEnd();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DEEP_LINK
            if (schemeField.type == 12) {
              // A new nested struct is created and reads itself from the same protocol, consuming
              // its own fields and its own STOP.
              struct.deepLink = new MVExternalAppData();
              struct.deepLink.read(iprot);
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
      struct.validate();
    }

    /**
     * Writes only non-null fields, each with its header, and then a STOP marker, so a reader sees
     * unset fields as absent.
     */
    public void write(TProtocol oprot, MVFenteTixIntegrationItem struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.serviceId != null) {
        oprot.writeFieldBegin(SERVICE_ID_FIELD_DESC);
        oprot.writeString(struct.serviceId);
        oprot.writeFieldEnd();
      }
      if (struct.itemId != null) {
        oprot.writeFieldBegin(ITEM_ID_FIELD_DESC);
        oprot.writeString(struct.itemId);
        oprot.writeFieldEnd();
      }
      if (struct.flows != null) {
        oprot.writeFieldBegin(FLOWS_FIELD_DESC);
        // The list header declares element type 8 (i32) because each flow is sent as its integer
        // value.
        oprot.writeListBegin(new TList((byte) 8, struct.flows.size()));
        for (MVFenteTixIntegrationFlow _iter : struct.flows) {
          oprot.writeI32(_iter.getValue());
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.deepLink != null) {
        oprot.writeFieldBegin(DEEP_LINK_FIELD_DESC);
        struct.deepLink.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class MVFenteTixIntegrationItemTupleSchemeFactory implements SchemeFactory {
    public MVFenteTixIntegrationItemTupleScheme getScheme() {
      return new MVFenteTixIntegrationItemTupleScheme();
    }
  }

  /**
   * Writes no field headers, only a 4-bit presence mask followed by the set values in fixed order.
   * Reader and writer must therefore agree on field order and count.
   */
  private static class MVFenteTixIntegrationItemTupleScheme extends TupleScheme<MVFenteTixIntegrationItem> {

    @Override
    public void write(TProtocol prot, MVFenteTixIntegrationItem struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present. With serviceId and flows set, bits 0 and 2 are on,
      // and only those two values follow the mask.
      BitSet optionals = new BitSet();
      if (struct.isSetServiceId()) {
        optionals.set(0);
      }
      if (struct.isSetItemId()) {
        optionals.set(1);
      }
      if (struct.isSetFlows()) {
        optionals.set(2);
      }
      if (struct.isSetDeepLink()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetServiceId()) {
        oprot.writeString(struct.serviceId);
      }
      if (struct.isSetItemId()) {
        oprot.writeString(struct.itemId);
      }
      if (struct.isSetFlows()) {
        // There is no list header here, so the element count is written as a plain i32 before the
        // values.
        oprot.writeI32(struct.flows.size());
        for (MVFenteTixIntegrationFlow _iter : struct.flows) {
          oprot.writeI32(_iter.getValue());
        }
      }
      if (struct.isSetDeepLink()) {
        struct.deepLink.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, MVFenteTixIntegrationItem struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 4-bit mask and then only the fields whose bits are set, in the writer's
      // order. Fields with clear bits are left untouched.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.serviceId = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.itemId = iprot.readString();
      }
      if (incoming.get(2)) {
        int size = iprot.readI32();
        struct.flows = new ArrayList<MVFenteTixIntegrationFlow>(size);
        for (int _i = 0; _i < size; ++_i) {
          struct.flows.add(MVFenteTixIntegrationFlow.findByValue(iprot.readI32()));
        }
      }
      if (incoming.get(3)) {
        struct.deepLink = new MVExternalAppData();
        struct.deepLink.read(iprot);
      }
    }
  }
}
