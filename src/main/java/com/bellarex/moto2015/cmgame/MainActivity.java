/*
 * Connects the Unity game to the GameInterface billing SDK and answers settings queries from the
 * game. Order maps a 1-based id to a product code, stores the id in the static nOrderId and posts
 * the code to dishandler, which starts billing with a PayListener. The listener sends OrderBack to
 * the Unity object SdkObj and resets nOrderId to -1, so a new order is accepted only after the
 * previous one reports. onCreate must run first, since it sets the static context used by ExitGame
 * and initializes the SDK.
 */
package com.bellarex.moto2015.cmgame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.unity3d.player.UnityPlayer;

public class MainActivity extends UnityPlayerActivity {
	public static String strTag = "Unity";
	/**
	 * -1 while no order is pending; otherwise it holds the id awaiting a result.
	 */
	private static int nOrderId = -1; 						// 当前购买ID
	/**
	 * Order(3) bills PRODUCT_CODE[2], that is "003"; valid ids run from 1 to 15.
	 */
	private static String[] PRODUCT_CODE = { "001", "002", "003", "004", "005", "006", "007", "008", "009" , "010", "011", "012", "013", "014", "015"}; // 计费点代码
	static Activity context = null;
	// for pay
	public  Handler dishandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.i("Unity", "支付消息[" + msg.obj + "]");
			GameInterface.doBilling(MainActivity.this, true, true, (String) msg.obj, null, new PayListener());
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		GameInterface.initializeApp(this);
	}

	public int GetRunType() {
		return 7;
	}

	public String GetCompanyDesc() {
		return  "游戏名称: 暴力摩托2015HD\n"
			+  "应用类型: 赛车竞速\n"
			+   "游戏公司: 示例游戏工作室\n"
			+   "客服电话: 4000000000\n"
			+   "版本号: 1.0\n"
			;
	}

	/** SIM卡类型，1-移动，2-联通，3-电信，0-其他(系统函数) */
	public int GetPhoneType() {	
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String strType = telManager.getSimOperator();
		if (strType != null) {
			if (strType.equals("46000") || strType.equals("46002")
					|| strType.equals("46007"))
				return 1;
			else if (strType.equals("46001"))
				return 2;
			else if (strType.equals("46003"))
				return 3;
		}
		return 0;
	}

	public int GetPopupOrder() {
		return 1;
	}

	/**更多游戏按钮*/
	public int GetMoreGame() {
		return 0;
	}

	//退出游戏，确认后通知Unity
	public int ExitGame() {
		Log.d(strTag, "退出游戏");
		context.runOnUiThread(new Runnable() {
			public void run() {
				GameInterface.exit(MainActivity.this, new GameInterface.GameExitCallback() {
					@Override
					public void onConfirmExit() {
						UnityPlayer.UnitySendMessage("SdkObj", "OnExitGame", "");
					}

					@Override
					public void onCancelExit() {
						//继续play game
					}
				});
			}
		});
		// Returns at once; Unity hears of the player's choice only through onConfirmExit.
		return 1;
	}
	/** 请求支付，nId 为从1开始的计费点序号；上一次支付未完成时忽略 */
	public void Order(int nId) {
		Log.i(strTag, "支付请求: " + nId);
		// A request made while another is pending is dropped, not queued.
		if (nOrderId != -1) {
			Log.d(strTag, "支付没有完成");
			return;
		}
		// Out-of-range ids are ignored silently and leave nOrderId at -1.
		if (nId - 1 >= 0 && nId <= PRODUCT_CODE.length) {
			nOrderId = nId;
			Message message = new Message();
			message.obj = PRODUCT_CODE[nId - 1];
			dishandler.sendMessage(message);
		}
	}
	// for pay
	public class PayListener implements GameInterface.IPayCallback {
		public void onResult(int resultCode, String billingIndex, Object obj) {
			Log.i("Unity", "支付响应: " + resultCode + " " + billingIndex);
			String result = "";
			if (nOrderId != -1) {
				switch (resultCode) {
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					// Unity gets "status,id", e.g. "1,3" for a paid Order(3); failure or any other
					// result code sends "0,3".
					UnityPlayer.UnitySendMessage("SdkObj", "OrderBack", "1," + nOrderId);
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					UnityPlayer.UnitySendMessage("SdkObj", "OrderBack", "0," + nOrderId);
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					UnityPlayer.UnitySendMessage("SdkObj", "OrderBack", "0," + nOrderId);
					break;
				}
			} else {
				// A result that arrives with no pending order is only logged.
				Log.i("Unity", "多次调用");
			}
			// Cleared in both branches so the next Order call is accepted.
			nOrderId = -1;
		}
	}
}
