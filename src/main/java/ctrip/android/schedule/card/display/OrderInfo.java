/*
 * Declares the order id and status name that every display card exposes.
 */
package ctrip.android.schedule.card.display;

/**
 * 是一组产品信息的基本要素
 */
public interface OrderInfo {
    long getOrderId();
    String getOrderStatusName();
}
