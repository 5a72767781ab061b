// Stand-in for Razorpay's payment result callback, implemented by the activity that opens Checkout.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String response);
}
