/*
 * Holds an external web account page's optional header map, url instructions struct and url
 * string, and moves them to and from a Thrift protocol. read walks incoming fields until the STOP
 * marker. It keeps ids 1 to 3 only when the wire type also matches and skips all other fields.
 * write emits only the non-null fields, then a stop marker. Equality and hashing go field by field
 * through Objects, ordering compares toString texts, and the generic field accessors at the end
 * forward to StructFields.
 */
package com.telmezo.cytadex.protocol.payments;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The external web account page: the headers to send with it, the instructions for which security
 * tokens to add and its url. Field ids are a choice, in order of first use.
 */
public class MVExternalWebAccountResponse implements TBase, java.io.Serializable, Cloneable {
  /**
   * Wire descriptors giving the struct name and, for each field, its name, type and id. The ids 1,
   * 2 and 3 must stay in step with the literal ids that read tests and with the _Fields constants.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MVExternalWebAccountResponse");
  private static final TField ADDITIONAL_HEADERS_FIELD_DESC = new TField("additionalHeaders", TType.MAP, (short) 1);
  private static final TField ACCOUNT_URL_INSTRUCTIONS_FIELD_DESC = new TField("accountUrlInstructions", TType.STRUCT, (short) 2);
  private static final TField ACCOUNT_URL_FIELD_DESC = new TField("accountUrl", TType.STRING, (short) 3);

  /**
   * A null field counts as unset: the isSet methods and write test for null, so there are no
   * separate flags to keep in sync.
   */
  public Map<String, String> additionalHeaders; // optional
  public MVUrlInstructions accountUrlInstructions; // optional
  public String accountUrl; // optional

  public enum _Fields implements TFieldIdEnum {
    ADDITIONAL_HEADERS((short) 1, "additionalHeaders"),
    ACCOUNT_URL_INSTRUCTIONS((short) 2, "accountUrlInstructions"),
    ACCOUNT_URL((short) 3, "accountUrl");

    /**
     * Filled once by the static block below with every constant's name; findByName returns null
     * for a name not in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Linear scan over the three constants; an id that is not declared, such as 4, gives null.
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

  public MVExternalWebAccountResponse() {
  }

  public MVExternalWebAccountResponse(MVExternalWebAccountResponse other) {
    // The header map goes into a new HashMap, so later puts on one object don't show in the other.
    // Instructions are passed to an MVUrlInstructions constructor, and the immutable url string is
    // shared.
    this.additionalHeaders = other.additionalHeaders != null ? new HashMap<String, String>(other.additionalHeaders) : null;
    this.accountUrlInstructions = other.accountUrlInstructions != null ? new MVUrlInstructions(other.accountUrlInstructions) : null;
    this.accountUrl = other.accountUrl;
  }

  public MVExternalWebAccountResponse deepCopy() {
    return new MVExternalWebAccountResponse(this);
  }

  public boolean isSetAdditionalHeaders() {
    return additionalHeaders != null;
  }

  public boolean isSetAccountUrlInstructions() {
    return accountUrlInstructions != null;
  }

  public boolean isSetAccountUrl() {
    return accountUrl != null;
  }

  /**
   * Fields are not reset first, so a field the input leaves out keeps whatever value this object
   * held before the call.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Both id and type must match; a field 1 sent with another type falls through to skip
      // instead of being misread.
      if (field.id == 1 && field.type == TType.MAP) {
        TMap map = iprot.readMapBegin();
        // Sizing at twice the entry count keeps the map under HashMap's default 0.75 load factor,
        // so it does not resize while filling. Java evaluates put's arguments left to right, so
        // the key is read before the value, matching the key-then-value order that write uses.
        additionalHeaders = new HashMap<String, String>(2 * map.size);
        for (int i = 0; i < map.size; ++i) {
          additionalHeaders.put(iprot.readString(), iprot.readString());
        }
        iprot.readMapEnd();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        accountUrlInstructions = new MVUrlInstructions();
        accountUrlInstructions.read(iprot);
      } else if (field.id == 3 && field.type == TType.STRING) {
        accountUrl = iprot.readString();
      } else {
        // Unknown ids and mismatched types are skipped along with their whole payload, so input
        // that carries extra fields can still be read.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (additionalHeaders != null) {
      oprot.writeFieldBegin(ADDITIONAL_HEADERS_FIELD_DESC);
      // The header carries the pair count and STRING as both key and value type, telling the
      // reader how many string pairs follow.
      oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, additionalHeaders.size()));
      for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
        oprot.writeString(entry.getKey());
        oprot.writeString(entry.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    if (accountUrlInstructions != null) {
      oprot.writeFieldBegin(ACCOUNT_URL_INSTRUCTIONS_FIELD_DESC);
      accountUrlInstructions.write(oprot);
      oprot.writeFieldEnd();
    }
    if (accountUrl != null) {
      oprot.writeFieldBegin(ACCOUNT_URL_FIELD_DESC);
      oprot.writeString(accountUrl);
      oprot.writeFieldEnd();
    }
    // The stop field closes the struct; read's loop exits only when it meets it.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders lexically by the two objects' toString texts; String.valueOf turns a null argument
    // into the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVExternalWebAccountResponse)) {
      return false;
    }
    MVExternalWebAccountResponse other = (MVExternalWebAccountResponse) that;
    return Objects.equals(additionalHeaders, other.additionalHeaders)
        && Objects.equals(accountUrlInstructions, other.accountUrlInstructions)
        && Objects.equals(accountUrl, other.accountUrl);
  }

  @Override
  public int hashCode() {
    return Objects.hash(additionalHeaders, accountUrlInstructions, accountUrl);
  }

  @Override
  public String toString() {
    return "MVExternalWebAccountResponse(" + "additionalHeaders:" + additionalHeaders + ", " + "accountUrlInstructions:" + accountUrlInstructions + ", " + "accountUrl:" + accountUrl + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * These generic accessors pass this object and the field enum on to StructFields.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
