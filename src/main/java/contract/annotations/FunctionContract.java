/*
 * Annotates methods and constructors with a boolean pure flag and two StringMarker strings, value
 * and mutates; all are optional, defaulting to false and empty, with class-file retention only.
 */
package contract.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface FunctionContract {

    boolean pure() default false;

    @StringMarker
    String value() default "";

    @StringMarker
    String mutates() default "";
}
