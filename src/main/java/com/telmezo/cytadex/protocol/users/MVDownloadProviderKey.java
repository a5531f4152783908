/*
 * Holds three optional strings, provider, campaign and media, as Thrift fields 1 to 3, and
 * converts them to and from a protocol. read clears first, then decodes each field whose id and
 * type match and skips the rest until STOP. write emits only non-null fields, in id order.
 * compareTo walks the fields in that same order. The rule that null means unset drives reading,
 * writing, copying and ordering alike.
 */
package com.telmezo.cytadex.protocol.users;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Where the app was downloaded from, for install attribution.
 */
public class MVDownloadProviderKey implements TBase<MVDownloadProviderKey, MVDownloadProviderKey._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("MVDownloadProviderKey");
  private static final TField PROVIDER_FIELD_DESC = new TField("provider", TType.STRING, (short) 1);
  private static final TField CAMPAIGN_FIELD_DESC = new TField("campaign", TType.STRING, (short) 2);
  private static final TField MEDIA_FIELD_DESC = new TField("media", TType.STRING, (short) 3);

  public String provider;
  public String campaign;
  public String media;

  /**
   * Wire ids 1 to 3 in declaration order; read and write depend on these numbers, so renumbering
   * one makes previously written data land in a different field or be skipped.
   */
  public enum _Fields implements TFieldIdEnum {
    PROVIDER((short) 1, "provider"),
    CAMPAIGN((short) 2, "campaign"),
    MEDIA((short) 3, "media");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan; an id outside 1 to 3 returns null, and read then skips that field.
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

  public MVDownloadProviderKey() {
  }

  public MVDownloadProviderKey(String provider, String campaign, String media) {
    this.provider = provider;
    this.campaign = campaign;
    this.media = media;
  }

  /**
   * Strings are immutable, so copying the references is enough for an independent copy, which
   * deepCopy relies on.
   */
  public MVDownloadProviderKey(MVDownloadProviderKey other) {
    this.provider = other.provider;
    this.campaign = other.campaign;
    this.media = other.media;
  }

  public MVDownloadProviderKey deepCopy() {
    return new MVDownloadProviderKey(this);
  }

  public void clear() {
    provider = null;
    campaign = null;
    media = null;
  }

  public boolean isSetProvider() {
    return provider != null;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public boolean isSetCampaign() {
    return campaign != null;
  }

  public void setCampaign(String campaign) {
    this.campaign = campaign;
  }

  public boolean isSetMedia() {
    return media != null;
  }

  public void setMedia(String media) {
    this.media = media;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A null field throws NullPointerException from the switch; no current constant reaches the
   * trailing throw.
   */
  public boolean isSet(_Fields field) {
    switch (field) {
      case PROVIDER: return isSetProvider();
      case CAMPAIGN: return isSetCampaign();
      case MEDIA: return isSetMedia();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
      case PROVIDER: return provider;
      case CAMPAIGN: return campaign;
      case MEDIA: return media;
    }
    throw new IllegalStateException();
  }

  /**
   * A value that is not a String throws ClassCastException; a null value clears the field, making
   * it unset.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case PROVIDER: provider = (String) value; break;
      case CAMPAIGN: campaign = (String) value; break;
      case MEDIA: media = (String) value; break;
    }
  }

  @Override
  public int compareTo(MVDownloadProviderKey other) {
    int lastComparison;
    // Compares provider, then campaign, then media, putting unset before set each time. Example:
    // ("a", null, "m") against ("a", "c", null): the providers tie and the first campaign is
    // unset, so the result is negative and media is never looked at.
    lastComparison = Boolean.compare(isSetProvider(), other.isSetProvider());
    if (lastComparison != 0) return lastComparison;
    if (isSetProvider()) {
      lastComparison = TBaseHelper.compareTo(provider, other.provider);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetCampaign(), other.isSetCampaign());
    if (lastComparison != 0) return lastComparison;
    if (isSetCampaign()) {
      lastComparison = TBaseHelper.compareTo(campaign, other.campaign);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.compare(isSetMedia(), other.isSetMedia());
    if (lastComparison != 0) return lastComparison;
    if (isSetMedia()) {
      lastComparison = TBaseHelper.compareTo(media, other.media);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    // Clearing first means a field missing from the message comes out null instead of keeping the
    // last value.
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;
      _Fields id = fieldForId(field.id);
      // A known id sent with a non-string type falls through to the skip branch, and its field
      // stays null.
      if (id == _Fields.PROVIDER && field.type == TType.STRING) {
        provider = iprot.readString();
      } else if (id == _Fields.CAMPAIGN && field.type == TType.STRING) {
        campaign = iprot.readString();
      } else if (id == _Fields.MEDIA && field.type == TType.STRING) {
        media = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Null fields are left out of the output, so after a round trip they read back as unset.
    if (isSetProvider()) {
      oprot.writeFieldBegin(PROVIDER_FIELD_DESC);
      oprot.writeString(provider);
      oprot.writeFieldEnd();
    }
    if (isSetCampaign()) {
      oprot.writeFieldBegin(CAMPAIGN_FIELD_DESC);
      oprot.writeString(campaign);
      oprot.writeFieldEnd();
    }
    if (isSetMedia()) {
      oprot.writeFieldBegin(MEDIA_FIELD_DESC);
      oprot.writeString(media);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
