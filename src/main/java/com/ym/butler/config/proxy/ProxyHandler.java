/*
 * Dynamic-proxy handler that forwards each call on the proxy to the wrapped model through
 * reflection, passing the same method and arguments.
 */
package com.ym.butler.config.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 接口代理：把每次调用转给Retrofit生成的服务对象
 */
public class ProxyHandler<T> implements InvocationHandler {
    private final T model;

    public ProxyHandler(T model) {
        this.model = model;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(model, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
