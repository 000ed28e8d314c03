/*
 * Keeps a list of listener objects, each paired with a public method found by name whose parameter
 * types are the ones given at construction, and calls every such method with the same arguments
 * when dispatch runs. Registering, removing, looking up and clearing all lock on the dispatcher
 * itself. dispatch checks the arguments, copies the list under that lock and invokes the methods
 * outside it, so a listener may register or unregister during a dispatch without disturbing the
 * ongoing iteration.
 */
package cn.udesk.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

public class Dispatcher {

    /**
     * Pairs a listener object with the method resolved for it at registration.
     */
    private class ListenerEntry {
        public Method method = null;
        public Class targetClass = null;
        public Object target = null;

        public ListenerEntry(Object target, Method method) {
            this.method = method;
            this.target = target;
            this.targetClass = target.getClass();
        }
    }

    /**
     * Declared parameter types: getMethod uses them to resolve listener methods, and checkArgs
     * compares dispatched arguments against them.
     */
    private Class[] paramTypes = null;
    private LinkedList listeners = new LinkedList();

    public Dispatcher(Class[] types) {
        this.paramTypes = types;
    }

    /**
     * Returns true when the listener is added or is already registered, in which case the method
     * name is ignored. Returns false when the listener's class has no public method of that name
     * taking exactly paramTypes.
     */
    public boolean register(Object listener, String method) {
        boolean ret = true;
        assert paramTypes != null;
        if (!isRegistered(listener)) {
            Method m = null;
            try {
                m = listener.getClass().getMethod(method, paramTypes);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return false;
            }
            ListenerEntry entry = new ListenerEntry(listener, m);
            synchronized (this) {
                listeners.add(entry);
            }
        }
        return ret;
    }

    public void unregister(Object listener) {
        synchronized (this) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry entry = (ListenerEntry) it.next();
                // Compares by identity, not equals, and removes only the first matching entry.
                if (entry.target == listener) {
                    it.remove();
                    break;
                }
            }
        }
    }

    public boolean isRegistered(Object listener) {
        boolean exists = false;
        synchronized (this) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry entry = (ListenerEntry) it.next();
                if (entry.target == listener) {
                    exists = true;
                    break;
                }
            }
        }
        return exists;
    }

    public void clear() {
        synchronized (this) {
            listeners.clear();
        }
    }

    /**
     * Arguments must match by exact class: with types {Integer.class}, passing 1 passes and
     * passing a Long throws IllegalArgumentException, while a null argument always passes. An
     * exception from a listener is printed and stops the loop, so the listeners after it are not
     * called for this dispatch.
     */
    public void dispatch(Object... objs) {
        if (!checkArgs(paramTypes, objs, false)) {
            throwTypeMismatch(objs);
        }

        try {
            invokeListeners(objs);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void throwTypeMismatch(Object... objs) {
        StringBuilder sb = new StringBuilder();
        sb.append("参数类型不匹配, 期望的是:(");
        for (int i = 0; i < paramTypes.length; i++) {
            sb.append(paramTypes[i].getName()).append(",");
        }
        sb.append("), 实际上传的是:(");
        for (int i = 0; i < objs.length; i++) {
            sb.append(objs[i].getClass().getName()).append(",");
        }
        sb.append(")");
        throw new IllegalArgumentException(sb.toString());
    }

    private void invokeListeners(Object... objs) throws IllegalAccessException, InvocationTargetException {
        LinkedList list = null;
        synchronized (this) {
            // Snapshot taken under the lock, so listeners run without holding it and list changes
            // made during a dispatch affect only later dispatches.
            list = new LinkedList(listeners);
        }

        Iterator it = list.iterator();
        while (it.hasNext()) {
            ListenerEntry pair = (ListenerEntry) it.next();
            pair.method.invoke(pair.target, objs);
        }

        list.clear();
        list = null;
    }

    /**
     * strict=true accepts subclasses through isInstance, while strict=false requires types[i] to
     * equal the argument's exact class. Null types match only null or empty arguments, null
     * arguments match only empty types, and differing lengths always fail.
     */
    public boolean checkArgs(Class[] types, Object[] objs, boolean strict) {
        boolean ret = false;

        if (types == null) {
            ret = objs == null || objs.length == 0;
        } else if (objs == null) {
            ret = types.length == 0;
        } else if (types.length == objs.length) {
            ret = true;
            for (int i = 0; i < types.length; i++) {
                if (strict) {
                    ret = objs[i] == null || types[i].isInstance(objs[i]);
                } else {
                    ret = objs[i] == null || types[i] == objs[i].getClass();
                }

                if (!ret) {
                    break;
                }
            }
        } else {
            ret = false;
        }
        return ret;
    }

}
