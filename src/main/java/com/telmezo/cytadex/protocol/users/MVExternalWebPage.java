/*
 * Describes one app web page as eight optional Thrift fields and converts it to and from a
 * protocol. The four reference fields count as set when non-null. The four primitive fields cannot
 * be null, so each has a private flag that its setter raises and clear lowers. read, write,
 * compareTo, equals and hashCode all consult the isSet methods. A field whose flag is down is
 * therefore left off the wire, adds nothing to the hash and orders before a set one. Assign
 * primitives through their setters, because writing a public primitive field directly leaves its
 * flag as it was.
 */
package com.telmezo.cytadex.protocol.users;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A web page that the app shows in its menu or on its dashboard: where it shows, its caption and
 * link, its image id and background colour, whether it opens inside the app, and when it last changed.
 */
public class MVExternalWebPage implements TBase<MVExternalWebPage, MVExternalWebPage._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVExternalWebPage");
  private static final TField PAGE_ID_FIELD_DESC = new TField("pageId", TType.STRING, (short) 1);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 2);
  private static final TField CAPTION_FIELD_DESC = new TField("caption", TType.STRING, (short) 3);
  private static final TField LINK_FIELD_DESC = new TField("link", TType.STRING, (short) 4);
  private static final TField IMAGE_FIELD_DESC = new TField("image", TType.I32, (short) 5);
  private static final TField BACKGROUND_COLOR_FIELD_DESC = new TField("backgroundColor", TType.I32, (short) 6);
  private static final TField EMBEDDED_FIELD_DESC = new TField("embedded", TType.BOOL, (short) 7);
  private static final TField LAST_UPDATED_FIELD_DESC = new TField("lastUpdated", TType.I64, (short) 8);

  public String pageId;
  public MVExternalWebPageType type;
  public String caption;
  public String link;
  public int image;
  public int backgroundColor;
  public boolean embedded;
  public long lastUpdated;
  /**
   * Set-flags for image, backgroundColor, embedded and lastUpdated; without them a stored 0 or
   * false could not tell "sent as 0" from "never sent".
   */
  private boolean imageIsSet;
  private boolean backgroundColorIsSet;
  private boolean embeddedIsSet;
  private boolean lastUpdatedIsSet;

  /**
   * Wire ids 1 to 8; read, write and every field switch are keyed by these, so renumbering one
   * makes previously written data land in another field or be skipped.
   */
  public enum _Fields implements TFieldIdEnum {
    PAGE_ID((short) 1, "pageId"),
    TYPE((short) 2, "type"),
    CAPTION((short) 3, "caption"),
    LINK((short) 4, "link"),
    IMAGE((short) 5, "image"),
    BACKGROUND_COLOR((short) 6, "backgroundColor"),
    EMBEDDED((short) 7, "embedded"),
    LAST_UPDATED((short) 8, "lastUpdated");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVExternalWebPage() {
  }

  /**
   * Goes through the setters so all four primitive flags end up raised, even for 0 or false
   * arguments; reference fields passed as null stay unset.
   */
  public MVExternalWebPage(String pageId, MVExternalWebPageType type, String caption, String link, int image, int backgroundColor, boolean embedded, long lastUpdated) {
    this.pageId = pageId;
    this.type = type;
    this.caption = caption;
    this.link = link;
    setImage(image);
    setBackgroundColor(backgroundColor);
    setEmbedded(embedded);
    setLastUpdated(lastUpdated);
  }

  /**
   * Copies each flag alongside its value so an unset primitive stays unset in the copy; the
   * strings and the enum are immutable, so sharing them is enough.
   */
  public MVExternalWebPage(MVExternalWebPage other) {
    this.pageId = other.pageId;
    this.type = other.type;
    this.caption = other.caption;
    this.link = other.link;
    this.image = other.image;
    this.imageIsSet = other.imageIsSet;
    this.backgroundColor = other.backgroundColor;
    this.backgroundColorIsSet = other.backgroundColorIsSet;
    this.embedded = other.embedded;
    this.embeddedIsSet = other.embeddedIsSet;
    this.lastUpdated = other.lastUpdated;
    this.lastUpdatedIsSet = other.lastUpdatedIsSet;
  }

  public MVExternalWebPage deepCopy() {
    return new MVExternalWebPage(this);
  }

  /**
   * Lowers every flag as well as zeroing the values; read relies on this so that fields absent
   * from the message come out unset.
   */
  public void clear() {
    pageId = null;
    type = null;
    caption = null;
    link = null;
    image = 0;
    imageIsSet = false;
    backgroundColor = 0;
    backgroundColorIsSet = false;
    embedded = false;
    embeddedIsSet = false;
    lastUpdated = 0L;
    lastUpdatedIsSet = false;
  }

  public boolean isSetPageId() {
    return pageId != null;
  }

  public boolean isSetType() {
    return type != null;
  }

  public boolean isSetCaption() {
    return caption != null;
  }

  public boolean isSetLink() {
    return link != null;
  }

  public boolean isSetImage() {
    return imageIsSet;
  }

  public void setImage(int image) {
    this.image = image;
    this.imageIsSet = true;
  }

  public boolean isSetBackgroundColor() {
    return backgroundColorIsSet;
  }

  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    this.backgroundColorIsSet = true;
  }

  public boolean isSetEmbedded() {
    return embeddedIsSet;
  }

  public void setEmbedded(boolean embedded) {
    this.embedded = embedded;
    this.embeddedIsSet = true;
  }

  public boolean isSetLastUpdated() {
    return lastUpdatedIsSet;
  }

  public void setLastUpdated(long lastUpdated) {
    this.lastUpdated = lastUpdated;
    this.lastUpdatedIsSet = true;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public boolean isSet(_Fields field) {
    switch (field) {
      case PAGE_ID: return isSetPageId();
      case TYPE: return isSetType();
      case CAPTION: return isSetCaption();
      case LINK: return isSetLink();
      case IMAGE: return isSetImage();
      case BACKGROUND_COLOR: return isSetBackgroundColor();
      case EMBEDDED: return isSetEmbedded();
      case LAST_UPDATED: return isSetLastUpdated();
    }
    throw new IllegalStateException();
  }

  /**
   * Primitive values are returned boxed, and an unset one still returns its stored value (0, false
   * or 0L), since the flag is not checked here.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PAGE_ID: return pageId;
      case TYPE: return type;
      case CAPTION: return caption;
      case LINK: return link;
      case IMAGE: return image;
      case BACKGROUND_COLOR: return backgroundColor;
      case EMBEDDED: return embedded;
      case LAST_UPDATED: return lastUpdated;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case PAGE_ID: pageId = (String) value; break;
      case TYPE: type = (MVExternalWebPageType) value; break;
      case CAPTION: caption = (String) value; break;
      case LINK: link = (String) value; break;
      case IMAGE: setImage((Integer) value); break;
      case BACKGROUND_COLOR: setBackgroundColor((Integer) value); break;
      case EMBEDDED: setEmbedded((Boolean) value); break;
      case LAST_UPDATED: setLastUpdated((Long) value); break;
    }
  }

  @Override
  public int compareTo(MVExternalWebPage other) {
    int lastComparison;
    lastComparison = Boolean.compare(isSetPageId(), other.isSetPageId());
    if (lastComparison != 0) return lastComparison;
    if (isSetPageId()) {
      lastComparison = TBaseHelper.compareTo(pageId, other.pageId);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetType(), other.isSetType());
    if (lastComparison != 0) return lastComparison;
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(type, other.type);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetCaption(), other.isSetCaption());
    if (lastComparison != 0) return lastComparison;
    if (isSetCaption()) {
      lastComparison = TBaseHelper.compareTo(caption, other.caption);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetLink(), other.isSetLink());
    if (lastComparison != 0) return lastComparison;
    if (isSetLink()) {
      lastComparison = TBaseHelper.compareTo(link, other.link);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetImage(), other.isSetImage());
    if (lastComparison != 0) return lastComparison;
    if (isSetImage()) {
      lastComparison = TBaseHelper.compareTo(image, other.image);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetBackgroundColor(), other.isSetBackgroundColor());
    if (lastComparison != 0) return lastComparison;
    if (isSetBackgroundColor()) {
      lastComparison = TBaseHelper.compareTo(backgroundColor, other.backgroundColor);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetEmbedded(), other.isSetEmbedded());
    if (lastComparison != 0) return lastComparison;
    if (isSetEmbedded()) {
      lastComparison = TBaseHelper.compareTo(embedded, other.embedded);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetLastUpdated(), other.isSetLastUpdated());
    if (lastComparison != 0) return lastComparison;
    if (isSetLastUpdated()) {
      lastComparison = TBaseHelper.compareTo(lastUpdated, other.lastUpdated);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Equality is compareTo returning 0, so it covers both the values and which fields are set; an
    // image set to 0 differs from an unset image.
    return that instanceof MVExternalWebPage && compareTo((MVExternalWebPage) that) == 0;
  }

  @Override
  public int hashCode() {
    // Each field folds in as 31 * result + part, with 0 for an unset field, so pages equal under
    // compareTo hash alike. An image set to 0 also adds 0, so it shares a hash with an unset image
    // while not being equal to it.
    int result = 1;
    result = 31 * result + (isSetPageId() ? pageId.hashCode() : 0);
    result = 31 * result + (isSetType() ? type.hashCode() : 0);
    result = 31 * result + (isSetCaption() ? caption.hashCode() : 0);
    result = 31 * result + (isSetLink() ? link.hashCode() : 0);
    result = 31 * result + (isSetImage() ? Integer.hashCode(image) : 0);
    result = 31 * result + (isSetBackgroundColor() ? Integer.hashCode(backgroundColor) : 0);
    result = 31 * result + (isSetEmbedded() ? Boolean.hashCode(embedded) : 0);
    result = 31 * result + (isSetLastUpdated() ? Long.hashCode(lastUpdated) : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.PAGE_ID && field.type == TType.STRING) {
        this.pageId = iprot.readString();
      } else if (fieldId == _Fields.TYPE && field.type == TType.I32) {
        // An i32 that matches no MVExternalWebPageType, such as 3, gives null, so the type stays
        // unset and a later write leaves it out.
        type = MVExternalWebPageType.findByValue(iprot.readI32());
      } else if (fieldId == _Fields.CAPTION && field.type == TType.STRING) {
        this.caption = iprot.readString();
      } else if (fieldId == _Fields.LINK && field.type == TType.STRING) {
        this.link = iprot.readString();
      } else if (fieldId == _Fields.IMAGE && field.type == TType.I32) {
        // Going through the setters raises each flag, so a 0 sent on the wire still counts as set.
        setImage(iprot.readI32());
      } else if (fieldId == _Fields.BACKGROUND_COLOR && field.type == TType.I32) {
        setBackgroundColor(iprot.readI32());
      } else if (fieldId == _Fields.EMBEDDED && field.type == TType.BOOL) {
        setEmbedded(iprot.readBool());
      } else if (fieldId == _Fields.LAST_UPDATED && field.type == TType.I64) {
        setLastUpdated(iprot.readI64());
      } else {
        // Reached for an id this struct does not know or a known id with an unexpected type; the
        // whole value is skipped so reading continues with the next field.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetPageId()) {
      oprot.writeFieldBegin(PAGE_ID_FIELD_DESC);
      oprot.writeString(pageId);
      oprot.writeFieldEnd();
    }
    if (isSetType()) {
      oprot.writeFieldBegin(TYPE_FIELD_DESC);
      // Sends the enum's numeric value, the same number that findByValue maps back on read.
      oprot.writeI32(type.getValue());
      oprot.writeFieldEnd();
    }
    if (isSetCaption()) {
      oprot.writeFieldBegin(CAPTION_FIELD_DESC);
      oprot.writeString(caption);
      oprot.writeFieldEnd();
    }
    if (isSetLink()) {
      oprot.writeFieldBegin(LINK_FIELD_DESC);
      oprot.writeString(link);
      oprot.writeFieldEnd();
    }
    // A primitive assigned directly through its public field, without its setter, keeps its flag
    // down and is left out here.
    if (isSetImage()) {
      oprot.writeFieldBegin(IMAGE_FIELD_DESC);
      oprot.writeI32(image);
      oprot.writeFieldEnd();
    }
    if (isSetBackgroundColor()) {
      oprot.writeFieldBegin(BACKGROUND_COLOR_FIELD_DESC);
      oprot.writeI32(backgroundColor);
      oprot.writeFieldEnd();
    }
    if (isSetEmbedded()) {
      oprot.writeFieldBegin(EMBEDDED_FIELD_DESC);
      oprot.writeBool(embedded);
      oprot.writeFieldEnd();
    }
    if (isSetLastUpdated()) {
      oprot.writeFieldBegin(LAST_UPDATED_FIELD_DESC);
      oprot.writeI64(lastUpdated);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
