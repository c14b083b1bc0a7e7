/*
 * The order a game hands to doChannelPay: product name, price and its own order id, all as
 * strings. Start sets "60 gems", "6" and "order-1".
 */
package com.gartavia.utils;

/** The price is in whole yuan. */
public class JuHePayInfo {
	private String productName, productPrice, juHeOrderId;

	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductPrice() { return productPrice; }
	public void setProductPrice(String productPrice) { this.productPrice = productPrice; }
	public String getJuHeOrderId() { return juHeOrderId; }
	public void setJuHeOrderId(String juHeOrderId) { this.juHeOrderId = juHeOrderId; }
}
