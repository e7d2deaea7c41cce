/*
 * Requests an SMS code for two numbers and uses the stub's recorded messages to check which
 * provider carried each one: a +237 number goes through orange and a +33 number through twilio.
 */
package com.welrolor.server.commun.endpoint;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.Map;

import org.junit.jupiter.api.Test;

import sms.SmsStub;

class SmsSenderResourceTest extends StubbedApplication {

	/**
	 * The reply must be a four-digit code, and the recorded message must go to the same number and
	 * contain that code.
	 */
	private SmsStub.Message sendCode(String telephone) {
		String code = rest.postForObject("/auth/commun/sms-code", Map.of("telephone", telephone), String.class);
		assertThat(code).matches("\\d{4}");
		// The newest message is the last one in the stub's list, so this read must come straight
		// after the request.
		SmsStub.Message message = sms.messages().get(sms.messages().size() - 1);
		assertThat(message.number()).isEqualTo(telephone);
		assertThat(message.text()).contains(code);
		return message;
	}

	@Test
	void sendsCameroonNumbersThroughOrange() {
		assertThat(sendCode("+237699000001").provider()).isEqualTo("orange");
	}

	@Test
	void sendsOtherNumbersThroughTwilio() {
		assertThat(sendCode("+33612345678").provider()).isEqualTo("twilio");
	}
}
