/*
 * Logs status values through IronLogger and maps consent states to three string keys. The three
 * log methods differ only in the label string passed with the status, and each goes through the
 * static IronLogger.log. EventParams.fromEvent does not depend on the reporter and keeps no state
 * between calls.
 */
package com.ironsource.sdk.events;

import com.ironsource.mediationsdk.IronLogger;
import com.ironsource.sdk.model.Events;

import app.strings.StringDecryptor;

public class EventReporter {

    private IronLogger logger;

    public EventReporter() {
        logger = new IronLogger();
    }

    public void logPrimaryValue(int ssaStatus) {
        IronLogger.log(StringDecryptor.decrypt(""), ssaStatus);
    }

    public void logSecondaryValue(int ssaStatus) {
        IronLogger.log(StringDecryptor.decrypt(""), ssaStatus);
    }

    public void logTertiaryValue(int ssaStatus) {
        IronLogger.log(StringDecryptor.decrypt(""), ssaStatus);
    }

    public static final class EventParams {
        public String titleKey;
        public String messageKey;
        public String buttonKey;

        /**
         * GRANTED, DENIED and PENDING each fill all three keys with their own strings. Any other
         * value, including null, falls through every branch and returns an instance whose three
         * keys are still null. The comparison uses ==, so only those exact instances match.
         */
        public static EventParams fromEvent(Events.ConsentState event) {
            EventParams result = new EventParams();

            if (event == Events.ConsentState.GRANTED) {
                result.titleKey = StringDecryptor.decrypt("");
                result.messageKey = StringDecryptor.decrypt("");
                result.buttonKey = StringDecryptor.decrypt("");
            }
            else if (event == Events.ConsentState.DENIED) {
                result.titleKey = StringDecryptor.decrypt("");
                result.messageKey = StringDecryptor.decrypt("");
                result.buttonKey = StringDecryptor.decrypt("");
            }
            else if (event == Events.ConsentState.PENDING) {
                result.titleKey = StringDecryptor.decrypt("");
                result.messageKey = StringDecryptor.decrypt("");
                result.buttonKey = StringDecryptor.decrypt("");
            }

            return result;
        }
    }
}
