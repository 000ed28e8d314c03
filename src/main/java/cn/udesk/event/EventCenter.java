/*
 * Holds one process-wide set of Dispatchers, each built with the parameter types its listeners'
 * methods must accept. Producers such as the network tasks call dispatch on a field here, and
 * consumers register on the same field. getInstance creates the set lazily. reset clears every
 * listener and replaces the instance, so listeners registered earlier must register again on the
 * new dispatchers.
 */
package cn.udesk.event;

import android.graphics.Bitmap;

import cn.udesk.imageLoader.request.BitmapRequest;
import cn.udesk.saas.sdk.model.UDHelperItem;
import cn.udesk.saas.sdk.model.UDIMMessage;

public class EventCenter {

    private static EventCenter instance = null;
    // 每个 Dispatcher 以其监听方法的参数类型创建
    //登录事件(status)
    public Dispatcher loginDispatcher = new Dispatcher(new Class[]{Integer.class});
    //查询客服信息(code, nick/message)
    public Dispatcher agentDispatcher = new Dispatcher(new Class[]{Integer.class, String.class});
    public Dispatcher stringDispatcher = new Dispatcher(new Class[]{String.class});
    public Dispatcher booleanDispatcher = new Dispatcher(new Class[]{Boolean.class});
    /**
     * helperItemDispatcher and helperItemListDispatcher declare the same three types and differ
     * only in which field a caller uses.
     */
    public Dispatcher helperItemDispatcher = new Dispatcher(new Class[]{UDHelperItem[].class, Integer.class, String.class});
    public Dispatcher helperItemListDispatcher = new Dispatcher(new Class[]{UDHelperItem[].class, Integer.class, String.class});
    public Dispatcher agentSwitchDispatcher = new Dispatcher(new Class[]{Integer.class, String.class, String.class});
    public Dispatcher bitmapDispatcher = new Dispatcher(new Class[]{BitmapRequest.class, Bitmap.class});
    public Dispatcher messageDispatcher = new Dispatcher(new Class[]{Integer.class, UDIMMessage.class});

    private EventCenter() {
    }

    public final static EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }

        return instance;
    }

    /**
     * A Dispatcher reference kept from before the reset still works but has no listeners and is no
     * longer the one producers dispatch on.
     */
    public static void reset() {
        if (instance != null) {
            instance.releaseAll();
            instance = null;
        }
        instance = new EventCenter();
    }

    private void releaseAll() {
        loginDispatcher.clear();
        loginDispatcher = null;
        agentDispatcher.clear();
        agentDispatcher = null;
        stringDispatcher.clear();
        stringDispatcher = null;
        booleanDispatcher.clear();
        booleanDispatcher = null;
        helperItemDispatcher.clear();
        helperItemDispatcher = null;
        helperItemListDispatcher.clear();
        helperItemListDispatcher = null;
        agentSwitchDispatcher.clear();
        agentSwitchDispatcher = null;
        bitmapDispatcher.clear();
        bitmapDispatcher = null;
        messageDispatcher.clear();
        messageDispatcher = null;
    }
}
