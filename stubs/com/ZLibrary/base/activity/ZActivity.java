// Stand-in for the ZLibrary base library's activity, which no registry serves: onCreate hands on to
// onZCreate, and readyGoThenKill opens an action with the extras and closes this screen.
package com.ZLibrary.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class ZActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onZCreate(savedInstanceState);
    }

    protected abstract void onZCreate(Bundle savedInstanceState);

    public void readyGoThenKill(String action, Bundle bundle) {
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    /** This stand-in shows no progress dialog, so there is none to dismiss. */
    public void dismissProgressDialog() {
    }
}
