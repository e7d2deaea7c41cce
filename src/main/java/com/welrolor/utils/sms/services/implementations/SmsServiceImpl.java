package com.welrolor.utils.sms.services.implementations;

import com.google.gson.Gson;
import com.welrolor.utils.sms.helpers.Helpers;

/**
 * Routes each SMS to one provider chosen per receiver number; returns whatever string that
 * provider's sender returns.
 */
public class SmsServiceImpl {

    /**
     * Shared Gson instance, unused within this class.
     */
    public static final Gson GSON = new Gson();

    public static String sendSms(final String receiverPhone, final String messageBody) {
        // Provider is chosen from the receiver's number: 0 goes to Orange, anything else to Twilio
        switch (Helpers.selector_API(receiverPhone)) {
            case 0:
                return SmsOrangeAPIServiceImpl.sendSmsCMR(receiverPhone, messageBody);
            // Every selector value except 0 goes to Twilio.
            default:
                return SmsTwilioAPIServiceImpl.send2TwilioApi(receiverPhone, messageBody);
        }
    }
}
