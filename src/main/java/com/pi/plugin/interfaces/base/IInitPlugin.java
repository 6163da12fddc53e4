/*
 * Start-up step that AppActivity runs, in list order, during its onCreate.
 */
package com.pi.plugin.interfaces.base;

public interface IInitPlugin {
    void run();

    int getPriority();
}
