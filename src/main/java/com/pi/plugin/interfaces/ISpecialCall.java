/*
 * Plugin type whose only member reports its name through getName.
 */
package com.pi.plugin.interfaces;

public interface ISpecialCall {
    String getName();
}
