// Stand-in for RippleView (com.andexert.library, not on Maven Central): a RelativeLayout whose
// click ends with OnRippleCompleteListener.onComplete. No ripple animation is drawn, so the
// listener is told right after the click's own OnClickListener.
package com.andexert.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {

    private OnRippleCompleteListener onCompletionListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onCompletionListener != null) {
            onCompletionListener.onComplete(this);
        }
        return handled;
    }

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
