/*
 * Declares a source of fragments chosen by position, re-submit flag and source Bundle.
 */
package com.galdefen.platform.action;

import android.os.Bundle;

import com.galdefen.base.fragment.BaseFragment;

public interface ISubjectApplyAction {
    BaseFragment getFragment(int position, boolean isReSubmit, Bundle sourceBn);

}
