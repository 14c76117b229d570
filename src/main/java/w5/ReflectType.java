package w5;

/**
 * Type view that exposes its classifier, its type arguments and whether it is marked nullable.
 */
public interface ReflectType extends BillingEventSink {
    java.util.List getArguments();

    ReflectClassifier getClassifier();

    boolean isMarkedNullable();
}
