/*
 * Holds one user report and moves it through Apache Thrift serialization in two encodings. Object
 * fields count as present when they are non-null. The two primitives, creationTime and index, keep
 * their presence in a bitfield, and every setter, reader and writer must keep that bitfield in
 * step with the values. read and write choose a field-tagged standard scheme or a bitset-prefixed
 * tuple scheme from the schemes map by the protocol's scheme class, and Java serialization reuses
 * that path through a compact protocol. equals, hashCode and compareTo walk the seven fields in id
 * order.
 */
package com.telmezo.cytadex.protocol.Reports4_0;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import com.telmezo.cytadex.protocol.common.MVUserReportCategoryType;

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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * What a user writes in a report: its category, text, creation time and place name, the selected option index and an
 * optional email and extra text.
 */
public class MVReportCreationData implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin by the standard writer.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVReportCreationData");
  /**
   * Each descriptor pairs a Thrift type code with a field id: 12 is a struct, 11 a string, 10 a
   * 64-bit integer and 8 a 32-bit integer. The ids must agree with _Fields and with the case
   * labels of the standard reader, or fields would be skipped on read.
   */
  public static final TField CATEGORY_UNION_TYPE_FIELD_DESC = new TField("categoryUnionType", (byte) 12, (short) 1);
  public static final TField TEXT_FIELD_DESC = new TField("text", (byte) 11, (short) 2);
  public static final TField CREATION_TIME_FIELD_DESC = new TField("creationTime", (byte) 10, (short) 3);
  public static final TField REPORT_LOCATION_NAME_FIELD_DESC = new TField("reportLocationName", (byte) 11, (short) 4);
  public static final TField INDEX_FIELD_DESC = new TField("index", (byte) 8, (short) 5);
  public static final TField EMAIL_FIELD_DESC = new TField("email", (byte) 11, (short) 6);
  public static final TField EXTRA_FIELD_DESC = new TField("extra", (byte) 11, (short) 7);

  /**
   * Maps a scheme class to the factory that builds its reader and writer, and read and write look
   * it up by the protocol's getScheme(). Both entries are added once in the static block, and
   * later instances share the map.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVReportCreationDataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVReportCreationDataTupleSchemeFactory());
  }

  public MVUserReportCategoryType categoryUnionType; // required
  public String text; // optional
  public long creationTime; // required
  public String reportLocationName; // optional
  public int index; // optional
  public String email; // optional
  public String extra; // optional

  /**
   * Binds each field's numeric Thrift id to its name, for the generic accessors setFieldValue,
   * getFieldValue and isSet, and for metadata lookups.
   */
  public enum _Fields implements TFieldIdEnum {
    CATEGORY_UNION_TYPE((short) 1, "categoryUnionType"),
    TEXT((short) 2, "text"),
    CREATION_TIME((short) 3, "creationTime"),
    REPORT_LOCATION_NAME((short) 4, "reportLocationName"),
    INDEX((short) 5, "index"),
    EMAIL((short) 6, "email"),
    EXTRA((short) 7, "extra");

    /**
     * Filled once from every constant's field name, so findByName answers in one map lookup and
     * returns null for a name not listed.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 7; for example, fieldForId(8) yields null rather than
     * throwing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // CATEGORY_UNION_TYPE
          return CATEGORY_UNION_TYPE;
        case 2: // TEXT
          return TEXT;
        case 3: // CREATION_TIME
          return CREATION_TIME;
        case 4: // REPORT_LOCATION_NAME
          return REPORT_LOCATION_NAME;
        case 5: // INDEX
          return INDEX;
        case 6: // EMAIL
          return EMAIL;
        case 7: // EXTRA
          return EXTRA;
        default:
          return null;
      }
    }

    /**
     * Wraps findByThriftId for callers that treat an unknown id as an error, turning the null
     * result into an IllegalArgumentException.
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
   * Bit positions inside __isset_bitfield: bit 0 marks creationTime as present and bit 1 marks
   * index, since a primitive cannot be null.
   */
  private static final int __CREATION_TIME_ISSET_ID = 0;
  private static final int __INDEX_ISSET_ID = 1;
  /**
   * Presence flags for the two primitives. After both are set the value is 3 (binary 11);
   * setIndexIsSet(false) then leaves 1, with creationTime still marked.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The second argument is the Thrift requirement type. 1 is required, used for
    // categoryUnionType and creationTime, and 2 is optional, used for the rest. The value metadata
    // repeats the type codes of the field descriptors.
    tmpMap.put(_Fields.CATEGORY_UNION_TYPE, new FieldMetaData("categoryUnionType", (byte) 1, new StructMetaData((byte) 12, MVUserReportCategoryType.class)));
    tmpMap.put(_Fields.TEXT, new FieldMetaData("text", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.CREATION_TIME, new FieldMetaData("creationTime", (byte) 1, new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.REPORT_LOCATION_NAME, new FieldMetaData("reportLocationName", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.INDEX, new FieldMetaData("index", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.EMAIL, new FieldMetaData("email", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.EXTRA, new FieldMetaData("extra", (byte) 2, new FieldValueMetaData((byte) 11)));
    // The map is wrapped read-only before publishing, so the registered metadata cannot be altered
    // through metaDataMap.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the field metadata with FieldMetaData under this class, so library code can look
    // it up by struct class.
    FieldMetaData.addStructMetaDataMap(MVReportCreationData.class, metaDataMap);
  }

  /**
   * Leaves every object field null and the bitfield 0, so nothing counts as set until a value is
   * assigned or read.
   */
  public MVReportCreationData() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVReportCreationData(MVReportCreationData other) {
    // The bitfield is copied first, so the primitives below keep the same presence state as in
    // other without separate calls.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCategoryUnionType()) {
      // The category struct is rebuilt through its own copy constructor rather than shared.
      // Strings are immutable, so they are shared as references.
      this.categoryUnionType = new MVUserReportCategoryType(other.categoryUnionType);
    }
    if (other.isSetText()) {
      this.text = other.text;
    }
    // Primitives are copied whether or not they are set; an unset one carries 0 or a stale value,
    // and its cleared bit keeps it absent.
    this.creationTime = other.creationTime;
    if (other.isSetReportLocationName()) {
      this.reportLocationName = other.reportLocationName;
    }
    this.index = other.index;
    if (other.isSetEmail()) {
      this.email = other.email;
    }
    if (other.isSetExtra()) {
      this.extra = other.extra;
    }
  }

  public MVReportCreationData deepCopy() {
    return new MVReportCreationData(this);
  }

  /**
   * Returns the object to its just-constructed state: references nulled, both presence bits
   * cleared and the primitives zeroed.
   */
  public void clear() {
    this.categoryUnionType = null;
    this.text = null;
    setCreationTimeIsSet(false);
    this.creationTime = 0;
    this.reportLocationName = null;
    setIndexIsSet(false);
    this.index = 0;
    this.email = null;
    this.extra = null;
  }

  public void unsetCategoryUnionType() {
    this.categoryUnionType = null;
  }

  /** Returns true if field categoryUnionType is set (has been assigned a value) and false otherwise */
  public boolean isSetCategoryUnionType() {
    return this.categoryUnionType != null;
  }

  /**
   * For object fields, presence is nullness, so passing true does nothing; only false has an
   * effect, and it discards the value.
   */
  public void setCategoryUnionTypeIsSet(boolean value) {
    if (!value) {
      this.categoryUnionType = null;
    }
  }

  public void unsetText() {
    this.text = null;
  }

  /** Returns true if field text is set (has been assigned a value) and false otherwise */
  public boolean isSetText() {
    return this.text != null;
  }

  public void setTextIsSet(boolean value) {
    if (!value) {
      this.text = null;
    }
  }

  public void unsetCreationTime() {
    // Clears only the presence bit; the stored number stays in creationTime but is no longer
    // treated as present by the tuple writer, compareTo or toString-independent checks such as
    // isSet.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATION_TIME_ISSET_ID);
  }

  /** Returns true if field creationTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreationTime() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATION_TIME_ISSET_ID);
  }

  public void setCreationTimeIsSet(boolean value) {
    // EncodingUtils.setBit returns a new byte with bit 0 forced to value, leaving bit 1 (index)
    // untouched.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATION_TIME_ISSET_ID, value);
  }

  /** Marks field creationTime as set, after a direct assignment. */
  public void markCreationTimeSet() {
    // Needed after assigning the public creationTime field directly, since a plain assignment
    // leaves bit 0 clear and the tuple writer would then omit the value.
    setCreationTimeIsSet(true);
  }

  public void unsetReportLocationName() {
    this.reportLocationName = null;
  }

  /** Returns true if field reportLocationName is set (has been assigned a value) and false otherwise */
  public boolean isSetReportLocationName() {
    return this.reportLocationName != null;
  }

  public void setReportLocationNameIsSet(boolean value) {
    if (!value) {
      this.reportLocationName = null;
    }
  }

  public void unsetIndex() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INDEX_ISSET_ID);
  }

  /** Returns true if field index is set (has been assigned a value) and false otherwise */
  public boolean isSetIndex() {
    return EncodingUtils.testBit(__isset_bitfield, __INDEX_ISSET_ID);
  }

  public void setIndexIsSet(boolean value) {
    // Same bitfield rule as creationTime, on bit 1. Assigning index directly without markIndexSet
    // leaves it absent for the standard writer too, which writes index only when its bit is set.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INDEX_ISSET_ID, value);
  }

  /** Marks field index as set, after a direct assignment. */
  public void markIndexSet() {
    setIndexIsSet(true);
  }

  public void unsetEmail() {
    this.email = null;
  }

  /** Returns true if field email is set (has been assigned a value) and false otherwise */
  public boolean isSetEmail() {
    return this.email != null;
  }

  public void setEmailIsSet(boolean value) {
    if (!value) {
      this.email = null;
    }
  }

  public void unsetExtra() {
    this.extra = null;
  }

  /** Returns true if field extra is set (has been assigned a value) and false otherwise */
  public boolean isSetExtra() {
    return this.extra != null;
  }

  public void setExtraIsSet(boolean value) {
    if (!value) {
      this.extra = null;
    }
  }

  /**
   * Generic setter keyed by field. A null value unsets the field. Otherwise the value is cast to
   * the field's Java type, so a wrong type throws ClassCastException, and a TFieldIdEnum from
   * another struct fails the cast to _Fields.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case CATEGORY_UNION_TYPE:
      if (value == null) {
        unsetCategoryUnionType();
      } else {
        this.categoryUnionType = (MVUserReportCategoryType) value;
      }
      break;

    case TEXT:
      if (value == null) {
        unsetText();
      } else {
        this.text = (String) value;
      }
      break;

    case CREATION_TIME:
      if (value == null) {
        unsetCreationTime();
      } else {
        // Unboxes the Long and then sets bit 0. The order matters only in that both must happen,
        // or the value would be stored but reported absent.
        this.creationTime = (Long) value;
        setCreationTimeIsSet(true);
      }
      break;

    case REPORT_LOCATION_NAME:
      if (value == null) {
        unsetReportLocationName();
      } else {
        this.reportLocationName = (String) value;
      }
      break;

    case INDEX:
      if (value == null) {
        unsetIndex();
      } else {
        this.index = (Integer) value;
        setIndexIsSet(true);
      }
      break;

    case EMAIL:
      if (value == null) {
        unsetEmail();
      } else {
        this.email = (String) value;
      }
      break;

    case EXTRA:
      if (value == null) {
        unsetExtra();
      } else {
        this.extra = (String) value;
      }
      break;

    }
  }

  /**
   * Primitives come back boxed, and an unset primitive still returns its stored number, for
   * example 0 after clear(), so callers needing presence must ask isSet.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case CATEGORY_UNION_TYPE:
      return categoryUnionType;

    case TEXT:
      return text;

    case CREATION_TIME:
      return creationTime;

    case REPORT_LOCATION_NAME:
      return reportLocationName;

    case INDEX:
      return index;

    case EMAIL:
      return email;

    case EXTRA:
      return extra;

    }
    // Reached only if the switch misses a constant, which the seven cases above rule out for every
    // _Fields value.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected explicitly here; otherwise the switch on the cast enum would fail
    // with a less telling exception.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case CATEGORY_UNION_TYPE:
      return isSetCategoryUnionType();
    case TEXT:
      return isSetText();
    case CREATION_TIME:
      return isSetCreationTime();
    case REPORT_LOCATION_NAME:
      return isSetReportLocationName();
    case INDEX:
      return isSetIndex();
    case EMAIL:
      return isSetEmail();
    case EXTRA:
      return isSetExtra();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to findByThriftId, so an unknown id yields null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects of other types are unequal. A matching instance goes on to the typed
    // overload, which does the field-by-field work.
    if (that == null)
      return false;
    if (that instanceof MVReportCreationData)
      return this.equals((MVReportCreationData) that);
    return false;
  }

  /**
   * Fields are checked in id order, and the first mismatch returns false. Two objects are equal
   * when each field is present in both with equal values, or absent in both.
   */
  public boolean equals(MVReportCreationData that) {
    if (that == null)
      return false;

    boolean this_present_categoryUnionType = true && this.isSetCategoryUnionType();
    boolean that_present_categoryUnionType = true && that.isSetCategoryUnionType();
    // Differing presence fails at once. Only when both sides hold a value are the values compared,
    // which avoids calling equals on null.
    if (this_present_categoryUnionType || that_present_categoryUnionType) {
      if (!(this_present_categoryUnionType && that_present_categoryUnionType))
        return false;
      if (!this.categoryUnionType.equals(that.categoryUnionType))
        return false;
    }

    boolean this_present_text = true && this.isSetText();
    boolean that_present_text = true && that.isSetText();
    if (this_present_text || that_present_text) {
      if (!(this_present_text && that_present_text))
        return false;
      if (!this.text.equals(that.text))
        return false;
    }

    // Both flags are constant true, so creationTime is compared by value alone and its presence
    // bit plays no part here.
    boolean this_present_creationTime = true && true;
    boolean that_present_creationTime = true && true;
    if (this_present_creationTime || that_present_creationTime) {
      if (!(this_present_creationTime && that_present_creationTime))
        return false;
      if (this.creationTime != that.creationTime)
        return false;
    }

    boolean this_present_reportLocationName = true && this.isSetReportLocationName();
    boolean that_present_reportLocationName = true && that.isSetReportLocationName();
    if (this_present_reportLocationName || that_present_reportLocationName) {
      if (!(this_present_reportLocationName && that_present_reportLocationName))
        return false;
      if (!this.reportLocationName.equals(that.reportLocationName))
        return false;
    }

    boolean this_present_index = true && this.isSetIndex();
    boolean that_present_index = true && that.isSetIndex();
    if (this_present_index || that_present_index) {
      if (!(this_present_index && that_present_index))
        return false;
      if (this.index != that.index)
        return false;
    }

    boolean this_present_email = true && this.isSetEmail();
    boolean that_present_email = true && that.isSetEmail();
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email))
        return false;
      if (!this.email.equals(that.email))
        return false;
    }

    boolean this_present_extra = true && this.isSetExtra();
    boolean that_present_extra = true && that.isSetExtra();
    if (this_present_extra || that_present_extra) {
      if (!(this_present_extra && that_present_extra))
        return false;
      if (!this.extra.equals(that.extra))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mixes, for each field in id order, a presence flag and then the value when present. This
    // agrees with equals, so equal objects hash alike. Like equals, it includes creationTime
    // whatever its bit.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_categoryUnionType = true && (isSetCategoryUnionType());
    builder.append(present_categoryUnionType);
    if (present_categoryUnionType)
      builder.append(categoryUnionType);

    boolean present_text = true && (isSetText());
    builder.append(present_text);
    if (present_text)
      builder.append(text);

    boolean present_creationTime = true && true;
    builder.append(present_creationTime);
    if (present_creationTime)
      builder.append(creationTime);

    boolean present_reportLocationName = true && (isSetReportLocationName());
    builder.append(present_reportLocationName);
    if (present_reportLocationName)
      builder.append(reportLocationName);

    boolean present_index = true && (isSetIndex());
    builder.append(present_index);
    if (present_index)
      builder.append(index);

    boolean present_email = true && (isSetEmail());
    builder.append(present_email);
    if (present_email)
      builder.append(email);

    boolean present_extra = true && (isSetExtra());
    builder.append(present_extra);
    if (present_extra)
      builder.append(extra);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // A non-MVReportCreationData argument throws ClassCastException at this cast. For different
    // runtime classes, the class names decide the order.
    MVReportCreationData other = (MVReportCreationData) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object lacking a field sorts before one that
    // has it. Values are compared only when both sides have the field.
    lastComparison = Boolean.valueOf(isSetCategoryUnionType()).compareTo(other.isSetCategoryUnionType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategoryUnionType()) {
      // TBaseHelper.compareTo dispatches on the argument types, comparing the nested struct as
      // Comparable, strings lexically and numbers numerically.
      lastComparison = TBaseHelper.compareTo(this.categoryUnionType, other.categoryUnionType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetText()).compareTo(other.isSetText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetText()) {
      lastComparison = TBaseHelper.compareTo(this.text, other.text);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals and hashCode, the ordering here honours the creationTime presence bit.
    lastComparison = Boolean.valueOf(isSetCreationTime()).compareTo(other.isSetCreationTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreationTime()) {
      lastComparison = TBaseHelper.compareTo(this.creationTime, other.creationTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReportLocationName()).compareTo(other.isSetReportLocationName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReportLocationName()) {
      lastComparison = TBaseHelper.compareTo(this.reportLocationName, other.reportLocationName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIndex()).compareTo(other.isSetIndex());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIndex()) {
      lastComparison = TBaseHelper.compareTo(this.index, other.index);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmail()).compareTo(other.isSetEmail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmail()) {
      lastComparison = TBaseHelper.compareTo(this.email, other.email);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExtra()).compareTo(other.isSetExtra());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExtra()) {
      lastComparison = TBaseHelper.compareTo(this.extra, other.extra);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Chooses the standard or tuple reader from the protocol's scheme class, then fills this object
   * in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // categoryUnionType and creationTime are always printed, and the optional fields only when
    // set. A null category prints as the word null.
    StringBuilder sb = new StringBuilder("MVReportCreationData(");
    boolean first = true;

    // first starts true, so no separator is added before the first entry; each printed field then
    // sets first to false, so later entries get ", ".
    if (!first) sb.append(", ");
    sb.append("categoryUnionType:");
    if (this.categoryUnionType == null) {
      sb.append("null");
    } else {
      sb.append(this.categoryUnionType);
    }
    first = false;
    if (isSetText()) {
      if (!first) sb.append(", ");
      sb.append("text:");
      if (this.text == null) {
        sb.append("null");
      } else {
        sb.append(this.text);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("creationTime:");
    sb.append(this.creationTime);
    first = false;
    if (isSetReportLocationName()) {
      if (!first) sb.append(", ");
      sb.append("reportLocationName:");
      if (this.reportLocationName == null) {
        sb.append("null");
      } else {
        sb.append(this.reportLocationName);
      }
      first = false;
    }
    // index prints only when its presence bit is set, so a stored but unset number never shows.
    if (isSetIndex()) {
      if (!first) sb.append(", ");
      sb.append("index:");
      sb.append(this.index);
      first = false;
    }
    if (isSetEmail()) {
      if (!first) sb.append(", ");
      sb.append("email:");
      if (this.email == null) {
        sb.append("null");
      } else {
        sb.append(this.email);
      }
      first = false;
    }
    if (isSetExtra()) {
      if (!first) sb.append(", ");
      sb.append("extra:");
      if (this.extra == null) {
        sb.append("null");
      } else {
        sb.append(this.extra);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization is routed through Thrift's compact protocol over the object stream. A
   * TException becomes an IOException, the only checked type this hook may throw.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reading back uses the same compact protocol, so the bytes written by writeObject are the only
   * form this method accepts.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVReportCreationDataStandardSchemeFactory implements SchemeFactory {
    /**
     * Each call builds a fresh scheme object.
     */
    public MVReportCreationDataStandardScheme getScheme() {
      return new MVReportCreationDataStandardScheme();
    }
  }

  private static class MVReportCreationDataStandardScheme extends StandardScheme<MVReportCreationData> {

    /**
     * Reads tagged fields until the STOP marker. Ids may arrive in any order, and each value is
     * kept only when its wire type matches the expected code.
     */
    public void read(TProtocol iprot, MVReportCreationData struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // Dispatches on the numeric id, matching the ids in the field descriptors and _Fields.
        switch (schemeField.id) {
          case 1: // CATEGORY_UNION_TYPE
            // Type 12 is a struct: a new category object is created and reads itself from the same
            // protocol.
            if (schemeField.type == 12) {
              struct.categoryUnionType = new MVUserReportCategoryType();
              struct.categoryUnionType.read(iprot);
              struct.setCategoryUnionTypeIsSet(true);
            } else {
              // A field with a known id but an unexpected wire type is skipped whole, so the
              // stream stays aligned and the field stays unset.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TEXT
            if (schemeField.type == 11) {
              struct.text = iprot.readString();
              struct.setTextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CREATION_TIME
            if (schemeField.type == 10) {
              // Setting bit 0 after storing the number marks creationTime present; a message
              // without id 3 leaves it unset at 0.
              struct.creationTime = iprot.readI64();
              struct.setCreationTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // REPORT_LOCATION_NAME
            if (schemeField.type == 11) {
              struct.reportLocationName = iprot.readString();
              struct.setReportLocationNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // INDEX
            if (schemeField.type == 8) {
              struct.index = iprot.readI32();
              struct.setIndexIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // EMAIL
            if (schemeField.type == 11) {
              struct.email = iprot.readString();
              struct.setEmailIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // EXTRA
            if (schemeField.type == 11) {
              struct.extra = iprot.readString();
              struct.setExtraIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so a message carrying additional fields still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes a field only when it is present, except creationTime, which is always written. The
     * STOP marker then closes the struct.
     */
    public void write(TProtocol oprot, MVReportCreationData struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null category is left out of the output entirely.
      if (struct.categoryUnionType != null) {
        oprot.writeFieldBegin(CATEGORY_UNION_TYPE_FIELD_DESC);
        struct.categoryUnionType.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.text != null) {
        if (struct.isSetText()) {
          oprot.writeFieldBegin(TEXT_FIELD_DESC);
          oprot.writeString(struct.text);
          oprot.writeFieldEnd();
        }
      }
      // Written unconditionally, so an unset creationTime goes out as its stored value, 0 after
      // construction or clear().
      oprot.writeFieldBegin(CREATION_TIME_FIELD_DESC);
      oprot.writeI64(struct.creationTime);
      oprot.writeFieldEnd();
      if (struct.reportLocationName != null) {
        if (struct.isSetReportLocationName()) {
          oprot.writeFieldBegin(REPORT_LOCATION_NAME_FIELD_DESC);
          oprot.writeString(struct.reportLocationName);
          oprot.writeFieldEnd();
        }
      }
      // index depends only on its presence bit. Assigning the field without markIndexSet means it
      // is not sent.
      if (struct.isSetIndex()) {
        oprot.writeFieldBegin(INDEX_FIELD_DESC);
        oprot.writeI32(struct.index);
        oprot.writeFieldEnd();
      }
      if (struct.email != null) {
        if (struct.isSetEmail()) {
          oprot.writeFieldBegin(EMAIL_FIELD_DESC);
          oprot.writeString(struct.email);
          oprot.writeFieldEnd();
        }
      }
      if (struct.extra != null) {
        if (struct.isSetExtra()) {
          oprot.writeFieldBegin(EXTRA_FIELD_DESC);
          oprot.writeString(struct.extra);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the field loop in the standard reader.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVReportCreationDataTupleSchemeFactory implements SchemeFactory {
    /**
     * Each call builds a fresh scheme object.
     */
    public MVReportCreationDataTupleScheme getScheme() {
      return new MVReportCreationDataTupleScheme();
    }
  }

  /**
   * Compact encoding: a 7-bit presence mask, then the present values in id order, with no ids or
   * type codes. Reader and writer must list fields in the same order and bit positions.
   */
  private static class MVReportCreationDataTupleScheme extends TupleScheme<MVReportCreationData> {

    @Override
    public void write(TProtocol prot, MVReportCreationData struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n stands for field id n+1. For example, with only text and creationTime set, bits 1
      // and 2 are on, and a string then a 64-bit integer follow.
      BitSet optionals = new BitSet();
      if (struct.isSetCategoryUnionType()) {
        optionals.set(0);
      }
      if (struct.isSetText()) {
        optionals.set(1);
      }
      if (struct.isSetCreationTime()) {
        optionals.set(2);
      }
      if (struct.isSetReportLocationName()) {
        optionals.set(3);
      }
      if (struct.isSetIndex()) {
        optionals.set(4);
      }
      if (struct.isSetEmail()) {
        optionals.set(5);
      }
      if (struct.isSetExtra()) {
        optionals.set(6);
      }
      // The width 7 must match readBitSet(7) in read, or the values that follow would be
      // misaligned.
      oprot.writeBitSet(optionals, 7);
      // Values follow in the same bit order. Each condition repeats the check used for the mask,
      // so a value is written exactly when its bit was set.
      if (struct.isSetCategoryUnionType()) {
        struct.categoryUnionType.write(oprot);
      }
      if (struct.isSetText()) {
        oprot.writeString(struct.text);
      }
      if (struct.isSetCreationTime()) {
        oprot.writeI64(struct.creationTime);
      }
      if (struct.isSetReportLocationName()) {
        oprot.writeString(struct.reportLocationName);
      }
      if (struct.isSetIndex()) {
        oprot.writeI32(struct.index);
      }
      if (struct.isSetEmail()) {
        oprot.writeString(struct.email);
      }
      if (struct.isSetExtra()) {
        oprot.writeString(struct.extra);
      }
    }

    @Override
    public void read(TProtocol prot, MVReportCreationData struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The mask decides which values follow. A field whose bit is clear is left as it was in
      // struct, not reset.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        // A fresh nested struct reads itself from the same tuple protocol, consuming its own part
        // of the stream before text is read.
        struct.categoryUnionType = new MVUserReportCategoryType();
        struct.categoryUnionType.read(iprot);
        struct.setCategoryUnionTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.text = iprot.readString();
        struct.setTextIsSet(true);
      }
      if (incoming.get(2)) {
        struct.creationTime = iprot.readI64();
        struct.setCreationTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.reportLocationName = iprot.readString();
        struct.setReportLocationNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.index = iprot.readI32();
        struct.setIndexIsSet(true);
      }
      if (incoming.get(5)) {
        struct.email = iprot.readString();
        struct.setEmailIsSet(true);
      }
      if (incoming.get(6)) {
        struct.extra = iprot.readString();
        struct.setExtraIsSet(true);
      }
    }
  }
}
