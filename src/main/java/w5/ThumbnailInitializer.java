/*
 * Reflected function contract with external, infix, inline, operator and suspend modifier flags.
 */
package w5;

public interface ThumbnailInitializer extends ReflectCallable, kotlin.Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
