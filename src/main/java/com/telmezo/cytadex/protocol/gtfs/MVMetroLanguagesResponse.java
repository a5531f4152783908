/*
 * Holds an optional list of MVMetroLanguage entries and converts it to and from Thrift protocols.
 * Its single field, languages, counts as present exactly when the list reference is non-null.
 * Presence checks, equals, hashCode, compareTo and toString all key off that null test. read and
 * write pick a scheme factory from the static schemes map using the protocol's scheme class. The
 * standard scheme writes tagged fields ending in a stop marker, while the tuple scheme writes a
 * one-bit presence set followed by the element count and the elements. Java serialization reuses
 * the same write and read over a compact protocol.
 */
package com.telmezo.cytadex.protocol.gtfs;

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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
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
 * The languages a metro revision's transit data comes in.
 */
public class MVMetroLanguagesResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVMetroLanguagesResponse");
  /**
   * Field id 1 with Thrift type code 15 (list); the standard reader accepts id 1 only when its
   * type is also 15.
   */
  public static final TField LANGUAGES_FIELD_DESC = new TField("languages", (byte) 15, (short) 1);

  /**
   * Keyed by scheme class so read and write can look up a factory from the protocol's getScheme();
   * a protocol whose scheme class is neither key gets null here, and read or write then fails with
   * a NullPointerException.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVMetroLanguagesResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVMetroLanguagesResponseTupleSchemeFactory());
  }

  /**
   * Null means absent; there is no separate isset bit for this reference field. setFieldValue
   * stores the caller's list by reference, while the copy constructor builds a new list of copied
   * elements.
   */
  public List<MVMetroLanguage> languages; // optional

  /**
   * Maps between Thrift field ids, field names and this enum; with one field, only id 1 and the
   * name "languages" resolve.
   */
  public enum _Fields implements TFieldIdEnum {
    LANGUAGES((short) 1, "languages");

    /**
     * Filled once by the static block below from each constant's field name, so findByName is a
     * plain map lookup that returns null for unknown names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1; fieldForId passes that null on rather than treating it
     * as an error.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // LANGUAGES
          return LANGUAGES;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException instead of returning null when the id is unknown.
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
   * Read-only per-field metadata: languages is marked optional (requirement code 2) as a list (15)
   * of MVMetroLanguage structs (12), and the map is registered with FieldMetaData under this
   * class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LANGUAGES, new FieldMetaData("languages", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVMetroLanguage.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVMetroLanguagesResponse.class, metaDataMap);
  }

  public MVMetroLanguagesResponse() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVMetroLanguagesResponse(MVMetroLanguagesResponse other) {
    // Each element goes through MVMetroLanguage's copy constructor into a fresh list of the same
    // size, so later changes to either list or its elements stay on their own side; an absent list
    // stays null.
    if (other.isSetLanguages()) {
      List<MVMetroLanguage> __this__languages = new ArrayList<MVMetroLanguage>(other.languages.size());
      for (MVMetroLanguage other_element : other.languages) {
        __this__languages.add(new MVMetroLanguage(other_element));
      }
      this.languages = __this__languages;
    }
  }

  public MVMetroLanguagesResponse deepCopy() {
    return new MVMetroLanguagesResponse(this);
  }

  public void clear() {
    this.languages = null;
  }

  public void unsetLanguages() {
    this.languages = null;
  }

  /** Returns true if field languages is set (has been assigned a value) and false otherwise */
  public boolean isSetLanguages() {
    return this.languages != null;
  }

  /**
   * Passing true does nothing, because presence is the non-null list itself; only false clears it.
   */
  public void setLanguagesIsSet(boolean value) {
    if (!value) {
      this.languages = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case LANGUAGES:
      if (value == null) {
        unsetLanguages();
      } else {
        this.languages = (List<MVMetroLanguage>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case LANGUAGES:
      return languages;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case LANGUAGES:
      return isSetLanguages();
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
    if (that instanceof MVMetroLanguagesResponse)
      return this.equals((MVMetroLanguagesResponse) that);
    return false;
  }

  /**
   * Equal when both lack the list, or both have one and the lists are equal element by element
   * through MVMetroLanguage.equals; one present and one absent is unequal.
   */
  public boolean equals(MVMetroLanguagesResponse that) {
    if (that == null)
      return false;

    boolean this_present_languages = true && this.isSetLanguages();
    boolean that_present_languages = true && that.isSetLanguages();
    if (this_present_languages || that_present_languages) {
      if (!(this_present_languages && that_present_languages))
        return false;
      if (!this.languages.equals(that.languages))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The presence flag is appended before the list so that an absent list and a present one
    // contribute differently, matching the presence rule in equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_languages = true && (isSetLanguages());
    builder.append(present_languages);
    if (present_languages)
      builder.append(languages);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVMetroLanguagesResponse other = (MVMetroLanguagesResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetLanguages()).compareTo(other.isSetLanguages());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLanguages()) {
      lastComparison = TBaseHelper.compareTo(this.languages, other.languages);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * A new scheme instance is made per call for the protocol's scheme kind, so the same struct
   * decodes from both tagged and tuple encodings.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only present fields are printed; with the list absent the result is
    // MVMetroLanguagesResponse().
    StringBuilder sb = new StringBuilder("MVMetroLanguagesResponse(");
    boolean first = true;

    if (isSetLanguages()) {
      if (!first) sb.append(", ");
      sb.append("languages:");
      if (this.languages == null) {
        sb.append("null");
      } else {
        sb.append(this.languages);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks because no field is required; the standard reader calls it after decoding and
   * the standard writer before encoding.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct with Thrift's compact protocol over the object stream and
   * wraps any TException in an IOException.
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

  private static class MVMetroLanguagesResponseStandardSchemeFactory implements SchemeFactory {
    public MVMetroLanguagesResponseStandardScheme getScheme() {
      return new MVMetroLanguagesResponseStandardScheme();
    }
  }

  private static class MVMetroLanguagesResponseStandardScheme extends StandardScheme<MVMetroLanguagesResponse> {

    /**
     * Reads tagged fields until the stop marker; id 1 with a type other than list, and any unknown
     * id, are skipped so decoding continues past them.
     */
    public void read(TProtocol iprot, MVMetroLanguagesResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // LANGUAGES
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                // Replaces any existing list with a new one sized to the announced count; each
                // element is a fresh MVMetroLanguage that reads itself from the same protocol.
                struct.languages = new ArrayList<MVMetroLanguage>(_list0.size);
                MVMetroLanguage _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVMetroLanguage();
                  _elem0.read(iprot);
                  struct.languages.add(_elem0);
                }
                iprot.readListEnd();
              }
              struct.setLanguagesIsSet(true);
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

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVMetroLanguagesResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An absent list writes no field at all, so the encoded struct is just the struct begin, the
      // stop marker and the struct end.
      if (struct.languages != null) {
        if (struct.isSetLanguages()) {
          oprot.writeFieldBegin(LANGUAGES_FIELD_DESC);
          {
            // The list header carries element type 12 (struct) and the current size, then each
            // element writes itself in list order.
            oprot.writeListBegin(new TList((byte) 12, struct.languages.size()));
            for (MVMetroLanguage _iter0 : struct.languages) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVMetroLanguagesResponseTupleSchemeFactory implements SchemeFactory {
    public MVMetroLanguagesResponseTupleScheme getScheme() {
      return new MVMetroLanguagesResponseTupleScheme();
    }
  }

  /**
   * Compact form with no field ids or type codes: a one-bit presence set, then, when bit 0 is set,
   * an i32 element count and the elements; reader and writer must agree on this layout.
   */
  private static class MVMetroLanguagesResponseTupleScheme extends TupleScheme<MVMetroLanguagesResponse> {

    @Override
    public void write(TProtocol prot, MVMetroLanguagesResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetLanguages()) {
        optionals.set(0);
      }
      // Bit width 1 must match readBitSet(1) in read.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetLanguages()) {
        {
          oprot.writeI32(struct.languages.size());
          for (MVMetroLanguage _iter0 : struct.languages) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVMetroLanguagesResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same one-bit set; when bit 0 is clear the existing list is left untouched rather
      // than cleared, so a reused instance keeps its old list.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.languages = new ArrayList<MVMetroLanguage>(_list0.size);
          MVMetroLanguage _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVMetroLanguage();
            _elem0.read(iprot);
            struct.languages.add(_elem0);
          }
        }
        struct.setLanguagesIsSet(true);
      }
    }
  }
}
