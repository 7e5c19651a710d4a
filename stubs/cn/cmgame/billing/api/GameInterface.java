// Stand-in for the billing SDK, which is not rebuilt here: it answers every purchase unpaid
// and asks with a plain dialog whether to leave the game.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean first, boolean second, String billingIndex,
			String extra, IPayCallback callback) {
		callback.onResult(2, billingIndex, null);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("Leave the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit())
				.show();
	}
}
