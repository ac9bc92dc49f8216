/*
 * Checks at run time that the app declares the SDK's receiver, service and browser activity. Each
 * missing component adds its message between a fixed prefix and suffix. The text is logged and
 * shown as a long toast only when at least one component is missing.
 */
package com.norvivia.tools.cache;

import android.content.Context;
import android.widget.Toast;

import com.norvivia.tools.AdBrowser;
import com.norvivia.tools.AdReceiver;
import com.norvivia.tools.AdService;
import com.norvivia.tools.libs.common.util.ComponentUtils;
import com.norvivia.tools.libs.util.log.Logger;

public class ComponentChecker {


	public static void checkComponents(Context context) {
		// The component lookups use the application context, while the toast is shown with the
		// caller's context.
		Context ctx = context.getApplicationContext();
		StringBuilder bfErrorMsg = new StringBuilder(64);
		boolean flagError = false;
		bfErrorMsg.append(StringTable.getErrorPrefix());
		if (!ComponentUtils.hasReceiver(ctx, AdReceiver.class)) {
			bfErrorMsg.append(StringTable.getReceiverMissingText());
			flagError = true;
		}
		if (!ComponentUtils.hasService(ctx,
				AdService.class)) {
			bfErrorMsg.append(StringTable.getServiceMissingText());
			flagError = true;
		}
		if (!ComponentUtils.hasActivity(ctx,
				AdBrowser.class)) {
			bfErrorMsg.append(StringTable.getBrowserMissingText());
			flagError = true;
		}
		bfErrorMsg.append(StringTable.getErrorSuffix());
		// The prefix and suffix are always appended, so flagError, not the buffer's length,
		// decides whether anything is shown.
		if (flagError) {
			Logger.debug(bfErrorMsg.toString());
			Toast.makeText(context, bfErrorMsg,
					Toast.LENGTH_LONG).show();
		}
	}

}
