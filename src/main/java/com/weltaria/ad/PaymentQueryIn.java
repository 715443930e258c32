/*
 * Carries the app id and order numbers for a status query, and turns them into the form-style text
 * the query task encodes and sends.
 */
package com.weltaria.ad;

import java.io.Serializable;

public class PaymentQueryIn implements Serializable{

	private static final long serialVersionUID = -3670030359240913420L;
	
	private Integer appId;		//服务端分配的游戏id
	private String orderNos;	//订单号
	
	public Integer getAppId() {
		return appId;
	}
	public void setAppId(Integer appId) {
		this.appId = appId;
	}
	public String getOrderNos() {
		return orderNos;
	}
	public void setOrderNos(String orderNos) {
		this.orderNos = orderNos;
	}
	
	//查询
	public String toStringForQry(){
		// A null appId is written as 0. Example: appId 12 with orderNos A1 gives
		// appId=12&orderNos=A1.
		return "appId="+(appId==null?"0":appId)+"&"+
			  "orderNos="+orderNos;
    }
	
	
}
