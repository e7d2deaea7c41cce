package com.welrolor.server.funding.repository;

import com.stripe.Stripe;
import com.stripe.exception.StripeException;
import com.stripe.model.Charge;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Charges a card through the Stripe API named in application.properties.
 */
@Component
public class StripeClient {

    /**
     * Stripe.apiKey and the API base are static, so this constructor sets them for every Stripe
     * call in the JVM, not only for this bean.
     */
    StripeClient(@Value("${stripe.api-key}") String apiKey, @Value("${stripe.api-base}") String apiBase) {
        Stripe.apiKey = apiKey;
        Stripe.overrideApiBase(apiBase);
    }

    /**
     * The amount is sent in the currency's smallest unit, as Stripe takes it.
     */
    public Charge chargeCreditCard(String token, Double amount, String currency) throws StripeException {
        Map<String, Object> params = new HashMap<>();
        // Math.round returns a long, so 12.5 becomes 1250. A null amount throws on unboxing.
        params.put("amount", Math.round(amount * 100));
        params.put("currency", currency);
        params.put("source", token);
        return Charge.create(params);
    }
}
