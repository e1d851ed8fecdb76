// Stand-in for AdMob's AdView (an ad service, not served by any registry here): a plain banner
// placeholder that layouts can hold.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /**
     * Only sets placeholder text; AdMob's AdView fetches and shows a real ad.
     */
    public void loadAd(AdRequest request) {
        setText("Advertisement");
    }
}
