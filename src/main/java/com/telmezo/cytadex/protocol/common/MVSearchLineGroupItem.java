/*
 * Holds one line group's search entry and moves it to and from a Thrift protocol. write always
 * emits lineGroupId, then each non-null field in id order, with the plain strings going through
 * the writeString helper, and ends with a stop marker. read loops over incoming fields until that
 * marker, routes each by id and wire type, and skips what it cannot place. The copy constructor
 * builds new lists and new subtitle parts, equality and hashing span all ten fields, and ordering
 * uses lineGroupId alone. The generic TBase accessors at the end delegate to StructFields.
 */
package com.telmezo.cytadex.protocol.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import com.telmezo.cytadex.protocol.StructFields;

/**
 * One line group in the line search data: its id, icon, title, subtitle parts and the names it is
 * searched by (line number, short and long name, the two end cities, other metadata words).
 */
public class MVSearchLineGroupItem implements TBase, java.io.Serializable, Cloneable, Comparable {
  /**
   * Descriptors used by write; each id and type must agree with the branch in read that takes the
   * field back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVSearchLineGroupItem");
  public static final TField LINE_GROUP_ID_FIELD_DESC = new TField("lineGroupId", TType.I32, (short) 1);
  public static final TField IMAGE_FIELD_DESC = new TField("image", TType.STRUCT, (short) 2);
  public static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 3);
  public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", TType.LIST, (short) 4);
  public static final TField LINE_NUMBER_FIELD_DESC = new TField("lineNumber", TType.STRING, (short) 5);
  public static final TField SHORT_NAME_FIELD_DESC = new TField("shortName", TType.STRING, (short) 6);
  public static final TField LONG_NAME_FIELD_DESC = new TField("longName", TType.STRING, (short) 7);
  public static final TField CITY1_FIELD_DESC = new TField("city1", TType.STRING, (short) 8);
  public static final TField CITY2_FIELD_DESC = new TField("city2", TType.STRING, (short) 9);
  public static final TField METADATA_FIELD_DESC = new TField("metadata", TType.LIST, (short) 10);

  /**
   * A primitive int, so it has no unset state: it is 0 both when never assigned and when received
   * as 0, and write sends it either way.
   */
  public int lineGroupId; // required
  public MVImageReferenceWithParams image; // optional
  public String title; // optional
  public List<MVTextOrImage> subtitle; // optional
  public String lineNumber; // optional
  public String shortName; // optional
  public String longName; // optional
  public String city1; // optional
  public String city2; // optional
  public List<String> metadata; // optional

  /**
   * Unlike the _Fields enums of MVPromotion and MVUserAddress, this one has no lookup by id or
   * name; fieldForId goes through StructFields with the class instead.
   */
  public enum _Fields implements TFieldIdEnum {
    LINE_GROUP_ID((short) 1, "lineGroupId"),
    IMAGE((short) 2, "image"),
    TITLE((short) 3, "title"),
    SUBTITLE((short) 4, "subtitle"),
    LINE_NUMBER((short) 5, "lineNumber"),
    SHORT_NAME((short) 6, "shortName"),
    LONG_NAME((short) 7, "longName"),
    CITY1((short) 8, "city1"),
    CITY2((short) 9, "city2"),
    METADATA((short) 10, "metadata");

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

  public MVSearchLineGroupItem() {
  }

  public MVSearchLineGroupItem(MVSearchLineGroupItem other) {
    lineGroupId = other.lineGroupId;
    // Each subtitle part is rebuilt through MVTextOrImage's copy constructor and metadata gets a
    // new list, so changing either list in the copy leaves the original's lists untouched; the
    // metadata strings themselves are shared, which is harmless since strings are immutable.
    image = other.image == null ? null : new MVImageReferenceWithParams(other.image);
    title = other.title;
    if (other.subtitle != null) {
      subtitle = new ArrayList<MVTextOrImage>(other.subtitle.size());
      for (MVTextOrImage part : other.subtitle) subtitle.add(new MVTextOrImage(part));
    }
    lineNumber = other.lineNumber;
    shortName = other.shortName;
    longName = other.longName;
    city1 = other.city1;
    city2 = other.city2;
    metadata = other.metadata == null ? null : new ArrayList<String>(other.metadata);
  }

  public MVSearchLineGroupItem deepCopy() {
    return new MVSearchLineGroupItem(this);
  }

  public int getLineGroupId() { return lineGroupId; }
  public MVImageReferenceWithParams getImage() { return image; }
  public String getTitle() { return title; }
  public List<MVTextOrImage> getSubtitle() { return subtitle; }
  public String getLineNumber() { return lineNumber; }
  public String getShortName() { return shortName; }
  public String getLongName() { return longName; }
  public String getCity1() { return city1; }
  public String getCity2() { return city2; }
  public List<String> getMetadata() { return metadata; }

