// Plain stand-in of the ad service's library, which isn't served: it shows no ads and only
// reports its events to the app and opens the developer's page.
package com.qcervol.mypubli.jdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class AppParams {

	private PubliInterface publi = null;
	private View surface = null;
	private String developer = null;

	public AppParams(PubliInterface publi, String packageName) {
		this.publi = publi;
	}

	public void setAdmobId(String appId, String bannerId, String popupId, String rewardedId) {
	}

	public void setStartAppId(String startAppId) {
	}

	public void setDefaultBanner(int banner) {
	}

	public void setDefaultInterstitial(int interstitial) {
	}

	public void setDefaultPopup(int popup, int frequency, int seconds) {
	}

	public void setDefaultPosition(int position) {
	}

	public void setSurface(View surface, View secondSurface) {
		this.surface = surface;
	}

	public void setAppLanguage(String language) {
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public void setSelfPromotion(String selfPromotion) {
	}

	public void setCookiesMessage(int mode) {
	}

	public void init() {
		publi.onHandle(this, "INIT_PUBLICITAT", null);
	}

	public void initPublicitat() {
	}

	public void exit() {
		publi.onHandle(this, "INTERTITIAL_COMPLITED", null);
	}

	public void showHomePage() {
		surface.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:" + Uri.encode(developer))));
	}

	public void destroy() {
		publi = null;
		surface = null;
	}
}
