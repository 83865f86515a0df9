/*
 * Returns 0 as the fragment selector for the shared incubator base.
 */
package com.galdefen.platform.activity.list;

public class IncubatorListActivity extends BaseIncubatorListOrApplyedActivity {

    @Override
    protected int getSelectApplyedFragment() {
        return 0;
    }
}
