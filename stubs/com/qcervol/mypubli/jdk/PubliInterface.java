// Plain stand-in of the ad service's library, which isn't served: it shows no ads.
package com.qcervol.mypubli.jdk;

public interface PubliInterface {
	public void onHandle(AppParams sender, String action, String value);
	public boolean needUpgrade();
	public boolean upgradeAvailable();
	public boolean newPackage(String packageName);
	public boolean promoteApp(String packageName);
	public void onPopupError(int mode);
	public void onRewardedVideo(int playedVideo);
	public void onRewardedStatus(int rewardedStatus);
	public boolean isInFront();
}
