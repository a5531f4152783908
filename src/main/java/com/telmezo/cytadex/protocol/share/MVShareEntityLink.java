/*
 * Models a share link with three optional strings, the title (id 1), message (id 2) and url (id
 * 3), in full Thrift style. The static schemes map routes read and write either to a field-tagged
 * standard scheme or to a compact tuple scheme, picked by the protocol's getScheme(). A null field
 * means unset everywhere: the unset and setXIsSet(false) methods null it, the isSet methods test
 * for null, and equals, hashCode, compareTo and both schemes branch on that same test. metaDataMap
 * registers the three fields with Thrift's FieldMetaData, and Java serialization is routed through
 * the compact protocol.
 */
package com.telmezo.cytadex.protocol.share;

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

/**
 * A link that shares an entity: the title and message shown with it and its url.
 */
public class MVShareEntityLink implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVShareEntityLink");
  /**
   * The byte 11 type code here and in the schemes is Thrift's STRING type, so all three fields
   * travel as strings.
   */
  public static final TField DISPLAY_TITLE_FIELD_DESC = new TField("displayTitle", (byte) 11, (short) 1);
  public static final TField DISPLAY_MESSAGE_FIELD_DESC = new TField("displayMessage", (byte) 11, (short) 2);
  public static final TField URL_FIELD_DESC = new TField("url", (byte) 11, (short) 3);

  /**
   * Keyed by the scheme class that a protocol reports. read and write look up this map with
   * getScheme(), so only the standard and tuple kinds put here are handled.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVShareEntityLinkStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVShareEntityLinkTupleSchemeFactory());
  }

  public String displayTitle; // optional
  public String displayMessage; // optional
  public String url; // optional

  public enum _Fields implements TFieldIdEnum {
    DISPLAY_TITLE((short) 1, "displayTitle"),
    DISPLAY_MESSAGE((short) 2, "displayMessage"),
    URL((short) 3, "url");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Switches on the wire id; 0, 4 or any other id outside 1 to 3 gives null, which fieldForId
     * passes on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // DISPLAY_TITLE
          return DISPLAY_TITLE;
        case 2: // DISPLAY_MESSAGE
          return DISPLAY_MESSAGE;
        case 3: // URL
          return URL;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup but turns an unknown id into an IllegalArgumentException whose message
     * MessageFormatter builds from the id.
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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement type 2 is Thrift's OPTIONAL, matching the optional markers on the three fields.
    tmpMap.put(_Fields.DISPLAY_TITLE, new FieldMetaData("displayTitle", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.DISPLAY_MESSAGE, new FieldMetaData("displayMessage", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(_Fields.URL, new FieldMetaData("url", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registering the map with FieldMetaData lets Thrift's metadata lookup find these field
    // descriptions by class.
    FieldMetaData.addStructMetaDataMap(MVShareEntityLink.class, metaDataMap);
  }

  public MVShareEntityLink() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVShareEntityLink(MVShareEntityLink other) {
    // Copies only the fields that are set. Because the strings are immutable, sharing the
    // references is enough for a deep copy.
    if (other.isSetDisplayTitle()) {
      this.displayTitle = other.displayTitle;
    }
    if (other.isSetDisplayMessage()) {
      this.displayMessage = other.displayMessage;
    }
    if (other.isSetUrl()) {
      this.url = other.url;
    }
  }

  public MVShareEntityLink deepCopy() {
    return new MVShareEntityLink(this);
  }

  public void clear() {
    this.displayTitle = null;
    this.displayMessage = null;
    this.url = null;
  }

  public void unsetDisplayTitle() {
    this.displayTitle = null;
  }

  /** Returns true if field displayTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetDisplayTitle() {
    return this.displayTitle != null;
  }

  /**
   * Only false has an effect, clearing the field; true changes nothing, because a string field
   * counts as set only once it holds a value.
   */
  public void setDisplayTitleIsSet(boolean value) {
    if (!value) {
      this.displayTitle = null;
    }
  }

  public void unsetDisplayMessage() {
    this.displayMessage = null;
  }

  /** Returns true if field displayMessage is set (has been assigned a value) and false otherwise */
  public boolean isSetDisplayMessage() {
    return this.displayMessage != null;
  }

  public void setDisplayMessageIsSet(boolean value) {
    if (!value) {
      this.displayMessage = null;
    }
  }

  public void unsetUrl() {
    this.url = null;
  }

  /** Returns true if field url is set (has been assigned a value) and false otherwise */
  public boolean isSetUrl() {
    return this.url != null;
  }

  public void setUrlIsSet(boolean value) {
    if (!value) {
      this.url = null;
    }
  }

  /**
   * A null value routes to the matching unset method. A non-string value fails the String cast
   * with a ClassCastException, and the cast to _Fields rejects any other TFieldIdEnum type.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case DISPLAY_TITLE:
      if (value == null) {
        unsetDisplayTitle();
      } else {
        this.displayTitle = (String) value;
      }
      break;

    case DISPLAY_MESSAGE:
      if (value == null) {
        unsetDisplayMessage();
      } else {
        this.displayMessage = (String) value;
      }
      break;

    case URL:
      if (value == null) {
        unsetUrl();
      } else {
        this.url = (String) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case DISPLAY_TITLE:
      return displayTitle;

    case DISPLAY_MESSAGE:
      return displayMessage;

    case URL:
      return url;

    }
    // Every _Fields constant returns above, so this throw only gives the method a path after the
    // switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected up front with IllegalArgumentException. In getFieldValue and setFieldValue,
    // a null would instead fail at the switch itself.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case DISPLAY_TITLE:
      return isSetDisplayTitle();
    case DISPLAY_MESSAGE:
      return isSetDisplayMessage();
    case URL:
      return isSetUrl();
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
    if (that instanceof MVShareEntityLink)
      return this.equals((MVShareEntityLink) that);
    return false;
  }

  /**
   * For each field, one side set and the other unset means unequal, and both unset counts as a
   * match. The strings are compared only when both are set, so a title "A" against null differs,
   * while null against null agrees.
   */
  public boolean equals(MVShareEntityLink that) {
    if (that == null)
      return false;

    boolean this_present_displayTitle = true && this.isSetDisplayTitle();
    boolean that_present_displayTitle = true && that.isSetDisplayTitle();
    if (this_present_displayTitle || that_present_displayTitle) {
      if (!(this_present_displayTitle && that_present_displayTitle))
        return false;
      if (!this.displayTitle.equals(that.displayTitle))
        return false;
    }

    boolean this_present_displayMessage = true && this.isSetDisplayMessage();
    boolean that_present_displayMessage = true && that.isSetDisplayMessage();
    if (this_present_displayMessage || that_present_displayMessage) {
      if (!(this_present_displayMessage && that_present_displayMessage))
        return false;
      if (!this.displayMessage.equals(that.displayMessage))
        return false;
    }

    boolean this_present_url = true && this.isSetUrl();
    boolean that_present_url = true && that.isSetUrl();
    if (this_present_url || that_present_url) {
      if (!(this_present_url && that_present_url))
        return false;
      if (!this.url.equals(that.url))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Feeds each field's presence flag and, when present, its value into the builder in id order,
    // so presence affects the hash just as it affects equals.
    HashCodeBuilder builder = new HashCodeBuilder(1);

    boolean present_displayTitle = true && (isSetDisplayTitle());
    builder.append(present_displayTitle);
    if (present_displayTitle)
      builder.append(displayTitle);

    boolean present_displayMessage = true && (isSetDisplayMessage());
    builder.append(present_displayMessage);
    if (present_displayMessage)
      builder.append(displayMessage);

    boolean present_url = true && (isSetUrl());
    builder.append(present_url);
    if (present_url)
      builder.append(url);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Throws ClassCastException when o isn't an MVShareEntityLink. For an instance of a subclass,
    // the class names decide before any field is compared.
    MVShareEntityLink other = (MVShareEntityLink) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so an unset title sorts before a set one. Values are
    // compared only when both are set, and the first non-zero result among title, message and url
    // decides.
    lastComparison = Boolean.valueOf(isSetDisplayTitle()).compareTo(other.isSetDisplayTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDisplayTitle()) {
      lastComparison = TBaseHelper.compareTo(this.displayTitle, other.displayTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDisplayMessage()).compareTo(other.isSetDisplayMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDisplayMessage()) {
      lastComparison = TBaseHelper.compareTo(this.displayMessage, other.displayMessage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUrl()) {
      lastComparison = TBaseHelper.compareTo(this.url, other.url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Builds a fresh scheme from the factory registered for the protocol's scheme kind on each
    // call, and that scheme fills this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVShareEntityLink(");
    boolean first = true;

    // first is still true here, so no separator comes before displayTitle, and each later field is
    // preceded by ", ". An empty link prints "MVShareEntityLink(displayTitle:null,
    // displayMessage:null, url:null)".
    if (!first) sb.append(", ");
    sb.append("displayTitle:");
    if (this.displayTitle == null) {
      sb.append("null");
    } else {
      sb.append(this.displayTitle);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("displayMessage:");
    if (this.displayMessage == null) {
      sb.append("null");
    } else {
      sb.append(this.displayMessage);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("url:");
    if (this.url == null) {
      sb.append("null");
    } else {
      sb.append(this.url);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * All three fields are optional, so there is nothing to check and the method never throws.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  /**
   * Java serialization writes the struct through TCompactProtocol over the object stream instead
   * of serializing fields by default, and wraps any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must use the same protocol as writeObject, or the bytes read here would not match what was
   * written.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVShareEntityLinkStandardSchemeFactory implements SchemeFactory {
    public MVShareEntityLinkStandardScheme getScheme() {
      return new MVShareEntityLinkStandardScheme();
    }
  }

  private static class MVShareEntityLinkStandardScheme extends StandardScheme<MVShareEntityLink> {

    public void read(TProtocol iprot, MVShareEntityLink struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until STOP. A known id with a non-string type and any unknown id are
      // both skipped, leaving the current value as it is.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // DISPLAY_TITLE
            if (schemeField.type == 11) {
              struct.displayTitle = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DISPLAY_MESSAGE
            if (schemeField.type == 11) {
              struct.displayMessage = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // URL
            if (schemeField.type == 11) {
              struct.url = iprot.readString();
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

    public void write(TProtocol oprot, MVShareEntityLink struct) throws TException {
      // The inner isSet checks repeat the null test, so each field is written exactly when it is
      // non-null.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.displayTitle != null) {
        if (struct.isSetDisplayTitle()) {
          oprot.writeFieldBegin(DISPLAY_TITLE_FIELD_DESC);
          oprot.writeString(struct.displayTitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.displayMessage != null) {
        if (struct.isSetDisplayMessage()) {
          oprot.writeFieldBegin(DISPLAY_MESSAGE_FIELD_DESC);
          oprot.writeString(struct.displayMessage);
          oprot.writeFieldEnd();
        }
      }
      if (struct.url != null) {
        if (struct.isSetUrl()) {
          oprot.writeFieldBegin(URL_FIELD_DESC);
          oprot.writeString(struct.url);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVShareEntityLinkTupleSchemeFactory implements SchemeFactory {
    public MVShareEntityLinkTupleScheme getScheme() {
      return new MVShareEntityLinkTupleScheme();
    }
  }

  private static class MVShareEntityLinkTupleScheme extends TupleScheme<MVShareEntityLink> {

    @Override
    public void write(TProtocol prot, MVShareEntityLink struct) throws TException {
      // The tuple form has no field headers: a 3-bit mask says which fields follow, then the
      // present strings come in id order. A link with only a url writes bit 2 and then a single
      // string.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetDisplayTitle()) {
        optionals.set(0);
      }
      if (struct.isSetDisplayMessage()) {
        optionals.set(1);
      }
      if (struct.isSetUrl()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetDisplayTitle()) {
        oprot.writeString(struct.displayTitle);
      }
      if (struct.isSetDisplayMessage()) {
        oprot.writeString(struct.displayMessage);
      }
      if (struct.isSetUrl()) {
        oprot.writeString(struct.url);
      }
    }

    @Override
    public void read(TProtocol prot, MVShareEntityLink struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 3-bit width and field order the writer used, since nothing else in the
      // stream says which string is which. A cleared bit leaves that field untouched.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.displayTitle = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.displayMessage = iprot.readString();
      }
      if (incoming.get(2)) {
        struct.url = iprot.readString();
      }
    }
  }
}
