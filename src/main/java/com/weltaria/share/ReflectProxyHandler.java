/*
 * Lets an object be called through an interface: newProxy builds a JDK dynamic proxy for one
 * interface, and invoke forwards each call to the same Method on target. The Method belongs to the
 * interface, so target must implement it, or reflection throws IllegalArgumentException.
 */
package com.weltaria.share;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ReflectProxyHandler implements InvocationHandler {
    private final Object target;

    public ReflectProxyHandler(Object target) {
        this.target = target;
    }

    @SuppressWarnings("WeakerAccess")
    public <T> Object newProxy(Class<T> interfaceClass) {
        // The proxy's class is defined in target's class loader, so interfaceClass must be visible
        // from that loader.
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), new Class<?>[]{interfaceClass}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // An exception thrown by target reaches the caller as itself, not wrapped.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
