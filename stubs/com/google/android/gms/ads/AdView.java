// Stand-in for the Google Mobile Ads banner view: it holds the banner's place in the layout and
// fetches no ad. loadAd keeps the request as the view's tag, so one can see that it was asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		setTag(adRequest);
	}

}
