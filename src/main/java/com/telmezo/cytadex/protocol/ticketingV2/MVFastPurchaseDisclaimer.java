/*
 * Holds the four text and image fields of a disclaimer message and converts it to and from Thrift
 * wire data. Reads and writes look up a factory in a static map keyed by protocol scheme class. A
 * standard protocol therefore ends up in DisclaimerStandardScheme, which writes tagged fields
 * ended by a stop marker. A tuple protocol ends up in DisclaimerTupleScheme, which writes a
 * four-bit presence mask followed by the present values. A field counts as set exactly when it is
 * non-null, and equals, compareTo, hashCode, toString and the copy constructor all key off those
 * isSet checks, while Java serialization is routed through the same Thrift read and write using
 * the compact protocol.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;

public class MVFastPurchaseDisclaimer implements TBase, Serializable, Cloneable, Comparable {

  /**
   * Wire descriptors used by the standard scheme: the byte is the Thrift type (11 string, 12
   * struct) and the short is the field id, which must match _Fields and the id switch in
   * DisclaimerStandardScheme.read.
   */
  public static final TField                             TITLE_FIELD_DESC       = new TField("title", (byte)11, (short)1);
  public static final TField                             SUB_TITLE_FIELD_DESC   = new TField("subTitle", (byte)11, (short)2);
  public static final TField                             BUTTON_TEXT_FIELD_DESC = new TField("buttonText", (byte)11, (short)3);
  public static final TField                             ICON_FIELD_DESC        = new TField("icon", (byte)12, (short)4);
  /**
   * Filled with two entries in the static block, keyed by StandardScheme and TupleScheme; read and
   * write cast whatever is found here to SchemeFactory, so only those two scheme classes resolve.
   */
  public static final HashMap                            schemes                = new HashMap<>();
  /**
   * Unmodifiable per-field metadata, built once in the static block and also registered with
   * FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData>        metaDataMap;
  public String buttonText;
  private _Fields[]                                      optionals             = {_Fields.TITLE,_Fields.SUB_TITLE,_Fields.ICON};
  public MVImageReferenceWithParams                      icon;
  public String                                          subTitle;
  public String                                          title;


  static {
    schemes.put(StandardScheme.class, new DisclaimerStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DisclaimerTupleSchemeFactory());
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement byte 2 marks title, subTitle and icon as optional, and 3 marks buttonText as
    // default requirement, which is why the standard write emits buttonText whenever it is
    // non-null without the optional isSet guard.
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte)2, new FieldValueMetaData((byte)11, false)));
    tmpMap.put(_Fields.SUB_TITLE, new FieldMetaData("subTitle", (byte)2, new FieldValueMetaData((byte)11, false)));
    tmpMap.put(_Fields.BUTTON_TEXT, new FieldMetaData("buttonText", (byte)3, new FieldValueMetaData((byte)11, false)));
    tmpMap.put(_Fields.ICON, new FieldMetaData("icon", (byte)2, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVFastPurchaseDisclaimer.class, metaDataMap);
  }

  public MVFastPurchaseDisclaimer() {
  }

  /**
   * Sets only buttonText, the one non-optional field; the other three stay null and so count as
   * unset everywhere.
   */
  public MVFastPurchaseDisclaimer(String buttonText2) {
    this();
    buttonText = buttonText2;
  }

  /**
   * Copies only set fields, so an unset field stays null. Strings are shared since they are
   * immutable, while icon gets a new instance built from the other's icon so the copy never holds
   * the same icon object; a null argument throws NullPointerException on the first isSet call.
   */
  public MVFastPurchaseDisclaimer(MVFastPurchaseDisclaimer otherMVFastPurchaseDisclaimer) {
    if (otherMVFastPurchaseDisclaimer.isSetTitle()) {
      title = otherMVFastPurchaseDisclaimer.title;
    }
    if (otherMVFastPurchaseDisclaimer.isSetSubTitle()) {
      subTitle = otherMVFastPurchaseDisclaimer.subTitle;
    }
    if (otherMVFastPurchaseDisclaimer.isSetButtonText()) {
      buttonText = otherMVFastPurchaseDisclaimer.buttonText;
    }
    if (otherMVFastPurchaseDisclaimer.isSetIcon()) {
      icon = new MVImageReferenceWithParams(otherMVFastPurchaseDisclaimer.icon);
    }
  }

  /**
   * Java deserialization reads the Thrift compact encoding off the object stream in place of
   * default field serialization; a TException is rethrown as an IOException carrying it as cause.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Mirror of readObject: the object is written as Thrift compact bytes, so both sides must use
   * this same class layout.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Each call asks the factory for a fresh scheme; TCompactProtocol, as used by writeObject,
   * reports the standard scheme, while TTupleProtocol reports the tuple scheme.
   */
  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Compares fields in id order and stops at the first mismatch: two unset fields match, a set and
   * an unset field never do, and two set fields must be equal by value. For example, title "A"
   * against an unset title returns false before subTitle is looked at.
   */
  public final boolean equals(MVFastPurchaseDisclaimer otherMVFastPurchaseDisclaimer) {
    if (otherMVFastPurchaseDisclaimer == null) {
      return false;
    }
    boolean set1 = isSetTitle();
    boolean set2 = otherMVFastPurchaseDisclaimer.isSetTitle();
    if (set1 || set2) {
      if (!set1 || !set2 || !title.equals(otherMVFastPurchaseDisclaimer.title)) {
        return false;
      }
    }
    boolean set12 = isSetSubTitle();
    boolean set22 = otherMVFastPurchaseDisclaimer.isSetSubTitle();
    if (set12 || set22) {
      if (!set12 || !set22 || !subTitle.equals(otherMVFastPurchaseDisclaimer.subTitle)) {
        return false;
      }
    }
    boolean set13 = isSetButtonText();
    boolean set23 = otherMVFastPurchaseDisclaimer.isSetButtonText();
    if (set13 || set23) {
      if (!set13 || !set23 || !buttonText.equals(otherMVFastPurchaseDisclaimer.buttonText)) {
        return false;
      }
    }
    boolean set14 = isSetIcon();
    boolean set24 = otherMVFastPurchaseDisclaimer.isSetIcon();
    if (set14 || set24) {
      if (!set14 || !set24 || !icon.equals(otherMVFastPurchaseDisclaimer.icon)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final TBase deepCopy() {
    return new MVFastPurchaseDisclaimer(this);
  }

  public final boolean isSetButtonText() {
    return buttonText != null;
  }

  public final boolean isSetIcon() {
    return icon != null;
  }

  /**
   * Orders field by field in id order: an unset field sorts before a set one because Boolean false
   * compares below true, and values are compared only when both are set. Example: title unset here
   * and set on other gives -1 at the first step, and that is returned. A non-disclaimer argument
   * throws ClassCastException at the cast, so the class-name comparison only matters for
   * subclasses.
   */
  @Override
  public final int compareTo(Object o) {
    MVFastPurchaseDisclaimer other = (MVFastPurchaseDisclaimer) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = Boolean.valueOf(isSetTitle()).compareTo(Boolean.valueOf(other.isSetTitle()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle() && (lastComparison = title.compareTo(other.title)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetSubTitle()).compareTo(Boolean.valueOf(other.isSetSubTitle()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubTitle() && (lastComparison = subTitle.compareTo(other.subTitle)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetButtonText()).compareTo(Boolean.valueOf(other.isSetButtonText()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetButtonText() && (lastComparison = buttonText.compareTo(other.buttonText)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetIcon()).compareTo(Boolean.valueOf(other.isSetIcon()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIcon() && (lastComparison = icon.compareTo(other.icon)) != 0) {
      return lastComparison;
    }
    return 0;
  }

  public final boolean isSetSubTitle() {
    return subTitle != null;
  }

  /**
   * Any non-disclaimer, including null, is unequal; otherwise the typed overload does the field
   * comparison.
   */
  @Override
  public final boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof MVFastPurchaseDisclaimer) {
      return equals((MVFastPurchaseDisclaimer)that);
    }
    return false;
  }

  public final boolean isSetTitle() {
    return title != null;
  }

  /**
   * Feeds the builder each field's presence flag and, only when set, its value, in the same id
   * order equals uses, so two objects equals accepts give the builder identical inputs.
   */
  @Override
  public final int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);
    boolean set = isSetTitle();
    builder.g(set);
    if (set) {
      builder.e(title);
    }
    boolean set2 = isSetSubTitle();
    builder.g(set2);
    if (set2) {
      builder.e(subTitle);
    }
    boolean set3 = isSetButtonText();
    builder.g(set3);
    if (set3) {
      builder.e(buttonText);
    }
    boolean set4 = isSetIcon();
    builder.g(set4);
    if (set4) {
      builder.e(icon);
    }
    return builder.b;
  }

  /**
   * Lists set optional fields and always lists buttonText, printing null when it is missing.
   * Example: only subTitle "S" and buttonText "B" set gives MVFastPurchaseDisclaimer(subTitle:S,
   * buttonText:B), and nothing set gives MVFastPurchaseDisclaimer(buttonText:null).
   */
  @Override
  public final String toString() {
    boolean first;
    StringBuilder stringBuilder = new StringBuilder("MVFastPurchaseDisclaimer(");
    // true while nothing has been written before buttonText
    boolean stillFirst = false;
    if (isSetTitle()) {
      stringBuilder.append("title:");
      if (title == null) {
        stringBuilder.append("null");
      } else {
        stringBuilder.append(title);
      }
      first = false;
    } else {
      first = true;
    }
    if (isSetSubTitle()) {
      if (!first) {
        stringBuilder.append(", ");
      }
      stringBuilder.append("subTitle:");
      if (subTitle == null) {
        stringBuilder.append("null");
      } else {
        stringBuilder.append(subTitle);
      }
    } else {
      // With subTitle absent, whether a comma precedes buttonText depends only on whether title
      // was written.
      stillFirst = first;
    }
    if (!stillFirst) {
      stringBuilder.append(", ");
    }
    stringBuilder.append("buttonText:");
    if (buttonText == null) {
      stringBuilder.append("null");
    } else {
      stringBuilder.append(buttonText);
    }
    // buttonText has always been written by now, so icon's separator needs no check.
    if (isSetIcon()) {
      stringBuilder.append(", ");
      stringBuilder.append("icon:");
      if (icon == null) {
        stringBuilder.append("null");
      } else {
        stringBuilder.append(icon);
      }
    }
    stringBuilder.append(")");
    return stringBuilder.toString();
  }

  /**
   * Same lookup as write; the scheme fills this object in place.
   */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Ties each field to its Thrift id and name; the ids must stay in step with the TField
   * constants, the metadata map and both schemes.
   */
  public enum _Fields implements TFieldIdEnum {
    TITLE((short)1, "title"),
    SUB_TITLE((short)2, "subTitle"),
    BUTTON_TEXT((short)3, "buttonText"),
    ICON((short)4, "icon");

    private final String _fieldName;
    private final short _thriftId;
    private static final Map<String, _Fields> byName = new HashMap();

     static {
         // Runs after all constants exist, so every field is in byName; findByName returns null
         // for an unknown name.
         for (_Fields _Fields : EnumSet.allOf(_Fields.class)) {
             byName.put(_Fields.getFieldName(), _Fields);
         }
     }

    private _Fields(short thriftId, String str) {
      this._thriftId = thriftId;
      this._fieldName = str;
    }

     public static _Fields findByName(String name) {
         return byName.get(name);
     }

     /**
      * Returns null for any id outside 1 to 4, which findByThriftIdOrThrow turns into an
      * IllegalArgumentException.
      */
     public static _Fields findByThriftId(int id) {
         switch (id) {
              case 1:
                   return TITLE;
              case 2:
                   return SUB_TITLE;
              case 3:
                   return BUTTON_TEXT;
              case 4:
                   return ICON;
              default:
                   return null;
         }
     }

     public static _Fields findByThriftIdOrThrow(int id) {
         _Fields fields = findByThriftId(id);
         if (fields == null) {
             throw new IllegalArgumentException(MessageFormatter.format(id, "Field ", " doesn't exist!"));
         }
         return fields;
     }

    public String getFieldName() {
      return this._fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return this._thriftId;
    }
  }

    /**
     * Each getScheme call returns a new scheme object; the schemes keep no state between calls.
     */
    public static final class DisclaimerStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new DisclaimerStandardScheme();
        }
    }

    public static final class DisclaimerTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new DisclaimerTupleScheme();
        }
    }

    /**
     * Loops over tagged fields until one of type 0, the stop marker, arrives. Fields may come in
     * any order; a known id with the wrong wire type and any unknown id are skipped, and a field
     * sent twice keeps the later value. Fields absent from the input keep whatever value the
     * object already held, since nothing is cleared first.
     */
    public static final class DisclaimerStandardScheme extends StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVFastPurchaseDisclaimer struct = (MVFastPurchaseDisclaimer) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.title = iprot.readString();
                            break;
                        }
                    case 2:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.subTitle = iprot.readString();
                            break;
                        }
                    case 3:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.buttonText = iprot.readString();
                            break;
                        }
                    case 4:
                        if (schemeField.type != 12) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            // A new icon is created and filled from the stream, replacing any icon
                            // the object held before.
                            struct.icon = new MVImageReferenceWithParams();
                            struct.icon.read(iprot);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Emits present fields in id order, then writes the stop marker that the read loop waits
         * for.
         */
        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVFastPurchaseDisclaimer struct = (MVFastPurchaseDisclaimer) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.title != null && struct.isSetTitle()) {
                oprot.writeFieldBegin(MVFastPurchaseDisclaimer.TITLE_FIELD_DESC);
                oprot.writeString(struct.title);
                oprot.writeFieldEnd();
            }
            if (struct.subTitle != null && struct.isSetSubTitle()) {
                oprot.writeFieldBegin(MVFastPurchaseDisclaimer.SUB_TITLE_FIELD_DESC);
                oprot.writeString(struct.subTitle);
                oprot.writeFieldEnd();
            }
            if (struct.buttonText != null) {
                oprot.writeFieldBegin(MVFastPurchaseDisclaimer.BUTTON_TEXT_FIELD_DESC);
                oprot.writeString(struct.buttonText);
                oprot.writeFieldEnd();
            }
            if (struct.icon != null && struct.isSetIcon()) {
                oprot.writeFieldBegin(MVFastPurchaseDisclaimer.ICON_FIELD_DESC);
                struct.icon.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Tuple form carries no field ids or types, so write and read must agree on bit positions and
     * value order: bit 0 title, 1 subTitle, 2 buttonText, 3 icon.
     */
    public static final class DisclaimerTupleScheme extends TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVFastPurchaseDisclaimer struct = (MVFastPurchaseDisclaimer) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // one bit per field that is present
            BitSet optionals = new BitSet();
            if (struct.isSetTitle()) {
                optionals.set(0);
            }
            if (struct.isSetSubTitle()) {
                optionals.set(1);
            }
            if (struct.isSetButtonText()) {
                optionals.set(2);
            }
            if (struct.isSetIcon()) {
                optionals.set(3);
            }
            // Example: with title and icon set, bits 0 and 3 are sent, then the title string and
            // the icon struct, with nothing written for the other two.
            oprot.writeBitSet(optionals, 4);
            if (struct.isSetTitle()) {
                oprot.writeString(struct.title);
            }
            if (struct.isSetSubTitle()) {
                oprot.writeString(struct.subTitle);
            }
            if (struct.isSetButtonText()) {
                oprot.writeString(struct.buttonText);
            }
            if (struct.isSetIcon()) {
                struct.icon.write(oprot);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVFastPurchaseDisclaimer struct = (MVFastPurchaseDisclaimer) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same four bits the writer sent; a clear bit leaves the matching field
            // untouched, and values must be read in bit order.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.title = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.subTitle = iprot.readString();
            }
            if (incoming.get(2)) {
                struct.buttonText = iprot.readString();
            }
            if (incoming.get(3)) {
                struct.icon = new MVImageReferenceWithParams();
                struct.icon.read(iprot);
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
