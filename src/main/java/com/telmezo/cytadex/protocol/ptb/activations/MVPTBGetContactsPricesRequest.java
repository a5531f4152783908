/*
 * Request asking the price of each listed contact for one intent, and its conversion to and from a
 * Thrift protocol. read fills the intent by letting a fresh union read itself, which picks the bus
 * or station branch, and fills the contact ids from a list of strings. write emits each field only
 * when it is non-null, so an empty request writes just the stop marker. equals, hashCode and
 * toString depend only on the two fields, and the copy constructor gives the copy its own intent
 * and list.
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
 * Asks the activation price of each given contact for a bus or station activation
 * (com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel). The field ids are a choice.
 */
public class MVPTBGetContactsPricesRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBGetContactsPricesRequest");
  private static final TField INTENT_FIELD_DESC = new TField("intent", TType.STRUCT, (short) 1);
  private static final TField CONTACT_IDS_FIELD_DESC = new TField("contactIds", TType.LIST, (short) 2);

  /**
   * The union decides whether the prices are for a bus or a station activation.
   */
  public MVPTBGetContactsPricesIntent intent; // required
  public List<String> contactIds; // required

  public enum _Fields implements TFieldIdEnum {
    INTENT((short) 1, "intent"),
    CONTACT_IDS((short) 2, "contactIds");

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

  public MVPTBGetContactsPricesRequest() {
  }

  public MVPTBGetContactsPricesRequest(MVPTBGetContactsPricesIntent intent, List<String> contactIds) {
    this();
    this.intent = intent;
    this.contactIds = contactIds;
  }

  public MVPTBGetContactsPricesRequest(MVPTBGetContactsPricesRequest other) {
    // The intent is copied through the union's copy constructor, and the ids go into a new list;
    // the strings themselves are shared, since Java strings cannot change.
    this.intent = other.intent != null ? new MVPTBGetContactsPricesIntent(other.intent) : null;
    this.contactIds = other.contactIds != null ? new ArrayList<String>(other.contactIds) : null;
  }

  public MVPTBGetContactsPricesRequest deepCopy() {
    return new MVPTBGetContactsPricesRequest(this);
  }

  public boolean isSetIntent() {
    return intent != null;
  }

  public boolean isSetContactIds() {
    return contactIds != null;
  }

  /**
   * A field with an unknown id or an unexpected wire type is skipped so that the next field header
   * is read in the right place; a repeated field replaces the earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        intent = new MVPTBGetContactsPricesIntent();
        intent.read(iprot);
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The count from the wire sizes the new list and bounds the loop that reads exactly that
        // many strings.
        contactIds = new ArrayList<String>(list.size);
        for (int i = 0; i < list.size; ++i) {
          String elem;
          elem = iprot.readString();
          contactIds.add(elem);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (intent != null) {
      oprot.writeFieldBegin(INTENT_FIELD_DESC);
      intent.write(oprot);
      oprot.writeFieldEnd();
    }
    // A null list writes nothing, whereas an empty list writes a list header of size 0, so a
    // reader can tell the two apart through isSetContactIds.
    if (contactIds != null) {
      oprot.writeFieldBegin(CONTACT_IDS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, contactIds.size()));
      for (String elem : contactIds) {
        oprot.writeString(elem);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by comparing toString text with String.valueOf(other), so the intent's printed form
    // decides first.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBGetContactsPricesRequest)) {
      return false;
    }
    MVPTBGetContactsPricesRequest other = (MVPTBGetContactsPricesRequest) that;
    // Lists compare element by element in order, so the same ids in another order make the
    // requests unequal.
    return Objects.equals(intent, other.intent)
        && Objects.equals(contactIds, other.contactIds);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, so equal requests hash alike.
    return Objects.hash(intent, contactIds);
  }

  @Override
  public String toString() {
    return "MVPTBGetContactsPricesRequest(" + "intent:" + intent + ", " + "contactIds:" + contactIds + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
