/*
 * Runtime-retained qualifier for type uses and type parameters, placed under TypeQualifierNickname
 * through the Supertypes meta-annotation; it declares no members.
 */
package type.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import hierarchy.Supertypes;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Supertypes(TypeQualifierNickname.class)
public @interface QualifierContainer {
}
