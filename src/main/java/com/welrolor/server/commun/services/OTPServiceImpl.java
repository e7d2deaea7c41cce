package com.welrolor.server.commun.services;

import com.welrolor.utils.sms.services.implementations.SmsServiceImpl;

import java.security.SecureRandom;

public class OTPServiceImpl {

	private static final SecureRandom random = new SecureRandom();

	/**
	 * Sends a new 4-digit code by SMS to the number and returns it.
	 */
	public static String sendOTP(String telephone) {
		// Pads to four digits, so 42 becomes 0042, and codes run from 0000 to 9999.
		String code = String.format("%04d", random.nextInt(10000));
		SmsServiceImpl.sendSms(telephone, "Votre code welrolor : " + code);
		return code;
	}
}
