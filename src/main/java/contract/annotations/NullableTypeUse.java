/*
 * Type-use annotation with no members, recorded in class files only, so runtime reflection cannot
 * read it.
 */
package contract.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.CLASS)
public @interface NullableTypeUse {
}
