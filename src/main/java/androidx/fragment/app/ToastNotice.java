/*
 * Fixes a Toast duration once, through the static factory, and reuses it for every text shown
 * later.
 */
package androidx.fragment.app;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a notice as a Toast, long or short as chosen by {@link #of(boolean)}.
 */
public final class ToastNotice {
    private final boolean longDuration;

    /**
     * Private, so of is the only way to obtain an instance.
     */
    private ToastNotice(boolean longDuration) {
        this.longDuration = longDuration;
    }

    public static ToastNotice of(boolean longDuration) {
        return new ToastNotice(longDuration);
    }

    public void show(Context context, String text) {
        // true maps to LENGTH_LONG and false to LENGTH_SHORT.
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
