/*
 * A FragmentActivity base that reports app start to the Umeng PushAgent in onCreate. It also
 * passes each pause and resume to StatAgent, so subclasses get both by extending it.
 */
package com.evmeria.android.common;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evmeria.android.ihome.StatAgent;
import com.umeng.message.PushAgent;

public class EasyActivity extends FragmentActivity {
    public String className = "EasyActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // className holds the runtime subclass name, but only from onCreate on. Before that it has
        // its default value.
        className = this.getClass().getName();
    }

    protected void onPause() {
        super.onPause();
        StatAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        StatAgent.onResume(this);
    }
}
