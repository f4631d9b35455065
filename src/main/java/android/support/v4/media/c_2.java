package android.support.v4.media;

public final class c_2 {
    public static StringBuilder n(String text) {
        return new StringBuilder(text);
    }
}
