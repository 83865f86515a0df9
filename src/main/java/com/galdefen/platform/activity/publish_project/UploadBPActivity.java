/*
 * Shows the upload layout by setting its content view, and adds no behaviour of its own beyond
 * AppCompatActivity's.
 */
package com.galdefen.platform.activity.publish_project;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galdefen.platform.R;

public class UploadBPActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_bp);
    }
}
