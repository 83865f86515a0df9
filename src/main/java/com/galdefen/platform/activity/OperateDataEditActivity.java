package com.galdefen.platform.activity;

/**
 * Adds nothing to GaldefenEditTextActivity; it only gives that screen its own activity class.
 */
public class OperateDataEditActivity extends GaldefenEditTextActivity {

}
