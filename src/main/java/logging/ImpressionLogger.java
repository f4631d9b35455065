/*
 * Declares a class with no members, so instances carry no state.
 */
package logging;

public class ImpressionLogger {
}
