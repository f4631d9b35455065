/*
 * Single-constant enum whose one instance serves as a shared result carrying no data.
 */
package common;

public enum NoOpResult {
    INSTANCE
}
