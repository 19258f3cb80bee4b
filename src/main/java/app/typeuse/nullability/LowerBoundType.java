package app.typeuse.nullability;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Bottom of the {@link LocalNullabilityType} hierarchy, below every other qualifier, and default
 * qualifier for lower bounds; may only be written on explicit bounds.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@SubtypeOf({ConstructorNullabilityType.class, ElementNullabilityType.class, ExceptionParameterType.class,
        FieldNullabilityType.class, NonNullType.class, NullabilityListType.class, NullableType.class,
        NullnessMarker.class, ParameterNullabilityType.class, PlatformNullType.class,
        ReturnNullabilityType.class, SupertypeNullabilityType.class, TypeArgumentNullabilityType.class,
        UnknownNullabilityType.class})
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
public @interface LowerBoundType {
}
