/*
 * Holds two optional text fields, a work name and a work e-mail, and moves them between Java
 * objects and Thrift protocols. A field counts as set exactly when it is non-null, so the unset
 * methods, clear and the IsSet(false) setters all just null it. equals, hashCode, compareTo,
 * toString and both wire formats test presence in that same way. read and write pick a scheme from
 * the static schemes map by the protocol's scheme class. The standard scheme writes tagged fields
 * ended by a stop marker, and the tuple scheme writes a two-bit presence mask followed by the
 * present values in field order.
 */
package com.telmezo.cytadex.protocol.tripplanner;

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

/**
 * Where a carpool driver works: the company name and work e-mail.
 */
public class MVCarpoolDriverWorkData implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCarpoolDriverWorkData");
  /**
   * Ids 1 and 2 here must agree with _Fields, findByThriftId and the case labels in the standard
   * scheme's read; if only one of them changes, the reader skips that field as unknown.
   */
  public static final TField WORK_NAME_FIELD_DESC = new TField("workName", (byte) 11, (short) 1);
  public static final TField WORK_EMAIL_FIELD_DESC = new TField("workEmail", (byte) 11, (short) 2);

  /**
   * Keyed by scheme class; read and write look up protocol.getScheme() here, so a protocol
   * reporting any other scheme class finds no factory.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVCarpoolDriverWorkDataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVCarpoolDriverWorkDataTupleSchemeFactory());
  }

  /**
   * No separate presence bits are kept: null means unset, and every isSet check compares against
   * null.
   */
  public String workName; // optional
  public String workEmail; // optional

  public enum _Fields implements TFieldIdEnum {
    WORK_NAME((short) 1, "workName"),
    WORK_EMAIL((short) 2, "workEmail");

    /**
     * Filled once during class initialisation from every constant, keyed by getFieldName, so
     * findByName knows exactly the two names declared above.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids, for example 3, give null; fieldForId passes that null on, and
     * findByThriftIdOrThrow turns it into an exception.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // WORK_NAME
          return WORK_NAME;
        case 2: // WORK_EMAIL
          return WORK_EMAIL;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // The message is built by MessageFormatter from the id and the two text fragments.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Exact, case-sensitive match on the declared names; any other name, null included, gives
     * null.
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

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap and then wrapped read-only before being registered under this class, so
    // the shared map cannot be altered afterwards.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.WORK_NAME, new FieldMetaData("workName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.WORK_EMAIL, new FieldMetaData("workEmail", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVCarpoolDriverWorkData.class, metaDataMap);
  }

  public MVCarpoolDriverWorkData() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCarpoolDriverWorkData(MVCarpoolDriverWorkData other) {
    // String values are immutable, so copying the references gives an independent copy; fields
    // unset in other stay null here.
    if (other.isSetWorkName()) {
      this.workName = other.workName;
    }
    if (other.isSetWorkEmail()) {
      this.workEmail = other.workEmail;
    }
  }

  public MVCarpoolDriverWorkData deepCopy() {
    return new MVCarpoolDriverWorkData(this);
  }

  public void clear() {
    this.workName = null;
    this.workEmail = null;
  }

  public void unsetWorkName() {
    this.workName = null;
  }

  /** Returns true if field workName is set (has been assigned a value) and false otherwise */
  public boolean isSetWorkName() {
    return this.workName != null;
  }

  /**
   * Only false has an effect; passing true leaves the field as it is, because presence comes from
   * the value itself, and the readers assign the value before calling this.
   */
  public void setWorkNameIsSet(boolean value) {
    if (!value) {
      this.workName = null;
    }
  }

  public void unsetWorkEmail() {
    this.workEmail = null;
  }

  /** Returns true if field workEmail is set (has been assigned a value) and false otherwise */
  public boolean isSetWorkEmail() {
    return this.workEmail != null;
  }

  public void setWorkEmailIsSet(boolean value) {
    if (!value) {
      this.workEmail = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to String, so a value of another type
   * throws ClassCastException, as does a field constant that is not a _Fields.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case WORK_NAME:
      if (value == null) {
        unsetWorkName();
      } else {
        this.workName = (String) value;
      }
      break;

    case WORK_EMAIL:
      if (value == null) {
        unsetWorkEmail();
      } else {
        this.workEmail = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case WORK_NAME:
      return workName;

    case WORK_EMAIL:
      return workEmail;

    }
    // Reached only by a constant with no case above; an unset field instead returns null.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Checked first so that a null field gives IllegalArgumentException rather than the
    // NullPointerException a switch on null would raise.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case WORK_NAME:
      return isSetWorkName();
    case WORK_EMAIL:
      return isSetWorkEmail();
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
    if (that instanceof MVCarpoolDriverWorkData)
      return this.equals((MVCarpoolDriverWorkData) that);
    return false;
  }

  /**
   * A field matches when both sides leave it unset, or both set it to equal strings; set on one
   * side only means unequal. For example ("A", unset) against ("A", "a@x") passes the name step
   * and fails at the email step.
   */
  public boolean equals(MVCarpoolDriverWorkData that) {
    if (that == null)
      return false;

    boolean this_present_workName = true && this.isSetWorkName();
    boolean that_present_workName = true && that.isSetWorkName();
    if (this_present_workName || that_present_workName) {
      if (!(this_present_workName && that_present_workName))
        return false;
      if (!this.workName.equals(that.workName))
        return false;
    }

    boolean this_present_workEmail = true && this.isSetWorkEmail();
    boolean that_present_workEmail = true && that.isSetWorkEmail();
    if (this_present_workEmail || that_present_workEmail) {
      if (!(this_present_workEmail && that_present_workEmail))
        return false;
      if (!this.workEmail.equals(that.workEmail))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field contributes its presence flag and, only when set, its value, in the same order as
    // equals checks them.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_workName = true && (isSetWorkName());
    builder.append(present_workName);
    if (present_workName)
      builder.append(workName);

    boolean present_workEmail = true && (isSetWorkEmail());
    builder.append(present_workEmail);
    if (present_workEmail)
      builder.append(workEmail);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-null argument that is not an MVCarpoolDriverWorkData throws ClassCastException here;
    // when the classes differ by subclassing, their names decide the order.
    MVCarpoolDriverWorkData other = (MVCarpoolDriverWorkData) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance without workName sorts before any
    // instance with one, whatever the emails: (unset, "z") comes before ("a", unset).
    lastComparison = Boolean.valueOf(isSetWorkName()).compareTo(other.isSetWorkName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWorkName()) {
      // Reached only when both sides have workName set, since their presence flags compared equal
      // just above.
      lastComparison = TBaseHelper.compareTo(this.workName, other.workName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWorkEmail()).compareTo(other.isSetWorkEmail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWorkEmail()) {
      lastComparison = TBaseHelper.compareTo(this.workEmail, other.workEmail);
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
    StringBuilder sb = new StringBuilder("MVCarpoolDriverWorkData(");
    boolean first = true;

    // Only set fields are printed, joined by ", "; an empty instance prints as
    // "MVCarpoolDriverWorkData()".
    if (isSetWorkName()) {
      if (!first) sb.append(", ");
      sb.append("workName:");
      if (this.workName == null) {
        sb.append("null");
      } else {
        sb.append(this.workName);
      }
      first = false;
    }
    if (isSetWorkEmail()) {
      if (!first) sb.append(", ");
      sb.append("workEmail:");
      if (this.workEmail == null) {
        sb.append("null");
      } else {
        sb.append(this.workEmail);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Neither field is required, so validate does nothing and the calls to it in both schemes never
   * throw.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization stores the Thrift compact form through write instead of default field
   * serialization; a TException is rethrown wrapped in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Fills this instance through read; fields absent from the stream remain null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVCarpoolDriverWorkDataStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme object on every call.
     */
    public MVCarpoolDriverWorkDataStandardScheme getScheme() {
      return new MVCarpoolDriverWorkDataStandardScheme();
    }
  }

  private static class MVCarpoolDriverWorkDataStandardScheme extends StandardScheme<MVCarpoolDriverWorkData> {

    /**
     * Reads fields until the stop marker. An expected id with the string type code that readString
     * handles is stored; an expected id with another type, or any unknown id, is skipped whole, so
     * data carrying extra fields still reads.
     */
    public void read(TProtocol iprot, MVCarpoolDriverWorkData struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // WORK_NAME
            if (schemeField.type == 11) {
              struct.workName = iprot.readString();
              struct.setWorkNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WORK_EMAIL
            if (schemeField.type == 11) {
              struct.workEmail = iprot.readString();
              struct.setWorkEmailIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field is closed before the next readFieldBegin, whether it was stored or skipped.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVCarpoolDriverWorkData struct) throws TException {
      // validate runs before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null field writes nothing at all, which the reader handles by leaving that field null.
      if (struct.workName != null) {
        if (struct.isSetWorkName()) {
          oprot.writeFieldBegin(WORK_NAME_FIELD_DESC);
          oprot.writeString(struct.workName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.workEmail != null) {
        if (struct.isSetWorkEmail()) {
          oprot.writeFieldBegin(WORK_EMAIL_FIELD_DESC);
          oprot.writeString(struct.workEmail);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVCarpoolDriverWorkDataTupleSchemeFactory implements SchemeFactory {
    public MVCarpoolDriverWorkDataTupleScheme getScheme() {
      return new MVCarpoolDriverWorkDataTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, so the writer and the reader must agree on the field order and
   * the mask width.
   */
  private static class MVCarpoolDriverWorkDataTupleScheme extends TupleScheme<MVCarpoolDriverWorkData> {

    @Override
    public void write(TProtocol prot, MVCarpoolDriverWorkData struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for workName and bit 1 for workEmail; with only the email set, only bit 1 is
      // written, followed by one string.
      BitSet optionals = new BitSet();
      if (struct.isSetWorkName()) {
        optionals.set(0);
      }
      if (struct.isSetWorkEmail()) {
        optionals.set(1);
      }
      // The width of 2 must match readBitSet(2) on the reading side.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetWorkName()) {
        oprot.writeString(struct.workName);
      }
      if (struct.isSetWorkEmail()) {
        oprot.writeString(struct.workEmail);
      }
    }

    @Override
    public void read(TProtocol prot, MVCarpoolDriverWorkData struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values follow in bit order without ids, so they are read in exactly the order the writer
      // emitted them.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.workName = iprot.readString();
        struct.setWorkNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.workEmail = iprot.readString();
        struct.setWorkEmailIsSet(true);
      }
    }
  }
}
