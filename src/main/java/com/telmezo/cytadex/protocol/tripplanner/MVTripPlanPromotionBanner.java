/*
 * Holds one trip-plan promotion banner as a Thrift struct with nine numbered fields, and converts
 * it to and from Thrift protocols. The int sectionId tracks presence through bit 0 of a private
 * bitfield, while every other field counts as present when it is non-null. read and write look up
 * a scheme factory by the protocol's scheme class. The standard scheme writes tagged fields and
 * skips unknown ones; the tuple scheme writes a nine-bit presence mask followed by the present
 * values. Java serialization goes through the same read and write over a compact protocol, and
 * equals, hashCode and compareTo walk the fields in id order.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import text.StringBuilders;
import org.apache.thrift.EncodingUtils;


import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;


import hashing.HashCodeBuilder;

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

import app.support.MessageFormatter;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Fields are public and the schemes write them directly. A caller that assigns sectionId directly
 * must also call setSectionIdIsSet, or the tuple scheme and compareTo treat the id as unset.
 */
public class MVTripPlanPromotionBanner implements TBase, Serializable, Cloneable, Comparable {
   /**
    * An int cannot be null, so presence is kept in bit 0 of __isset_bitfield rather than by a null
    * test. By value alone, its default of 0 cannot be told apart from an explicit 0.
    */
   public int sectionId;
   public String analyticKey;
   /**
    * Nested struct. The copy constructor clones it rather than sharing it, unlike the String
    * fields, which are immutable and shared.
    */
   public MVImageReferenceWithParams icon;
   public String engagingText;
   public String title;
   public String subtitle;
   public MVImageReferenceWithParams ctaIcon;
   public String ctaText;
   public String deeplink;
   /**
    * Wire descriptors passed to writeFieldBegin by the standard scheme. The byte is the Thrift
    * type (8 i32, 11 string, 12 struct) and the short is the field id, which must match _Fields
    * and the cases in the standard reader.
    */
   public static final TField sectionIdField = new TField("sectionId", (byte)8, (short)1);
   public static final TField analyticKeyField = new TField("analyticKey", (byte)11, (short)2);
   public static final TField iconField = new TField("icon", (byte)12, (short)3);
   public static final TField engagingTextField = new TField("engagingText", (byte)11, (short)4);
   public static final TField titleField = new TField("title", (byte)11, (short)5);
   public static final TField subtitleField = new TField("subtitle", (byte)11, (short)6);
   public static final TField ctaIconField = new TField("ctaIcon", (byte)12, (short)7);
   public static final TField ctaTextField = new TField("ctaText", (byte)11, (short)8);
   public static final TField deeplinkField = new TField("deeplink", (byte)11, (short)9);
   /**
    * Keyed by scheme class (StandardScheme or TupleScheme) and filled in the static block. read
    * and write throw a NullPointerException for a protocol whose scheme has no entry here.
    */
   public static final HashMap schemeFactories = new HashMap();
   /**
    * Only bit 0 is used, for sectionId.
    */
   private byte __isset_bitfield = 0;
   private MVTripPlanPromotionBanner._Fields[] optionals;
   /**
    * Unmodifiable per-field metadata, built in the static block and also registered with
    * FieldMetaData for lookup by class.
    */
   public static final Map<_Fields, FieldMetaData> metaDataMap;

   /**
    * Marks sectionId present. The three-argument constructor and both readers call it right after
    * assigning the value.
    */
   public final void setSectionIdIsSet() {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
   }

   /**
    * True once sectionId was given a value through a constructor, a reader or setSectionIdIsSet;
    * assigning the public field alone does not set it.
    */
   public final boolean isSetSectionId() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   /**
    * Leaves every field absent: the strings and icons are null, and sectionId is 0 with its isset
    * bit clear.
    */
   public MVTripPlanPromotionBanner() {
      this.optionals = new MVTripPlanPromotionBanner._Fields[]{MVTripPlanPromotionBanner._Fields.ICON, MVTripPlanPromotionBanner._Fields.ENGAGING_TEXT, MVTripPlanPromotionBanner._Fields.TITLE, MVTripPlanPromotionBanner._Fields.SUBTITLE, MVTripPlanPromotionBanner._Fields.CTA_ICON, MVTripPlanPromotionBanner._Fields.CTA_TEXT};
   }

