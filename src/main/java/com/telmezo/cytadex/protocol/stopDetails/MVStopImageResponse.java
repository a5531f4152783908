/*
 * Holds a stop's image list and a thumbnail string as a Thrift struct, and moves them to and from
 * a TProtocol directly rather than through a scheme lookup. A field counts as set only when it is
 * non-null, so isSet, write and compareTo all depend on null checks. read fills fields as their
 * ids arrive and skips anything unknown or mistyped. Copying, equality, hashing and ordering use
 * the two fields in declaration order.
 */
package com.telmezo.cytadex.protocol.stopDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The stop images answer (the answer to MVStopImageRequest): the stop's photos and the address of
 * a thumbnail to show for them.
 */
public class MVStopImageResponse implements TBase<MVStopImageResponse, MVStopImageResponse._Fields>, java.io.Serializable, Cloneable {
  /**
   * These descriptors are written ahead of each value. Their ids 1 and 2 must match the ids that
   * read() checks and the _Fields constants, or a peer will skip the data.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVStopImageResponse");
  private static final TField IMAGES_FIELD_DESC = new TField("images", TType.LIST, (short) 1);
  private static final TField THUMBNAIL_URL_FIELD_DESC = new TField("thumbnailUrl", TType.STRING, (short) 2);

  /**
   * Both fields are optional on the wire: null means absent, and nothing is written for an absent
   * field.
   */
  public List<MVStopImage> images; // optional
  public String thumbnailUrl; // optional

  public enum _Fields implements TFieldIdEnum {
    IMAGES((short) 1, "images"),
    THUMBNAIL_URL((short) 2, "thumbnailUrl");

    /**
     * Filled once from values() in the static block below, so findByName returns null for any name
     * not declared.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the two constants in turn and returns null for an undeclared id such as 3; fieldForId
     * passes that null on.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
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

  public MVStopImageResponse() {
  }

  public MVStopImageResponse(List<MVStopImage> images, String thumbnailUrl) {
    this();
    this.images = images;
    this.thumbnailUrl = thumbnailUrl;
  }

  /**
   * Each image is copied through MVStopImage's copy constructor, so the new list and its images
   * are not shared with other; the immutable string is shared. A null list stays null.
   */
  public MVStopImageResponse(MVStopImageResponse other) {
    if (other.images != null) {
      images = new ArrayList<MVStopImage>(other.images.size());
      for (MVStopImage image : other.images) {
        images.add(new MVStopImage(image));
      }
    }
    thumbnailUrl = other.thumbnailUrl;
  }

  public MVStopImageResponse deepCopy() {
    return new MVStopImageResponse(this);
  }

  public void clear() {
    images = null;
    thumbnailUrl = null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Set means non-null, so an empty list still counts as set and is written as a zero-length list.
   */
  public boolean isSet(_Fields field) {
    return getFieldValue(field) != null;
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case IMAGES:
        return images;
      case THUMBNAIL_URL:
        return thumbnailUrl;
      default:
        throw new IllegalStateException();
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case IMAGES:
        images = (List<MVStopImage>) value;
        break;
      case THUMBNAIL_URL:
        thumbnailUrl = (String) value;
        break;
    }
  }

  /**
   * Reads fields until STOP. A field is decoded only when both its id and wire type match; any
   * other field, including id 1 sent with a wrong type, is skipped whole so the stream stays
   * aligned. A repeated field overwrites the earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The list is presized to the declared count. Each element reads itself from the same
        // protocol, so every element must be consumed before readListEnd.
        images = new ArrayList<MVStopImage>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVStopImage image = new MVStopImage();
          image.read(iprot);
          images.add(image);
        }
        iprot.readListEnd();
      } else if (field.id == 2 && field.type == TType.STRING) {
        thumbnailUrl = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    validate();
  }

  /**
   * Null fields are left out entirely, and the STOP marker ends the struct so that a reader's loop
   * terminates.
   */
  public void write(TProtocol oprot) throws TException {
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    if (images != null) {
      oprot.writeFieldBegin(IMAGES_FIELD_DESC);
      // The header gives element type STRUCT and a count, which must equal the number of elements
      // written next.
      oprot.writeListBegin(new TList(TType.STRUCT, images.size()));
      for (MVStopImage image : images) {
        image.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (thumbnailUrl != null) {
      oprot.writeFieldBegin(THUMBNAIL_URL_FIELD_DESC);
      oprot.writeString(thumbnailUrl);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() throws TException {
  }

  /**
   * Compares field by field in declaration order and returns the first nonzero result. A null
   * field sorts before a set one: mine null against theirs set gives Boolean.compare(false, true)
   * = -1. Two nulls give 0 and move on to the next field.
   */
  @Override
  public int compareTo(MVStopImageResponse other) {
    for (_Fields field : _Fields.values()) {
      Object mine = getFieldValue(field);
      Object theirs = other.getFieldValue(field);
      int lastComparison = mine == null || theirs == null
          ? Boolean.compare(mine != null, theirs != null) : TBaseHelper.compareTo(mine, theirs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVStopImageResponse)) {
      return false;
    }
    MVStopImageResponse other = (MVStopImageResponse) that;
    // Null-aware on both fields. List equality rests on MVStopImage.equals, and hashCode hashes
    // the same two fields, so equal objects hash alike.
    return Objects.equals(images, other.images) && Objects.equals(thumbnailUrl, other.thumbnailUrl);
  }

  @Override
  public int hashCode() {
    return Objects.hash(images, thumbnailUrl);
  }

  @Override
  public String toString() {
    return "MVStopImageResponse(images:" + images + ", thumbnailUrl:" + thumbnailUrl + ")";
  }
}
