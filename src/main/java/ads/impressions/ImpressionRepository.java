/*
 * Declares a class with no members, so instances carry no state.
 */
package ads.impressions;

public class ImpressionRepository {
}