   /**
    * Fills the three non-optional fields. Passing null for analyticKey or deeplink leaves that
    * field absent, since presence is a null test.
    */
   public MVTripPlanPromotionBanner(int sectionId, String analyticKey, String deeplink) {
      this();
      this.sectionId = sectionId;
      this.setSectionIdIsSet();
      this.analyticKey = analyticKey;
      this.deeplink = deeplink;
   }

   /**
    * Deep copy. The bitfield is copied so sectionId keeps its isset state, structs are cloned
    * through their own copy constructor, and strings are shared because they are immutable. A
    * field that is null in other stays null here.
    */
   public MVTripPlanPromotionBanner(MVTripPlanPromotionBanner other) {
      this.optionals = new MVTripPlanPromotionBanner._Fields[]{MVTripPlanPromotionBanner._Fields.ICON, MVTripPlanPromotionBanner._Fields.ENGAGING_TEXT, MVTripPlanPromotionBanner._Fields.TITLE, MVTripPlanPromotionBanner._Fields.SUBTITLE, MVTripPlanPromotionBanner._Fields.CTA_ICON, MVTripPlanPromotionBanner._Fields.CTA_TEXT};
      this.__isset_bitfield = other.__isset_bitfield;
      this.sectionId = other.sectionId;
      if (other.hasAnalyticKey()) {
         this.analyticKey = other.analyticKey;
      }

      if (other.hasIcon()) {
         this.icon = new MVImageReferenceWithParams(other.icon);
      }

      if (other.hasEngagingText()) {
         this.engagingText = other.engagingText;
      }

      if (other.hasTitle()) {
         this.title = other.title;
      }

      if (other.hasSubtitle()) {
         this.subtitle = other.subtitle;
      }

      if (other.hasCtaIcon()) {
         this.ctaIcon = new MVImageReferenceWithParams(other.ctaIcon);
      }

      if (other.hasCtaText()) {
         this.ctaText = other.ctaText;
      }

      if (other.hasDeeplink()) {
         this.deeplink = other.deeplink;
      }

   }

   @Override
   public final TBase deepCopy() {
      // Returns an independent copy through the copy constructor, so changing the copy's icons
      // does not affect this object.
      return new MVTripPlanPromotionBanner(this);
   }

   // The isSetX names that the decoders call, for the optional fields' hasX checks.
   public final boolean isSetIcon() { return hasIcon(); }
   public final boolean isSetEngagingText() { return hasEngagingText(); }
   public final boolean isSetTitle() { return hasTitle(); }
   public final boolean isSetSubtitle() { return hasSubtitle(); }
   public final boolean isSetCtaIcon() { return hasCtaIcon(); }
   public final boolean isSetCtaText() { return hasCtaText(); }

   /**
    * Presence for every non-int field is just a null check, so setting such a field to null is how
    * it is cleared.
    */
   public final boolean hasAnalyticKey() {
      return this.analyticKey != null;
   }

   public final boolean hasIcon() {
      return this.icon != null;
   }

   public final boolean hasEngagingText() {
      return this.engagingText != null;
   }

   public final boolean hasTitle() {
      return this.title != null;
   }

   public final boolean hasSubtitle() {
      return this.subtitle != null;
   }

   public final boolean hasCtaIcon() {
      return this.ctaIcon != null;
   }

   public final boolean hasCtaText() {
      return this.ctaText != null;
   }

   public final boolean hasDeeplink() {
      return this.deeplink != null;
   }

