/*
 * Stand-in for the publisher SDK's trace screen, written from its callers: a plain screen that
 * names itself.
 */
package com.uni.s668w.opensdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TraceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("TraceActivity");
        setContentView(textView);
    }
}
