/*
 * Returns 1 as the fragment selector for the shared incubator base.
 */
package com.galdefen.platform.activity.list;

public class IncubatorApplyedActivity extends BaseIncubatorListOrApplyedActivity {

    @Override
    protected int getSelectApplyedFragment() {
        return 1;
    }
}
