/*
 * Serves as a base class for Thrift structs that declare no fields. The reflective field accessors
 * either report no field or throw. The standard scheme reads and writes only begin, stop and end
 * markers, and the tuple scheme reads and writes nothing. Identity, hashing and ordering all
 * depend only on the concrete class.
 */
package com.telmezo.cytadex.protocol;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A protocol struct of which the app reads no field, so it holds none: read skips every field it
 * is sent, write sends an empty struct (the tuple form of an empty struct is no bytes at all). Two
 * instances of one struct are equal.
 */
@SuppressWarnings("rawtypes")
public abstract class EmptyStruct implements TBase, java.io.Serializable, Cloneable, Comparable {

  /**
   * No field id maps to a field, so callers that look up incoming ids get null for every one.
   */
  public TFieldIdEnum fieldForId(int fieldId) {
    return null;
  }

  public boolean isSet(TFieldIdEnum field) {
    throw new IllegalArgumentException("No field " + field);
  }

  public Object getFieldValue(TFieldIdEnum field) {
    throw new IllegalArgumentException("No field " + field);
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    throw new IllegalArgumentException("No field " + field);
  }

  public void clear() {
  }

  /**
   * A tuple protocol has no struct framing, so an empty struct there has nothing to consume.
   */
  public void read(TProtocol iprot) throws TException {
    if (iprot.getScheme() == TupleScheme.class) {
      return;
    }
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // Every incoming field is consumed by its wire type and discarded, so a sender that includes
      // fields still leaves the stream positioned after this struct.
      TProtocolUtil.skip(iprot, field.type);
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    if (oprot.getScheme() == TupleScheme.class) {
      return;
    }
    // The struct is named after the concrete subclass, and the field stop immediately follows.
    oprot.writeStructBegin(new TStruct(getClass().getSimpleName()));
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public boolean equals(Object that) {
    // Two instances are equal when they share the exact class; subclasses of one another are not
    // equal.
    return that != null && that.getClass() == getClass();
  }

  @Override
  public int hashCode() {
    return getClass().getName().hashCode();
  }

  @Override
  public int compareTo(Object o) {
    // Orders by class name, so two instances of the same class compare as 0, which is consistent
    // with equals.
    return getClass().getName().compareTo(o.getClass().getName());
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "()";
  }

  /**
   * Java serialization goes through write with a compact protocol, which emits the begin, stop and
   * end markers. A TException is rethrown wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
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
}
