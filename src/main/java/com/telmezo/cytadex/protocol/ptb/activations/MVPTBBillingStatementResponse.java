/*
 * Carries a billing summary as a Thrift struct: one nested in-progress statement and a list of
 * finished statements. read and write walk the same two fields and delegate each nested struct to
 * MVPTBBillingUpcomingStatement or MVPTBBillingFinalizedStatement, whose own read and write handle
 * the inner fields. The list is framed on the wire by a TList header giving element type and
 * count, which read uses to know how many elements to pull. Copy, equality and hashing cover both
 * fields, and generic field access goes through StructFields.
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
 * The account's billing statements (api_path_get_billing_info): the one in progress and the past ones.
 */
public class MVPTBBillingStatementResponse implements TBase, java.io.Serializable, Cloneable {
  /**
   * Field 2 is declared only as LIST; the element type STRUCT is given separately in the TList
   * header that write builds.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBBillingStatementResponse");
  private static final TField UPCOMING_STATEMENT_FIELD_DESC = new TField("upcomingStatement", TType.STRUCT, (short) 1);
  private static final TField PAST_STATEMENT_FIELD_DESC = new TField("pastStatement", TType.LIST, (short) 2);

  public MVPTBBillingUpcomingStatement upcomingStatement; // required
  /**
   * When null the list is not written at all; an empty list is different and goes out as a header
   * with count 0 and no elements.
   */
  public List<MVPTBBillingFinalizedStatement> pastStatement; // optional

  /**
   * Wire id and name for each field; findByThriftId returns null for any id other than 1 or 2, and
   * findByName returns null for an unknown name.
   */
  public enum _Fields implements TFieldIdEnum {
    UPCOMING_STATEMENT((short) 1, "upcomingStatement"),
    PAST_STATEMENT((short) 2, "pastStatement");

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

  public MVPTBBillingStatementResponse() {
  }

  /**
   * Keeps the caller's statement and list as they are, so later changes to that list show through
   * this response.
   */
  public MVPTBBillingStatementResponse(MVPTBBillingUpcomingStatement upcomingStatement, List<MVPTBBillingFinalizedStatement> pastStatement) {
    this();
    this.upcomingStatement = upcomingStatement;
    this.pastStatement = pastStatement;
  }

  /**
   * Builds a fresh ArrayList sized to the source and copies each statement through its copy
   * constructor, so the two responses share no list or statement; a null upcoming statement or
   * list stays null.
   */
  public MVPTBBillingStatementResponse(MVPTBBillingStatementResponse other) {
    this.upcomingStatement = other.upcomingStatement != null ? new MVPTBBillingUpcomingStatement(other.upcomingStatement) : null;
    if (other.pastStatement != null) {
      this.pastStatement = new ArrayList<MVPTBBillingFinalizedStatement>(other.pastStatement.size());
      for (MVPTBBillingFinalizedStatement element : other.pastStatement) {
        this.pastStatement.add(new MVPTBBillingFinalizedStatement(element));
      }
    }
  }

  public MVPTBBillingStatementResponse deepCopy() {
    return new MVPTBBillingStatementResponse(this);
  }

  public boolean isSetUpcomingStatement() {
    return upcomingStatement != null;
  }

  public boolean isSetPastStatement() {
    return pastStatement != null;
  }

  /**
   * A field counts only if its id and type both match; a field 2 arriving with any type other than
   * LIST is skipped rather than read as a list.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        upcomingStatement = new MVPTBBillingUpcomingStatement();
        upcomingStatement.read(iprot);
      } else if (field.id == 2 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The count comes from the list header and sets the initial capacity; for a count of 3 the
        // loop reads three statements in order, each into a new instance through its own read.
        pastStatement = new ArrayList<MVPTBBillingFinalizedStatement>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVPTBBillingFinalizedStatement element = new MVPTBBillingFinalizedStatement();
          element.read(iprot);
          pastStatement.add(element);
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
   * The header carries the list's current size, so the count read back equals the number of
   * element structs that follow it.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (upcomingStatement != null) {
      oprot.writeFieldBegin(UPCOMING_STATEMENT_FIELD_DESC);
      upcomingStatement.write(oprot);
      oprot.writeFieldEnd();
    }
    if (pastStatement != null) {
      oprot.writeFieldBegin(PAST_STATEMENT_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, pastStatement.size()));
      for (MVPTBBillingFinalizedStatement element : pastStatement) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Orders by toString text, which prints the list through its own toString, so two responses
   * compare by their printed statements character by character.
   */
  @Override
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }

  /**
   * List equality goes by position: the same statements in a different order make two responses
   * unequal, and hashCode follows the same rule.
   */
  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVPTBBillingStatementResponse)) {
      return false;
    }
    MVPTBBillingStatementResponse other = (MVPTBBillingStatementResponse) that;
    return Objects.equals(upcomingStatement, other.upcomingStatement)
        && Objects.equals(pastStatement, other.pastStatement);
  }

  @Override
  public int hashCode() {
    return Objects.hash(upcomingStatement, pastStatement);
  }

  @Override
  public String toString() {
    return "MVPTBBillingStatementResponse(" + "upcomingStatement:" + upcomingStatement + ", pastStatement:" + pastStatement + ")";
  }

  /**
   * fieldForId returns null for an id other than 1 or 2, and the other four methods pass this
   * object to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
