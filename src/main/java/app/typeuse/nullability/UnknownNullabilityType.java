/*
 * Provides an element-free, runtime-visible qualifier that sits directly beneath
 * LocalNullabilityType and above LowerBoundType in the Checker Framework ordering.
 */
package app.typeuse.nullability;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(LocalNullabilityType.class)
public @interface UnknownNullabilityType {
}
