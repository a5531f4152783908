/*
 * Holds one category of map items as a Thrift struct and moves it to and from a TProtocol. read
 * takes incoming fields until STOP. It fills the two zoom ints and their bits in __isset_bitfield,
 * and it has each nested image and item read itself from the same protocol. write emits only the
 * fields that are set, so a round trip keeps unset fields absent. The copy constructor copies
 * every nested struct and item, so a copy shares no mutable part with its source.
 */
package com.telmezo.cytadex.protocol.mapitems;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithPartialParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A category of a map items file: the zoom range it shows in, its cluster, map and selected images and
 * its items. Field ids are a choice, in order of first use.
 */
public class MVCategory implements TBase, java.io.Serializable, Cloneable {
  /**
   * These descriptors are used only by write. Their ids and wire types must match what read tests
   * for, or a written field would be skipped when read back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVCategory");
  private static final TField MIN_ZOOM_FIELD_DESC = new TField("minZoom", TType.I32, (short) 1);
  private static final TField MAX_ZOOM_FIELD_DESC = new TField("maxZoom", TType.I32, (short) 2);
  private static final TField CLUSTERING_IMAGE_FIELD_DESC = new TField("clusteringImage", TType.STRUCT, (short) 3);
  private static final TField MAP_IMAGE_FIELD_DESC = new TField("mapImage", TType.STRUCT, (short) 4);
  private static final TField SELECTED_MAP_IMAGE_FIELD_DESC = new TField("selectedMapImage", TType.STRUCT, (short) 5);
  private static final TField ITEMS_FIELD_DESC = new TField("items", TType.LIST, (short) 6);

  public int minZoom; // optional
  public int maxZoom; // optional
  public MVImageReferenceWithPartialParams clusteringImage; // optional
  public MVImageReferenceWithPartialParams mapImage; // optional
  public MVImageReferenceWithPartialParams selectedMapImage; // optional
  public List<MVCategoryItem> items; // optional
  /**
   * Bit 0 marks minZoom as set and bit 1 marks maxZoom, since an int can't be null. The struct and
   * list fields count as set when they are non-null. For example, reading minZoom and then maxZoom
   * turns 0 into 1 and then into 3.
   */
  private byte __isset_bitfield = 0;

  /**
   * Maps each field to its wire id and name for the generic TBase accessors. byName is filled once
   * in the static block, and findByThriftId scans the six values and returns null for an unknown
   * id.
   */
  public enum _Fields implements TFieldIdEnum {
    MIN_ZOOM((short) 1, "minZoom"),
    MAX_ZOOM((short) 2, "maxZoom"),
    CLUSTERING_IMAGE((short) 3, "clusteringImage"),
    MAP_IMAGE((short) 4, "mapImage"),
    SELECTED_MAP_IMAGE((short) 5, "selectedMapImage"),
    ITEMS((short) 6, "items");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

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

  public MVCategory() {
  }

  /**
   * The set bits are copied along with the ints, so the copy reports the same fields as set.
   * Images go through their copy constructors and items through copyList, and a null stays null.
   */
  public MVCategory(MVCategory other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.minZoom = other.minZoom;
    this.maxZoom = other.maxZoom;
    this.clusteringImage = other.clusteringImage != null ? new MVImageReferenceWithPartialParams(other.clusteringImage) : null;
    this.mapImage = other.mapImage != null ? new MVImageReferenceWithPartialParams(other.mapImage) : null;
    this.selectedMapImage = other.selectedMapImage != null ? new MVImageReferenceWithPartialParams(other.selectedMapImage) : null;
    this.items = other.items != null ? copyList(other.items) : null;
  }

  public MVCategory deepCopy() {
    return new MVCategory(this);
  }

  public boolean isSetMinZoom() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  public void setMinZoomIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetMaxZoom() {
    return EncodingUtils.testBit(__isset_bitfield, 1);
  }

  public void setMaxZoomIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
  }

  public boolean isSetClusteringImage() {
    return clusteringImage != null;
  }

  public boolean isSetMapImage() {
    return mapImage != null;
  }

  public boolean isSetSelectedMapImage() {
    return selectedMapImage != null;
  }

  public boolean isSetItems() {
    return items != null;
  }

  /**
   * Builds a list of the same size holding each element's deepCopy, so changing an item of the
   * copy leaves the source's items alone.
   */
  private static <T extends TBase> List<T> copyList(List<T> list) {
    List<T> copy = new ArrayList<T>(list.size());
    for (T elem : list) {
      copy.add((T) elem.deepCopy());
    }
    return copy;
  }

