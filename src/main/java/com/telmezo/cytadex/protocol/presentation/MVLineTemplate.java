/*
 * Holds one line template as a Thrift struct with seven optional fields and moves it to and from
 * Thrift protocols. Presence is tracked in two ways: the int and boolean fields each keep a flag
 * bit in __isset_bitfield, and each object field counts as set when it is non-null. read and write
 * pick a scheme by the protocol's scheme class. The standard scheme writes tagged fields and skips
 * unknown or mistyped ones; the tuple scheme writes a seven-bit presence mask followed by bare
 * values in field-id order. equals, hashCode, compareTo and toString look only at fields that are
 * set, and Java serialization is routed through the compact protocol.
 */
package com.telmezo.cytadex.protocol.presentation;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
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
 * How a line's text is put together: the initial token, the separation, the final token and the detail tokens.
 */
public class MVLineTemplate implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Each descriptor below pairs a field name with its Thrift wire type (8 is I32, 12 STRUCT, 2
   * BOOL, 15 LIST) and its field id. Ids 1 to 7 must stay in step with _Fields, the standard
   * scheme's switch cases and the tuple scheme's bit positions.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVLineTemplate");
  public static final TField LINE_TEMPLATE_ID_FIELD_DESC = new TField("lineTemplateId", (byte) 8, (short) 1);
  public static final TField INITIAL_TOKEN_FIELD_DESC = new TField("initialToken", (byte) 12, (short) 2);
  public static final TField SEPERATION_TOKEN_FIELD_DESC = new TField("seperationToken", (byte) 12, (short) 3);
  public static final TField FINAL_TOKEN_FIELD_DESC = new TField("finalToken", (byte) 12, (short) 4);
  public static final TField IS_ALWAYS_SHOW_DETAILS_FIELD_DESC = new TField("isAlwaysShowDetails", (byte) 2, (short) 5);
  /**
   * The enum is written as its I32 value, which is why this descriptor uses type 8 rather than an
   * enum type.
   */
  public static final TField DELIMITER_TOKEN_FIELD_DESC = new TField("delimiterToken", (byte) 8, (short) 6);
  public static final TField DETAILS_LIST_FIELD_DESC = new TField("detailsList", (byte) 15, (short) 7);

  /**
   * Maps a protocol's scheme class to a factory; read and write look up the factory with the class
   * returned by the protocol's getScheme().
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Only these two scheme classes are registered, so a protocol must report one of them to be
    // read or written.
    schemes.put(StandardScheme.class, new MVLineTemplateStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVLineTemplateTupleSchemeFactory());
  }

  /**
   * Of these seven fields, lineTemplateId and isAlwaysShowDetails are primitives, so their
   * presence lives in __isset_bitfield. The other five count as set exactly when they are
   * non-null.
   */
  public int lineTemplateId; // optional
  public MVTokenConditional initialToken; // optional
  public MVConditional seperationToken; // optional
  public MVTokenConditional finalToken; // optional
  public boolean isAlwaysShowDetails; // optional
  public MVDelimiterToken delimiterToken; // optional
  public List<MVLineTemplateToken> detailsList; // optional

  /**
   * Maps each Thrift field id and field name to a constant, for the generic accessors
   * setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    LINE_TEMPLATE_ID((short) 1, "lineTemplateId"),
    INITIAL_TOKEN((short) 2, "initialToken"),
    SEPERATION_TOKEN((short) 3, "seperationToken"),
    FINAL_TOKEN((short) 4, "finalToken"),
    IS_ALWAYS_SHOW_DETAILS((short) 5, "isAlwaysShowDetails"),
    DELIMITER_TOKEN((short) 6, "delimiterToken"),
    DETAILS_LIST((short) 7, "detailsList");

    /**
     * Filled once in the static block below, keyed by the name each constant was built with.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 7, so callers can skip fields they don't know.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LINE_TEMPLATE_ID
          return LINE_TEMPLATE_ID;
        case 2: // INITIAL_TOKEN
          return INITIAL_TOKEN;
        case 3: // SEPERATION_TOKEN
          return SEPERATION_TOKEN;
        case 4: // FINAL_TOKEN
          return FINAL_TOKEN;
        case 5: // IS_ALWAYS_SHOW_DETAILS
          return IS_ALWAYS_SHOW_DETAILS;
        case 6: // DELIMITER_TOKEN
          return DELIMITER_TOKEN;
        case 7: // DETAILS_LIST
          return DETAILS_LIST;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // The message is built from the id and the two text pieces.
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
    }

    /**
     * Lookup is exact and case-sensitive; an unknown name gives null.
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

  // isset id assignments
  private static final int __LINETEMPLATEID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: bit 0 marks lineTemplateId as set and bit 1 marks
   * isAlwaysShowDetails. A byte has room for eight such flags.
   */
  private static final int __ISALWAYSSHOWDETAILS_ISSET_ID = 1;
  /**
   * Starts at 0, so a new instance reports both primitive fields as unset even though they hold 0
   * and false. After the all-fields constructor it holds 3 (binary 11).
   */
  private byte __isset_bitfield = 0;
  /**
   * Describes every field for Thrift's reflective utilities. Each entry uses requirement type 2,
   * which is optional, matching the optional markers on the fields.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LINE_TEMPLATE_ID, new FieldMetaData("lineTemplateId", (byte) 2, new FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.INITIAL_TOKEN, new FieldMetaData("initialToken", (byte) 2, new StructMetaData((byte) 12, MVTokenConditional.class)));
    tmpMap.put(_Fields.SEPERATION_TOKEN, new FieldMetaData("seperationToken", (byte) 2, new StructMetaData((byte) 12, MVConditional.class)));
    tmpMap.put(_Fields.FINAL_TOKEN, new FieldMetaData("finalToken", (byte) 2, new StructMetaData((byte) 12, MVTokenConditional.class)));
    tmpMap.put(_Fields.IS_ALWAYS_SHOW_DETAILS, new FieldMetaData("isAlwaysShowDetails", (byte) 2, new FieldValueMetaData((byte) 2)));
    // The enum-valued entries declare type 16 (ENUM), even though the schemes put these values on
    // the wire as I32.
    tmpMap.put(_Fields.DELIMITER_TOKEN, new FieldMetaData("delimiterToken", (byte) 2, new EnumMetaData((byte) 16, MVDelimiterToken.class)));
    tmpMap.put(_Fields.DETAILS_LIST, new FieldMetaData("detailsList", (byte) 2, new ListMetaData((byte) 15, new EnumMetaData((byte) 16, MVLineTemplateToken.class))));
    // Wrapped as unmodifiable before being published, so callers can read the map but not change
    // it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class, so it can be found from the class alone without
    // an instance.
    FieldMetaData.addStructMetaDataMap(MVLineTemplate.class, metaDataMap);
  }

  /**
   * Leaves every field unset: both flag bits are clear and every reference is null.
   */
  public MVLineTemplate() {
  }

  /**
   * Builds a template with all seven fields given at once.
   */
  public MVLineTemplate(
    int lineTemplateId,
    MVTokenConditional initialToken,
    MVConditional seperationToken,
    MVTokenConditional finalToken,
    boolean isAlwaysShowDetails,
    MVDelimiterToken delimiterToken,
    List<MVLineTemplateToken> detailsList)
  {
    this();
    this.lineTemplateId = lineTemplateId;
    // The primitive fields are marked set no matter what values are passed. For example,
    // lineTemplateId 0 still counts as set here.
    setLineTemplateIdIsSet(true);
    this.initialToken = initialToken;
    this.seperationToken = seperationToken;
    this.finalToken = finalToken;
    this.isAlwaysShowDetails = isAlwaysShowDetails;
    setIsAlwaysShowDetailsIsSet(true);
    this.delimiterToken = delimiterToken;
    // Reference arguments are stored as given, so passing null leaves that field unset, and the
    // list is shared with the caller rather than copied.
    this.detailsList = detailsList;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVLineTemplate(MVLineTemplate other) {
    // Copying the bitfield carries over both primitive flags in one step; the primitive values are
    // then copied whether or not they are set.
    __isset_bitfield = other.__isset_bitfield;
    this.lineTemplateId = other.lineTemplateId;
    if (other.isSetInitialToken()) {
      // Nested structs are rebuilt through their own copy constructors, so this object does not
      // hold the other object's instances.
      this.initialToken = new MVTokenConditional(other.initialToken);
    }
    if (other.isSetSeperationToken()) {
      this.seperationToken = new MVConditional(other.seperationToken);
    }
    if (other.isSetFinalToken()) {
      this.finalToken = new MVTokenConditional(other.finalToken);
    }
    this.isAlwaysShowDetails = other.isAlwaysShowDetails;
    if (other.isSetDelimiterToken()) {
      // Enum constants are shared directly, because there is only one instance of each constant.
      this.delimiterToken = other.delimiterToken;
    }
    if (other.isSetDetailsList()) {
      // The list is new, but its enum elements are the same constants.
      this.detailsList = new ArrayList<MVLineTemplateToken>(other.detailsList);
    }
  }

  /**
   * Returns an independent copy made by the copy constructor above.
   */
  public MVLineTemplate deepCopy() {
    return new MVLineTemplate(this);
  }

  /**
   * Returns the object to the state of a new instance: both flags cleared, primitives at 0 and
   * false, and every reference nulled.
   */
  public void clear() {
    setLineTemplateIdIsSet(false);
    this.lineTemplateId = 0;
    this.initialToken = null;
    this.seperationToken = null;
    this.finalToken = null;
    setIsAlwaysShowDetailsIsSet(false);
    this.isAlwaysShowDetails = false;
    this.delimiterToken = null;
    this.detailsList = null;
  }

  /**
   * Only clears the flag; the stored int keeps its value but is then ignored by equals, hashCode,
   * compareTo, toString and both write paths.
   */
  public void unsetLineTemplateId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LINETEMPLATEID_ISSET_ID);
  }

  /** Returns true if field lineTemplateId is set (has been assigned a value) and false otherwise */
  public boolean isSetLineTemplateId() {
    // Tests bit 0 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __LINETEMPLATEID_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 of __isset_bitfield without changing the stored int.
   */
  public void setLineTemplateIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LINETEMPLATEID_ISSET_ID, value);
  }

  public void unsetInitialToken() {
    this.initialToken = null;
  }

  /** Returns true if field initialToken is set (has been assigned a value) and false otherwise */
  public boolean isSetInitialToken() {
    return this.initialToken != null;
  }

  /**
   * For object fields, passing true does nothing, because presence follows non-null. Only false
   * has an effect, and it nulls the field.
   */
  public void setInitialTokenIsSet(boolean value) {
    if (!value) {
      this.initialToken = null;
    }
  }

  public void unsetSeperationToken() {
    this.seperationToken = null;
  }

  /** Returns true if field seperationToken is set (has been assigned a value) and false otherwise */
  public boolean isSetSeperationToken() {
    return this.seperationToken != null;
  }

  public void setSeperationTokenIsSet(boolean value) {
    if (!value) {
      this.seperationToken = null;
    }
  }

  public void unsetFinalToken() {
    this.finalToken = null;
  }

  /** Returns true if field finalToken is set (has been assigned a value) and false otherwise */
  public boolean isSetFinalToken() {
    return this.finalToken != null;
  }

  public void setFinalTokenIsSet(boolean value) {
    if (!value) {
      this.finalToken = null;
    }
  }

  /**
   * Like unsetLineTemplateId, this clears bit 1 only, and the stored boolean is ignored from then
   * on.
   */
  public void unsetIsAlwaysShowDetails() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISALWAYSSHOWDETAILS_ISSET_ID);
  }

  /** Returns true if field isAlwaysShowDetails is set (has been assigned a value) and false otherwise */
  public boolean isSetIsAlwaysShowDetails() {
    return EncodingUtils.testBit(__isset_bitfield, __ISALWAYSSHOWDETAILS_ISSET_ID);
  }

  public void setIsAlwaysShowDetailsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISALWAYSSHOWDETAILS_ISSET_ID, value);
  }

  public void unsetDelimiterToken() {
    this.delimiterToken = null;
  }

  /** Returns true if field delimiterToken is set (has been assigned a value) and false otherwise */
  public boolean isSetDelimiterToken() {
    // An unknown wire value is turned into null by MVDelimiterToken.findByValue, so after reading
    // it this field reports unset.
    return this.delimiterToken != null;
  }

  /**
   * As with the other object fields, passing true cannot mark a null delimiter as set.
   */
  public void setDelimiterTokenIsSet(boolean value) {
    if (!value) {
      this.delimiterToken = null;
    }
  }

  public void unsetDetailsList() {
    this.detailsList = null;
  }

  /** Returns true if field detailsList is set (has been assigned a value) and false otherwise */
  public boolean isSetDetailsList() {
    return this.detailsList != null;
  }

  /**
   * Passing false nulls the list; passing true leaves the list as it is.
   */
  public void setDetailsListIsSet(boolean value) {
    if (!value) {
      this.detailsList = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field, and any other value is cast to
   * the field's type, so a value of the wrong type throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LINE_TEMPLATE_ID:
      if (value == null) {
        unsetLineTemplateId();
      } else {
        // The value is unboxed from Integer and marked set, so for example passing 0 makes
        // lineTemplateId set to 0.
        this.lineTemplateId = (Integer) value;
        setLineTemplateIdIsSet(true);
      }
      break;

    case INITIAL_TOKEN:
      if (value == null) {
        unsetInitialToken();
      } else {
        this.initialToken = (MVTokenConditional) value;
      }
      break;

    case SEPERATION_TOKEN:
      if (value == null) {
        unsetSeperationToken();
      } else {
        this.seperationToken = (MVConditional) value;
      }
      break;

    case FINAL_TOKEN:
      if (value == null) {
        unsetFinalToken();
      } else {
        this.finalToken = (MVTokenConditional) value;
      }
      break;

    case IS_ALWAYS_SHOW_DETAILS:
      if (value == null) {
        unsetIsAlwaysShowDetails();
      } else {
        this.isAlwaysShowDetails = (Boolean) value;
        setIsAlwaysShowDetailsIsSet(true);
      }
      break;

    case DELIMITER_TOKEN:
      if (value == null) {
        unsetDelimiterToken();
      } else {
        this.delimiterToken = (MVDelimiterToken) value;
      }
      break;

    case DETAILS_LIST:
      if (value == null) {
        unsetDetailsList();
      } else {
        // The list is stored by reference, not copied.
        this.detailsList = (List<MVLineTemplateToken>) value;
      }
      break;

    }
  }

  /**
   * Primitives come back boxed even when unset: an unset lineTemplateId returns 0 and an unset
   * isAlwaysShowDetails returns false. Use isSet to tell these apart from real values.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LINE_TEMPLATE_ID:
      return Integer.valueOf(lineTemplateId);

    case INITIAL_TOKEN:
      return initialToken;

    case SEPERATION_TOKEN:
      return seperationToken;

    case FINAL_TOKEN:
      return finalToken;

    case IS_ALWAYS_SHOW_DETAILS:
      return Boolean.valueOf(isAlwaysShowDetails);

    case DELIMITER_TOKEN:
      return delimiterToken;

    case DETAILS_LIST:
      return detailsList;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Unlike setFieldValue and getFieldValue, this rejects a null field with
    // IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LINE_TEMPLATE_ID:
      return isSetLineTemplateId();
    case INITIAL_TOKEN:
      return isSetInitialToken();
    case SEPERATION_TOKEN:
      return isSetSeperationToken();
    case FINAL_TOKEN:
      return isSetFinalToken();
    case IS_ALWAYS_SHOW_DETAILS:
      return isSetIsAlwaysShowDetails();
    case DELIMITER_TOKEN:
      return isSetDelimiterToken();
    case DETAILS_LIST:
      return isSetDetailsList();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to _Fields.findByThriftId, so an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any non-null object of another class compares as unequal.
    if (that instanceof MVLineTemplate)
      return this.equals((MVLineTemplate) that);
    return false;
  }

  /**
   * Two templates are equal when each field is either unset in both or set in both with equal
   * values. Values of unset primitives are ignored: if lineTemplateId is unset in both, 5 and 0
   * still compare equal.
   */
  public boolean equals(MVLineTemplate that) {
    if (that == null)
      return false;

    boolean this_present_lineTemplateId = true && this.isSetLineTemplateId();
    boolean that_present_lineTemplateId = true && that.isSetLineTemplateId();
    // When a field is set on one side only, the objects are unequal, whatever the value on the set
    // side.
    if (this_present_lineTemplateId || that_present_lineTemplateId) {
      if (!(this_present_lineTemplateId && that_present_lineTemplateId))
        return false;
      if (this.lineTemplateId != that.lineTemplateId)
        return false;
    }

    boolean this_present_initialToken = true && this.isSetInitialToken();
    boolean that_present_initialToken = true && that.isSetInitialToken();
    if (this_present_initialToken || that_present_initialToken) {
      if (!(this_present_initialToken && that_present_initialToken))
        return false;
      if (!this.initialToken.equals(that.initialToken))
        return false;
    }

    boolean this_present_seperationToken = true && this.isSetSeperationToken();
    boolean that_present_seperationToken = true && that.isSetSeperationToken();
    if (this_present_seperationToken || that_present_seperationToken) {
      if (!(this_present_seperationToken && that_present_seperationToken))
        return false;
      if (!this.seperationToken.equals(that.seperationToken))
        return false;
    }

    boolean this_present_finalToken = true && this.isSetFinalToken();
    boolean that_present_finalToken = true && that.isSetFinalToken();
    if (this_present_finalToken || that_present_finalToken) {
      if (!(this_present_finalToken && that_present_finalToken))
        return false;
      if (!this.finalToken.equals(that.finalToken))
        return false;
    }

    boolean this_present_isAlwaysShowDetails = true && this.isSetIsAlwaysShowDetails();
    boolean that_present_isAlwaysShowDetails = true && that.isSetIsAlwaysShowDetails();
    if (this_present_isAlwaysShowDetails || that_present_isAlwaysShowDetails) {
      if (!(this_present_isAlwaysShowDetails && that_present_isAlwaysShowDetails))
        return false;
      if (this.isAlwaysShowDetails != that.isAlwaysShowDetails)
        return false;
    }

    boolean this_present_delimiterToken = true && this.isSetDelimiterToken();
    boolean that_present_delimiterToken = true && that.isSetDelimiterToken();
    if (this_present_delimiterToken || that_present_delimiterToken) {
      if (!(this_present_delimiterToken && that_present_delimiterToken))
        return false;
      if (!this.delimiterToken.equals(that.delimiterToken))
        return false;
    }

    boolean this_present_detailsList = true && this.isSetDetailsList();
    boolean that_present_detailsList = true && that.isSetDetailsList();
    if (this_present_detailsList || that_present_detailsList) {
      if (!(this_present_detailsList && that_present_detailsList))
        return false;
      // List.equals compares element by element in order, so the same tokens in a different order
      // are not equal.
      if (!this.detailsList.equals(that.detailsList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Combines, for each field in id order, a presence flag and, only when set, the value. This
    // keeps hashCode consistent with equals, which also ignores unset values.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_lineTemplateId = true && (isSetLineTemplateId());
    // Adding the presence flag first makes an unset field hash differently from a set field that
    // holds a default value.
    builder.append(present_lineTemplateId);
    if (present_lineTemplateId)
      builder.append(lineTemplateId);

    boolean present_initialToken = true && (isSetInitialToken());
    builder.append(present_initialToken);
    if (present_initialToken)
      builder.append(initialToken);

    boolean present_seperationToken = true && (isSetSeperationToken());
    builder.append(present_seperationToken);
    if (present_seperationToken)
      builder.append(seperationToken);

    boolean present_finalToken = true && (isSetFinalToken());
    builder.append(present_finalToken);
    if (present_finalToken)
      builder.append(finalToken);

    boolean present_isAlwaysShowDetails = true && (isSetIsAlwaysShowDetails());
    builder.append(present_isAlwaysShowDetails);
    if (present_isAlwaysShowDetails)
      builder.append(isAlwaysShowDetails);

    boolean present_delimiterToken = true && (isSetDelimiterToken());
    builder.append(present_delimiterToken);
    // The delimiter contributes its Thrift integer value rather than the enum object itself.
    if (present_delimiterToken)
      builder.append(delimiterToken.getValue());

    boolean present_detailsList = true && (isSetDetailsList());
    builder.append(present_detailsList);
    if (present_detailsList)
      builder.append(detailsList);

    return builder.hash;
  }

  /**
   * Orders templates field by field in id order, and the first difference decides. The cast means
   * any object that is not an MVLineTemplate throws ClassCastException.
   */
  @Override
  public int compareTo(Object o) {
    MVLineTemplate other = (MVLineTemplate) o;
    // Only reached for subclasses; different classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a template with lineTemplateId unset sorts
    // before one where it is set. For example, unset against set gives a negative result.
    lastComparison = Boolean.valueOf(isSetLineTemplateId()).compareTo(other.isSetLineTemplateId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both sides are set, since the presence check above has already
    // returned if they differ.
    if (isSetLineTemplateId()) {
      lastComparison = TBaseHelper.compareTo(this.lineTemplateId, other.lineTemplateId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInitialToken()).compareTo(other.isSetInitialToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInitialToken()) {
      lastComparison = TBaseHelper.compareTo(this.initialToken, other.initialToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSeperationToken()).compareTo(other.isSetSeperationToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSeperationToken()) {
      lastComparison = TBaseHelper.compareTo(this.seperationToken, other.seperationToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFinalToken()).compareTo(other.isSetFinalToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFinalToken()) {
      lastComparison = TBaseHelper.compareTo(this.finalToken, other.finalToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsAlwaysShowDetails()).compareTo(other.isSetIsAlwaysShowDetails());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsAlwaysShowDetails()) {
      lastComparison = TBaseHelper.compareTo(this.isAlwaysShowDetails, other.isAlwaysShowDetails);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDelimiterToken()).compareTo(other.isSetDelimiterToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDelimiterToken()) {
      // Enums compare in declaration order, which for MVDelimiterToken follows its integer values
      // 1 to 4.
      lastComparison = TBaseHelper.compareTo(this.delimiterToken, other.delimiterToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDetailsList()).compareTo(other.isSetDetailsList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDetailsList()) {
      // Thrift's list comparison looks at size first, so a shorter list sorts first; equal-sized
      // lists are compared element by element.
      lastComparison = TBaseHelper.compareTo(this.detailsList, other.detailsList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Chooses the standard or tuple scheme by the protocol's scheme class and fills this object in
    // place. Fields that are missing from the input keep whatever value they had before.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Writes through the scheme matching the output protocol; the standard scheme validates before
   * writing anything.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVLineTemplate(");
    // first suppresses the separator before the first field printed. For example, with only
    // lineTemplateId 7 and isAlwaysShowDetails true set, the result is
    // MVLineTemplate(lineTemplateId:7, isAlwaysShowDetails:true).
    boolean first = true;

    if (isSetLineTemplateId()) {
      if (!first) sb.append(", ");
      sb.append("lineTemplateId:");
      sb.append(this.lineTemplateId);
      first = false;
    }
    if (isSetInitialToken()) {
      if (!first) sb.append(", ");
      sb.append("initialToken:");
      if (this.initialToken == null) {
        sb.append("null");
      } else {
        sb.append(this.initialToken);
      }
      first = false;
    }
    if (isSetSeperationToken()) {
      if (!first) sb.append(", ");
      sb.append("seperationToken:");
      if (this.seperationToken == null) {
        sb.append("null");
      } else {
        sb.append(this.seperationToken);
      }
      first = false;
    }
    if (isSetFinalToken()) {
      if (!first) sb.append(", ");
      sb.append("finalToken:");
      if (this.finalToken == null) {
        sb.append("null");
      } else {
        sb.append(this.finalToken);
      }
      first = false;
    }
    if (isSetIsAlwaysShowDetails()) {
      if (!first) sb.append(", ");
      sb.append("isAlwaysShowDetails:");
      sb.append(this.isAlwaysShowDetails);
      first = false;
    }
    if (isSetDelimiterToken()) {
      if (!first) sb.append(", ");
      sb.append("delimiterToken:");
      if (this.delimiterToken == null) {
        sb.append("null");
      } else {
        sb.append(this.delimiterToken);
      }
      first = false;
    }
    if (isSetDetailsList()) {
      if (!first) sb.append(", ");
      sb.append("detailsList:");
      if (this.detailsList == null) {
        sb.append("null");
      } else {
        sb.append(this.detailsList);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only checks the nested structs that are present. Both
   * standard-scheme paths call this: write before any output and read after the struct is
   * consumed.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
    if (initialToken != null) {
      initialToken.validate();
    }
    if (seperationToken != null) {
      seperationToken.validate();
    }
    if (finalToken != null) {
      finalToken.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization is carried out as Thrift compact-protocol bytes on the object stream. A
      // TException is wrapped in IOException to fit the writeObject signature.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads the same compact-protocol form that writeObject produced, after the bitfield is
      // cleared so that only fields in the stream end up flagged as set.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme on every request.
   */
  private static class MVLineTemplateStandardSchemeFactory implements SchemeFactory {
    public MVLineTemplateStandardScheme getScheme() {
      return new MVLineTemplateStandardScheme();
    }
  }

  private static class MVLineTemplateStandardScheme extends StandardScheme<MVLineTemplate> {

    /**
     * Reads field headers until a STOP marker. Each known id is accepted only with its expected
     * wire type; an unknown id or a mismatched type is skipped with TProtocolUtil.skip, so extra
     * or changed fields don't stop the read.
     */
    public void read(TProtocol iprot, MVLineTemplate struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // STOP is the only way out of the loop, so a stream without it fails inside the protocol
        // instead of ending quietly.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LINE_TEMPLATE_ID
            // Type 8 is I32. A field 1 sent with any other type is passed over and leaves
            // lineTemplateId as it was.
            if (schemeField.type == 8) {
              struct.lineTemplateId = iprot.readI32();
              struct.setLineTemplateIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // INITIAL_TOKEN
            if (schemeField.type == 12) {
              // A fresh nested struct is created and then read from the stream, so no earlier
              // instance is reused.
              struct.initialToken = new MVTokenConditional();
              struct.initialToken.read(iprot);
              struct.setInitialTokenIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SEPERATION_TOKEN
            if (schemeField.type == 12) {
              struct.seperationToken = new MVConditional();
              struct.seperationToken.read(iprot);
              struct.setSeperationTokenIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // FINAL_TOKEN
            if (schemeField.type == 12) {
              struct.finalToken = new MVTokenConditional();
              struct.finalToken.read(iprot);
              struct.setFinalTokenIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // IS_ALWAYS_SHOW_DETAILS
            if (schemeField.type == 2) {
              struct.isAlwaysShowDetails = iprot.readBool();
              struct.setIsAlwaysShowDetailsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DELIMITER_TOKEN
            if (schemeField.type == 8) {
              // An integer with no matching enum constant becomes null, so the field stays unset
              // even though it was present on the wire.
              struct.delimiterToken = MVDelimiterToken.findByValue(iprot.readI32());
              struct.setDelimiterTokenIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DETAILS_LIST
            if (schemeField.type == 15) {
              {
                // The list header gives the element count, which sizes the ArrayList; the loop
                // then reads that many I32 values and converts each one to an enum constant.
                TList _list0 = iprot.readListBegin();
                struct.detailsList = new ArrayList<MVLineTemplateToken>(_list0.size);
                MVLineTemplateToken _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  // Each value goes through MVLineTemplateToken.findByValue.
                  _elem0 = MVLineTemplateToken.findByValue(iprot.readI32());
                  struct.detailsList.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setDetailsListIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      // The struct is validated only after its end marker is consumed, so the stream position is
      // correct even when validation throws.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Validates first, so a nested struct that fails validation stops the write before any bytes
     * are sent.
     */
    public void write(TProtocol oprot, MVLineTemplate struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only set fields are written, each with its descriptor header. Unset primitives produce no
      // output at all.
      if (struct.isSetLineTemplateId()) {
        oprot.writeFieldBegin(LINE_TEMPLATE_ID_FIELD_DESC);
        oprot.writeI32(struct.lineTemplateId);
        oprot.writeFieldEnd();
      }
      if (struct.initialToken != null) {
        if (struct.isSetInitialToken()) {
          oprot.writeFieldBegin(INITIAL_TOKEN_FIELD_DESC);
          struct.initialToken.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.seperationToken != null) {
        if (struct.isSetSeperationToken()) {
          oprot.writeFieldBegin(SEPERATION_TOKEN_FIELD_DESC);
          struct.seperationToken.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.finalToken != null) {
        if (struct.isSetFinalToken()) {
          oprot.writeFieldBegin(FINAL_TOKEN_FIELD_DESC);
          struct.finalToken.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetIsAlwaysShowDetails()) {
        oprot.writeFieldBegin(IS_ALWAYS_SHOW_DETAILS_FIELD_DESC);
        oprot.writeBool(struct.isAlwaysShowDetails);
        oprot.writeFieldEnd();
      }
      if (struct.delimiterToken != null) {
        if (struct.isSetDelimiterToken()) {
          oprot.writeFieldBegin(DELIMITER_TOKEN_FIELD_DESC);
          oprot.writeI32(struct.delimiterToken.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.detailsList != null) {
        if (struct.isSetDetailsList()) {
          oprot.writeFieldBegin(DETAILS_LIST_FIELD_DESC);
          {
            // The list header records I32 elements and the count, and each token is then written
            // as its integer value.
            oprot.writeListBegin(new TList((byte) 8, struct.detailsList.size()));
            for (MVLineTemplateToken _iter0 : struct.detailsList) {
              oprot.writeI32(_iter0.getValue());
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the struct; the reader's loop exits only when it sees this marker.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple scheme on every request.
   */
  private static class MVLineTemplateTupleSchemeFactory implements SchemeFactory {
    public MVLineTemplateTupleScheme getScheme() {
      return new MVLineTemplateTupleScheme();
    }
  }

  /**
   * A compact form with no field headers. Writer and reader must agree exactly on field order and
   * on the seven-bit mask, because nothing on the wire says which value is which.
   */
  private static class MVLineTemplateTupleScheme extends TupleScheme<MVLineTemplate> {

    @Override
    public void write(TProtocol prot, MVLineTemplate struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the field with Thrift id i+1 as present. For example, with only lineTemplateId
      // and delimiterToken set, bits 0 and 5 are written, followed by two I32 values.
      BitSet optionals = new BitSet();
      if (struct.isSetLineTemplateId()) {
        optionals.set(0);
      }
      if (struct.isSetInitialToken()) {
        optionals.set(1);
      }
      if (struct.isSetSeperationToken()) {
        optionals.set(2);
      }
      if (struct.isSetFinalToken()) {
        optionals.set(3);
      }
      if (struct.isSetIsAlwaysShowDetails()) {
        optionals.set(4);
      }
      if (struct.isSetDelimiterToken()) {
        optionals.set(5);
      }
      if (struct.isSetDetailsList()) {
        optionals.set(6);
      }
      // Exactly seven bits are written, one for each field, and the reader asks for the same
      // width.
      oprot.writeBitSet(optionals, 7);
      // Values follow in id order, only for the set bits; read must walk the fields in this same
      // order.
      if (struct.isSetLineTemplateId()) {
        oprot.writeI32(struct.lineTemplateId);
      }
      if (struct.isSetInitialToken()) {
        struct.initialToken.write(oprot);
      }
      if (struct.isSetSeperationToken()) {
        struct.seperationToken.write(oprot);
      }
      if (struct.isSetFinalToken()) {
        struct.finalToken.write(oprot);
      }
      if (struct.isSetIsAlwaysShowDetails()) {
        oprot.writeBool(struct.isAlwaysShowDetails);
      }
      if (struct.isSetDelimiterToken()) {
        oprot.writeI32(struct.delimiterToken.getValue());
      }
      if (struct.isSetDetailsList()) {
        {
          // The list is written as a bare I32 count followed by one I32 for each element, with no
          // element-type byte.
          oprot.writeI32(struct.detailsList.size());
          for (MVLineTemplateToken _iter0 : struct.detailsList) {
            oprot.writeI32(_iter0.getValue());
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVLineTemplate struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the seven-bit presence mask first; each set bit means the matching value comes next,
      // in id order.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.lineTemplateId = iprot.readI32();
        struct.setLineTemplateIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.initialToken = new MVTokenConditional();
        struct.initialToken.read(iprot);
        struct.setInitialTokenIsSet(true);
      }
      if (incoming.get(2)) {
        struct.seperationToken = new MVConditional();
        struct.seperationToken.read(iprot);
        struct.setSeperationTokenIsSet(true);
      }
      if (incoming.get(3)) {
        struct.finalToken = new MVTokenConditional();
        struct.finalToken.read(iprot);
        struct.setFinalTokenIsSet(true);
      }
      if (incoming.get(4)) {
        struct.isAlwaysShowDetails = iprot.readBool();
        struct.setIsAlwaysShowDetailsIsSet(true);
      }
      if (incoming.get(5)) {
        struct.delimiterToken = MVDelimiterToken.findByValue(iprot.readI32());
        struct.setDelimiterTokenIsSet(true);
      }
      if (incoming.get(6)) {
        {
          // The element type is fixed at 8 (I32) locally, because the tuple form sends only the
          // count.
          TList _list0 = new TList((byte) 8, iprot.readI32());
          struct.detailsList = new ArrayList<MVLineTemplateToken>(_list0.size);
          MVLineTemplateToken _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            // Unknown integers are converted by MVLineTemplateToken.findByValue, the same way as
            // in the standard scheme.
            _elem0 = MVLineTemplateToken.findByValue(iprot.readI32());
            struct.detailsList.add(_elem0);
          }
        }
        struct.setDetailsListIsSet(true);
      }
    }
  }
}
