/*
 * Declares activity lifecycle and content-view methods with the same signatures Activity uses, so
 * an Activity subclass satisfies them by inheritance.
 */
package com.galdefen.base.activity;

import android.os.Bundle;

interface IActivityNative {
    void onSaveInstanceState(Bundle outState);

    /**
     * Called when the activity is first created.
     */
    void onCreate(Bundle savedInstanceState);

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onDestroy();

    void setContentView(int contentView);


}
