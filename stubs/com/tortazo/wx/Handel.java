// Stand-in for the sign-in SDK (not served): the activity WeChat answers a login to. Without
// WeChat there is no answer to handle, so it closes.
package com.tortazo.wx;

import android.app.Activity;
import android.os.Bundle;

public class Handel extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
