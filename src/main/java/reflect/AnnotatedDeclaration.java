package reflect;

/**
 * Annotated element returned as the return type of a callable.
 */
public interface AnnotatedDeclaration extends Annotated  {
}
