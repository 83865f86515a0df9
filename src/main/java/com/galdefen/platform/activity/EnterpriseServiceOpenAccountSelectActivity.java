/*
 * Open-account selection screen that inherits all behaviour from the recommend-select activity.
 */
package com.galdefen.platform.activity;

public class EnterpriseServiceOpenAccountSelectActivity extends EnterpriseServiceRecommendSelectActivity{
    
   
}
