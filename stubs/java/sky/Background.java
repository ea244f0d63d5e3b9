// Replaces the missing SKY framework (written from this app's callers).
package sky;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A biz method that returns at once; its body runs on the worker pool named by value()
 * (woven by sky.core.SKYAspectBackground).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Background {
    BackgroundType value();
}
