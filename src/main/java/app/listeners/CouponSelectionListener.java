/*
 * The chosen coupon arrives as an OrderItem, the type AppUtils.getDiscountedPrice takes as its
 * coupon.
 */
package app.listeners;

import app.model2.OrderItem;

/**
 * A public coupon was chosen.
 */
public interface CouponSelectionListener {
    void onCouponSelected(OrderItem coupon);
}
