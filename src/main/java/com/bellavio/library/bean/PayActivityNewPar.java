/*
 * Bundles what a payment step receives: two bean objects, an int action code, a ratio and a
 * PromotionPayReq. Being Serializable, it can be passed between components in one piece. Each
 * value is stored and returned exactly as given, with no checks and no defaults beyond Java's
 * null, 0 and 0.0.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

/**
 * 
 *         DESCRIPTION:支付列表传递对象
 * 
 */
public class PayActivityNewPar implements Serializable {

	private GwMicroMallBean gwMicroMallBean;
	private DetailByCodeBean detailByCodeBean;
	/**
	 * A plain int whose meaning is left to the code reading it; if never set it reads 0.
	 */
	private int action;
	private double orderPayRatio;//定金比例
	/**
	 * PromotionPayReq is itself Serializable, so it is written out together with this object.
	 */
	private PromotionPayReq promotionPayReq;

	public double getOrderPayRatio() {
		return orderPayRatio;
	}

	public void setOrderPayRatio(double orderPayRatio) {
		this.orderPayRatio = orderPayRatio;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public GwMicroMallBean getGwMicroMallBean() {
		return gwMicroMallBean;
	}

	public void setGwMicroMallBean(GwMicroMallBean gwMicroMallBean) {
		this.gwMicroMallBean = gwMicroMallBean;
	}

	public DetailByCodeBean getDetailByCodeBean() {
		return detailByCodeBean;
	}

	public void setDetailByCodeBean(DetailByCodeBean detailByCodeBean) {
		this.detailByCodeBean = detailByCodeBean;
	}

	public PromotionPayReq getPromotionPayReq() {
		return promotionPayReq;
	}

	public void setPromotionPayReq(PromotionPayReq promotionPayReq) {
		this.promotionPayReq = promotionPayReq;
	}
}
