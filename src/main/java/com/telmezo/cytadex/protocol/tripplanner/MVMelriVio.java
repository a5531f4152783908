/*
 * Carries a path's polyline string and an integer pathway id, and reads and writes them as a
 * Thrift struct with field ids 1 and 2. polyline counts as set when non-null, while pathwayId, a
 * primitive, tracks its presence in bit 0 of a byte bitfield. write emits only set fields, and
 * read sets that bit whenever it reads field 2. Generic field access by id or enum is handed to
 * StructFields.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A walking path: its encoded polyline and, when the server names one, the pathway's id
 * (melrivio.MelriVioResponse reads both).
 */
public class MVMelriVio implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVMelriVio");
  private static final TField POLYLINE_FIELD_DESC = new TField("polyline", TType.STRING, (short) 1);
  private static final TField PATHWAY_ID_FIELD_DESC = new TField("pathwayId", TType.I32, (short) 2);

  public String polyline;
  public int pathwayId;

  /**
   * Bit index for pathwayId's presence in __isset_bitfield; a primitive int cannot be null, so its
   * value alone cannot show whether it is unset.
   */
  private static final int __PATHWAYID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    POLYLINE((short) 1, "polyline"),
    PATHWAY_ID((short) 2, "pathwayId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the two constants; any id other than 1 or 2 returns null.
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

  public MVMelriVio() {
  }

  /**
   * Copies the presence bits along with the values, so an unset pathwayId stays unset in the copy;
   * the immutable polyline string is shared.
   */
  public MVMelriVio(MVMelriVio other) {
    __isset_bitfield = other.__isset_bitfield;
    this.polyline = other.polyline;
    this.pathwayId = other.pathwayId;
  }

  public MVMelriVio deepCopy() {
    return new MVMelriVio(this);
  }

  public boolean isSetPolyline() {
    return polyline != null;
  }

  public boolean isSetPathwayId() {
    return EncodingUtils.testBit(__isset_bitfield, __PATHWAYID_ISSET_ID);
  }

  /**
   * Unlike the struct-typed setters, true really marks the field set, and false clears the bit
   * without changing the stored value.
   */
  public void setPathwayIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PATHWAYID_ISSET_ID, value);
  }

  /**
   * Accepts a field only when both its id and its type match; anything else, including field 2
   * with a non-i32 type, is skipped. Fields absent from the stream keep their current values and
   * bits.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        polyline = iprot.readString();
      } else if (field.id == 2 && field.type == TType.I32) {
        pathwayId = iprot.readI32();
        setPathwayIdIsSet(true);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * A null polyline is left out, and so is an unset pathwayId, even when its stored value is
   * non-zero.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetPolyline()) {
      oprot.writeFieldBegin(POLYLINE_FIELD_DESC);
      oprot.writeString(polyline);
      oprot.writeFieldEnd();
    }
    if (isSetPathwayId()) {
      oprot.writeFieldBegin(PATHWAY_ID_FIELD_DESC);
      oprot.writeI32(pathwayId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVMelriVio)) {
      return false;
    }
    MVMelriVio other = (MVMelriVio) that;
    return Objects.equals(polyline, other.polyline)
        && Objects.equals(pathwayId, other.pathwayId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(polyline, pathwayId);
  }

  @Override
  public String toString() {
    // Prints both fields whether or not they are set, so an unset pathwayId shows its stored int.
    return "MVMelriVio(" + "polyline:" + polyline + ", " + "pathwayId:" + pathwayId + ")";
  }

  /**
   * These generic accessors defer to StructFields; fieldForId returns null for an unknown id.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
