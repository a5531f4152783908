/*
 * Holds the reply to an activation-price request and moves it to and from a Thrift protocol. read
 * walks the incoming fields until STOP and fills the three reference fields directly. It routes
 * the predicted line id through setPredictedLineId so that its presence flag is raised. write
 * emits the reference fields only when non-null and the line id only when that flag is up, so a
 * reader gets back exactly what was set. The flag, not the int, decides whether a line id exists,
 * and equals, hashCode and toString all consult it. Field access by enum goes to StructFields.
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
 * The answer to a scanned MOT QR code's activation price (app.mot.activation.GetActivationPriceRequest,
 * read by GetActivationPriceHandler into the scan's result): the activation context the code stands for,
 * the scan's id, the regional fares it can be activated with and, optionally, the line the server
 * predicts. The field ids are a choice.
 */
public class MVPTBGetActivationPriceResponse implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVPTBGetActivationPriceResponse");
  /**
   * The ids and wire types in these descriptors must stay in step with the literal id and type
   * checks in read, because write tags each field with them and read matches on them.
   */
  private static final TField ACTIVATION_CONTEXT_FIELD_DESC = new TField("activationContext", TType.STRING, (short) 1);
  private static final TField SCAN_ID_FIELD_DESC = new TField("scanId", TType.STRING, (short) 2);
  private static final TField FARES_FIELD_DESC = new TField("fares", TType.LIST, (short) 3);
  private static final TField PREDICTED_LINE_ID_FIELD_DESC = new TField("predictedLineId", TType.I32, (short) 4);

  public String activationContext; // required
  public String scanId; // required
  public List<MVPTBFare> fares; // required
  /**
   * An int cannot be null, so 0 here may be either an unset value or a real line id;
   * predictedLineIdIsSet decides which.
   */
  public int predictedLineId; // optional

  private boolean predictedLineIdIsSet;

  /**
   * Maps each wire id and field name to a constant; findByThriftId scans the four constants in
   * turn and returns null for an id such as 9 that none carries.
   */
  public enum _Fields implements TFieldIdEnum {
    ACTIVATION_CONTEXT((short) 1, "activationContext"),
    SCAN_ID((short) 2, "scanId"),
    FARES((short) 3, "fares"),
    PREDICTED_LINE_ID((short) 4, "predictedLineId");

    /**
     * Filled once by the static block below, keyed by field name, so findByName returns null for
     * any unknown name.
     */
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

  public MVPTBGetActivationPriceResponse() {
  }

  public MVPTBGetActivationPriceResponse(String activationContext, String scanId, List<MVPTBFare> fares) {
    this();
    this.activationContext = activationContext;
    this.scanId = scanId;
    this.fares = fares;
  }

  /**
   * The strings are shared, but the fares list is rebuilt with each fare copied through
   * MVPTBFare's copy constructor, so changing the copy's list or its fares leaves this one
   * untouched; a null list stays null.
   */
  public MVPTBGetActivationPriceResponse(MVPTBGetActivationPriceResponse other) {
    this.activationContext = other.activationContext;
    this.scanId = other.scanId;
    if (other.fares != null) {
      this.fares = new ArrayList<MVPTBFare>(other.fares.size());
      for (MVPTBFare fare : other.fares) {
        this.fares.add(new MVPTBFare(fare));
      }
    }
    this.predictedLineId = other.predictedLineId;
    this.predictedLineIdIsSet = other.predictedLineIdIsSet;
  }

  public MVPTBGetActivationPriceResponse deepCopy() {
    return new MVPTBGetActivationPriceResponse(this);
  }

  /**
   * Besides read, this is the only place that raises the flag; assigning the public field directly
   * leaves the flag down, and write then omits the value.
   */
  public void setPredictedLineId(int predictedLineId) {
    this.predictedLineId = predictedLineId;
    this.predictedLineIdIsSet = true;
  }

  public boolean isSetPredictedLineId() {
    return predictedLineIdIsSet;
  }

  public boolean isSetFares() {
    return fares != null;
  }

  /**
   * A field whose id is unknown, or whose id is known but arrives with another wire type, is
   * skipped whole so the reader stays aligned on the next field header; a field that repeats
   * overwrites the earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        activationContext = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        scanId = iprot.readString();
      } else if (field.id == 3 && field.type == TType.LIST) {
        TList list = iprot.readListBegin();
        // The element count from the wire is used only as the starting capacity; the loop then
        // reads that many fare structs, each reading itself.
        fares = new ArrayList<MVPTBFare>(list.size);
        for (int i = 0; i < list.size; ++i) {
          MVPTBFare fare = new MVPTBFare();
          fare.read(iprot);
          fares.add(fare);
        }
        iprot.readListEnd();
      } else if (field.id == 4 && field.type == TType.I32) {
        setPredictedLineId(iprot.readI32());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (activationContext != null) {
      oprot.writeFieldBegin(ACTIVATION_CONTEXT_FIELD_DESC);
      oprot.writeString(activationContext);
      oprot.writeFieldEnd();
    }
    if (scanId != null) {
      oprot.writeFieldBegin(SCAN_ID_FIELD_DESC);
      oprot.writeString(scanId);
      oprot.writeFieldEnd();
    }
    if (fares != null) {
      oprot.writeFieldBegin(FARES_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, fares.size()));
      for (MVPTBFare fare : fares) {
        fare.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // For example, predictedLineId 0 with the flag down writes no field 4, so a reader's
    // isSetPredictedLineId stays false.
    if (predictedLineIdIsSet) {
      oprot.writeFieldBegin(PREDICTED_LINE_ID_FIELD_DESC);
      oprot.writeI32(predictedLineId);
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
    if (!(that instanceof MVPTBGetActivationPriceResponse)) {
      return false;
    }
    MVPTBGetActivationPriceResponse other = (MVPTBGetActivationPriceResponse) that;
    // The int is compared even when both flags are down, so two responses that differ only in a
    // leftover unset value are not equal.
    return Objects.equals(activationContext, other.activationContext)
        && Objects.equals(scanId, other.scanId)
        && Objects.equals(fares, other.fares)
        && predictedLineIdIsSet == other.predictedLineIdIsSet && predictedLineId == other.predictedLineId;
  }

  @Override
  public int hashCode() {
    // An unset line id contributes null, so a leftover value behind a lowered flag does not change
    // the hash.
    return Objects.hash(activationContext, scanId, fares, predictedLineIdIsSet ? predictedLineId : null);
  }

  @Override
  public String toString() {
    // The line id appears only when its flag is up, so 0 is printed only for a line id that was
    // actually set.
    return "MVPTBGetActivationPriceResponse(activationContext:" + activationContext + ", scanId:" + scanId
        + ", fares:" + fares + (predictedLineIdIsSet ? ", predictedLineId:" + predictedLineId : "") + ")";
  }

  /**
   * Returns null for an id that no field carries.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
