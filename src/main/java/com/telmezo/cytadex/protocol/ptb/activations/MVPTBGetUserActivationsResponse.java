/*
 * Carries a user's activations, as a list of groups, plus an optional info box, and moves them to
 * and from a Thrift protocol. read rebuilds the list element by element from the list header and
 * reads the info box in place; write emits the list with its size first and then the box, leaving
 * out either one when it is null. Both fields count as present only when non-null, so an empty
 * list is still written and comes back as an empty list rather than null.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

/**
 * The user's activations by group, with an optional info box
 * (app.mot.activation.GetUserActivationsHandler). The field ids are a choice.
 */
public class MVPTBGetUserActivationsResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBGetUserActivationsResponse");
  /**
   * Wire descriptors; the list is declared at id 1 and the box at id 2, matching read and _Fields.
   */
  private static final TField ACTIVATIONS_FIELD_DESC = new TField("activations", TType.LIST, (short) 1);
  private static final TField INFO_FIELD_DESC = new TField("info", TType.STRUCT, (short) 2);

  /**
   * Null means absent, while an empty list counts as present and is written.
   */
  public List<MVPTBActivationsGroup> activations; // optional
  public MVPTBInfoBox info; // optional

  /**
   * Maps ids 1 and 2 and their names to constants; anything else gives null.
   */
  public enum _Fields implements TFieldIdEnum {
    ACTIVATIONS((short) 1, "activations"),
    INFO((short) 2, "info");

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

  public MVPTBGetUserActivationsResponse() {
  }

  /**
   * Builds a new list of the same size and order, copying each group through its copy constructor
   * and keeping null entries as null. A null list stays null.
   */
  public MVPTBGetUserActivationsResponse(MVPTBGetUserActivationsResponse other) {
    if (other.activations != null) {
      this.activations = new ArrayList<MVPTBActivationsGroup>(other.activations.size());
      for (MVPTBActivationsGroup group : other.activations) {
        this.activations.add(group != null ? new MVPTBActivationsGroup(group) : null);
      }
    }
    this.info = other.info != null ? new MVPTBInfoBox(other.info) : null;
  }

  public MVPTBGetUserActivationsResponse deepCopy() {
    return new MVPTBGetUserActivationsResponse(this);
  }

  public boolean isSetActivations() {
    return activations != null;
  }

  public boolean isSetInfo() {
    return info != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A new list replaces any earlier one, sized from the header. For example, a header of 3
      // reads exactly three groups, each into a fresh MVPTBActivationsGroup.
      if (field.id == 1 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        activations = new ArrayList<MVPTBActivationsGroup>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVPTBActivationsGroup elem;
          elem = new MVPTBActivationsGroup();
          elem.read(iprot);
          activations.add(elem);
        }
        iprot.readListEnd();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        info = new MVPTBInfoBox();
        info.read(iprot);
      } else {
        // Unknown ids and unexpected wire types are consumed and dropped so the next field can be
        // read.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (activations != null) {
      oprot.writeFieldBegin(ACTIVATIONS_FIELD_DESC);
      // The header declares STRUCT elements and takes its count from the current size, which must
      // equal the number of elements the loop then writes.
      oprot.writeListBegin(new TList(TType.STRUCT, activations.size()));
      for (MVPTBActivationsGroup elem : activations) {
        elem.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (info != null) {
      oprot.writeFieldBegin(INFO_FIELD_DESC);
      info.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by toString text, which prints the whole list.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBGetUserActivationsResponse)) {
      return false;
    }
    MVPTBGetUserActivationsResponse other = (MVPTBGetUserActivationsResponse) that;
    // List equality depends on order, so the same groups in a different order make two responses
    // unequal.
    return Objects.equals(activations, other.activations)
        && Objects.equals(info, other.info);
  }

  @Override
  public int hashCode() {
    // Objects.hash over the list follows element order, which matches equals.
    return Objects.hash(activations, info);
  }

  @Override
  public String toString() {
    return "MVPTBGetUserActivationsResponse(" + "activations:" + activations + ", " + "info:" + info + ")";
  }

  /**
   * fieldForId returns null for unknown ids; the four methods below delegate to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
