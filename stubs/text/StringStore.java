/*
 * Stand-in: the app's strings are hidden on purpose and are not decoded here. decode returns the
 * key's decimal text in place of the string the key names.
 */
package text;

public final class StringStore {
    public static String decode(long key) {
        return Long.toString(key);
    }
}
