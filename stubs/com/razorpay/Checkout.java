// Stand-in for Razorpay Checkout (billing): it answers unpaid (onPaymentError) unless a test's own call has set it to pay.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Checkout {

    public static final int NETWORK_ERROR = 0;
    public static final int PAYMENT_CANCELED = 2;

    private static boolean payForTest;

    /**
     * Test-only: when true, open() has the backend replacement record a captured payment for the
     * order and reports its payment id; when false (the default) every checkout ends unpaid.
     */
    public static synchronized void setPayForTest(boolean pay) {
        payForTest = pay;
    }

    public void setKeyID(String keyId) {
    }

    public void setImage(int imageResource) {
    }

    /** The activity must implement PaymentResultListener; the answer comes on the main thread. */
    public void open(Activity activity, JSONObject options) {
        // No payment screen opens here, unlike Razorpay's Checkout: the result comes from
        // payForTest alone, and every option except order_id is ignored.
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final Handler main = new Handler(Looper.getMainLooper());
        boolean pay;
        synchronized (Checkout.class) {
            pay = payForTest;
        }
        if (!pay) {
            main.post(() -> listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled: no payment was made"));
            return;
        }
        final String orderId = options.optString("order_id");
        new Thread(() -> {
            try {
                String paymentId = capture(orderId);
                main.post(() -> listener.onPaymentSuccess(paymentId));
            } catch (Exception e) {
                main.post(() -> listener.onPaymentError(NETWORK_ERROR, String.valueOf(e.getMessage())));
            }
        }).start();
    }

    /** Registers the payment with the backend replacement, which generates its id. */
    private static String capture(String orderId) throws Exception {
        URL url = new URL(app.ui.AppUtils.apiBaseUrl + backend.Backend.CAPTURE_PATH);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("orderId", orderId).toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        JSONObject reply = new JSONObject(body.toString("UTF-8"));
        JSONObject data = reply.optJSONObject("data");
        if (data == null || data.optString("paymentId").isEmpty()) {
            throw new IllegalStateException(reply.optString("message", "payment not captured"));
        }
        return data.getString("paymentId");
    }
}