   /**
    * Compares field by field in id order and returns at the first difference. A field absent on
    * both sides counts as equal, while a field present on only one side makes the objects unequal.
    */
   @Override
   public final boolean equals(Object o) {
      if (o == null) {
         return false;
      } else if (o instanceof MVTripPlanPromotionBanner) {
         MVTripPlanPromotionBanner that = (MVTripPlanPromotionBanner)o;
         // Both flags are fixed to true, so sectionId is always compared by value and its isset
         // bit plays no part: an unset id and an explicit 0 are equal here.
         boolean this_present_sectionId = true;
         boolean that_present_sectionId = true;
         if (this_present_sectionId || that_present_sectionId) {
            if (!this_present_sectionId || !that_present_sectionId) {
               return false;
            }

            if (this.sectionId != that.sectionId) {
               return false;
            }
         }

         boolean this_present_analyticKey = this.hasAnalyticKey();
         boolean that_present_analyticKey = that.hasAnalyticKey();
         // The outer test skips the field when both sides lack it, and the inner test rejects a
         // one-sided value. The equals call below is therefore only reached with both values
         // non-null; the same pattern repeats for each later field.
         if (this_present_analyticKey || that_present_analyticKey) {
            if (!this_present_analyticKey || !that_present_analyticKey) {
               return false;
            }

            if (!this.analyticKey.equals(that.analyticKey)) {
               return false;
            }
         }

         boolean this_present_icon = this.hasIcon();
         boolean that_present_icon = that.hasIcon();
         if (this_present_icon || that_present_icon) {
            if (!this_present_icon || !that_present_icon) {
               return false;
            }

            // Nested icons compare with their own equals.
            if (!this.icon.equals(that.icon)) {
               return false;
            }
         }

         boolean this_present_engagingText = this.hasEngagingText();
         boolean that_present_engagingText = that.hasEngagingText();
         if (this_present_engagingText || that_present_engagingText) {
            if (!this_present_engagingText || !that_present_engagingText) {
               return false;
            }

            if (!this.engagingText.equals(that.engagingText)) {
               return false;
            }
         }

         boolean this_present_title = this.hasTitle();
         boolean that_present_title = that.hasTitle();
         if (this_present_title || that_present_title) {
            if (!this_present_title || !that_present_title) {
               return false;
            }

            if (!this.title.equals(that.title)) {
               return false;
            }
         }

         boolean this_present_subtitle = this.hasSubtitle();
         boolean that_present_subtitle = that.hasSubtitle();
         if (this_present_subtitle || that_present_subtitle) {
            if (!this_present_subtitle || !that_present_subtitle) {
               return false;
            }

            if (!this.subtitle.equals(that.subtitle)) {
               return false;
            }
         }

         boolean this_present_ctaIcon = this.hasCtaIcon();
         boolean that_present_ctaIcon = that.hasCtaIcon();
         if (this_present_ctaIcon || that_present_ctaIcon) {
            if (!this_present_ctaIcon || !that_present_ctaIcon) {
               return false;
            }

            if (!this.ctaIcon.equals(that.ctaIcon)) {
               return false;
            }
         }

         boolean this_present_ctaText = this.hasCtaText();
         boolean that_present_ctaText = that.hasCtaText();
         if (this_present_ctaText || that_present_ctaText) {
            if (!this_present_ctaText || !that_present_ctaText) {
               return false;
            }

            if (!this.ctaText.equals(that.ctaText)) {
               return false;
            }
         }

         boolean this_present_deeplink = this.hasDeeplink();
         boolean that_present_deeplink = that.hasDeeplink();
         if (this_present_deeplink || that_present_deeplink) {
            if (!this_present_deeplink || !that_present_deeplink) {
               return false;
            }

            if (!this.deeplink.equals(that.deeplink)) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Feeds in sectionId, then, for each other field, a presence flag and, if present, the value.
    * The order and the presence rules are the same as in equals, so equal objects give the same
    * sequence of inputs. Like equals, it ignores the sectionId isset bit.
    */
   @Override
   public final int hashCode() {
      HashCodeBuilder builder = new HashCodeBuilder(true);
      builder.appendInt(this.sectionId);
      boolean present_analyticKey = this.hasAnalyticKey();
      // Adding the flag as well as the value separates an absent field from a present one before
      // the next field is mixed in.
      builder.appendBoolean(present_analyticKey);
      if (present_analyticKey) {
         builder.appendObject(this.analyticKey);
      }

      boolean present_icon = this.hasIcon();
      builder.appendBoolean(present_icon);
      if (present_icon) {
         builder.appendObject(this.icon);
      }

      boolean present_engagingText = this.hasEngagingText();
      builder.appendBoolean(present_engagingText);
      if (present_engagingText) {
         builder.appendObject(this.engagingText);
      }

      boolean present_title = this.hasTitle();
      builder.appendBoolean(present_title);
      if (present_title) {
         builder.appendObject(this.title);
      }

      boolean present_subtitle = this.hasSubtitle();
      builder.appendBoolean(present_subtitle);
      if (present_subtitle) {
         builder.appendObject(this.subtitle);
      }

      boolean present_ctaIcon = this.hasCtaIcon();
      builder.appendBoolean(present_ctaIcon);
      if (present_ctaIcon) {
         builder.appendObject(this.ctaIcon);
      }

      boolean present_ctaText = this.hasCtaText();
      builder.appendBoolean(present_ctaText);
      if (present_ctaText) {
         builder.appendObject(this.ctaText);
      }

      boolean present_deeplink = this.hasDeeplink();
      builder.appendBoolean(present_deeplink);
      if (present_deeplink) {
         builder.appendObject(this.deeplink);
      }

      return builder.hash;
   }

   /**
    * Orders by class name when the classes differ, otherwise field by field in id order. For each
    * field an absent value sorts before a present one, because Boolean false compares below true.
    * Example: if this lacks a title and other has one, with all earlier fields equal, the title
    * step yields -1.
    */
   @Override
   public final int compareTo(Object other) {
      // The cast comes before the class test, so other must be a MVTripPlanPromotionBanner or a
      // subclass of it. Anything else throws ClassCastException, and a null other throws
      // NullPointerException at getClass.
      MVTripPlanPromotionBanner typedOther = (MVTripPlanPromotionBanner)other;
      int lastComparison;
      if (!this.getClass().equals(typedOther.getClass())) {
         return this.getClass().getName().compareTo(typedOther.getClass().getName());
      } else {
         // Unlike equals, this step uses the isset bit, so an unset sectionId sorts before a set
         // one even when both hold 0.
         lastComparison = Boolean.valueOf(this.isSetSectionId()).compareTo(typedOther.isSetSectionId());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetSectionId()) {
               lastComparison = TBaseHelper.compareTo(this.sectionId, typedOther.sectionId);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            // Each later field takes the same two steps: presence first, then the value only if
            // both sides have it, so the value comparison never sees null.
            lastComparison = Boolean.valueOf(this.hasAnalyticKey()).compareTo(typedOther.hasAnalyticKey());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.hasAnalyticKey()) {
                  // Strings are ordered by String.compareTo, that is by UTF-16 code units, so for
                  // example uppercase letters sort before lowercase.
                  lastComparison = this.analyticKey.compareTo(typedOther.analyticKey);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.hasIcon()).compareTo(typedOther.hasIcon());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.hasIcon()) {
                     // Nested structs are ordered by their own compareTo.
                     lastComparison = this.icon.compareTo(typedOther.icon);
                     if (lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.hasEngagingText()).compareTo(typedOther.hasEngagingText());
                  if (lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if (this.hasEngagingText()) {
                        lastComparison = this.engagingText.compareTo(typedOther.engagingText);
                        if (lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     lastComparison = Boolean.valueOf(this.hasTitle()).compareTo(typedOther.hasTitle());
                     if (lastComparison != 0) {
                        return lastComparison;
                     } else {
                        if (this.hasTitle()) {
                           lastComparison = this.title.compareTo(typedOther.title);
                           if (lastComparison != 0) {
                              return lastComparison;
                           }
                        }

                        lastComparison = Boolean.valueOf(this.hasSubtitle()).compareTo(typedOther.hasSubtitle());
                        if (lastComparison != 0) {
                           return lastComparison;
                        } else {
                           if (this.hasSubtitle()) {
                              lastComparison = this.subtitle.compareTo(typedOther.subtitle);
                              if (lastComparison != 0) {
                                 return lastComparison;
                              }
                           }

                           lastComparison = Boolean.valueOf(this.hasCtaIcon()).compareTo(typedOther.hasCtaIcon());
                           if (lastComparison != 0) {
                              return lastComparison;
                           } else {
                              if (this.hasCtaIcon()) {
                                 lastComparison = this.ctaIcon.compareTo(typedOther.ctaIcon);
                                 if (lastComparison != 0) {
                                    return lastComparison;
                                 }
                              }

                              lastComparison = Boolean.valueOf(this.hasCtaText()).compareTo(typedOther.hasCtaText());
                              if (lastComparison != 0) {
                                 return lastComparison;
                              } else {
                                 if (this.hasCtaText()) {
                                    lastComparison = this.ctaText.compareTo(typedOther.ctaText);
                                    if (lastComparison != 0) {
                                       return lastComparison;
                                    }
                                 }

                                 lastComparison = Boolean.valueOf(this.hasDeeplink()).compareTo(typedOther.hasDeeplink());
                                 if (lastComparison != 0) {
                                    return lastComparison;
                                 } else {
                                    if (this.hasDeeplink()) {
                                       lastComparison = this.deeplink.compareTo(typedOther.deeplink);
                                       if (lastComparison != 0) {
                                          return lastComparison;
                                       }
                                    }

                                    return 0;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Dispatches on iprot.getScheme(): a tuple protocol selects the tuple scheme, and other
    * protocols select the standard scheme by default. The factory returns a fresh scheme object on
    * each call.
    */
   @Override
   public final void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   /**
    * Uses the same dispatch as read. The writer's scheme must match the reader's, since the tuple
    * and standard layouts are not interchangeable.
    */
   @Override
   public final void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   /**
    * Always prints sectionId, analyticKey and deeplink, with null for an absent string, while the
    * six optional fields appear only when present. sectionId is printed even when its isset bit is
    * clear.
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("MVTripPlanPromotionBanner(sectionId:");
      StringBuilders.appendParts(builder, this.sectionId, ", ", "analyticKey:");
      if (this.analyticKey == null) {
         builder.append("null");
      } else {
         builder.append(this.analyticKey);
      }

      if (this.hasIcon()) {
         builder.append(", ");
         builder.append("icon:");
         if (this.icon == null) {
            builder.append("null");
         } else {
            builder.append(this.icon);
         }
      }

      if (this.hasEngagingText()) {
         builder.append(", ");
         builder.append("engagingText:");
         if (this.engagingText == null) {
            builder.append("null");
         } else {
            builder.append(this.engagingText);
         }
      }

      if (this.hasTitle()) {
         builder.append(", ");
         builder.append("title:");
         if (this.title == null) {
            builder.append("null");
         } else {
            builder.append(this.title);
         }
      }

      if (this.hasSubtitle()) {
         builder.append(", ");
         builder.append("subtitle:");
         if (this.subtitle == null) {
            builder.append("null");
         } else {
            builder.append(this.subtitle);
         }
      }

      if (this.hasCtaIcon()) {
         builder.append(", ");
         builder.append("ctaIcon:");
         if (this.ctaIcon == null) {
            builder.append("null");
         } else {
            builder.append(this.ctaIcon);
         }
      }

      if (this.hasCtaText()) {
         builder.append(", ");
         builder.append("ctaText:");
         if (this.ctaText == null) {
            builder.append("null");
         } else {
            builder.append(this.ctaText);
         }
      }

      builder.append(", ");
      builder.append("deeplink:");
      if (this.deeplink == null) {
         builder.append("null");
      } else {
         builder.append(this.deeplink);
      }

      builder.append(")");
      return builder.toString();
   }

   /**
    * Java deserialization restores the object by decoding a Thrift struct from the stream. Any
    * TException is wrapped in IOException so the serialization API can pass it on.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         // Clears the isset bit first, so sectionId counts as set only if the stream carries it.
         this.__isset_bitfield = 0;
         // TCompactProtocol reports StandardScheme, so this decodes the tagged layout that
         // writeObject produces.
         this.read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   /**
    * Writes the tagged layout that readObject expects; the two must keep using the same protocol
    * class.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   static {
      // Registers both layouts under the scheme class that a protocol's getScheme returns; read
      // and write depend on these two entries.
      schemeFactories.put(StandardScheme.class, new MVTripPlanPromotionBanner.MVTripPlanPromotionBannerStandardSchemeFactory());
      schemeFactories.put(TupleScheme.class, new MVTripPlanPromotionBanner.MVTripPlanPromotionBannerTupleSchemeFactory());
      Map tmpMap = new EnumMap(MVTripPlanPromotionBanner._Fields.class);
      // In the metadata, requirement code 3 is Thrift's default requirement and 2 is optional. The
      // inner byte is the wire type, matching the TField constants.
      tmpMap.put(MVTripPlanPromotionBanner._Fields.SECTION_ID, new FieldMetaData("sectionId", (byte)3, new FieldValueMetaData((byte)8, false)));
      tmpMap.put(MVTripPlanPromotionBanner._Fields.ANALYTIC_KEY, new FieldMetaData("analyticKey", (byte)3, new FieldValueMetaData((byte)11, false)));
      tmpMap.put(MVTripPlanPromotionBanner._Fields.ICON, new FieldMetaData("icon", (byte)2, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
      tmpMap.put(MVTripPlanPromotionBanner._Fields.ENGAGING_TEXT, new FieldMetaData("engagingText", (byte)2, new FieldValueMetaData((byte)11, false)));
      tmpMap.put(MVTripPlanPromotionBanner._Fields.TITLE, new FieldMetaData("title", (byte)2, new FieldValueMetaData((byte)11, false)));
      tmpMap.put(MVTripPlanPromotionBanner._Fields.SUBTITLE, new FieldMetaData("subtitle", (byte)2, new FieldValueMetaData((byte)11, false)));
      tmpMap.put(MVTripPlanPromotionBanner._Fields.CTA_ICON, new FieldMetaData("ctaIcon", (byte)2, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
      tmpMap.put(MVTripPlanPromotionBanner._Fields.CTA_TEXT, new FieldMetaData("ctaText", (byte)2, new FieldValueMetaData((byte)11, false)));
      tmpMap.put(MVTripPlanPromotionBanner._Fields.DEEPLINK, new FieldMetaData("deeplink", (byte)3, new FieldValueMetaData((byte)11, false)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers the map against this class so that Thrift helpers can find the field metadata by
      // class.
      FieldMetaData.addStructMetaDataMap(MVTripPlanPromotionBanner.class, metaDataMap);
   }

   /**
    * Compact layout with no field tags: a presence bitset, then the present values in id order.
    * Reader and writer must agree on the bit order and on the field count of nine.
    */
   public static final class MVTripPlanPromotionBannerTupleScheme extends TupleScheme {
      @Override
      public final void write(TProtocol prot, TBase struct) throws TException {
         MVTripPlanPromotionBanner struct1 = (MVTripPlanPromotionBanner)struct;
         TTupleProtocol oprot = (TTupleProtocol)prot;
         // Bit i marks field id i+1. Example: a banner with only sectionId, analyticKey and
         // deeplink set produces bits 0, 1 and 8.
         BitSet optionals = new BitSet();
         // Tests the isset bit rather than the value. An id that was never marked set is therefore
         // omitted and reads back as 0 with the bit clear.
         if (struct1.isSetSectionId()) {
            optionals.set(0);
         }

         if (struct1.hasAnalyticKey()) {
            optionals.set(1);
         }

         if (struct1.hasIcon()) {
            optionals.set(2);
         }

         if (struct1.hasEngagingText()) {
            optionals.set(3);
         }

         if (struct1.hasTitle()) {
            optionals.set(4);
         }

         if (struct1.hasSubtitle()) {
            optionals.set(5);
         }

         if (struct1.hasCtaIcon()) {
            optionals.set(6);
         }

         if (struct1.hasCtaText()) {
            optionals.set(7);
         }

         if (struct1.hasDeeplink()) {
            optionals.set(8);
         }

         // The count of 9 fixes how many bits go on the wire, and read must pass the same count.
         oprot.writeBitSet(optionals, 9);
         // Values follow in the same order as the bits, because the reader consumes them in bit
         // order with no tags to realign on.
         if (struct1.isSetSectionId()) {
            oprot.writeI32(struct1.sectionId);
         }

         if (struct1.hasAnalyticKey()) {
            oprot.writeString(struct1.analyticKey);
         }

         if (struct1.hasIcon()) {
            struct1.icon.write(oprot);
         }

         if (struct1.hasEngagingText()) {
            oprot.writeString(struct1.engagingText);
         }

         if (struct1.hasTitle()) {
            oprot.writeString(struct1.title);
         }

         if (struct1.hasSubtitle()) {
            oprot.writeString(struct1.subtitle);
         }

         if (struct1.hasCtaIcon()) {
            struct1.ctaIcon.write(oprot);
         }

         if (struct1.hasCtaText()) {
            oprot.writeString(struct1.ctaText);
         }

         if (struct1.hasDeeplink()) {
            oprot.writeString(struct1.deeplink);
         }

      }

      @Override
      public final void read(TProtocol prot, TBase struct) throws TException {
         MVTripPlanPromotionBanner struct1 = (MVTripPlanPromotionBanner)struct;
         TTupleProtocol iprot = (TTupleProtocol)prot;
         // Reads the nine-bit mask written by write; a different count would misalign every value
         // after it.
         BitSet incoming = iprot.readBitSet(9);
         if (incoming.get(0)) {
            struct1.sectionId = iprot.readI32();
            struct1.setSectionIdIsSet();
         }

         if (incoming.get(1)) {
            struct1.analyticKey = iprot.readString();
         }

         if (incoming.get(2)) {
            // A new nested struct is created before reading, so a previously held icon is replaced
            // rather than merged into.
            struct1.icon = new MVImageReferenceWithParams();
            struct1.icon.read(iprot);
         }

         if (incoming.get(3)) {
            struct1.engagingText = iprot.readString();
         }

         if (incoming.get(4)) {
            struct1.title = iprot.readString();
         }

         if (incoming.get(5)) {
            struct1.subtitle = iprot.readString();
         }

         if (incoming.get(6)) {
            struct1.ctaIcon = new MVImageReferenceWithParams();
            struct1.ctaIcon.read(iprot);
         }

         if (incoming.get(7)) {
            struct1.ctaText = iprot.readString();
         }

         if (incoming.get(8)) {
            struct1.deeplink = iprot.readString();
         }

      }

   }

   /**
    * Each call returns a new scheme instance.
    */
   public static final class MVTripPlanPromotionBannerTupleSchemeFactory implements SchemeFactory {
      @Override
      public final IScheme getScheme() {
         return new MVTripPlanPromotionBanner.MVTripPlanPromotionBannerTupleScheme();
      }
   }

   /**
    * Tagged layout: each field carries its id and type, so fields may arrive in any order and
    * unknown or mistyped fields can be skipped.
    */
   public static final class MVTripPlanPromotionBannerStandardScheme extends StandardScheme {
      @Override
      public final void read(TProtocol iprot, TBase struct) throws TException {
         MVTripPlanPromotionBanner struct1 = (MVTripPlanPromotionBanner)struct;
         iprot.readStructBegin();

         // Loops until the stop marker (type 0). Each pass reads one field header, dispatches on
         // its id, and then ends the field.
         while(true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
               iprot.readStructEnd();
               MVImageReferenceWithParams icon = struct1.icon;
               return;
            }

            switch(schemeField.id) {
            case 1:
               // A known id with an unexpected wire type is skipped instead of failing, which
               // leaves the field as it was.
               if (schemeField.type == 8) {
                  struct1.sectionId = iprot.readI32();
                  struct1.setSectionIdIsSet();
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if (schemeField.type == 11) {
                  struct1.analyticKey = iprot.readString();
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 3:
               if (schemeField.type == 12) {
                  struct1.icon = new MVImageReferenceWithParams();
                  struct1.icon.read(iprot);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 4:
               if (schemeField.type == 11) {
                  struct1.engagingText = iprot.readString();
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 5:
               if (schemeField.type == 11) {
                  struct1.title = iprot.readString();
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 6:
               if (schemeField.type == 11) {
                  struct1.subtitle = iprot.readString();
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 7:
               if (schemeField.type == 12) {
                  struct1.ctaIcon = new MVImageReferenceWithParams();
                  struct1.ctaIcon.read(iprot);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 8:
               if (schemeField.type == 11) {
                  struct1.ctaText = iprot.readString();
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 9:
               if (schemeField.type == 11) {
                  struct1.deeplink = iprot.readString();
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            // Unknown ids are skipped, so data that carries extra fields still decodes.
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
         }
      }

      /**
       * Always emits sectionId; every other field goes out only when non-null. The closing stop
       * marker lets the reader's loop end.
       */
      @Override
      public final void write(TProtocol oprot, TBase struct) throws TException {
         MVTripPlanPromotionBanner struct1 = (MVTripPlanPromotionBanner)struct;
         MVImageReferenceWithParams icon = struct1.icon;
         TField firstField = MVTripPlanPromotionBanner.sectionIdField;
         oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
         // Written regardless of isSetSectionId. An unset id therefore goes out as 0, and the
         // standard reader then marks it set.
         oprot.writeFieldBegin(MVTripPlanPromotionBanner.sectionIdField);
         oprot.writeI32(struct1.sectionId);
         oprot.writeFieldEnd();
         // analyticKey and deeplink use the same non-null test as the optional fields, so a null
         // value is simply omitted.
         if (struct1.analyticKey != null) {
            oprot.writeFieldBegin(MVTripPlanPromotionBanner.analyticKeyField);
            oprot.writeString(struct1.analyticKey);
            oprot.writeFieldEnd();
         }

         if (struct1.icon != null && struct1.hasIcon()) {
            oprot.writeFieldBegin(MVTripPlanPromotionBanner.iconField);
            struct1.icon.write(oprot);
            oprot.writeFieldEnd();
         }

         if (struct1.engagingText != null && struct1.hasEngagingText()) {
            oprot.writeFieldBegin(MVTripPlanPromotionBanner.engagingTextField);
            oprot.writeString(struct1.engagingText);
            oprot.writeFieldEnd();
         }

         if (struct1.title != null && struct1.hasTitle()) {
            oprot.writeFieldBegin(MVTripPlanPromotionBanner.titleField);
            oprot.writeString(struct1.title);
            oprot.writeFieldEnd();
         }

         if (struct1.subtitle != null && struct1.hasSubtitle()) {
            oprot.writeFieldBegin(MVTripPlanPromotionBanner.subtitleField);
            oprot.writeString(struct1.subtitle);
            oprot.writeFieldEnd();
         }

         if (struct1.ctaIcon != null && struct1.hasCtaIcon()) {
            oprot.writeFieldBegin(MVTripPlanPromotionBanner.ctaIconField);
            struct1.ctaIcon.write(oprot);
            oprot.writeFieldEnd();
         }

         if (struct1.ctaText != null && struct1.hasCtaText()) {
            oprot.writeFieldBegin(MVTripPlanPromotionBanner.ctaTextField);
            oprot.writeString(struct1.ctaText);
            oprot.writeFieldEnd();
         }

         if (struct1.deeplink != null) {
            oprot.writeFieldBegin(MVTripPlanPromotionBanner.deeplinkField);
            oprot.writeString(struct1.deeplink);
            oprot.writeFieldEnd();
         }

         // The reader's loop only ends at this stop field; without it, reading would run past this
         // struct.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }

   public static final class MVTripPlanPromotionBannerStandardSchemeFactory implements SchemeFactory {
      @Override
      public final IScheme getScheme() {
         return new MVTripPlanPromotionBanner.MVTripPlanPromotionBannerStandardScheme();
      }
   }

   /**
    * Maps each wire id and field name to a constant. Ids 1 to 9 must stay in step with the TField
    * constants, the metadata map and both schemes.
    */
   public static enum _Fields implements TFieldIdEnum {
      SECTION_ID((short)1, "sectionId"),
      ANALYTIC_KEY((short)2, "analyticKey"),
      ICON((short)3, "icon"),
      ENGAGING_TEXT((short)4, "engagingText"),
      TITLE((short)5, "title"),
      SUBTITLE((short)6, "subtitle"),
      CTA_ICON((short)7, "ctaIcon"),
      CTA_TEXT((short)8, "ctaText"),
      DEEPLINK((short)9, "deeplink");

      /**
       * Filled from the constants in the static block below, which runs after all constants are
       * built.
       */
      private static final Map<String, _Fields> byName = new HashMap<>();
      private final short _thriftId;
      private final String _fieldName;

      /**
       * Returns null for any id outside 1 to 9, so callers must handle unknown ids.
       */
      public static _Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return SECTION_ID;
         case 2:
            return ANALYTIC_KEY;
         case 3:
            return ICON;
         case 4:
            return ENGAGING_TEXT;
         case 5:
            return TITLE;
         case 6:
            return SUBTITLE;
         case 7:
            return CTA_ICON;
         case 8:
            return CTA_TEXT;
         case 9:
            return DEEPLINK;
         default:
            return null;
         }
      }

      /**
       * Same lookup, but an unknown id such as 10 raises IllegalArgumentException instead of
       * returning null.
       */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
         _Fields fields = findByThriftId(fieldId);
         if (fields == null) {
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
         } else {
            return fields;
         }
      }

      /**
       * Exact, case-sensitive match on the wire name, such as "ctaText"; unknown names and null
       * give null.
       */
      public static _Fields findByName(String name) {
         return byName.get(name);
      }

      private _Fields(short thriftId, String fieldName) {
         this._thriftId = thriftId;
         this._fieldName = fieldName;
      }

      @Override
      public short getThriftFieldId() {
         return this._thriftId;
      }

      public String getFieldName() {
         return this._fieldName;
      }

      static {
         // EnumSet.allOf iterates in declaration order. The names are unique, so no entry
         // overwrites another.
         for (_Fields field : EnumSet.allOf(MVTripPlanPromotionBanner._Fields.class)) {
            byName.put(field.getFieldName(), field);
         }

      }
   }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these passes this object and the requested field constant to StructFields, so their
   * behaviour is defined there.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
