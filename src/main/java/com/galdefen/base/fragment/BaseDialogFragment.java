/*
 * Abstract BaseFragment subtype that adds no members of its own.
 */
package com.galdefen.base.fragment;

public abstract class BaseDialogFragment extends BaseFragment {

}
