/*
 * Gives a named platform's SDK object, typed only as Object.
 */
package com.pi.plugin.interfaces.base;

public interface ISdkInstance {
    String getName();

    Object getSDKInstance();
}
