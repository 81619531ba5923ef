/*
 * Creates a single-interface dynamic proxy, using this class's loader, that routes calls to the
 * given handler; a null handler yields null.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ProxyFactory {
    public static Object newProxy(Class iface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        Object proxy = Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{iface}, handler);
        return iface.cast(proxy);
    }
}
