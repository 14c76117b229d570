package w5;

/**
 * Callable member that can be invoked positionally through call or by a parameter map through
 * callBy.
 */
public interface ReflectCallable extends BillingEventSink {
    java.lang.Object call(java.lang.Object... objArr);

    java.lang.Object callBy(java.util.Map map);

    java.util.List getParameters();

    ReflectType getReturnType();

    java.util.List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
