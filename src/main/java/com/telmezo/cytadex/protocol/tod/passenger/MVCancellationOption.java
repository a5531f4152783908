/*
 * Holds one cancellation reason as two optional strings and moves it over a Thrift protocol. read
 * fills the fields from the stream one field header at a time until the stop marker, and write
 * emits only the non-null ones; the copy constructor backs deepCopy. Equality and hashing use both
 * strings, ordering compares the toString forms, and the generic field accessors hand off to the
 * shared StructFields helper with this object and the field's enum constant.
 */
package com.telmezo.cytadex.protocol.tod.passenger;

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
 * One reason the user can pick when cancelling an on-demand ride: its id and title. Field ids are a
 * choice, in order of first use.
 */
public class MVCancellationOption implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVCancellationOption");
  /**
   * The ids and types here must match the tests in read, or values written by write would be
   * skipped when read back.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);

  public String id; // optional
  public String title; // optional

  /**
   * Maps each wire id and field name to a constant; the numbers repeat those in the descriptors
   * above.
   */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    TITLE((short) 2, "title");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs once when the enum loads, after the constants exist, so findByName is a map lookup
      // rather than a scan.
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Scans the constants in declaration order and returns null for any id not listed, such as 3.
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

  public MVCancellationOption() {
  }

  public MVCancellationOption(MVCancellationOption other) {
    this.id = other.id;
    this.title = other.title;
  }

  public MVCancellationOption deepCopy() {
    return new MVCancellationOption(this);
  }

  public boolean isSetId() {
    // Presence is a null check, so an empty string counts as set and is written.
    return id != null;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  /**
   * Nothing is reset first, so a field absent from the stream keeps whatever value this object
   * already had.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both id and type must match; a field 1 sent with another type falls through to skip and id
      // keeps its earlier value.
      if (field.id == 1 && field.type == TType.STRING) {
        id = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        title = iprot.readString();
      } else {
        // Unknown ids are consumed by skip so the stream stays aligned on the next field header.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (id != null) {
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeString(id);
      oprot.writeFieldEnd();
    }
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the field list that read loops over; without it a reader would go on
    // looking for fields.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders by string form: an option with id a sorts before one with id b because the two
    // strings first differ at that character; a null other compares against the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVCancellationOption)) {
      return false;
    }
    MVCancellationOption other = (MVCancellationOption) that;
    return Objects.equals(id, other.id)
        && Objects.equals(title, other.title);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, title);
  }

  @Override
  public String toString() {
    // Null fields print as the word null, so an empty option still produces a string.
    return "MVCancellationOption(" + "id:" + id + ", " + "title:" + title + ")";
  }

  /**
   * Returns null for ids other than 1 and 2.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
