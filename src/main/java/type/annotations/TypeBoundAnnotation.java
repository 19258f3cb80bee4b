/*
 * Runtime-retained type qualifier for type uses and type parameters, listed with
 * QualifierContainer as its supertype. DefaultLocation sets LOWER_BOUND as its default location,
 * and AllowedLocations lists only explicit lower and upper bounds as places it may be written.
 */
package type.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import hierarchy.AllowedLocations;
import hierarchy.DefaultLocation;
import hierarchy.Supertypes;
import hierarchy.UseLocation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultLocation(UseLocation.LOWER_BOUND)
@Supertypes(QualifierContainer.class)
@AllowedLocations({ UseLocation.EXPLICIT_LOWER_BOUND, UseLocation.EXPLICIT_UPPER_BOUND })
public @interface TypeBoundAnnotation {}
