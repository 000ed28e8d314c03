/*
 * Process-wide registry of open activities that can finish all of them, finish those of chosen
 * classes or finish all but some. Activities are added with push and taken out with remove, and
 * the finishing helpers depend on that pairing. The single instance is built eagerly, and its list
 * is wrapped as synchronized so calls from different threads are serialised.
 */
package com.torderel.marketbox.base;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A Stack of all activities. Help us to close all activities at once.
 */
public class ActivityStack {
    
    private static ActivityStack instance = new ActivityStack();
    
    /**
     * Newest activity sits at the end; finishAll walks from that end.
     */
    private List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>());

    private ActivityStack(){
        
    }

    public static ActivityStack getInstance() {
        return instance;
    }
    
    public void push(Activity activity){
        activities.add(activity);
    }

    public boolean remove(Activity activity){
        return activities.remove(activity);
    }

    public void exitApp(Context context){
        finishAll();
        // Kills the process once finish has been requested for every activity.
        System.exit(0);
    }
    
    public void finishAll(){
        // The loop removes nothing itself, so it ends only when each finished activity leaves the
        // list through remove.
        while (activities.size()>0) {
            activities.get(activities.size()-1).finish() ;
        }
    }
    
    public Activity findActivity(Class activityClass){
        for (Activity activity : activities) {
            // Matches the exact runtime class only, so a subclass of activityClass is not found.
            if(activity.getClass().equals(activityClass)) return activity ;
        }
        return null ;
    }
    
    public void finishActivities(Class... activityClazzs){
        for (Class clazz: activityClazzs) {
            finishActivity(clazz);
        }
    }

    public void finishActivity(Class activityClazz){
        removeAndFinish(findActivity(activityClazz));
    }

    public void removeAndFinish(Activity activity){
        boolean removed = remove(activity);
        // Covers findActivity returning null, and never finishes an activity that was not in the
        // stack.
        if(activity != null && removed) activity.finish();
    }

    /**
     * Empties the stack by finishing every activity in it.
     */
    public void clear() {
        finishAll();
    }

    /**
     * Finishes every activity in the stack whose class is not one of the given classes.
     */
    public void finishExcept(Class... keptClazzs) {
        List<Class> kept = java.util.Arrays.asList(keptClazzs);
        // Iterates over a copy because removeAndFinish shrinks the live list.
        for (Activity activity : new java.util.ArrayList<Activity>(activities)) {
            if (!kept.contains(activity.getClass())) {
                removeAndFinish(activity);
            }
        }
    }
}
