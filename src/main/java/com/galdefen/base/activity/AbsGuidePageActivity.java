/*
 * Abstract base for guide-page activities that adds nothing to AbsGuideActivity.
 */
package com.galdefen.base.activity;

import com.chechezhi.ui.guide.AbsGuideActivity;

public abstract class AbsGuidePageActivity extends AbsGuideActivity {
}
