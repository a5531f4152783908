/*
 * Thrift struct that carries an optional list of MVTwitterFeed structs under field id 1 and gives
 * it copying, equality, ordering and wire serialization. read and write choose the standard or
 * tuple scheme from the schemes map by the protocol's scheme class; Java serialization reuses them
 * over the compact protocol. A null feeds list is the unset state. unsetFeeds, clear,
 * setFeedsIsSet(false) and a null setFieldValue each produce it, and an unset list is left out of
 * toString and of both wire forms.
 */
package com.telmezo.cytadex.protocol.twitterservicealerts;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The Twitter service-alert feeds of a metro's agencies and lines.
 */
public class MVGetMetroTwitterFeedsResponse implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVGetMetroTwitterFeedsResponse");
  /**
   * Type 15 is Thrift's list type and field id 1 identifies feeds; the standard scheme writes this
   * header before the elements.
   */
  public static final TField FEEDS_FIELD_DESC = new TField("feeds", (byte) 15, (short) 1);

  /**
   * Registers one factory per scheme class; every read and write call asks the matching factory
   * for a new scheme object.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVGetMetroTwitterFeedsResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVGetMetroTwitterFeedsResponseTupleSchemeFactory());
  }

  /**
   * Null means absent. The field is public, so code can assign a list directly without going
   * through setFieldValue.
   */
  public List<MVTwitterFeed> feeds; // optional

  public enum _Fields implements TFieldIdEnum {
    FEEDS((short) 1, "feeds");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // FEEDS
          return FEEDS;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
      return fields;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 marks the field optional; the value metadata is a list of MVTwitterFeed
    // structs.
    tmpMap.put(_Fields.FEEDS, new FieldMetaData("feeds", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVTwitterFeed.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVGetMetroTwitterFeedsResponse.class, metaDataMap);
  }

  public MVGetMetroTwitterFeedsResponse() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetMetroTwitterFeedsResponse(MVGetMetroTwitterFeedsResponse other) {
    // Copies each feed with the MVTwitterFeed copy constructor into a new list; an unset source
    // leaves this copy unset.
    if (other.isSetFeeds()) {
      List<MVTwitterFeed> __this__feeds = new ArrayList<MVTwitterFeed>(other.feeds.size());
      for (MVTwitterFeed other_element : other.feeds) {
        __this__feeds.add(new MVTwitterFeed(other_element));
      }
      this.feeds = __this__feeds;
    }
  }

  public MVGetMetroTwitterFeedsResponse deepCopy() {
    return new MVGetMetroTwitterFeedsResponse(this);
  }

  public void clear() {
    this.feeds = null;
  }

  public void unsetFeeds() {
    this.feeds = null;
  }

  /** Returns true if field feeds is set (has been assigned a value) and false otherwise */
  public boolean isSetFeeds() {
    return this.feeds != null;
  }

  /**
   * Presence is the list reference itself, so passing true does nothing and only false clears the
   * list.
   */
  public void setFeedsIsSet(boolean value) {
    if (!value) {
      this.feeds = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case FEEDS:
      // A null value unsets the field; any other value is cast to the list type without checking
      // its elements.
      if (value == null) {
        unsetFeeds();
      } else {
        this.feeds = (List<MVTwitterFeed>) value;
      }
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case FEEDS:
      return feeds;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case FEEDS:
      return isSetFeeds();
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVGetMetroTwitterFeedsResponse)
      return this.equals((MVGetMetroTwitterFeedsResponse) that);
    return false;
  }

  public boolean equals(MVGetMetroTwitterFeedsResponse that) {
    if (that == null)
      return false;

    // Unset on both sides counts as equal, and unset on only one side does not. Otherwise the
    // lists are compared element by element through List.equals.
    boolean this_present_feeds = true && this.isSetFeeds();
    boolean that_present_feeds = true && that.isSetFeeds();
    if (this_present_feeds || that_present_feeds) {
      if (!(this_present_feeds && that_present_feeds))
        return false;
      if (!this.feeds.equals(that.feeds))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    // Hashes the presence flag before the list so that it agrees with the presence rule in equals.
    boolean present_feeds = true && (isSetFeeds());
    builder.append(present_feeds);
    if (present_feeds)
      builder.append(feeds);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    // Casting a foreign object throws ClassCastException; for subclasses, class names decide the
    // order.
    MVGetMetroTwitterFeedsResponse other = (MVGetMetroTwitterFeedsResponse) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset list sorts first because false orders before true; when both are set, TBaseHelper
    // compares the lists.
    lastComparison = Boolean.valueOf(isSetFeeds()).compareTo(other.isSetFeeds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFeeds()) {
      lastComparison = TBaseHelper.compareTo(this.feeds, other.feeds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVGetMetroTwitterFeedsResponse(");
    boolean first = true;

    // An unset list is left out completely, so an empty response prints as
    // "MVGetMetroTwitterFeedsResponse()".
    if (isSetFeeds()) {
      if (!first) sb.append(", ");
      sb.append("feeds:");
      if (this.feeds == null) {
        sb.append("null");
      } else {
        sb.append(this.feeds);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Holds no checks; the schemes still call it on read and on write.
   */
  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes Thrift compact bytes to the stream and rethrows a TException as
      // an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVGetMetroTwitterFeedsResponseStandardSchemeFactory implements SchemeFactory {
    public MVGetMetroTwitterFeedsResponseStandardScheme getScheme() {
      return new MVGetMetroTwitterFeedsResponseStandardScheme();
    }
  }

  private static class MVGetMetroTwitterFeedsResponseStandardScheme extends StandardScheme<MVGetMetroTwitterFeedsResponse> {

    /**
     * Loops over field headers until STOP. Field 1 is taken only with list type 15; any other type
     * or any unknown id is skipped, and an absent field 1 leaves feeds as it was.
     */
    public void read(TProtocol iprot, MVGetMetroTwitterFeedsResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // FEEDS
            if (schemeField.type == 15) {
              {
                TList _list0 = iprot.readListBegin();
                struct.feeds = new ArrayList<MVTwitterFeed>(_list0.size);
                // The variable is reused across iterations, but each pass creates a new
                // MVTwitterFeed, so no two list entries share an object.
                MVTwitterFeed _elem0;
                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                  _elem0 = new MVTwitterFeed();
                  _elem0.read(iprot);
                  struct.feeds.add(_elem0);
                }
                iprot.readListEnd();
              }
              // Has no effect here because the list was just assigned; presence already follows
              // from the non-null reference.
              struct.setFeedsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVGetMetroTwitterFeedsResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Both checks test for null, so a null list writes no field and the reader leaves feeds
      // unset.
      if (struct.feeds != null) {
        if (struct.isSetFeeds()) {
          oprot.writeFieldBegin(FEEDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList((byte) 12, struct.feeds.size()));
            for (MVTwitterFeed _iter0 : struct.feeds) {
              _iter0.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the reader's loop; without it the reader would read into whatever
      // follows this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVGetMetroTwitterFeedsResponseTupleSchemeFactory implements SchemeFactory {
    public MVGetMetroTwitterFeedsResponseTupleScheme getScheme() {
      return new MVGetMetroTwitterFeedsResponseTupleScheme();
    }
  }

  private static class MVGetMetroTwitterFeedsResponseTupleScheme extends TupleScheme<MVGetMetroTwitterFeedsResponse> {

    @Override
    public void write(TProtocol prot, MVGetMetroTwitterFeedsResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags presence, followed by the i32 count and each feed's tuple encoding; there are
      // no field ids, so the reader must read in this same order.
      BitSet optionals = new BitSet();
      if (struct.isSetFeeds()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetFeeds()) {
        {
          oprot.writeI32(struct.feeds.size());
          for (MVTwitterFeed _iter0 : struct.feeds) {
            _iter0.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MVGetMetroTwitterFeedsResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the single presence bit. If it is clear, feeds is left untouched; otherwise a new
      // list replaces any earlier one.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          TList _list0 = new TList((byte) 12, iprot.readI32());
          struct.feeds = new ArrayList<MVTwitterFeed>(_list0.size);
          MVTwitterFeed _elem0;
          for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
            _elem0 = new MVTwitterFeed();
            _elem0.read(iprot);
            struct.feeds.add(_elem0);
          }
        }
        struct.setFeedsIsSet(true);
      }
    }
  }
}
