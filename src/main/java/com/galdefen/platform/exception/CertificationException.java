/*
 * ServiceException subtype whose three constructors pass nothing, a message, or a cause straight
 * to the matching superclass constructor.
 */
package com.galdefen.platform.exception;

import com.galdefen.base.exception.ServiceException;

public class CertificationException extends ServiceException {
    public CertificationException() {
    }

    public CertificationException(String detailMessage) {
        super(detailMessage);
    }

    public CertificationException(Throwable throwable) {
        super(throwable);

    }
}
