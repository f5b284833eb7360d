/*
 * Declares two callbacks that take no arguments and return nothing.
 */
package app.helper;

/**
 * 两个无参回调,AppUtils 以空实现覆盖
 */
public interface ActionCallbacks {
    void b();

    void c();
}
