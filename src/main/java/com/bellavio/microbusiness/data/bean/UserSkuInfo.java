/*
 * Holds four rate and weekly-limit strings, with skuConsumeAmount guarded by a wait/notify
 * handshake. If constructed with available false, getSkuConsumeAmount blocks until
 * setSkuConsumeAmount stores a value and flips the flag. The default constructor starts available,
 * so its instances never block.
 */
package com.bellavio.microbusiness.data.bean;

public class UserSkuInfo {
	private String skuConsumePoint;  //本店消费返送积分比例 (%)
	private String skuConsumeAmount; //周限额    0为不限制
	private String skuReturnPoint;     //本店消费返点
	private String skuReturnAmount; //返点周限额 0为不限制
	private boolean available = true;

	
	public UserSkuInfo() {
	}
	
	public UserSkuInfo(boolean available) {
		this.available = available;
	}

	public String getSkuConsumePoint() {
		return skuConsumePoint;
	}
	public void setSkuConsumePoint(String skuConsumePoint) {
		this.skuConsumePoint = skuConsumePoint;
	}
	
	public synchronized String getSkuConsumeAmount() {
		
		// The loop rechecks the flag after each wake, so a spurious wakeup cannot return early. An
		// interrupt restores the thread's interrupt status and returns the current value, possibly
		// null.
		while(!available){
			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				break;
			}
		}
		
		return skuConsumeAmount;
	}
	
	public synchronized void setSkuConsumeAmount(String skuConsumeAmount) {
		this.skuConsumeAmount = skuConsumeAmount;
		if(!available){
			available = true;
			// Wakes one waiter only. available is never set back to false after construction.
			notify();
		}
	}

	public String getSkuReturnPoint() {
		return skuReturnPoint;
	}
	public void setSkuReturnPoint(String skuReturnPoint) {
		this.skuReturnPoint = skuReturnPoint;
	}
	public String getSkuReturnAmount() {
		return skuReturnAmount;
	}
	public void setSkuReturnAmount(String skuReturnAmount) {
		this.skuReturnAmount = skuReturnAmount;
	}
	
}
