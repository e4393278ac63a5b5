package reflect;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Represents an annotated element of the program. Provides access to its annotations declared on it.
 *
 */
public interface Annotated {
    /**
     * Retrieves all annotations declared on this element.
     */
    public List<Annotation> getAnnotations();
}
