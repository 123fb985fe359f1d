// Stand-in for the AdMob banner view: a plain view that shows nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	/**
	 * The layout attributes only reach View here, so no ad is requested, unlike AdMob's view,
	 * which can load an ad from them.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
