/*
 * Checked exception extending Exception directly, with no-argument, cause and message constructors
 * that only delegate to the superclass.
 */
package com.galdefen.platform.exception;

public class InvestorCertificationException extends Exception {
    public InvestorCertificationException() {
    }

    public InvestorCertificationException(Throwable cause) {
        super(cause);
    }

    public InvestorCertificationException(String message) {
        super(message);
    }


}
