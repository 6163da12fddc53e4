/*
 * Auto-test plugin type, keyed in the plugin maps by its getName value.
 */
package com.pi.plugin.interfaces;

public interface IPiAutoTestPlugin {
    String getName();
}
