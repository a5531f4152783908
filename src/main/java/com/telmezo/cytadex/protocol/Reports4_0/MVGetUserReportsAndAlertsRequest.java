/*
 * Wraps one MVEntityIdentifier and reads and writes it directly against a TProtocol, with no
 * scheme lookup, as struct field 1. read walks the fields until STOP, decodes field 1 only when it
 * is a struct and skips everything else. write emits the field only when entityId is non-null, so
 * an unset entity round-trips as null. The reflective TBase accessors at the end hand their work
 * to StructFields.
 */
package com.telmezo.cytadex.protocol.Reports4_0;

import com.telmezo.cytadex.protocol.common.MVEntityIdentifier;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The body of the user reports and alerts request
 * (com.cytadex.app.reports.requests.GetUserReportsAndAlertsRequest): the line or stop whose reports are
 * asked for, named as a new report names it (MVCreateReportRequest.entityId). The field id is a choice.
 */
public class MVGetUserReportsAndAlertsRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetUserReportsAndAlertsRequest");
  /**
   * Field id 1 and type STRUCT must match the test in read, or entities written here are skipped
   * on decoding.
   */
  private static final TField ENTITY_ID_FIELD_DESC = new TField("entityId", TType.STRUCT, (short) 1);

  public MVEntityIdentifier entityId; // required

  public enum _Fields implements TFieldIdEnum {
    ENTITY_ID((short) 1, "entityId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants' ids in order. Any id other than 1, such as 2, returns null.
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

  public MVGetUserReportsAndAlertsRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetUserReportsAndAlertsRequest(MVGetUserReportsAndAlertsRequest other) {
    // Copies through MVEntityIdentifier's copy constructor so the new request does not share the
    // entity object. A null entity stays null.
    this.entityId = other.entityId != null ? new MVEntityIdentifier(other.entityId) : null;
  }

  public MVGetUserReportsAndAlertsRequest deepCopy() {
    return new MVGetUserReportsAndAlertsRequest(this);
  }

  public boolean isSetEntityId() {
    return entityId != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        // A fresh identifier is made for each occurrence, so a repeated field 1 replaces the
        // earlier value instead of merging into it.
        entityId = new MVEntityIdentifier();
        entityId.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null entity means no field is written at all, only the STOP marker.
    if (entityId != null) {
      oprot.writeFieldBegin(ENTITY_ID_FIELD_DESC);
      entityId.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares this object's toString text with String.valueOf(other), so any object, including
    // null (compared as "null"), is accepted without a cast. The order follows the text, and the
    // entity's text appears after "entityId:".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetUserReportsAndAlertsRequest)) {
      return false;
    }
    // Objects.equals treats two null entities as equal and otherwise calls
    // MVEntityIdentifier.equals. hashCode below hashes the same single field, which keeps the two
    // consistent.
    return Objects.equals(entityId, ((MVGetUserReportsAndAlertsRequest) that).entityId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(entityId);
  }

  @Override
  public String toString() {
    return "MVGetUserReportsAndAlertsRequest(" + "entityId:" + entityId + ")";
  }

  /**
   * These TBase members pass this instance to StructFields. fieldForId returns null for unknown
   * ids, just as findByThriftId does.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
