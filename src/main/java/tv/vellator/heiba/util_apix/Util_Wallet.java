/*
 * Reads fields from a WalletInfo's data block, checking the wallet, its data and the field itself
 * for null before using them. Missing values become fixed fallbacks: -1 for the reward-application
 * status, 0 for the remaining gift diamonds, and an empty string for the two values returned as
 * text.
 */
package tv.vellator.heiba.util_apix;

import tv.vellator.heiba.protocol.clazz.wallet.WalletInfo;

public class Util_Wallet {

	public static int getApplyRewardStatus(WalletInfo walletInfo) {

		// -1 marks that no status was present.
		int result = -1;
		if (walletInfo != null && walletInfo.getData() != null && walletInfo.getData().getApplyRewardStatus() != null) {
			result = walletInfo.getData().getApplyRewardStatus().intValue();
		}
		return result;
	}

	public static int getLeftGiftDiamond(WalletInfo walletInfo) {

		int result = 0;
		if (walletInfo != null && walletInfo.getData() != null && walletInfo.getData().getLeftGiftDiamond() != null) {
			result = walletInfo.getData().getLeftGiftDiamond().intValue();
		}
		return result;
	}

	public static String getTotalGiftDiamond(WalletInfo walletInfo) {

		String result = "";
		if (walletInfo != null && walletInfo.getData() != null && walletInfo.getData().getTotalGiftDiamond() != null) {
			result = walletInfo.getData().getTotalGiftDiamond().toString();
		}
		return result;
	}

	public static String getRcvNum(WalletInfo walletInfo) {

		String result = "";
		if (walletInfo != null && walletInfo.getData() != null && walletInfo.getData().getRcvNum() != null) {
			result = walletInfo.getData().getRcvNum().toString();
		}
		return result;
	}
}
