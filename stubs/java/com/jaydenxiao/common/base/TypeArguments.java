/**
 * Stand-in for AndroidFire's common module (com.jaydenxiao.common), not served here: helper for
 * BaseActivity / BaseFragment that makes the presenter and model named by a screen's type
 * arguments.
 */
package com.jaydenxiao.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class TypeArguments {

    private TypeArguments() {
    }

    /**
     * Creates an instance of the index-th type argument that {@code target}'s class (or one of its
     * superclasses) gives to {@code base}; null when the class extends {@code base} raw or the
     * argument is not a concrete class.
     */
    @SuppressWarnings("unchecked")
    static <T> T newInstance(Object target, Class<?> base, int index) {
        Class<?> cls = target.getClass();
        while (cls != null && cls != base) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == base) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[index];
                if (!(arg instanceof Class)) {
                    return null;
                }
                try {
                    return (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // A failing constructor throws here, while AndroidFire's own helper logs the
                    // failure and leaves the presenter or model null.
                    throw new RuntimeException("cannot create " + arg, e);
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
