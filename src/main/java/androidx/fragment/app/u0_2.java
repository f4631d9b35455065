package androidx.fragment.app;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a notice as a Toast, long or short as chosen by {@link #h(boolean)}.
 */
public final class u0_2 {
    private final boolean longDuration;

    private u0_2(boolean longDuration) {
        this.longDuration = longDuration;
    }

    public static u0_2 h(boolean longDuration) {
        return new u0_2(longDuration);
    }

    public void V(Context context, String text) {
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
