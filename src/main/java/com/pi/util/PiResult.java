package com.pi.util;

/**
 * A plugin's answer: a code (0 for success) with either data or a message.
 */
public class PiResult<T> {
    public final int code;
    public final String message;
    public final T data;

    public PiResult(int code, T data) {
        this.code = code;
        this.message = null;
        this.data = data;
    }

    public PiResult(int code, String message) {
        this.code = code;
        this.message = message;
        this.data = null;
    }
}
