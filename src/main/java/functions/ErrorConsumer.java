/*
 * Single-method consumer of one untyped object that returns nothing.
 */
package functions;

public interface ErrorConsumer {
    void accept(Object obj);
}
