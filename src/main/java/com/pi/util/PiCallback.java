/*
 * Receives a plugin call's PiResult; tests pass list::add as one.
 */
package com.pi.util;

public interface PiCallback<T> {
    void on(PiResult<T> result);
}
