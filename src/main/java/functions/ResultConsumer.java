/*
 * Single-method consumer of one untyped object that returns nothing.
 */
package functions;

public interface ResultConsumer {
    void accept(Object obj);
}
