/*
 * Finishes at once, before any view is shown.
 */
package org.petero.droidfish.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the chess library's Scid database loader. Reading a Scid database needs another
 * app, so it always returns RESULT_CANCELED.
 */
public final class LoadScid extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
