/*
 * Single-method mapping from one untyped object to another.
 */
package mapping;

public interface CursorMapper {
    Object apply(Object obj);
}
