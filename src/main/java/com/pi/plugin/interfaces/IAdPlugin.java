/*
 * Marker type with no methods, used to collect splash ad plugins.
 */
package com.pi.plugin.interfaces;

public interface IAdPlugin {
}
