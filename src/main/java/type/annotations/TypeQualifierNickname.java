/*
 * Runtime-retained qualifier with an empty Supertypes list and the HierarchyTop and
 * HierarchyMarker annotations; QualifierContainer names it as supertype, and TypeBoundAnnotation
 * reaches it through QualifierContainer.
 */
package type.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import hierarchy.HierarchyMarker;
import hierarchy.HierarchyTop;
import hierarchy.Supertypes;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Supertypes({})
@HierarchyTop
@HierarchyMarker
public @interface TypeQualifierNickname {}
