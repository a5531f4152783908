/*
 * Carries a certificate image upload url request and encodes it with a Thrift protocol. The fields
 * are an entity id, a long modification time, two int image sizes, an extension and an optional
 * sender id. Strings count as set when non-null. The three primitives keep private flags because a
 * primitive has no null to mark absence; the five-argument constructor and read raise those flags,
 * and write consults them. read takes each id only with its expected wire type. write emits set
 * fields in id order, then a stop marker. Equality and hashing use every field's value, and
 * ordering compares toString texts.
 */
package com.telmezo.cytadex.protocol.payments;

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
 * Asks where to upload the photo of a verification certificate (api_path_verification_entity_image_upload_url):
 * the certificate it shows, the file's modification time, the image's width and height, the file extension
 * and, when the photo is a contact's, the sender (app.verification.upload.VerificationImageUploadTask).
 */
public class MVGetCertificateImageUploadUrlRequest implements TBase, java.io.Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetCertificateImageUploadUrlRequest");
  private static final TField ENTITY_ID_FIELD_DESC = new TField("entityId", TType.STRING, (short) 1);
  private static final TField LAST_MODIFIED_FIELD_DESC = new TField("lastModified", TType.I64, (short) 2);
  private static final TField IMAGE_WIDTH_FIELD_DESC = new TField("imageWidth", TType.I32, (short) 3);
  private static final TField IMAGE_HEIGHT_FIELD_DESC = new TField("imageHeight", TType.I32, (short) 4);
  private static final TField EXTENSION_FIELD_DESC = new TField("extension", TType.STRING, (short) 5);
  private static final TField SENDER_ID_FIELD_DESC = new TField("senderId", TType.STRING, (short) 6);

  /**
   * write emits each field only when it is set, whether it is marked required or optional here.
   */
  public String entityId; // required
  public long lastModified; // required
  public int imageWidth; // required
  public int imageHeight; // required
  public String extension; // required
  public String senderId; // optional
  /**
   * Presence flags for the primitives, since 0 is a valid long or int and cannot stand for unset;
   * the copy constructor carries them over.
   */
  private boolean isSetLastModified;
  private boolean isSetImageWidth;
  private boolean isSetImageHeight;

  public enum _Fields implements TFieldIdEnum {
    ENTITY_ID((short) 1, "entityId"),
    LAST_MODIFIED((short) 2, "lastModified"),
    IMAGE_WIDTH((short) 3, "imageWidth"),
    IMAGE_HEIGHT((short) 4, "imageHeight"),
    EXTENSION((short) 5, "extension"),
    SENDER_ID((short) 6, "senderId");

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

  public MVGetCertificateImageUploadUrlRequest() {
  }

  /**
   * Stores each argument and raises all three primitive flags; senderId is left null, so the
   * request has no sender id.
   */
  public MVGetCertificateImageUploadUrlRequest(String entityId, long lastModified, int imageWidth, int imageHeight, String extension) {
    this();
    this.entityId = entityId;
    this.lastModified = lastModified;
    this.isSetLastModified = true;
    this.imageWidth = imageWidth;
    this.isSetImageWidth = true;
    this.imageHeight = imageHeight;
    this.isSetImageHeight = true;
    this.extension = extension;
  }

  /**
   * Every field is a primitive or an immutable string, so copying them one by one, flags included,
   * gives an independent copy.
   */
  public MVGetCertificateImageUploadUrlRequest(MVGetCertificateImageUploadUrlRequest other) {
    this.entityId = other.entityId;
    this.lastModified = other.lastModified;
    this.isSetLastModified = other.isSetLastModified;
    this.imageWidth = other.imageWidth;
    this.isSetImageWidth = other.isSetImageWidth;
    this.imageHeight = other.imageHeight;
    this.isSetImageHeight = other.isSetImageHeight;
    this.extension = other.extension;
    this.senderId = other.senderId;
  }

  public MVGetCertificateImageUploadUrlRequest deepCopy() {
    return new MVGetCertificateImageUploadUrlRequest(this);
  }

  public boolean isSetEntityId() {
    return entityId != null;
  }

  /**
   * Reports the flag, not the value: after the no-argument constructor this says false even though
   * lastModified reads 0.
   */
  public boolean isSetLastModified() {
    return isSetLastModified;
  }

  public boolean isSetImageWidth() {
    return isSetImageWidth;
  }

  public boolean isSetImageHeight() {
    return isSetImageHeight;
  }

  public boolean isSetExtension() {
    return extension != null;
  }

  public boolean isSetSenderId() {
    return senderId != null;
  }

  /**
   * Neither fields nor flags are reset first, so values from before the call remain when the input
   * leaves them out.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.STRING) {
        entityId = iprot.readString();
      } else if (field.id == 2 && field.type == TType.I64) {
        lastModified = iprot.readI64();
        isSetLastModified = true;
      } else if (field.id == 3 && field.type == TType.I32) {
        imageWidth = iprot.readI32();
        isSetImageWidth = true;
      } else if (field.id == 4 && field.type == TType.I32) {
        imageHeight = iprot.readI32();
        isSetImageHeight = true;
      } else if (field.id == 5 && field.type == TType.STRING) {
        extension = iprot.readString();
      } else if (field.id == 6 && field.type == TType.STRING) {
        senderId = iprot.readString();
      } else {
        // Unknown ids and wrong wire types are skipped with their payload, so extra fields don't
        // break decoding.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (entityId != null) {
      oprot.writeFieldBegin(ENTITY_ID_FIELD_DESC);
      oprot.writeString(entityId);
      oprot.writeFieldEnd();
    }
    // Example: after the five-argument constructor with ("e", 0L, 640, 480, "jpg"), all flags are
    // true. Fields 1 to 5 are written, lastModified as 0, and field 6 is left out because senderId
    // is null.
    if (isSetLastModified) {
      oprot.writeFieldBegin(LAST_MODIFIED_FIELD_DESC);
      oprot.writeI64(lastModified);
      oprot.writeFieldEnd();
    }
    if (isSetImageWidth) {
      oprot.writeFieldBegin(IMAGE_WIDTH_FIELD_DESC);
      oprot.writeI32(imageWidth);
      oprot.writeFieldEnd();
    }
    if (isSetImageHeight) {
      oprot.writeFieldBegin(IMAGE_HEIGHT_FIELD_DESC);
      oprot.writeI32(imageHeight);
      oprot.writeFieldEnd();
    }
    if (extension != null) {
      oprot.writeFieldBegin(EXTENSION_FIELD_DESC);
      oprot.writeString(extension);
      oprot.writeFieldEnd();
    }
    if (senderId != null) {
      oprot.writeFieldBegin(SENDER_ID_FIELD_DESC);
      oprot.writeString(senderId);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public int compareTo(Object other) {
    // Orders lexically by toString text; a null argument is compared as the text "null".
    return toString().compareTo(String.valueOf(other));
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof MVGetCertificateImageUploadUrlRequest)) {
      return false;
    }
    MVGetCertificateImageUploadUrlRequest other = (MVGetCertificateImageUploadUrlRequest) that;
    // Primitives are autoboxed for Objects.equals and compared by value; the set flags are not
    // compared.
    return Objects.equals(entityId, other.entityId)
        && Objects.equals(lastModified, other.lastModified)
        && Objects.equals(imageWidth, other.imageWidth)
        && Objects.equals(imageHeight, other.imageHeight)
        && Objects.equals(extension, other.extension)
        && Objects.equals(senderId, other.senderId);
  }

  @Override
  public int hashCode() {
    // Hashes the same six values that equals compares, so equal requests give equal hashes.
    return Objects.hash(entityId, lastModified, imageWidth, imageHeight, extension, senderId);
  }

  @Override
  public String toString() {
    return "MVGetCertificateImageUploadUrlRequest(" + "entityId:" + entityId + ", " + "lastModified:" + lastModified + ", " + "imageWidth:" + imageWidth + ", " + "imageHeight:" + imageHeight + ", " + "extension:" + extension + ", " + "senderId:" + senderId + ")";
  }

  /**
   * These generic accessors pass this object and the field enum on to StructFields.
   */
  public TFieldIdEnum fieldForId(int fieldId) { return _Fields.findByThriftId(fieldId); }
  public boolean isSet(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
