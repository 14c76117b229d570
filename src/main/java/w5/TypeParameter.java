package w5;

/**
 * Classifier that carries a name and a variance, which is typed as AppOpenLoader.
 */
public interface TypeParameter extends ReflectClassifier {
    java.lang.String getName();

    AppOpenLoader getVariance();
}
