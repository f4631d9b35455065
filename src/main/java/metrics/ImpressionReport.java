/*
 * Nests a one-constant status enum that ImpressionStore uses as part of its dropped-count key.
 */
package metrics;

public final class ImpressionReport {
    public enum ImpressionStatus {
        MAX_RETRIES_REACHED
    }
}
