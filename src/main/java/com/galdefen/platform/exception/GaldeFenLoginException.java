/*
 * Checked exception extending Exception directly; each constructor forwards its message or cause
 * unchanged to the superclass.
 */
package com.galdefen.platform.exception;

/**
 * 登录异常
 */
public class GaldeFenLoginException extends Exception {

    public GaldeFenLoginException() {
    }

    public GaldeFenLoginException(Throwable cause) {
        super(cause);
    }

    public GaldeFenLoginException(String message) {
        super(message);
    }


}
