/*
 * Keeps one process-wide loader that maps resource names to Android resource ids, and picks its
 * concrete subclass by reflection when the class loads. Callers get it through
 * getResIdLoaderInstance, which runs init once with the application context. The abstract getters
 * then look up names for each resource type.
 */
package cn.udesk.saas.sdk;

import android.content.Context;

public abstract  class ResourceIdLoader {
	
	private static ResourceIdLoader sInstance;
	private static boolean sInit;
	
	static {
		
		// Tries the implementation AndroidResourceProvider first and falls back to "bb". If neither
		// class loads, cls stays null and class initialisation fails with a RuntimeException.
		Class<?> cls = null;
		try {
			cls = Class.forName("cn.udesk.saas.sdk.AndroidResourceProvider");			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		if (cls == null){
			try {
				cls = Class.forName("cn.udesk.saas.sdk.bb");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		try {
			sInstance = (ResourceIdLoader) cls.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(" fail to load resource load  ");
		}
		
		sInit = false;
		
	}
	
	public static ResourceIdLoader getResIdLoaderInstance(Context context){
		
		// Locking on the shared instance makes concurrent first calls run init only once. If init
		// throws, sInit stays false and the next call tries again.
		synchronized (sInstance) {
			if (!sInit)
				sInstance.init(context.getApplicationContext());
			sInit = true;
		}
		
		return sInstance;
	}
	
	/**
	 * The default does nothing, so a subclass overrides it only when it needs the context.
	 */
	public void init(Context context){
		
	}

	public abstract int getResDimenID(String name);

	public abstract int getResIdID(String name);
	
	public abstract int getResColorID(String name);
	
	public abstract int getResDrawableID(String name);
	
	public abstract int getResLayoutID(String name);
	
	public abstract int getResStyleId(String name);
	
	public abstract int getResStringID(String name);
}
