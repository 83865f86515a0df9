/*
 * Global static state: num starts at 9, plus a shared Activity list.
 */
package com.galdefen.platform.utilsphoto;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
    public static int num = 9;
    public static List<Activity> activityList = new ArrayList<>();
}
