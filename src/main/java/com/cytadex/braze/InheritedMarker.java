/*
 * Marker annotation with no members, readable by reflection at runtime, usable only on types, and
 * inherited by subclasses of an annotated class.
 */
package com.cytadex.braze;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface InheritedMarker {

}
