// Stand-in for the Hyphenate IM SDK's com.hyphenate.exceptions.HyphenateException (the SDK is not on
// Maven Central): thrown by EMMessage.getJSONObjectAttribute when the attribute is missing or is not
// a JSON object.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
