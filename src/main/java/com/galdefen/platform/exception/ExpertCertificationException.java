/*
 * Checked exception, since it extends Exception directly; its constructors forward an optional
 * message or cause to the superclass.
 */
package com.galdefen.platform.exception;

public class ExpertCertificationException extends Exception {
    public ExpertCertificationException() {
    }

    public ExpertCertificationException(Throwable cause) {
        super(cause);
    }

    public ExpertCertificationException(String message) {
        super(message);
    }


}
