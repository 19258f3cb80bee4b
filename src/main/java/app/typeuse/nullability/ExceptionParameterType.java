package app.typeuse.nullability;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Invisible default qualifier for exception parameters; it cannot be written in source.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@DefaultFor(TypeUseLocation.EXCEPTION_PARAMETER)
@SubtypeOf(LocalNullabilityType.class)
@InvisibleQualifier
public @interface ExceptionParameterType {
}
