/*
 * Wraps the single optional web step returned for a cart purchase and moves it to and from a
 * Thrift protocol. read fills postPurchaseWebStep only from field 1 sent as a struct and skips
 * anything else, while write emits that field only when it is non-null and always ends with the
 * stop marker. Equality, hashing and copying all turn on that one field.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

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
 * The response of the cart purchase request (app.ticketing.cart.PurchaseCartRequest): the web page
 * that the purchase asks the user to pass (MVPostPurchaseWebStep), if any; the purchase is sent again
 * with the page's token and success url (the request's MVPostPurchaseWebInfo). The field id is a choice.
 */
public class MVPurchaseCartResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPurchaseCartResponse");
  private static final TField POST_PURCHASE_WEB_STEP_FIELD_DESC = new TField("postPurchaseWebStep", TType.STRUCT, (short) 1);

  public MVPostPurchaseWebStep postPurchaseWebStep; // optional

  /**
   * This enum has no id or name lookup of its own; fieldForId below maps the id directly.
   */
  public enum _Fields implements TFieldIdEnum {
    POST_PURCHASE_WEB_STEP((short) 1, "postPurchaseWebStep");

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

  public MVPurchaseCartResponse() {
  }

  public MVPurchaseCartResponse(MVPostPurchaseWebStep postPurchaseWebStep) {
    this.postPurchaseWebStep = postPurchaseWebStep;
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPurchaseCartResponse(MVPurchaseCartResponse other) {
    // The step is duplicated through its own copy constructor, so the copy can be changed
    // independently; a null step stays null.
    this.postPurchaseWebStep = other.postPurchaseWebStep != null ? new MVPostPurchaseWebStep(other.postPurchaseWebStep) : null;
  }

  public MVPurchaseCartResponse deepCopy() {
    return new MVPurchaseCartResponse(this);
  }

  /**
   * A stream without field 1 leaves postPurchaseWebStep at its previous value, which is null only
   * for a fresh instance.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRUCT) {
        postPurchaseWebStep = new MVPostPurchaseWebStep();
        postPurchaseWebStep.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (postPurchaseWebStep != null) {
      oprot.writeFieldBegin(POST_PURCHASE_WEB_STEP_FIELD_DESC);
      postPurchaseWebStep.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Compares the toString texts, so the order follows the printed step rather than any field
    // value.
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    // Two responses with null steps are equal, and Objects.hashCode gives both 0, which keeps
    // hashCode consistent with this.
    return that instanceof MVPurchaseCartResponse
        && Objects.equals(postPurchaseWebStep, ((MVPurchaseCartResponse) that).postPurchaseWebStep);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(postPurchaseWebStep);
  }

  @Override
  public String toString() {
    return "MVPurchaseCartResponse(postPurchaseWebStep:" + postPurchaseWebStep + ")";
  }

  /**
   * Only id 1 maps to a constant; every other id returns null.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return fieldId == 1 ? _Fields.POST_PURCHASE_WEB_STEP : null; }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
