/*
 * Abstract BroadcastReceiver base that adds nothing, so subclasses still implement onReceive.
 */
package app.receiver;

import android.content.BroadcastReceiver;

public abstract class AppBroadcastReceiver extends BroadcastReceiver {
}
