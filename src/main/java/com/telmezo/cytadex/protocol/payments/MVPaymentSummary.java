/*
 * Holds a payment summary as a Thrift struct of four optional fields: a discount context id
 * string, a list of discounts, a list of payment methods, and a list of secondary actions stored
 * as enum constants. Unlike the other structs here, it implements the typed TBase interface and
 * handles generic field access itself through switches over _Fields. read first clears every
 * field, resolves each incoming id through fieldForId, and decodes list elements one at a time.
 * write emits each non-null field in id order. Equality means compareTo returns 0, and hashCode
 * combines the same four fields.
 */
package com.telmezo.cytadex.protocol.payments;

import java.util.ArrayList;
import java.util.List;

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
 * The summary of a payment that the payment server answers: the discount context that the payment
 * is in (later payment requests send its id back), the discounts given in it and the account's
 * payment methods that may pay it (its gateways; field 3 is a choice), and the secondary actions
 * that the summary offers (field 4, a choice: the add-voucher row).
 */
public class MVPaymentSummary implements TBase<MVPaymentSummary, MVPaymentSummary._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVPaymentSummary");
  private static final TField DISCOUNT_CONTEXT_ID_FIELD_DESC = new TField("discountContextId", TType.STRING, (short) 1);
  private static final TField DISCOUNTS_FIELD_DESC = new TField("discounts", TType.LIST, (short) 2);
  private static final TField PAYMENT_METHODS_FIELD_DESC = new TField("paymentMethods", TType.LIST, (short) 3);
  /**
   * Secondary actions travel as a list whose header declares I32 elements; each element is the
   * constant's number, not its name.
   */
  private static final TField SECONDARY_ACTIONS_FIELD_DESC = new TField("secondaryActions", TType.LIST, (short) 4);

  /**
   * All four fields start as null, which the isSet methods report as unset and which write leaves
   * out.
   */
  public String discountContextId;
  public List<MVDiscount> discounts;
  public List<MVPaymentMethodInfo> paymentMethods;
  public List<MVPaymentSummarySecondaryAction> secondaryActions;

  /**
   * Unlike the other structs in this package, this enum has no name map; lookup works only by
   * Thrift id.
   */
  public enum _Fields implements TFieldIdEnum {
    DISCOUNT_CONTEXT_ID((short) 1, "discountContextId"),
    DISCOUNTS((short) 2, "discounts"),
    PAYMENT_METHODS((short) 3, "paymentMethods"),
    SECONDARY_ACTIONS((short) 4, "secondaryActions");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the four constants and returns null for an id outside 1 to 4, which read then skips.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) return field;
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public MVPaymentSummary() {
  }

  /**
   * Sets only the first two fields, so paymentMethods and secondaryActions stay null and are not
   * written.
   */
  public MVPaymentSummary(String discountContextId, List<MVDiscount> discounts) {
    this.discountContextId = discountContextId;
    this.discounts = discounts;
  }

  /**
   * Each discount and payment method is copied through its copy constructor into a new list sized
   * to the source, so the copy holds new element objects. A null source list stays null in the
   * copy.
   */
  public MVPaymentSummary(MVPaymentSummary other) {
    this.discountContextId = other.discountContextId;
    if (other.discounts != null) {
      this.discounts = new ArrayList<MVDiscount>(other.discounts.size());
      for (MVDiscount element : other.discounts) {
        this.discounts.add(new MVDiscount(element));
      }
    }
    if (other.paymentMethods != null) {
      this.paymentMethods = new ArrayList<MVPaymentMethodInfo>(other.paymentMethods.size());
      for (MVPaymentMethodInfo element : other.paymentMethods) {
        this.paymentMethods.add(new MVPaymentMethodInfo(element));
      }
    }
    if (other.secondaryActions != null) {
      // Secondary actions are enum constants, so a new list holding the same constants copies them
      // in full.
      this.secondaryActions = new ArrayList<MVPaymentSummarySecondaryAction>(other.secondaryActions);
    }
  }

  public MVPaymentSummary deepCopy() {
    return new MVPaymentSummary(this);
  }

  /**
   * Nulls all four fields, which makes every isSet method return false and makes write produce an
   * empty struct.
   */
  public void clear() {
    discountContextId = null;
    discounts = null;
    paymentMethods = null;
    secondaryActions = null;
  }

  public boolean isSetDiscountContextId() {
    return discountContextId != null;
  }

  public boolean isSetDiscounts() {
    return discounts != null;
  }

  public boolean isSetPaymentMethods() {
    return paymentMethods != null;
  }

  public boolean isSetSecondaryActions() {
    return secondaryActions != null;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A null field throws NullPointerException from the switch; the IllegalStateException after it
   * is reached only by a constant with no case.
   */
  public boolean isSet(_Fields field) {
    switch (field) {
      case DISCOUNT_CONTEXT_ID: return isSetDiscountContextId();
      case DISCOUNTS: return isSetDiscounts();
      case PAYMENT_METHODS: return isSetPaymentMethods();
      case SECONDARY_ACTIONS: return isSetSecondaryActions();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case DISCOUNT_CONTEXT_ID: return discountContextId;
      case DISCOUNTS: return discounts;
      case PAYMENT_METHODS: return paymentMethods;
      case SECONDARY_ACTIONS: return secondaryActions;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case DISCOUNT_CONTEXT_ID: discountContextId = (String) value; break;
      case DISCOUNTS: discounts = (List<MVDiscount>) value; break;
      case PAYMENT_METHODS: paymentMethods = (List<MVPaymentMethodInfo>) value; break;
      case SECONDARY_ACTIONS: secondaryActions = (List<MVPaymentSummarySecondaryAction>) value; break;
    }
  }

  /**
   * Compares field by field in id order and returns at the first difference. An unset field sorts
   * before a set one, so a summary with no context id comes before one that has it, whatever the
   * other fields hold. Set fields are compared through TBaseHelper.
   */
  @Override
  public int compareTo(MVPaymentSummary other) {
    int lastComparison;
    lastComparison = Boolean.compare(isSetDiscountContextId(), other.isSetDiscountContextId());
    if (lastComparison != 0) return lastComparison;
    if (isSetDiscountContextId()) {
      lastComparison = TBaseHelper.compareTo(discountContextId, other.discountContextId);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetDiscounts(), other.isSetDiscounts());
    if (lastComparison != 0) return lastComparison;
    if (isSetDiscounts()) {
      lastComparison = TBaseHelper.compareTo(discounts, other.discounts);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetPaymentMethods(), other.isSetPaymentMethods());
    if (lastComparison != 0) return lastComparison;
    if (isSetPaymentMethods()) {
      lastComparison = TBaseHelper.compareTo(paymentMethods, other.paymentMethods);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetSecondaryActions(), other.isSetSecondaryActions());
    if (lastComparison != 0) return lastComparison;
    if (isSetSecondaryActions()) {
      lastComparison = TBaseHelper.compareTo(secondaryActions, other.secondaryActions);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    // Equality follows compareTo, so two summaries with every field unset are equal.
    return that instanceof MVPaymentSummary && compareTo((MVPaymentSummary) that) == 0;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and folds in each field in id order with a factor of 31, counting an unset field
    // as 0; with all four unset the result is 31 to the fourth power, 923521.
    int result = 1;
    result = 31 * result + (isSetDiscountContextId() ? discountContextId.hashCode() : 0);
    result = 31 * result + (isSetDiscounts() ? discounts.hashCode() : 0);
    result = 31 * result + (isSetPaymentMethods() ? paymentMethods.hashCode() : 0);
    result = 31 * result + (isSetSecondaryActions() ? secondaryActions.hashCode() : 0);
    return result;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means a reused instance ends up with only the fields present in this stream,
    // with nothing left over from an earlier read.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      // Unknown ids map to null and fall through to the skip branch, as does a known id that
      // arrives with an unexpected type.
      _Fields fieldId = fieldForId(field.id);
      if (fieldId == _Fields.DISCOUNT_CONTEXT_ID && field.type == TType.STRING) {
        discountContextId = iprot.readString();
      } else if (fieldId == _Fields.DISCOUNTS && field.type == TType.LIST) {
        // Each discount is read by its own new MVDiscount, which consumes one struct from the
        // stream before the loop moves to the next element.
        TList list = iprot.readListBegin();
        discounts = new ArrayList<MVDiscount>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVDiscount element = new MVDiscount();
          element.read(iprot);
          discounts.add(element);
        }
        iprot.readListEnd();
      } else if (fieldId == _Fields.PAYMENT_METHODS && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        paymentMethods = new ArrayList<MVPaymentMethodInfo>(list.size);
        for (int i = 0; i < list.size; i++) {
          MVPaymentMethodInfo element = new MVPaymentMethodInfo();
          element.read(iprot);
          paymentMethods.add(element);
        }
        iprot.readListEnd();
      } else if (fieldId == _Fields.SECONDARY_ACTIONS && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        secondaryActions = new ArrayList<MVPaymentSummarySecondaryAction>(list.size);
        for (int i = 0; i < list.size; i++) {
          // Each i32 is turned into a constant by MVPaymentSummarySecondaryAction.findByValue, and
          // whatever that returns is added, so the list keeps the element count given in the
          // header.
          secondaryActions.add(MVPaymentSummarySecondaryAction.findByValue(iprot.readI32()));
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
   * Performs no checks, so write accepts any mix of set and unset fields.
   */
  public void validate() throws TException {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Fields are written in id order from 1 to 4, each only when set.
    if (isSetDiscountContextId()) {
      oprot.writeFieldBegin(DISCOUNT_CONTEXT_ID_FIELD_DESC);
      oprot.writeString(discountContextId);
      oprot.writeFieldEnd();
    }
    if (isSetDiscounts()) {
      oprot.writeFieldBegin(DISCOUNTS_FIELD_DESC);
      // The header declares STRUCT elements and the current size; each discount then writes itself
      // in full.
      oprot.writeListBegin(new TList(TType.STRUCT, discounts.size()));
      for (MVDiscount element : discounts) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetPaymentMethods()) {
      oprot.writeFieldBegin(PAYMENT_METHODS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, paymentMethods.size()));
      for (MVPaymentMethodInfo element : paymentMethods) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetSecondaryActions()) {
      oprot.writeFieldBegin(SECONDARY_ACTIONS_FIELD_DESC);
      // Each action is written as its getValue number, the value that read passes back through
      // findByValue.
      oprot.writeListBegin(new TList(TType.I32, secondaryActions.size()));
      for (MVPaymentSummarySecondaryAction element : secondaryActions) {
        oprot.writeI32(element.getValue());
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
