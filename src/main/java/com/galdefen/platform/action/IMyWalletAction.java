/*
 * Wallet action contract that declares nothing beyond what IAssign declares.
 */
package com.galdefen.platform.action;

import com.galdefen.base.util.assign.IAssign;

public interface IMyWalletAction extends IAssign {
}
