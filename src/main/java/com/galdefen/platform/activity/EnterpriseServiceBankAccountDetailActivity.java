/*
 * Declares a plain class with no members and no declared superclass.
 */
package com.galdefen.platform.activity;

public class EnterpriseServiceBankAccountDetailActivity {
}
