/*
 * Holds one service alert digest as a Thrift struct with six optional fields, and moves it to and
 * from Thrift protocols. The three reference fields count as set when they are non-null, while the
 * three long fields keep their presence in bits of __isset_bitfield, so a timestamp of zero can be
 * told apart from an absent one. read and write pick a scheme from the schemes map by the
 * protocol's scheme class: the standard scheme writes tagged fields closed by a stop marker, and
 * the tuple scheme writes a six-bit presence mask and then only the present values. equals,
 * hashCode, compareTo and toString use the same presence checks, and Java serialization goes
 * through the compact protocol.
 */
package com.telmezo.cytadex.protocol.dordeNex;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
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

/**
 * The digest of one service alert: its id, the service status it reports, its title and when it is published and active.
 */
public class MVServiceAlertDigest implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVServiceAlertDigest");
  /**
   * Each descriptor holds a field name, a wire type code and a field id, and the standard scheme
   * writes it as the field header. The read switch keys on the same ids 1 to 6 and checks the same
   * type codes: 11 is read as a string, 12 as a nested struct and 10 as a 64-bit integer. If an id
   * or code here changes, the matching read case must change with it.
   */
  public static final TField ALERT_ID_FIELD_DESC = new TField("alertId", (byte) 11, (short) 1);
  public static final TField SERVICE_STATUS_FIELD_DESC = new TField("serviceStatus", (byte) 12, (short) 2);
  public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 3);
  public static final TField PUBLICATION_DATE_FIELD_DESC = new TField("publicationDate", (byte) 10, (short) 4);
  public static final TField ACTIVE_FROM_FIELD_DESC = new TField("activeFrom", (byte) 10, (short) 5);
  public static final TField ACTIVE_TO_FIELD_DESC = new TField("activeTo", (byte) 10, (short) 6);

  /**
   * Keyed by scheme class, and read and write look up the protocol's getScheme() here. Only the
   * standard and tuple classes are registered, so for any other scheme class the get returns null
   * and the chained getScheme() call throws NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVServiceAlertDigestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVServiceAlertDigestTupleSchemeFactory());
  }

  /**
   * For the three reference fields, null means unset, and no separate presence bit exists for
   * them.
   */
  public String alertId; // optional
  public MVServiceStatus serviceStatus; // optional
  public String title; // optional
  /**
   * For the primitive longs, presence is held only in __isset_bitfield. Assigning one of these
   * fields directly does not mark it set, so write, equals and hashCode ignore it until
   * setFieldValue or the matching set...IsSet(true) is called.
   */
  public long publicationDate; // optional
  public long activeFrom; // optional
  public long activeTo; // optional

  /**
   * Maps each field's wire id and name to a constant. Callers use it to address fields generically
   * through setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    ALERT_ID((short) 1, "alertId"),
    SERVICE_STATUS((short) 2, "serviceStatus"),
    TITLE((short) 3, "title"),
    PUBLICATION_DATE((short) 4, "publicationDate"),
    ACTIVE_FROM((short) 5, "activeFrom"),
    ACTIVE_TO((short) 6, "activeTo");

    /**
     * Name lookup table, filled once in the static block below from each constant's getFieldName.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id outside 1 to 6 and does not throw, so fieldForId lets callers test
     * for unknown ids.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ALERT_ID
          return ALERT_ID;
        case 2: // SERVICE_STATUS
          return SERVICE_STATUS;
        case 3: // TITLE
          return TITLE;
        case 4: // PUBLICATION_DATE
          return PUBLICATION_DATE;
        case 5: // ACTIVE_FROM
          return ACTIVE_FROM;
        case 6: // ACTIVE_TO
          return ACTIVE_TO;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id raises IllegalArgumentException instead of returning null.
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

  // isset id assignments
  private static final int __PUBLICATIONDATE_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: 0 for publicationDate, 1 for activeFrom and 2 for
   * activeTo. A byte has room for eight such flags.
   */
  private static final int __ACTIVEFROM_ISSET_ID = 1;
  private static final int __ACTIVETO_ISSET_ID = 2;
  /**
   * Presence mask for the long fields. For example, the value 5 (binary 101) means publicationDate
   * and activeTo are set and activeFrom is not.
   */
  private byte __isset_bitfield = 0;
  /**
   * Unmodifiable per-field metadata. Every entry uses requirement code 2, the same as the ALERT_ID
   * entry marked optional above, together with the wire type code of the field's value.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ALERT_ID, new FieldMetaData("alertId", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.SERVICE_STATUS, new FieldMetaData("serviceStatus", (byte) 2, new StructMetaData((byte) 12, MVServiceStatus.class)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.PUBLICATION_DATE, new FieldMetaData("publicationDate", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.ACTIVE_FROM, new FieldMetaData("activeFrom", (byte) 2, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.ACTIVE_TO, new FieldMetaData("activeTo", (byte) 2, new FieldValueMetaData((byte) 10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map globally under the class, so library code can look up the field metadata
    // from the class alone.
    FieldMetaData.addStructMetaDataMap(MVServiceAlertDigest.class, metaDataMap);
  }

  /**
   * Leaves every field unset: the references are null and the bitfield is 0.
   */
  public MVServiceAlertDigest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVServiceAlertDigest(MVServiceAlertDigest other) {
    // Copying the whole mask carries over the presence of all three long fields at once. The longs
    // themselves are then copied without any check, because a value behind a clear bit is never
    // read as set.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetAlertId()) {
      this.alertId = other.alertId;
    }
    if (other.isSetServiceStatus()) {
      // The nested status goes through its copy constructor, so the copy does not share it. The
      // strings are shared, which is harmless because Java strings are immutable.
      this.serviceStatus = new MVServiceStatus(other.serviceStatus);
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    this.publicationDate = other.publicationDate;
    this.activeFrom = other.activeFrom;
    this.activeTo = other.activeTo;
  }

  public MVServiceAlertDigest deepCopy() {
    return new MVServiceAlertDigest(this);
  }

  /**
   * Returns the struct to the state the default constructor gives, clearing each long's presence
   * bit and zeroing its value.
   */
  public void clear() {
    this.alertId = null;
    this.serviceStatus = null;
    this.title = null;
    setPublicationDateIsSet(false);
    this.publicationDate = 0;
    setActiveFromIsSet(false);
    this.activeFrom = 0;
    setActiveToIsSet(false);
    this.activeTo = 0;
  }

  public void unsetAlertId() {
    this.alertId = null;
  }

  /** Returns true if field alertId is set (has been assigned a value) and false otherwise */
  public boolean isSetAlertId() {
    return this.alertId != null;
  }

  /**
   * Passing true does nothing, because presence for this field comes only from a non-null value.
   */
  public void setAlertIdIsSet(boolean value) {
    if (!value) {
      this.alertId = null;
    }
  }

  public void unsetServiceStatus() {
    this.serviceStatus = null;
  }

  /** Returns true if field serviceStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceStatus() {
    return this.serviceStatus != null;
  }

  public void setServiceStatusIsSet(boolean value) {
    if (!value) {
      this.serviceStatus = null;
    }
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public void unsetPublicationDate() {
    // Clears only the presence bit. The old long value stays in the field, and getFieldValue still
    // returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PUBLICATIONDATE_ISSET_ID);
  }

  /** Returns true if field publicationDate is set (has been assigned a value) and false otherwise */
  public boolean isSetPublicationDate() {
    return EncodingUtils.testBit(__isset_bitfield, __PUBLICATIONDATE_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the stored value. The two activeFrom and activeTo
   * setters below work the same way on bits 1 and 2.
   */
  public void setPublicationDateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUBLICATIONDATE_ISSET_ID, value);
  }

  public void unsetActiveFrom() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVEFROM_ISSET_ID);
  }

  /** Returns true if field activeFrom is set (has been assigned a value) and false otherwise */
  public boolean isSetActiveFrom() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVEFROM_ISSET_ID);
  }

  public void setActiveFromIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVEFROM_ISSET_ID, value);
  }

  public void unsetActiveTo() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVETO_ISSET_ID);
  }

  /** Returns true if field activeTo is set (has been assigned a value) and false otherwise */
  public boolean isSetActiveTo() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVETO_ISSET_ID);
  }

  public void setActiveToIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVETO_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by field. A null value unsets the field. For the long fields the value
   * must be a Long: it is unboxed and its presence bit is set. A field from another enum, or a
   * value of the wrong type, fails with ClassCastException at the cast.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case ALERT_ID:
      if (value == null) {
        unsetAlertId();
      } else {
        this.alertId = (String) value;
      }
      break;

    case SERVICE_STATUS:
      if (value == null) {
        unsetServiceStatus();
      } else {
        this.serviceStatus = (MVServiceStatus) value;
      }
      break;

    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        this.title = (String) value;
      }
      break;

    // Both the value and the bit have to be written, since presence is not implied by the long
    // itself.
    case PUBLICATION_DATE:
      if (value == null) {
        unsetPublicationDate();
      } else {
        this.publicationDate = (Long) value;
        setPublicationDateIsSet(true);
      }
      break;

    case ACTIVE_FROM:
      if (value == null) {
        unsetActiveFrom();
      } else {
        this.activeFrom = (Long) value;
        setActiveFromIsSet(true);
      }
      break;

    case ACTIVE_TO:
      if (value == null) {
        unsetActiveTo();
      } else {
        this.activeTo = (Long) value;
        setActiveToIsSet(true);
      }
      break;

    }
  }

  /**
   * For the long fields this always returns a boxed value, even when the field is unset, for
   * example 0 after clear(). Check isSet first when presence matters.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case ALERT_ID:
      return alertId;

    case SERVICE_STATUS:
      return serviceStatus;

    case TITLE:
      return title;

    case PUBLICATION_DATE:
      return Long.valueOf(publicationDate);

    case ACTIVE_FROM:
      return Long.valueOf(activeFrom);

    case ACTIVE_TO:
      return Long.valueOf(activeTo);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected with IllegalArgumentException before the cast and switch are
    // reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case ALERT_ID:
      return isSetAlertId();
    case SERVICE_STATUS:
      return isSetServiceStatus();
    case TITLE:
      return isSetTitle();
    case PUBLICATION_DATE:
      return isSetPublicationDate();
    case ACTIVE_FROM:
      return isSetActiveFrom();
    case ACTIVE_TO:
      return isSetActiveTo();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for an unknown id, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Only instances of this class can be equal; any other type and null give false.
    if (that == null)
      return false;
    if (that instanceof MVServiceAlertDigest)
      return this.equals((MVServiceAlertDigest) that);
    return false;
  }

  /**
   * For each field, both absent means no difference, exactly one present gives false, and both
   * present compares the values. For example, publicationDate set to 0 on one side and unset on
   * the other is not equal, even though both stored longs are 0.
   */
  public boolean equals(MVServiceAlertDigest that) {
    if (that == null)
      return false;

    boolean this_present_alertId = true && this.isSetAlertId();
    boolean that_present_alertId = true && that.isSetAlertId();
    if (this_present_alertId || that_present_alertId) {
      if (!(this_present_alertId && that_present_alertId))
        return false;
      if (!this.alertId.equals(that.alertId))
        return false;
    }

    boolean this_present_serviceStatus = true && this.isSetServiceStatus();
    boolean that_present_serviceStatus = true && that.isSetServiceStatus();
    if (this_present_serviceStatus || that_present_serviceStatus) {
      if (!(this_present_serviceStatus && that_present_serviceStatus))
        return false;
      if (!this.serviceStatus.equals(that.serviceStatus))
        return false;
    }

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_publicationDate = true && this.isSetPublicationDate();
    boolean that_present_publicationDate = true && that.isSetPublicationDate();
    if (this_present_publicationDate || that_present_publicationDate) {
      if (!(this_present_publicationDate && that_present_publicationDate))
        return false;
      if (this.publicationDate != that.publicationDate)
        return false;
    }

    boolean this_present_activeFrom = true && this.isSetActiveFrom();
    boolean that_present_activeFrom = true && that.isSetActiveFrom();
    if (this_present_activeFrom || that_present_activeFrom) {
      if (!(this_present_activeFrom && that_present_activeFrom))
        return false;
      if (this.activeFrom != that.activeFrom)
        return false;
    }

    boolean this_present_activeTo = true && this.isSetActiveTo();
    boolean that_present_activeTo = true && that.isSetActiveTo();
    if (this_present_activeTo || that_present_activeTo) {
      if (!(this_present_activeTo && that_present_activeTo))
        return false;
      if (this.activeTo != that.activeTo)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals by appending each presence flag before the value it guards. Objects equal
    // under equals therefore hash alike, and a stale long behind a cleared bit does not change the
    // hash.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_alertId = true && (isSetAlertId());
    builder.append(present_alertId);
    if (present_alertId)
      builder.append(alertId);

    boolean present_serviceStatus = true && (isSetServiceStatus());
    builder.append(present_serviceStatus);
    if (present_serviceStatus)
      builder.append(serviceStatus);

    boolean present_title = true && (isSetTitle());
    builder.append(present_title);
    if (present_title)
      builder.append(title);

    boolean present_publicationDate = true && (isSetPublicationDate());
    builder.append(present_publicationDate);
    if (present_publicationDate)
      builder.append(publicationDate);

    boolean present_activeFrom = true && (isSetActiveFrom());
    builder.append(present_activeFrom);
    if (present_activeFrom)
      builder.append(activeFrom);

    boolean present_activeTo = true && (isSetActiveTo());
    builder.append(present_activeTo);
    if (present_activeTo)
      builder.append(activeTo);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // The argument is cast before the class check, so only this class or a subclass gets past it.
    // Different runtime classes are then ordered by class name.
    MVServiceAlertDigest other = (MVServiceAlertDigest) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and for each one presence is compared before the value.
    // Since Boolean false sorts before true, an unset field sorts first: if this has an alertId
    // and other does not, TRUE.compareTo(FALSE) returns a positive number.
    lastComparison = Boolean.valueOf(isSetAlertId()).compareTo(other.isSetAlertId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlertId()) {
      lastComparison = TBaseHelper.compareTo(this.alertId, other.alertId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceStatus()).compareTo(other.isSetServiceStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // The values are compared only when this side is set, and the presence check above already
    // proved the other side matches.
    if (isSetServiceStatus()) {
      lastComparison = TBaseHelper.compareTo(this.serviceStatus, other.serviceStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublicationDate()).compareTo(other.isSetPublicationDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublicationDate()) {
      lastComparison = TBaseHelper.compareTo(this.publicationDate, other.publicationDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActiveFrom()).compareTo(other.isSetActiveFrom());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActiveFrom()) {
      lastComparison = TBaseHelper.compareTo(this.activeFrom, other.activeFrom);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActiveTo()).compareTo(other.isSetActiveTo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActiveTo()) {
      lastComparison = TBaseHelper.compareTo(this.activeTo, other.activeTo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Hands off to the standard or tuple scheme chosen by the protocol. Both schemes fill the fields
   * of this instance in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the fields that are set, separated by a comma and a space, and uses first to
    // leave out the leading separator. With only title "A" and activeTo 5 set, the result is
    // MVServiceAlertDigest(title:A, activeTo:5).
    StringBuilder sb = new StringBuilder("MVServiceAlertDigest(");
    boolean first = true;

    if (isSetAlertId()) {
      if (!first) sb.append(", ");
      sb.append("alertId:");
      if (this.alertId == null) {
        sb.append("null");
      } else {
        sb.append(this.alertId);
      }
      first = false;
    }
    if (isSetServiceStatus()) {
      if (!first) sb.append(", ");
      sb.append("serviceStatus:");
      if (this.serviceStatus == null) {
        sb.append("null");
      } else {
        sb.append(this.serviceStatus);
      }
      first = false;
    }
    if (isSetTitle()) {
      if (!first) sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (isSetPublicationDate()) {
      if (!first) sb.append(", ");
      sb.append("publicationDate:");
      sb.append(this.publicationDate);
      first = false;
    }
    if (isSetActiveFrom()) {
      if (!first) sb.append(", ");
      sb.append("activeFrom:");
      sb.append(this.activeFrom);
      first = false;
    }
    if (isSetActiveTo()) {
      if (!first) sb.append(", ");
      sb.append("activeTo:");
      sb.append(this.activeTo);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so the only check is a recursive one into a present serviceStatus. Both
   * standard read and standard write call it.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (serviceStatus != null) {
      serviceStatus.validate();
    }
  }

  /**
   * Java serialization stores the struct as compact-protocol bytes on the object stream, and any
   * TException is wrapped in an IOException.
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
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads back with the same compact protocol that writeObject used, so the two must stay
      // paired.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new stateless standard scheme on every call.
   */
  private static class MVServiceAlertDigestStandardSchemeFactory implements SchemeFactory {
    public MVServiceAlertDigestStandardScheme getScheme() {
      return new MVServiceAlertDigestStandardScheme();
    }
  }

  private static class MVServiceAlertDigestStandardScheme extends StandardScheme<MVServiceAlertDigest> {

    /**
     * Reads field headers until the STOP marker. A known id with the expected type code is stored
     * and marked set. A wrong type or an unknown id is passed over with TProtocolUtil.skip, so the
     * rest of the struct still parses. Fields that never appear keep whatever this instance
     * already held, since nothing is cleared first.
     */
    public void read(TProtocol iprot, MVServiceAlertDigest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ALERT_ID
            if (schemeField.type == 11) {
              struct.alertId = iprot.readString();
              struct.setAlertIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SERVICE_STATUS
            if (schemeField.type == 12) {
              // A new nested status is built and filled from the stream; the old one, if any, is
              // not reused.
              struct.serviceStatus = new MVServiceStatus();
              struct.serviceStatus.read(iprot);
              struct.setServiceStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TITLE
            if (schemeField.type == 11) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PUBLICATION_DATE
            if (schemeField.type == 10) {
              struct.publicationDate = iprot.readI64();
              struct.setPublicationDateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ACTIVE_FROM
            if (schemeField.type == 10) {
              struct.activeFrom = iprot.readI64();
              struct.setActiveFromIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ACTIVE_TO
            if (schemeField.type == 10) {
              struct.activeTo = iprot.readI64();
              struct.setActiveToIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, including the ones that were skipped, to keep the protocol's
        // field framing balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVServiceAlertDigest struct) throws TException {
      // Validation runs before any byte is written, so an invalid nested status stops the write
      // before it starts.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // For the reference fields, the null check and isSet test the same condition. A null field
      // is simply left out of the output.
      if (struct.alertId != null) {
        if (struct.isSetAlertId()) {
          oprot.writeFieldBegin(ALERT_ID_FIELD_DESC);
          oprot.writeString(struct.alertId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.serviceStatus != null) {
        if (struct.isSetServiceStatus()) {
          oprot.writeFieldBegin(SERVICE_STATUS_FIELD_DESC);
          struct.serviceStatus.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.title != null) {
        if (struct.isSetTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      // Each long is written only when its bit is set, so the stored value of an unset long never
      // reaches the wire.
      if (struct.isSetPublicationDate()) {
        oprot.writeFieldBegin(PUBLICATION_DATE_FIELD_DESC);
        oprot.writeI64(struct.publicationDate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetActiveFrom()) {
        oprot.writeFieldBegin(ACTIVE_FROM_FIELD_DESC);
        oprot.writeI64(struct.activeFrom);
        oprot.writeFieldEnd();
      }
      if (struct.isSetActiveTo()) {
        oprot.writeFieldBegin(ACTIVE_TO_FIELD_DESC);
        oprot.writeI64(struct.activeTo);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field list, and the reader loop breaks on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVServiceAlertDigestTupleSchemeFactory implements SchemeFactory {
    public MVServiceAlertDigestTupleScheme getScheme() {
      return new MVServiceAlertDigestTupleScheme();
    }
  }

  private static class MVServiceAlertDigestTupleScheme extends TupleScheme<MVServiceAlertDigest> {

    @Override
    public void write(TProtocol prot, MVServiceAlertDigest struct) throws TException {
      // Needs a TTupleProtocol, since other protocols fail at the cast. Bits 0 to 5 follow the
      // field order, and the values then follow in that same order with no headers. If only title
      // and activeTo are set, bits 2 and 5 are written, then the title string and the activeTo
      // long.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetAlertId()) {
        optionals.set(0);
      }
      if (struct.isSetServiceStatus()) {
        optionals.set(1);
      }
      if (struct.isSetTitle()) {
        optionals.set(2);
      }
      if (struct.isSetPublicationDate()) {
        optionals.set(3);
      }
      if (struct.isSetActiveFrom()) {
        optionals.set(4);
      }
      if (struct.isSetActiveTo()) {
        optionals.set(5);
      }
      // The width of 6 must match readBitSet(6) on the reading side, or the mask and the values
      // after it will be misaligned.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetAlertId()) {
        oprot.writeString(struct.alertId);
      }
      if (struct.isSetServiceStatus()) {
        struct.serviceStatus.write(oprot);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetPublicationDate()) {
        oprot.writeI64(struct.publicationDate);
      }
      if (struct.isSetActiveFrom()) {
        oprot.writeI64(struct.activeFrom);
      }
      if (struct.isSetActiveTo()) {
        oprot.writeI64(struct.activeTo);
      }
    }

    @Override
    public void read(TProtocol prot, MVServiceAlertDigest struct) throws TException {
      // Mirrors the tuple write. The six-bit mask decides which values follow, and they must be
      // read in the order they were written. A field whose bit is clear is left as it was in this
      // instance.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.alertId = iprot.readString();
        struct.setAlertIdIsSet(true);
      }
      if (incoming.get(1)) {
        // A nested status is read in the same order as the tuple write sent it, third in line only
        // after alertId.
        struct.serviceStatus = new MVServiceStatus();
        struct.serviceStatus.read(iprot);
        struct.setServiceStatusIsSet(true);
      }
      if (incoming.get(2)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(3)) {
        struct.publicationDate = iprot.readI64();
        struct.setPublicationDateIsSet(true);
      }
      if (incoming.get(4)) {
        struct.activeFrom = iprot.readI64();
        struct.setActiveFromIsSet(true);
      }
      if (incoming.get(5)) {
        struct.activeTo = iprot.readI64();
        struct.setActiveToIsSet(true);
      }
    }
  }
}
