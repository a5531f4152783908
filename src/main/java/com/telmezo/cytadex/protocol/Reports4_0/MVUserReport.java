/*
 * Carries one user report, made of seven Thrift fields with ids 1 to 7, and reads and writes it by
 * hand over any TProtocol. Object fields count as set when non-null. The three primitive fields,
 * the two counts and isOwner, have private isSet flags because a primitive cannot be null, and
 * read sets those flags. The generic TBase field access at the end uses StructFields, which finds
 * each field by its _Fields name and matches the isSetX methods and flags declared here.
 */
package com.telmezo.cytadex.protocol.Reports4_0;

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
 * A user report: its id, what was reported, its likes and dislikes, whether the user wrote it, the
 * writer's nickname and the user's feedback on it (app.clicks.MultiTypeHandler). The field ids are a choice.
 */
public class MVUserReport implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVUserReport");
  private static final TField REPORT_ID_FIELD_DESC = new TField("reportId", TType.STRING, (short) 1);
  private static final TField CREATION_DATA_FIELD_DESC = new TField("creationData", TType.STRUCT, (short) 2);
  private static final TField LIKES_COUNT_FIELD_DESC = new TField("likesCount", TType.I32, (short) 3);
  private static final TField DISLIKE_COUNT_FIELD_DESC = new TField("dislikeCount", TType.I32, (short) 4);
  private static final TField IS_OWNER_FIELD_DESC = new TField("isOwner", TType.BOOL, (short) 5);
  private static final TField USER_NICK_NAME_FIELD_DESC = new TField("userNickName", TType.STRING, (short) 6);
  private static final TField USER_FEEDBACK_FIELD_DESC = new TField("userFeedback", TType.I32, (short) 7);

  /**
   * Despite the required marks, neither read nor write checks for missing fields: an absent object
   * field stays null and is simply not written.
   */
  public String reportId; // required
  public MVReportCreationData creationData; // required
  public int likesCount; // required
  public int dislikeCount; // required
  public boolean isOwner; // required
  public String userNickName; // optional
  public MVReportUserFeedback userFeedback; // required
  /**
   * These flags record whether the matching primitive was read or set through StructFields.set. A
   * plain assignment to likesCount leaves its flag unchanged.
   */
  private boolean isSetLikesCount;
  private boolean isSetDislikeCount;
  private boolean isSetIsOwner;

  public enum _Fields implements TFieldIdEnum {
    REPORT_ID((short) 1, "reportId"),
    CREATION_DATA((short) 2, "creationData"),
    LIKES_COUNT((short) 3, "likesCount"),
    DISLIKE_COUNT((short) 4, "dislikeCount"),
    IS_OWNER((short) 5, "isOwner"),
    USER_NICK_NAME((short) 6, "userNickName"),
    USER_FEEDBACK((short) 7, "userFeedback");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : values()) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * This is a linear scan of the seven constants and returns null for an id outside 1 to 7.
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

  public MVUserReport() {
  }

  public MVUserReport(MVUserReport other) {
    this.reportId = other.reportId;
    // creationData gets a new instance through its copy constructor when present. Strings and the
    // enum are shared, since neither can be changed.
    this.creationData = other.creationData != null ? new MVReportCreationData(other.creationData) : null;
    this.likesCount = other.likesCount;
    this.isSetLikesCount = other.isSetLikesCount;
    this.dislikeCount = other.dislikeCount;
    this.isSetDislikeCount = other.isSetDislikeCount;
    this.isOwner = other.isOwner;
    this.isSetIsOwner = other.isSetIsOwner;
    this.userNickName = other.userNickName;
    this.userFeedback = other.userFeedback;
  }

  public MVUserReport deepCopy() {
    return new MVUserReport(this);
  }

  public boolean isSetReportId() {
    return reportId != null;
  }

  public boolean isSetCreationData() {
    return creationData != null;
  }

  public boolean isSetLikesCount() {
    return isSetLikesCount;
  }

  public boolean isSetDislikeCount() {
    return isSetDislikeCount;
  }

  public boolean isSetIsOwner() {
    return isSetIsOwner;
  }

  public boolean isSetUserNickName() {
    return userNickName != null;
  }

  public boolean isSetUserFeedback() {
    return userFeedback != null;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      // Each field is taken only when both its id and its wire type match. Anything else is
      // skipped, so a wrongly typed field is dropped rather than read.
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        reportId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRUCT) {
        // A fresh MVReportCreationData is made for each field-2 occurrence and reads its own
        // nested fields from the same protocol.
        creationData = new MVReportCreationData();
        creationData.read(iprot);
      } else if (field.id == 3 && field.type == TType.I32) {
        likesCount = iprot.readI32();
        isSetLikesCount = true;
      } else if (field.id == 4 && field.type == TType.I32) {
        dislikeCount = iprot.readI32();
        isSetDislikeCount = true;
      } else if (field.id == 5 && field.type == TType.BOOL) {
        isOwner = iprot.readBool();
        isSetIsOwner = true;
      } else if (field.id == 6 && field.type == TType.STRING) {
        userNickName = iprot.readString();
      } else if (field.id == 7 && field.type == TType.I32) {
        // findByValue returns null for any number other than 1, 2 or 3, so an unknown feedback
        // value leaves userFeedback unset, and write will then omit it.
        userFeedback = MVReportUserFeedback.findByValue(iprot.readI32());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      // Fields missing from the input keep whatever value this instance already held, because
      // nothing is reset before the loop.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (reportId != null) {
      oprot.writeFieldBegin(REPORT_ID_FIELD_DESC);
      oprot.writeString(reportId);
      oprot.writeFieldEnd();
    }
    if (creationData != null) {
      oprot.writeFieldBegin(CREATION_DATA_FIELD_DESC);
      creationData.write(oprot);
      oprot.writeFieldEnd();
    }
    // The two counts and isOwner are always written, even if their isSet flags are false, so an
    // unset count goes out as 0 and isOwner as false.
    oprot.writeFieldBegin(LIKES_COUNT_FIELD_DESC);
    oprot.writeI32(likesCount);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(DISLIKE_COUNT_FIELD_DESC);
    oprot.writeI32(dislikeCount);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(IS_OWNER_FIELD_DESC);
    oprot.writeBool(isOwner);
    oprot.writeFieldEnd();
    if (userNickName != null) {
      oprot.writeFieldBegin(USER_NICK_NAME_FIELD_DESC);
      oprot.writeString(userNickName);
      oprot.writeFieldEnd();
    }
    if (userFeedback != null) {
      oprot.writeFieldBegin(USER_FEEDBACK_FIELD_DESC);
      oprot.writeI32(userFeedback.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // The order follows the toString text. Reports with ids "a" and "b" compare as
    // "MVUserReport(reportId:a, ..." against "MVUserReport(reportId:b, ...", and a null argument
    // compares against the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVUserReport)) {
      return false;
    }
    MVUserReport other = (MVUserReport) that;
    // Only values are compared, not the isSet flags, so a count of 0 that was read equals a count
    // of 0 that never was.
    return Objects.equals(reportId, other.reportId)
        && Objects.equals(creationData, other.creationData)
        && likesCount == other.likesCount
        && dislikeCount == other.dislikeCount
        && isOwner == other.isOwner
        && Objects.equals(userNickName, other.userNickName)
        && Objects.equals(userFeedback, other.userFeedback);
  }

  @Override
  public int hashCode() {
    // The hash covers the same seven values as equals, so equal reports hash alike.
    return Objects.hash(reportId, creationData, likesCount, dislikeCount, isOwner, userNickName, userFeedback);
  }

  @Override
  public String toString() {
    return "MVUserReport(" + "reportId:" + reportId + ", " + "creationData:" + creationData + ", " + "likesCount:" + likesCount + ", " + "dislikeCount:" + dislikeCount + ", " + "isOwner:" + isOwner + ", " + "userNickName:" + userNickName + ", " + "userFeedback:" + userFeedback + ")";
  }

  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  /**
   * StructFields.isSet finds the public isSetX method named after the field, so LIKES_COUNT calls
   * isSetLikesCount() and reads the private flag.
   */
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  /**
   * StructFields.set also sets a private boolean with the matching isSetX name, so setting
   * likesCount this way marks isSetLikesCount true.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * This nulls the four object fields, zeroes both counts, and sets isOwner and the three isSet
   * flags to false.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
