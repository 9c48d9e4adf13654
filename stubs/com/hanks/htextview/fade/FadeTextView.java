// Stand-in for the HTextView animated text library (not served): a text view that fades in each
// new text it is given.
package com.hanks.htextview.fade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * A TextView whose animateText(text) shows the text with a short fade-in.
 */
public class FadeTextView extends TextView {

    public FadeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text, fading it in. */
    public void animateText(CharSequence text) {
        setText(text);
        // This stub fades the whole view at once; the real view fades each character in turn.
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(400);
        startAnimation(fadeIn);
    }
}
