/*
 * Holds two optional lists of nested structs, user tags under id 1 and custom user properties
 * under id 2, and converts them to and from a Thrift stream by handing each element to its own
 * read or write. A null list stands for an absent field and is skipped on write; an empty list is
 * written with a zero count. deepCopy rebuilds both lists element by element through each
 * element's deepCopy, while the two-list constructor stores the given lists as they are. Field
 * lookup by id and the generic accessors go through StructFields with this class.
 */
package com.telmezo.cytadex.protocol.users;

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
 * The user's ads targeting (MVGalmeDexResponse's adsTargeting): user tags and custom user
 * properties. It holds what the app reads (app.galmedex.GalmeDexResponseProcessor); field ids are a
 * choice, in that order.
 */
public class MVUserAdsTargeting implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVUserAdsTargeting");
  private static final TField USER_TAGS_FIELD_DESC = new TField("userTags", TType.LIST, (short) 1);
  private static final TField CUSTOM_USER_PROPERTY_FIELD_DESC = new TField("customUserProperty", TType.LIST, (short) 2);

  public List<MVUserTag> userTags; // optional
  public List<MVCustomUserProperty> customUserProperty; // optional

  /**
   * This enum has no lookup methods of its own; fieldForId below resolves ids through
   * StructFields.
   */
  public enum _Fields implements TFieldIdEnum {
    USER_TAGS((short) 1, "userTags"),
    CUSTOM_USER_PROPERTY((short) 2, "customUserProperty");

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  public MVUserAdsTargeting() {
  }

  /**
   * Keeps references to the caller's lists, so later changes to those lists show through this
   * instance; deepCopy gives an independent one.
   */
  public MVUserAdsTargeting(List<MVUserTag> userTags, List<MVCustomUserProperty> customUserProperty) {
    this.userTags = userTags;
    this.customUserProperty = customUserProperty;
  }

  /**
   * Each non-null list is rebuilt by the helpers below; a null list stays null, so set state
   * carries over to the copy.
   */
  public MVUserAdsTargeting deepCopy() {
    return new MVUserAdsTargeting(userTags == null ? null : copyUserTags(userTags), customUserProperty == null ? null : copyCustomUserProperty(customUserProperty));
  }

  public boolean isUserTagsSet() {
    return userTags != null;
  }

  public boolean isCustomUserPropertySet() {
    return customUserProperty != null;
  }

  /**
   * Sizes the copy to the source and calls deepCopy on every element, keeping their order.
   */
  private static List<MVUserTag> copyUserTags(List<MVUserTag> list) {
    List<MVUserTag> copy = new ArrayList<>(list.size());
    for (MVUserTag element : list) {
      copy.add(element.deepCopy());
    }
    return copy;
  }

  private static List<MVCustomUserProperty> copyCustomUserProperty(List<MVCustomUserProperty> list) {
    List<MVCustomUserProperty> copy = new ArrayList<>(list.size());
    for (MVCustomUserProperty element : list) {
      copy.add(element.deepCopy());
    }
    return copy;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Each list is taken only when both the id and the LIST type match; the header count sizes
      // the list and fixes how many nested structs are read, so a count of 2 reads two tag bodies
      // before readListEnd.
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        userTags = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVUserTag element = new MVUserTag();
          element.read(iprot);
          userTags.add(element);
        }
        iprot.readListEnd();
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        customUserProperty = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVCustomUserProperty element = new MVCustomUserProperty();
          element.read(iprot);
          customUserProperty.add(element);
        }
        iprot.readListEnd();
      } else {
        // Unknown ids and type mismatches are skipped by type so the rest of the struct still
        // parses.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (userTags != null) {
      oprot.writeFieldBegin(USER_TAGS_FIELD_DESC);
      // The declared count comes from size() just before the loop, so the list must stay unchanged
      // while it is written.
      oprot.writeListBegin(new TList(TType.STRUCT, userTags.size()));
      for (MVUserTag element : userTags) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (customUserProperty != null) {
      oprot.writeFieldBegin(CUSTOM_USER_PROPERTY_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, customUserProperty.size()));
      for (MVCustomUserProperty element : customUserProperty) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by comparing toString texts, which print the tags first; two instances tie only when
   * their texts match.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVUserAdsTargeting)) {
      return false;
    }
    MVUserAdsTargeting other = (MVUserAdsTargeting) that;
    // Element-wise list equality relies on the element classes' equals.
    return Objects.equals(userTags, other.userTags) && Objects.equals(customUserProperty, other.customUserProperty);
  }

  @Override
  public int hashCode() {
    return Objects.hash(userTags, customUserProperty);
  }

  @Override
  public String toString() {
    return "MVUserAdsTargeting(userTags:" + userTags + ", customUserProperty:" + customUserProperty + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