  /**
   * Presence checks exist only for the string fields; image, subtitle and metadata are tested for
   * null directly, and lineGroupId has none.
   */
  public boolean hasTitle() { return title != null; }
  public boolean hasLineNumber() { return lineNumber != null; }
  public boolean hasShortName() { return shortName != null; }
  public boolean hasLongName() { return longName != null; }
  public boolean hasCity1() { return city1 != null; }
  public boolean hasCity2() { return city2 != null; }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVSearchLineGroupItem)) return false;
    MVSearchLineGroupItem other = (MVSearchLineGroupItem) that;
    return lineGroupId == other.lineGroupId && Objects.equals(image, other.image) && Objects.equals(title, other.title)
        && Objects.equals(subtitle, other.subtitle) && Objects.equals(lineNumber, other.lineNumber)
        && Objects.equals(shortName, other.shortName) && Objects.equals(longName, other.longName)
        && Objects.equals(city1, other.city1) && Objects.equals(city2, other.city2)
        && Objects.equals(metadata, other.metadata);
  }

  @Override
  public int hashCode() {
    return Objects.hash(lineGroupId, image, title, subtitle, lineNumber, shortName, longName, city1, city2, metadata);
  }

  @Override
  public int compareTo(Object o) {
    // Orders by lineGroupId alone, so two items with the same id but different titles compare as 0
    // while equals returns false. Integer.compare avoids the wrap a subtraction would hit, e.g.
    // MIN_VALUE minus 1 turning positive. An argument of another class throws ClassCastException.
    return Integer.compare(lineGroupId, ((MVSearchLineGroupItem) o).lineGroupId);
  }

  /**
   * Fields absent from the stream keep their earlier values; each list field read starts from a
   * new list, so a repeated list field replaces the earlier one rather than appending.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      if (field.id == 1 && field.type == TType.I32) {
        lineGroupId = iprot.readI32();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        image = new MVImageReferenceWithParams();
        image.read(iprot);
      } else if (field.id == 4 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The header's size presizes the list and fixes exactly how many parts are read, each as a
        // full nested struct.
        subtitle = new ArrayList<MVTextOrImage>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVTextOrImage part = new MVTextOrImage();
          part.read(iprot);
          subtitle.add(part);
        }
        iprot.readListEnd();
      } else if (field.id == 10 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        metadata = new ArrayList<String>(list.size);
        // The element count comes from the list header, and each element is taken as one string.
        for (int i = 0; i < list.size; ++i) metadata.add(iprot.readString());
        iprot.readListEnd();
      } else if (field.type == TType.STRING && field.id >= 3 && field.id <= 9 && field.id != 4) {
        String value = iprot.readString();
        switch (field.id) {
          case 3: title = value; break;
          case 5: lineNumber = value; break;
          case 6: shortName = value; break;
          case 7: longName = value; break;
          case 8: city1 = value; break;
          // Only id 9 can reach here, because the branch condition caps the id at 9 and every
          // other accepted id has its own case.
          default: city2 = value; break;
        }
      } else {
        // Unknown ids, and known ids with an unexpected wire type, are skipped whole, keeping the
        // stream aligned on the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Written with no null check, so a receiver always gets an id, including 0 from an instance
    // never filled.
    oprot.writeFieldBegin(LINE_GROUP_ID_FIELD_DESC);
    oprot.writeI32(lineGroupId);
    oprot.writeFieldEnd();
    if (image != null) {
      oprot.writeFieldBegin(IMAGE_FIELD_DESC);
      image.write(oprot);
      oprot.writeFieldEnd();
    }
    writeString(oprot, TITLE_FIELD_DESC, title);
    if (subtitle != null) {
      oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
      // The list header carries the element type and count ahead of the parts; read uses that
      // count to know how many structs follow.
      oprot.writeListBegin(new TList(TType.STRUCT, subtitle.size()));
      for (MVTextOrImage part : subtitle) part.write(oprot);
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    writeString(oprot, LINE_NUMBER_FIELD_DESC, lineNumber);
    writeString(oprot, SHORT_NAME_FIELD_DESC, shortName);
    writeString(oprot, LONG_NAME_FIELD_DESC, longName);
    writeString(oprot, CITY1_FIELD_DESC, city1);
    writeString(oprot, CITY2_FIELD_DESC, city2);
    if (metadata != null) {
      oprot.writeFieldBegin(METADATA_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, metadata.size()));
      for (String word : metadata) oprot.writeString(word);
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Leaves a null value out of the stream entirely rather than writing an empty field, which
   * matches read treating an absent field as unset.
   */
  private static void writeString(TProtocol oprot, TField field, String value) throws TException {
    if (value == null) return;
    oprot.writeFieldBegin(field);
    oprot.writeString(value);
    oprot.writeFieldEnd();
  }

  @Override
  public String toString() {
    // Shows only the id, title and line number, so two unequal items can print the same text.
    return "MVSearchLineGroupItem(lineGroupId:" + lineGroupId + ", title:" + title + ", lineNumber:" + lineNumber + ")";
  }

  // The rest of libthrift's TBase, done over the fields above.
  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
