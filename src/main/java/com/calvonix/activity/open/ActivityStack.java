/*
 * Keeps one static, shared list of activities; BaseActivity adds every instance to it when
 * created.
 */
package com.calvonix.activity.open;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;


public class ActivityStack {
    public static final List<Activity> activities = new ArrayList<Activity>();
}
