package com.calrotec.app_real.mine;

import android.view.View;

/**
 * Makes the view clickable again once the delay set by the click listener has passed.
 */
public final class RealMineFragment$OpenVipClickListener$EnableClickRunnable implements Runnable {
    public final View targetView;
    public RealMineFragment$OpenVipClickListener$EnableClickRunnable(View view) {
        this.targetView = view;
    }
    
    @Override
    public final void run() {
        this.targetView.setClickable(true);
    }
}
