// Stand-in for the IDE's debug bridge (adrt.ADRTLogCatReader), which exists only inside that IDE:
// there is no IDE to send the log to here, so onContext does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

	public static void onContext(Context context, String debuggerPackageName) {
	}
}
