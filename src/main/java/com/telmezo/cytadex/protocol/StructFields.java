/*
 * Implements TBase field access by reflection for structs that do not provide it themselves.
 * Fields are found by the name their _Fields constant gives, and being set is checked through a
 * public isSetX method when the struct has one, or otherwise as non-null. Setting a field also
 * updates a boolean field of that isSetX name, clearing resets every instance field by its type,
 * and deepCopy copies a struct by writing it to compact-protocol bytes and reading them into a new
 * instance.
 */
package com.telmezo.cytadex.protocol;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

/**
 * The members of libthrift's TBase that the protocol structs do not hold themselves, done over
 * each struct's public fields (named as in its _Fields enum) and its isSetX methods.
 */
public final class StructFields {
  private StructFields() {}

  /**
   * Looks through every nested enum that implements TFieldIdEnum and returns the first constant
   * whose Thrift id matches, or null when none does.
   */
  public static TFieldIdEnum fieldForId(Class<?> structClass, int fieldId) {
    for (Class<?> nested : structClass.getDeclaredClasses()) {
      if (nested.isEnum() && TFieldIdEnum.class.isAssignableFrom(nested)) {
        for (Object constant : nested.getEnumConstants()) {
          TFieldIdEnum field = (TFieldIdEnum) constant;
          if (field.getThriftFieldId() == fieldId) return field;
        }
      }
    }
    return null;
  }

  public static boolean isSet(Object struct, TFieldIdEnum field) {
    try {
      // For the field "likesCount" this looks up a public no-argument isSetLikesCount(). If there
      // is no such method, the field counts as set when its value is non-null.
      Method isSet = struct.getClass().getMethod(isSetName(field));
      return (Boolean) isSet.invoke(struct);
    } catch (NoSuchMethodException e) {
      return get(struct, field) != null;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static Object get(Object struct, TFieldIdEnum field) {
    try {
      return field(struct, field).get(struct);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  public static void set(Object struct, TFieldIdEnum field, Object value) {
    try {
      field(struct, field).set(struct, value);
      String flag = isSetName(field);
      // This looks only at fields declared on the struct's own class, and a flag counts as set
      // exactly when the new value is non-null.
      for (Field f : struct.getClass().getDeclaredFields()) {
        // A struct that keeps a private isSetX flag for a primitive field sees it set here too.
        if (f.getType() == boolean.class && f.getName().equals(flag)) {
          f.setAccessible(true);
          f.setBoolean(struct, value != null);
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Unsets every field: objects to null, numbers to 0, flags to false. */
  public static void clear(Object struct) {
    try {
      for (Field f : struct.getClass().getDeclaredFields()) {
        // Static descriptors and final fields are left alone, so only the per-instance state is
        // reset.
        if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
        f.setAccessible(true);
        Class<?> t = f.getType();
        if (!t.isPrimitive()) f.set(struct, null);
        else if (t == boolean.class) f.setBoolean(struct, false);
        else if (t == byte.class) f.setByte(struct, (byte) 0);
        else if (t == short.class) f.setShort(struct, (short) 0);
        else if (t == int.class) f.setInt(struct, 0);
        else if (t == long.class) f.setLong(struct, 0L);
        else if (t == double.class) f.setDouble(struct, 0d);
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Copies a struct by writing it and reading it back into a new instance. */
  public static TBase deepCopy(TBase struct) {
    try {
      // This needs a no-argument constructor. A struct whose write throws, for example when
      // validation fails, surfaces here as an IllegalStateException.
      TBase copy = struct.getClass().getDeclaredConstructor().newInstance();
      byte[] bytes = new TSerializer(new TCompactProtocol.Factory()).serialize(struct);
      new TDeserializer(new TCompactProtocol.Factory()).deserialize(copy, bytes);
      return copy;
    } catch (ReflectiveOperationException | TException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String isSetName(TFieldIdEnum field) {
    String name = field.getFieldName();
    // "reportId" becomes "isSetReportId"; the first letter is upper-cased and the rest is kept as
    // it is.
    return "isSet" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
  }

  private static Field field(Object struct, TFieldIdEnum field) {
    try {
      // Only fields declared on the struct's own class are found. A missing name throws
      // IllegalArgumentException with the field name as its message.
      Field f = struct.getClass().getDeclaredField(field.getFieldName());
      f.setAccessible(true);
      return f;
    } catch (NoSuchFieldException e) {
      throw new IllegalArgumentException(field.getFieldName(), e);
    }
  }
}