  /**
   * A field is taken only when both its id and its wire type match. An unknown id, or a known id
   * with another type, is skipped and leaves the current value and set bit as they were. A
   * repeated field replaces the earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Setting the bit is what makes write send the value again; without it a minZoom that was
      // read would be dropped on the next write.
      if (field.id == 1 && field.type == TType.I32) {
        minZoom = iprot.readI32();
        setMinZoomIsSet(true);
      } else if (field.id == 2 && field.type == TType.I32) {
        maxZoom = iprot.readI32();
        setMaxZoomIsSet(true);
      } else if (field.id == 3 && field.type == TType.STRUCT) {
        clusteringImage = new MVImageReferenceWithPartialParams();
        clusteringImage.read(iprot);
      } else if (field.id == 4 && field.type == TType.STRUCT) {
        mapImage = new MVImageReferenceWithPartialParams();
        mapImage.read(iprot);
      } else if (field.id == 5 && field.type == TType.STRUCT) {
        selectedMapImage = new MVImageReferenceWithPartialParams();
        selectedMapImage.read(iprot);
      } else if (field.id == 6 && field.type == TType.LIST) {
        // The header count sizes the list and says how many items to read in order. A count of 0
        // yields an empty list, which still counts as set, unlike a missing field.
        TList list1 = iprot.readListBegin();
        items = new ArrayList<MVCategoryItem>(list1.size);
        for (int i1 = 0; i1 < list1.size; ++i1) {
          MVCategoryItem elem1;
          elem1 = new MVCategoryItem();
          elem1.read(iprot);
          items.add(elem1);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes the set fields in id order, then the STOP marker that read looks for. An empty items
   * list is written as a zero-length list, while a null one is left out.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetMinZoom()) {
      oprot.writeFieldBegin(MIN_ZOOM_FIELD_DESC);
      oprot.writeI32(minZoom);
      oprot.writeFieldEnd();
    }
    if (isSetMaxZoom()) {
      oprot.writeFieldBegin(MAX_ZOOM_FIELD_DESC);
      oprot.writeI32(maxZoom);
      oprot.writeFieldEnd();
    }
    if (clusteringImage != null) {
      oprot.writeFieldBegin(CLUSTERING_IMAGE_FIELD_DESC);
      clusteringImage.write(oprot);
      oprot.writeFieldEnd();
    }
    if (mapImage != null) {
      oprot.writeFieldBegin(MAP_IMAGE_FIELD_DESC);
      mapImage.write(oprot);
      oprot.writeFieldEnd();
    }
    if (selectedMapImage != null) {
      oprot.writeFieldBegin(SELECTED_MAP_IMAGE_FIELD_DESC);
      selectedMapImage.write(oprot);
      oprot.writeFieldEnd();
    }
    if (items != null) {
      oprot.writeFieldBegin(ITEMS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, items.size()));
      for (MVCategoryItem elem : items) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by string form, so the result is text order: minZoom 10 sorts before minZoom 9 because
   * '1' comes before '9'. A null other is compared as the text null.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * An int takes part only when both sides have it set, so two categories with minZoom unset are
   * equal whatever ints they store. The other fields use Objects.equals, which treats two nulls as
   * equal and compares the item lists element by element.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCategory)) {
      return false;
    }
    MVCategory other = (MVCategory) that;
    return isSetMinZoom() == other.isSetMinZoom() && (!isSetMinZoom() || minZoom == other.minZoom)
        && isSetMaxZoom() == other.isSetMaxZoom() && (!isSetMaxZoom() || maxZoom == other.maxZoom)
        && Objects.equals(clusteringImage, other.clusteringImage)
        && Objects.equals(mapImage, other.mapImage)
        && Objects.equals(selectedMapImage, other.selectedMapImage)
        && Objects.equals(items, other.items);
  }

  @Override
  public int hashCode() {
    return Objects.hash(minZoom, maxZoom, clusteringImage, mapImage, selectedMapImage, items);
  }

  /**
   * Prints the raw ints whether or not they are set, so a fresh category shows minZoom:0,
   * maxZoom:0 and null for the rest.
   */
  @Override
  public String toString() {
    return "MVCategory(" + "minZoom:" + minZoom + ", " + "maxZoom:" + maxZoom + ", " + "clusteringImage:" + clusteringImage + ", " + "mapImage:" + mapImage + ", " + "selectedMapImage:" + selectedMapImage + ", " + "items:" + items + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
