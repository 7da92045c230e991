package com.hyphenate.exceptions;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.exceptions.HyphenateException:
 * a refused chat call, its message telling why.
 */
public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
