/*
 * Declares an element-free, runtime-retained qualifier placed under ReceiverNullabilityType,
 * alongside NullabilityListType, within the LocalNullabilityType hierarchy of the Checker
 * Framework.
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
@SubtypeOf(ReceiverNullabilityType.class)
public @interface ParameterNullabilityType {
}
