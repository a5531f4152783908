/*
 * Holds one Thrift struct with ten optional fields: title, image, PNR code, validity text and
 * timestamp, animation URL, activation info, activate text, visual code and a secondary action. It
 * converts the struct to and from Thrift protocols. read and write look up a scheme factory in the
 * static schemes map by the protocol's scheme class, so field-tagged protocols go through the
 * standard scheme and the tuple protocol through the tuple scheme. Object fields count as present
 * when non-null, while the primitive validUntil needs its bit in __isset_bitfield. The copy
 * constructor, equals, hashCode, compareTo, toString and both schemes all decide presence through
 * the isSet methods. Java serialization is routed through the same write and read over a compact
 * protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.EncodingUtils;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

import hashing.HashCodeBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * TBase and Comparable are used raw, so compareTo and the scheme methods take untyped arguments
 * and cast them. Passing a different struct type fails with ClassCastException rather than a
 * compile error.
 */
public class MVWeTechAlneVia implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Field headers the standard scheme writes before each value. The short ids 1 to 10, not the
   * names, are what the standard reader switches on. They must stay in step with _Fields and with
   * the case labels in the standard read method.
   */
  public static final TField TITLE_FIELD_DESC = new TField("title", org.apache.thrift.protocol.TType.STRING, (short)1);
  public static final TField IMAGE_FIELD_DESC = new TField("image", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  public static final TField PNR_CODE_FIELD_DESC = new TField("pnrCode", org.apache.thrift.protocol.TType.STRING, (short)3);
  public static final TField VALID_DESCRIPTION_FIELD_DESC = new TField("validDescription", org.apache.thrift.protocol.TType.STRING, (short)4);
  public static final TField VALID_UNTIL_FIELD_DESC = new TField("validUntil", org.apache.thrift.protocol.TType.I64, (short)5);
  public static final TField LOTTIE_URL_FIELD_DESC = new TField("lottieUrl", org.apache.thrift.protocol.TType.STRING, (short)6);
  public static final TField ACTIVATION_INFO_FIELD_DESC = new TField("activationInfo", org.apache.thrift.protocol.TType.STRUCT, (short)7);
  public static final TField ACTIVATE_TEXT_FIELD_DESC = new TField("activateText", org.apache.thrift.protocol.TType.STRING, (short)8);
  public static final TField VISUAL_CODE_FIELD_DESC = new TField("visualCode", org.apache.thrift.protocol.TType.STRUCT, (short)9);
  public static final TField SECONDARY_ACTION_FIELD_DESC = new TField("secondaryAction", org.apache.thrift.protocol.TType.STRUCT, (short)10);

  /**
   * Keyed by scheme class so read and write can pick an encoding from iprot.getScheme() or
   * oprot.getScheme(). The map is raw, so callers cast the looked-up value to SchemeFactory. A
   * protocol whose scheme class is not a key yields null, and read or write then throws
   * NullPointerException.
   */
  public static final HashMap schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new MVWeTechAlneViaStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVWeTechAlneViaTupleSchemeFactory());
  }

  /**
   * Each object field is read and assigned directly, with null meaning unset. Assigning null
   * therefore clears a field, and an empty string still counts as present.
   */
  public String title; // optional
  public MVImageReferenceWithParams image; // optional
  public String pnrCode; // optional
  public String validDescription; // optional
  /**
   * A primitive cannot be null, so 0 would look the same whether set or not. Presence lives in bit
   * 0 of __isset_bitfield instead. Assigning this field directly does not mark it set: without
   * setValidUntilIsSet the schemes skip it and equals ignores it.
   */
  public long validUntil; // optional
  public String lottieUrl; // optional
  public MVWeTechActivationInfo activationInfo; // optional
  public String activateText; // optional
  public MVWeTechVisualCode visualCode; // optional
  public MVAlneViaSecondaryAction secondaryAction; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the field name, and the ids must match the *_FIELD_DESC
     * constants and the standard scheme's switch.
     */
    TITLE((short)1, "title"),
    IMAGE((short)2, "image"),
    PNR_CODE((short)3, "pnrCode"),
    VALID_DESCRIPTION((short)4, "validDescription"),
    VALID_UNTIL((short)5, "validUntil"),
    LOTTIE_URL((short)6, "lottieUrl"),
    ACTIVATION_INFO((short)7, "activationInfo"),
    ACTIVATE_TEXT((short)8, "activateText"),
    VISUAL_CODE((short)9, "visualCode"),
    SECONDARY_ACTION((short)10, "secondaryAction");

    /**
     * Filled once from every constant's field name, so findByName is a single map lookup instead
     * of a scan.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant, for example 5 gives VALID_UNTIL. Any id outside 1 to 10,
      // such as 11 or 0, gives null.
      switch(fieldId) {
        case 1: // TITLE
          return TITLE;
        case 2: // IMAGE
          return IMAGE;
        case 3: // PNR_CODE
          return PNR_CODE;
        case 4: // VALID_DESCRIPTION
          return VALID_DESCRIPTION;
        case 5: // VALID_UNTIL
          return VALID_UNTIL;
        case 6: // LOTTIE_URL
          return LOTTIE_URL;
        case 7: // ACTIVATION_INFO
          return ACTIVATION_INFO;
        case 8: // ACTIVATE_TEXT
          return ACTIVATE_TEXT;
        case 9: // VISUAL_CODE
          return VISUAL_CODE;
        case 10: // SECONDARY_ACTION
          return SECONDARY_ACTION;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but for callers that treat an unknown id as a programming
      // error. For example, 42 throws IllegalArgumentException with "Field 42 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // The match is exact and case-sensitive against the names given in the constructors.
      // "pnrCode" finds PNR_CODE, but "PNR_CODE" or null returns null.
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

  // isset id assignments
  private static final int __VALIDUNTIL_ISSET_ID = 0;
  /**
   * Only bit 0 (__VALIDUNTIL_ISSET_ID) is used, because validUntil is the struct's only primitive
   * field. Object fields track presence by null instead.
   */
  private byte __isset_bitfield = 0;
  private _Fields[] optionals = {_Fields.TITLE,_Fields.IMAGE,_Fields.PNR_CODE,_Fields.VALID_DESCRIPTION,_Fields.VALID_UNTIL,_Fields.LOTTIE_URL,_Fields.ACTIVATION_INFO,_Fields.ACTIVATE_TEXT,_Fields.VISUAL_CODE,_Fields.SECONDARY_ACTION};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap in field order, then frozen and registered under this class so generic
    // Thrift code can find each field's type and requirement. All ten entries are OPTIONAL.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.IMAGE, new FieldMetaData("image", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    tmpMap.put(_Fields.PNR_CODE, new FieldMetaData("pnrCode", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.VALID_DESCRIPTION, new FieldMetaData("validDescription", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    // The "DateTime" string is the typedef name recorded for this i64. It does not change how the
    // value is encoded.
    tmpMap.put(_Fields.VALID_UNTIL, new FieldMetaData("validUntil", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64, "DateTime")));
    tmpMap.put(_Fields.LOTTIE_URL, new FieldMetaData("lottieUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    // The byte 12 in these StructMetaData entries is Thrift's STRUCT type code, matching
    // TType.STRUCT in the field descriptors above.
    tmpMap.put(_Fields.ACTIVATION_INFO, new FieldMetaData("activationInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData((byte) 12, MVWeTechActivationInfo.class)));
    tmpMap.put(_Fields.ACTIVATE_TEXT, new FieldMetaData("activateText", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, false)));
    tmpMap.put(_Fields.VISUAL_CODE, new FieldMetaData("visualCode", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData((byte) 12, MVWeTechVisualCode.class)));
    tmpMap.put(_Fields.SECONDARY_ACTION, new FieldMetaData("secondaryAction", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData((byte) 12, MVAlneViaSecondaryAction.class)));
    // Wrapped as unmodifiable before publication, so metaDataMap and the registered copy cannot be
    // altered at runtime.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVWeTechAlneVia.class, metaDataMap);
  }

  /**
   * Leaves every object field null and the bitfield 0, so a new instance has no field set and
   * writes as an empty struct.
   */
  public MVWeTechAlneVia() {
  }

  /**
   * Deep Copy of original copy
   */
  public MVWeTechAlneVia(MVWeTechAlneVia other) {
    // Copying the bitfield first carries validUntil's presence over, which is why validUntil
    // itself can be copied unconditionally below.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetImage()) {
      // Nested structs go through their own copy constructors rather than sharing the reference.
      // Strings are shared, since Java strings are immutable.
      this.image = new MVImageReferenceWithParams(other.image);
    }
    if (other.isSetPnrCode()) {
      this.pnrCode = other.pnrCode;
    }
    if (other.isSetValidDescription()) {
      this.validDescription = other.validDescription;
    }
    // Copied even when unset; this does no harm because presence comes from the bitfield copied
    // above, not from the value.
    this.validUntil = other.validUntil;
    if (other.isSetLottieUrl()) {
      this.lottieUrl = other.lottieUrl;
    }
    if (other.isSetActivationInfo()) {
      this.activationInfo = new MVWeTechActivationInfo(other.activationInfo);
    }
    if (other.isSetActivateText()) {
      this.activateText = other.activateText;
    }
    if (other.isSetVisualCode()) {
      this.visualCode = new MVWeTechVisualCode(other.visualCode);
    }
    if (other.isSetSecondaryAction()) {
      this.secondaryAction = new MVAlneViaSecondaryAction(other.secondaryAction);
    }
  }

  @Override
  public final TBase deepCopy() {
    // Returns a new instance built by the copy constructor, so it has the same presence state as
    // this one.
    return new MVWeTechAlneVia(this);
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public final boolean isSetTitle() {
    // Only null counts as unset, so "" is a set title and is written, compared and printed.
    return this.title != null;
  }

  /** Returns true if field image is set (has been assigned a value) and false otherwise */
  public final boolean isSetImage() {
    return this.image != null;
  }

  /** Returns true if field pnrCode is set (has been assigned a value) and false otherwise */
  public final boolean isSetPnrCode() {
    return this.pnrCode != null;
  }

  /** Returns true if field validDescription is set (has been assigned a value) and false otherwise */
  public final boolean isSetValidDescription() {
    return this.validDescription != null;
  }

  /** Returns true if field validUntil is set (has been assigned a value) and false otherwise */
  public final boolean isSetValidUntil() {
    // Reads bit 0 of __isset_bitfield, which only setValidUntilIsSet, the copy constructor and the
    // readers change.
    return EncodingUtils.testBit(__isset_bitfield, __VALIDUNTIL_ISSET_ID);
  }

  /** Marks field validUntil as set */
  public final void setValidUntilIsSet() {
    // Only flips the presence bit. The value must be stored in validUntil separately, and setting
    // the bit alone makes the current value, 0 for a new instance, count as set.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALIDUNTIL_ISSET_ID, true);
  }

  /** Returns true if field lottieUrl is set (has been assigned a value) and false otherwise */
  public final boolean isSetLottieUrl() {
    return this.lottieUrl != null;
  }

  /** Returns true if field activationInfo is set (has been assigned a value) and false otherwise */
  public final boolean isSetActivationInfo() {
    return this.activationInfo != null;
  }

  /** Returns true if field activateText is set (has been assigned a value) and false otherwise */
  public final boolean isSetActivateText() {
    return this.activateText != null;
  }

  /** Returns true if field visualCode is set (has been assigned a value) and false otherwise */
  public final boolean isSetVisualCode() {
    return this.visualCode != null;
  }

  /** Returns true if field secondaryAction is set (has been assigned a value) and false otherwise */
  public final boolean isSetSecondaryAction() {
    return this.secondaryAction != null;
  }

  @Override
  public final boolean equals(Object o) {
    // Every field follows the same rule: if both are unset it is skipped, if only one is set the
    // result is false, and if both are set their values are compared. Fields go in id order and
    // the first mismatch returns.
    if (o == null)
      return false;
    if (!(o instanceof MVWeTechAlneVia))
      return false;
    MVWeTechAlneVia that = (MVWeTechAlneVia) o;

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_image = true && this.isSetImage();
    boolean that_present_image = true && that.isSetImage();
    if (this_present_image || that_present_image) {
      if (!(this_present_image && that_present_image))
        return false;
      // Image is compared through its own isEqualTo method, while the other nested structs use
      // equals.
      if (!this.image.isEqualTo(that.image))
        return false;
    }

    boolean this_present_pnrCode = true && this.isSetPnrCode();
    boolean that_present_pnrCode = true && that.isSetPnrCode();
    if (this_present_pnrCode || that_present_pnrCode) {
      if (!(this_present_pnrCode && that_present_pnrCode))
        return false;
      if (!this.pnrCode.equals(that.pnrCode))
        return false;
    }

    boolean this_present_validDescription = true && this.isSetValidDescription();
    boolean that_present_validDescription = true && that.isSetValidDescription();
    if (this_present_validDescription || that_present_validDescription) {
      if (!(this_present_validDescription && that_present_validDescription))
        return false;
      if (!this.validDescription.equals(that.validDescription))
        return false;
    }

    boolean this_present_validUntil = true && this.isSetValidUntil();
    boolean that_present_validUntil = true && that.isSetValidUntil();
    if (this_present_validUntil || that_present_validUntil) {
      if (!(this_present_validUntil && that_present_validUntil))
        return false;
      // Compared only when both presence bits are set, so a leftover value in an unset validUntil
      // never affects equality.
      if (this.validUntil != that.validUntil)
        return false;
    }

    boolean this_present_lottieUrl = true && this.isSetLottieUrl();
    boolean that_present_lottieUrl = true && that.isSetLottieUrl();
    if (this_present_lottieUrl || that_present_lottieUrl) {
      if (!(this_present_lottieUrl && that_present_lottieUrl))
        return false;
      if (!this.lottieUrl.equals(that.lottieUrl))
        return false;
    }

    boolean this_present_activationInfo = true && this.isSetActivationInfo();
    boolean that_present_activationInfo = true && that.isSetActivationInfo();
    if (this_present_activationInfo || that_present_activationInfo) {
      if (!(this_present_activationInfo && that_present_activationInfo))
        return false;
      if (!this.activationInfo.equals(that.activationInfo))
        return false;
    }

    boolean this_present_activateText = true && this.isSetActivateText();
    boolean that_present_activateText = true && that.isSetActivateText();
    if (this_present_activateText || that_present_activateText) {
      if (!(this_present_activateText && that_present_activateText))
        return false;
      if (!this.activateText.equals(that.activateText))
        return false;
    }

    boolean this_present_visualCode = true && this.isSetVisualCode();
    boolean that_present_visualCode = true && that.isSetVisualCode();
    if (this_present_visualCode || that_present_visualCode) {
      if (!(this_present_visualCode && that_present_visualCode))
        return false;
      if (!this.visualCode.equals(that.visualCode))
        return false;
    }

    boolean this_present_secondaryAction = true && this.isSetSecondaryAction();
    boolean that_present_secondaryAction = true && that.isSetSecondaryAction();
    if (this_present_secondaryAction || that_present_secondaryAction) {
      if (!(this_present_secondaryAction && that_present_secondaryAction))
        return false;
      if (!this.secondaryAction.equals(that.secondaryAction))
        return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Feeds the builder the same presence flags and values that equals examines, in the same field
    // order. An unset field contributes only its false flag.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_title = true && (isSetTitle());
    builder.append(present_title);
    if (present_title)
      builder.append(title);

    boolean present_image = true && (isSetImage());
    builder.append(present_image);
    if (present_image)
      builder.append(image);

    boolean present_pnrCode = true && (isSetPnrCode());
    builder.append(present_pnrCode);
    if (present_pnrCode)
      builder.append(pnrCode);

    boolean present_validDescription = true && (isSetValidDescription());
    builder.append(present_validDescription);
    if (present_validDescription)
      builder.append(validDescription);

    boolean present_validUntil = true && (isSetValidUntil());
    builder.append(present_validUntil);
    // The raw long is appended only when its bit is set, matching equals, which ignores validUntil
    // values that are not marked present.
    if (present_validUntil)
      builder.append(validUntil);

    boolean present_lottieUrl = true && (isSetLottieUrl());
    builder.append(present_lottieUrl);
    if (present_lottieUrl)
      builder.append(lottieUrl);

    boolean present_activationInfo = true && (isSetActivationInfo());
    builder.append(present_activationInfo);
    if (present_activationInfo)
      builder.append(activationInfo);

    boolean present_activateText = true && (isSetActivateText());
    builder.append(present_activateText);
    if (present_activateText)
      builder.append(activateText);

    boolean present_visualCode = true && (isSetVisualCode());
    builder.append(present_visualCode);
    if (present_visualCode)
      builder.append(visualCode);

    boolean present_secondaryAction = true && (isSetSecondaryAction());
    builder.append(present_secondaryAction);
    if (present_secondaryAction)
      builder.append(secondaryAction);

    return builder.total;
  }

  @Override
  public final int compareTo(Object o) {
    // A null argument throws NullPointerException at other.getClass() below, and a
    // non-MVWeTechAlneVia throws ClassCastException here.
    MVWeTechAlneVia other = (MVWeTechAlneVia) o;
    // Different runtime classes, for instance a subclass, are ordered by class name before any
    // field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts first. If this has no title
    // and other does, the result is negative. Fields are checked in id order, and the first
    // difference decides.
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = this.title.compareTo(other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImage()).compareTo(other.isSetImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImage()) {
      lastComparison = this.image.compareTo(other.image);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPnrCode()).compareTo(other.isSetPnrCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPnrCode()) {
      lastComparison = this.pnrCode.compareTo(other.pnrCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValidDescription()).compareTo(other.isSetValidDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValidDescription()) {
      lastComparison = this.validDescription.compareTo(other.validDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValidUntil()).compareTo(other.isSetValidUntil());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValidUntil()) {
      // Compares the two longs numerically and runs only when both bits are set, because the
      // presence check above already returned on any mismatch.
      lastComparison = TBaseHelper.compareTo(this.validUntil, other.validUntil);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLottieUrl()).compareTo(other.isSetLottieUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLottieUrl()) {
      lastComparison = this.lottieUrl.compareTo(other.lottieUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivationInfo()).compareTo(other.isSetActivationInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivationInfo()) {
      lastComparison = this.activationInfo.compareTo(other.activationInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivateText()).compareTo(other.isSetActivateText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivateText()) {
      lastComparison = this.activateText.compareTo(other.activateText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVisualCode()).compareTo(other.isSetVisualCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVisualCode()) {
      lastComparison = this.visualCode.compareTo(other.visualCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSecondaryAction()).compareTo(other.isSetSecondaryAction());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSecondaryAction()) {
      lastComparison = this.secondaryAction.compareTo(other.secondaryAction);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Picks the scheme registered for this protocol's scheme class and lets it fill this instance.
   * Fields missing from the input keep whatever values they already had.
   */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Picks the encoding the same way as read. The chosen scheme decides whether field headers or a
   * presence bitmap are written.
   */
  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Only set fields are printed, separated by ", ". For example, a receipt with only title "A"
   * prints "MVWeTechAlneVia(title:A)".
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("MVWeTechAlneVia(");
    boolean first = true;

    if (isSetTitle()) {
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (isSetImage()) {
      if (!first) sb.append(", ");
      sb.append("image:");
      if (this.image == null) {
        sb.append("null");
      } else {
        sb.append(this.image);
      }
      first = false;
    }
    if (isSetPnrCode()) {
      if (!first) sb.append(", ");
      sb.append("pnrCode:");
      if (this.pnrCode == null) {
        sb.append("null");
      } else {
        sb.append(this.pnrCode);
      }
      first = false;
    }
    if (isSetValidDescription()) {
      if (!first) sb.append(", ");
      sb.append("validDescription:");
      if (this.validDescription == null) {
        sb.append("null");
      } else {
        sb.append(this.validDescription);
      }
      first = false;
    }
    if (isSetValidUntil()) {
      if (!first) sb.append(", ");
      sb.append("validUntil:");
      // Printed as the raw long with no date formatting, and only when its presence bit is set.
      sb.append(this.validUntil);
      first = false;
    }
    if (isSetLottieUrl()) {
      if (!first) sb.append(", ");
      sb.append("lottieUrl:");
      if (this.lottieUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.lottieUrl);
      }
      first = false;
    }
    if (isSetActivationInfo()) {
      if (!first) sb.append(", ");
      sb.append("activationInfo:");
      if (this.activationInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.activationInfo);
      }
      first = false;
    }
    if (isSetActivateText()) {
      if (!first) sb.append(", ");
      sb.append("activateText:");
      if (this.activateText == null) {
        sb.append("null");
      } else {
        sb.append(this.activateText);
      }
      first = false;
    }
    if (isSetVisualCode()) {
      if (!first) sb.append(", ");
      sb.append("visualCode:");
      if (this.visualCode == null) {
        sb.append("null");
      } else {
        sb.append(this.visualCode);
      }
      first = false;
    }
    if (isSetSecondaryAction()) {
      if (!first) sb.append(", ");
      sb.append("secondaryAction:");
      if (this.secondaryAction == null) {
        sb.append("null");
      } else {
        sb.append(this.secondaryAction);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The standard scheme calls this after reading and before writing, so a check added here would
   * reject both incoming and outgoing structs.
   */
  public final void validate() throws TException {
    // all fields are optional, so there is nothing to check
  }

  /**
   * Replaces default Java field serialization with this struct's own compact Thrift encoding. Any
   * TException is wrapped in IOException, as ObjectOutputStream requires.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // read only sets the bit for fields present in the stream, so the reset above keeps an
      // absent validUntil reported as unset.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static final class MVWeTechAlneViaStandardSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      // Each call returns a new scheme object, so no state is shared between reads or writes
      // through the factory.
      return new MVWeTechAlneViaStandardScheme();
    }
  }

  public static final class MVWeTechAlneViaStandardScheme extends StandardScheme {

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      // Reads field headers until a STOP marker and dispatches on each header's id. A field whose
      // id is unknown or whose type does not match is skipped, so data with extra or retyped
      // fields still parses.
      MVWeTechAlneVia struct = (MVWeTechAlneVia) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct. validate runs only here, after every field has been consumed.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          iprot.readStructEnd();
          struct.validate();
          return;
        }
        switch (schemeField.id) {
          case 1: // TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.title = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IMAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested instance replaces any existing one before reading, so nothing from
              // a previous value carries over into the new image.
              struct.image = new MVImageReferenceWithParams();
              struct.image.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PNR_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.pnrCode = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // VALID_DESCRIPTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.validDescription = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // VALID_UNTIL
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.validUntil = iprot.readI64();
              // Object fields become present just by being assigned, but this primitive also needs
              // its bit set, or write and equals would ignore the value just read.
              struct.setValidUntilIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // LOTTIE_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.lottieUrl = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ACTIVATION_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.activationInfo = new MVWeTechActivationInfo();
              struct.activationInfo.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ACTIVATE_TEXT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.activateText = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // VISUAL_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.visualCode = new MVWeTechVisualCode();
              struct.visualCode.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SECONDARY_ACTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.secondaryAction = new MVAlneViaSecondaryAction();
              struct.secondaryAction.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped over by type so the reader stays aligned with the next field
          // header.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs after every field, including skipped ones, so each readFieldBegin is paired with
        // its end.
        iprot.readFieldEnd();
      }
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      MVWeTechAlneVia struct = (MVWeTechAlneVia) base;
      // validate runs before anything is emitted, so a failing check leaves the protocol
      // untouched.
      struct.validate();

      oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
      if (struct.title != null) {
        if (struct.isSetTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      if (struct.image != null) {
        if (struct.isSetImage()) {
          oprot.writeFieldBegin(IMAGE_FIELD_DESC);
          struct.image.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.pnrCode != null) {
        if (struct.isSetPnrCode()) {
          oprot.writeFieldBegin(PNR_CODE_FIELD_DESC);
          oprot.writeString(struct.pnrCode);
          oprot.writeFieldEnd();
        }
      }
      if (struct.validDescription != null) {
        if (struct.isSetValidDescription()) {
          oprot.writeFieldBegin(VALID_DESCRIPTION_FIELD_DESC);
          oprot.writeString(struct.validDescription);
          oprot.writeFieldEnd();
        }
      }
      // validUntil has no null state, so only its presence bit decides whether it is written. An
      // unset value of 0 is left out.
      if (struct.isSetValidUntil()) {
        oprot.writeFieldBegin(VALID_UNTIL_FIELD_DESC);
        oprot.writeI64(struct.validUntil);
        oprot.writeFieldEnd();
      }
      if (struct.lottieUrl != null) {
        if (struct.isSetLottieUrl()) {
          oprot.writeFieldBegin(LOTTIE_URL_FIELD_DESC);
          oprot.writeString(struct.lottieUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.activationInfo != null) {
        if (struct.isSetActivationInfo()) {
          oprot.writeFieldBegin(ACTIVATION_INFO_FIELD_DESC);
          struct.activationInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.activateText != null) {
        if (struct.isSetActivateText()) {
          oprot.writeFieldBegin(ACTIVATE_TEXT_FIELD_DESC);
          oprot.writeString(struct.activateText);
          oprot.writeFieldEnd();
        }
      }
      if (struct.visualCode != null) {
        if (struct.isSetVisualCode()) {
          oprot.writeFieldBegin(VISUAL_CODE_FIELD_DESC);
          struct.visualCode.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.secondaryAction != null) {
        if (struct.isSetSecondaryAction()) {
          oprot.writeFieldBegin(SECONDARY_ACTION_FIELD_DESC);
          struct.secondaryAction.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the struct. The reader's loop above returns only when it sees it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class MVWeTechAlneViaTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
      return new MVWeTechAlneViaTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, only a presence bitmap and then the present values in field
   * order. Both sides must therefore use the same field list and order.
   */
  public static final class MVWeTechAlneViaTupleScheme extends TupleScheme {

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      MVWeTechAlneVia struct = (MVWeTechAlneVia) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1. For example, if only title and validUntil are
      // set, bits 0 and 4 are on, and the bitmap is followed by a string and then an i64.
      BitSet optionals = new BitSet();
      if (struct.isSetTitle()) {
        optionals.set(0);
      }
      if (struct.isSetImage()) {
        optionals.set(1);
      }
      if (struct.isSetPnrCode()) {
        optionals.set(2);
      }
      if (struct.isSetValidDescription()) {
        optionals.set(3);
      }
      if (struct.isSetValidUntil()) {
        optionals.set(4);
      }
      if (struct.isSetLottieUrl()) {
        optionals.set(5);
      }
      if (struct.isSetActivationInfo()) {
        optionals.set(6);
      }
      if (struct.isSetActivateText()) {
        optionals.set(7);
      }
      if (struct.isSetVisualCode()) {
        optionals.set(8);
      }
      if (struct.isSetSecondaryAction()) {
        optionals.set(9);
      }
      // The width 10 must equal the number of fields and match readBitSet(10) in read. Adding a
      // field means appending a bit and raising both counts.
      oprot.writeBitSet(optionals, 10);
      // Values follow in the same order as the bits, because the reader takes them positionally
      // with nothing to mark where each one starts.
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetImage()) {
        struct.image.write(oprot);
      }
      if (struct.isSetPnrCode()) {
        oprot.writeString(struct.pnrCode);
      }
      if (struct.isSetValidDescription()) {
        oprot.writeString(struct.validDescription);
      }
      if (struct.isSetValidUntil()) {
        oprot.writeI64(struct.validUntil);
      }
      if (struct.isSetLottieUrl()) {
        oprot.writeString(struct.lottieUrl);
      }
      if (struct.isSetActivationInfo()) {
        struct.activationInfo.write(oprot);
      }
      if (struct.isSetActivateText()) {
        oprot.writeString(struct.activateText);
      }
      if (struct.isSetVisualCode()) {
        struct.visualCode.write(oprot);
      }
      if (struct.isSetSecondaryAction()) {
        struct.secondaryAction.write(oprot);
      }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      MVWeTechAlneVia struct = (MVWeTechAlneVia) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Nothing in the data says which field a value belongs to, so each value is consumed in bit
      // order. A writer with a different field list would be misread rather than skipped.
      BitSet incoming = iprot.readBitSet(10);
      if (incoming.get(0)) {
        struct.title = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.image = new MVImageReferenceWithParams();
        struct.image.read(iprot);
      }
      if (incoming.get(2)) {
        struct.pnrCode = iprot.readString();
      }
      if (incoming.get(3)) {
        struct.validDescription = iprot.readString();
      }
      if (incoming.get(4)) {
        struct.validUntil = iprot.readI64();
        // Marks validUntil present, mirroring the standard scheme, because assigning the primitive
        // alone does not.
        struct.setValidUntilIsSet();
      }
      if (incoming.get(5)) {
        struct.lottieUrl = iprot.readString();
      }
      if (incoming.get(6)) {
        struct.activationInfo = new MVWeTechActivationInfo();
        struct.activationInfo.read(iprot);
      }
      if (incoming.get(7)) {
        struct.activateText = iprot.readString();
      }
      if (incoming.get(8)) {
        struct.visualCode = new MVWeTechVisualCode();
        struct.visualCode.read(iprot);
      }
      if (incoming.get(9)) {
        struct.secondaryAction = new MVAlneViaSecondaryAction();
        struct.secondaryAction.read(iprot);
      }
    }
  }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Field-level isSet, get, set and clear by enum are handed to StructFields with this instance.
   * The schemes above work on the typed fields directly and do not call these methods.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
