/*
 * Carries a passengers trip addition's result as a Thrift struct: a string id and a list of string
 * passenger ids. Each field is written only when non-null. read and write walk the two fields by
 * hand in id order, and MVPurchaseItineraryRalvaZoResult's standard scheme calls them for its
 * field 2. equals, hashCode and compareTo use only the two field values, and the field-metadata
 * methods at the end hand off to StructFields.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * The passengers trip addition's result (MVPurchaseItineraryRalvaZoResult's passengersResult): the
 * addition's id and the extra passengers' ids. It holds what the purchase sends
 * (RalvaZoPassengersResult; no protocol definition names a struct for it); field ids are a choice,
 * in that order.
 */
public class MVPurchaseItineraryRalvaZoPassengersResult implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseItineraryRalvaZoPassengersResult");
  /**
   * Ids 1 and 2 here must match the ids tested in read; changing one side alone makes the reader
   * skip that field.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField EXTRA_PASSENGER_IDS_FIELD_DESC = new TField("extraPassengerIds", TType.LIST, (short) 2);

  public String id; // required
  public List<String> extraPassengerIds; // required

  /**
   * Repeats the same two ids and names as the descriptors, for the generic TFieldIdEnum lookups.
   */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    EXTRA_PASSENGER_IDS((short) 2, "extraPassengerIds");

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

  public MVPurchaseItineraryRalvaZoPassengersResult() {
  }

  /**
   * The list reference is stored as given, so later changes to the caller's list show through this
   * object.
   */
  public MVPurchaseItineraryRalvaZoPassengersResult(String id, List<String> extraPassengerIds) {
    this.id = id;
    this.extraPassengerIds = extraPassengerIds;
  }

  /**
   * The list goes into a new ArrayList, so adding to the copy leaves this object alone; the
   * strings are shared, which is harmless since String is immutable, and a null list stays null.
   */
  public MVPurchaseItineraryRalvaZoPassengersResult deepCopy() {
    return new MVPurchaseItineraryRalvaZoPassengersResult(id, extraPassengerIds == null ? null : new ArrayList<>(extraPassengerIds));
  }

  /**
   * A field absent from the input keeps its current value, so reading into a reused object can mix
   * old and new data; on a fresh object it stays null.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        id = iprot.readString();
      } else if (field.id == 2 && field.type == TType.LIST) {
        // The size from the list header both presizes the ArrayList and bounds the loop, so a
        // header of size 3 reads exactly 3 strings.
        TList list = iprot.readListBegin();
        extraPassengerIds = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
          extraPassengerIds.add(iprot.readString());
        }
        iprot.readListEnd();
      } else {
        // Unknown ids, and known ids with an unexpected type, are skipped whole, so input carrying
        // extra fields still parses.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null field is left out entirely, while an empty list is still written as a list header of
    // size 0.
    if (id != null) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
      oprot.writeFieldEnd();
    }
    if (extraPassengerIds != null) {
      oprot.writeFieldBegin(EXTRA_PASSENGER_IDS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, extraPassengerIds.size()));
      for (String passengerId : extraPassengerIds) {
        oprot.writeString(passengerId);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // The stop marker ends the struct; read's loop exits only when it sees one.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by the text of toString, so a null other compares against the string "null" and an
    // object of another type compares by its own toString.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPurchaseItineraryRalvaZoPassengersResult)) {
      return false;
    }
    MVPurchaseItineraryRalvaZoPassengersResult other = (MVPurchaseItineraryRalvaZoPassengersResult) that;
    // List equality depends on order: ["a","b"] and ["b","a"] are not equal.
    return Objects.equals(id, other.id) && Objects.equals(extraPassengerIds, other.extraPassengerIds);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, extraPassengerIds);
  }

  @Override
  public String toString() {
    return "MVPurchaseItineraryRalvaZoPassengersResult(id:" + id + ", extraPassengerIds:" + extraPassengerIds + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(TFieldIdEnum field) { return StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { StructFields.set(this, field, value); }
  public void clear() { StructFields.clear(this); }
}
