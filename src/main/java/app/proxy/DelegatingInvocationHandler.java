/*
 * Forwards every proxied call to the ResourceList target by looking the method up again through
 * the class loader that loaded ResourceList, then invoking it reflectively on the target.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import resource.ResourceList;

public final class DelegatingInvocationHandler implements InvocationHandler {
    public final ResourceList target;

    public DelegatingInvocationHandler(ResourceList delegate) {
        this.target = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object localTarget = this.target;
        ClassLoader parentLoader = ResourceList.class.getClassLoader();
        try {
            // Resolve the same method through the delegate's class loader and forward the call
            Class methodClass = Class.forName(method.getDeclaringClass().getName(), true, parentLoader);
            Method targetMethod = methodClass.getDeclaredMethod(method.getName(), method.getParameterTypes());
            return targetMethod.invoke(localTarget, args);
        } catch (InvocationTargetException e) {
            // Rethrows what the target method itself threw, so callers see it unwrapped.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // A class or method not found through that loader, or an inaccessible method, becomes
            // an unchecked exception naming the method.
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
