/*
 * A plain mutable record of an item's id, title, dates, status, price, payment id, quantity and
 * text details. Getters and setters read or write the public fields directly, with no checks.
 * PlanStore holds its applied coupon and coupon list as OrderItem objects.
 */
package app.model2;

/**
 * No constructor is declared, so a new item has null strings, zero numbers and selected set to
 * false until setters run. PlanStore's initial appliedCoupon is such an item.
 */
public class OrderItem {


    public String id;
    public String title;
    public long startDate;
    public long endDate;
    public String status;
    public double price;
    /**
     * paymentId, quantity, selected, timestamp, code, address, description and note have setters
     * but no getter, so code reads them through the public field.
     */
    public String paymentId;
    public int quantity;
    public boolean selected;
    public long timestamp;
    public String code;
    public String name;
    public String address;
    public String description;
    public String note;


    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public double getPrice() {
        return price;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
