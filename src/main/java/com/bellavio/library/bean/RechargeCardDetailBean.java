/*
 * Carries the detail of one recharge card as plain state: its id and code, the owning user's
 * identifiers and name, a status number, money amounts, and the settings of a staged reward. Each
 * getter returns its field as stored and each setter overwrites it, with no checks, rounding or
 * computation. Nothing ties the fields together, so totalRewardAmount, for example, is not checked
 * against rewardPerStage times totalStageNumber. Until set, numbers read 0, the boolean reads
 * false and strings read null.
 */
package com.bellavio.library.bean;

public class RechargeCardDetailBean {

	private int id;
	private String code;
	private String uid;
	private String userUniqueID;
	private String userCode;
	private String userName;
	private int status;
	/**
	 * Money amounts are binary doubles, so computed sums can drift: 0.1 + 0.2 gives
	 * 0.30000000000000004, not 0.3, and exact equality tests on derived amounts can fail.
	 */
	private double totalRewardAmount;
	private double balance;
	private double cumulativeConsumption;
	private double rewardPerStage;
	/**
	 * A whole count of stages, unlike stageInterval below, which is a double and may hold
	 * fractions.
	 */
	private int totalStageNumber;
	private double cumulativeConsumptionLastMonth;
	private double minConsumePerMonth;
	/**
	 * Kept as text; nothing here parses or validates it.
	 */
	private String periodTime;
	private double stageInterval;
	private boolean canBePostponed;

	public double getCumulativeConsumption() {
		return cumulativeConsumption;
	}

	public void setCumulativeConsumption(double cumulativeConsumption) {
		this.cumulativeConsumption = cumulativeConsumption;
	}

	public double getRewardPerStage() {
		return rewardPerStage;
	}

	public void setRewardPerStage(double rewardPerStage) {
		this.rewardPerStage = rewardPerStage;
	}

	public int getTotalStageNumber() {
		return totalStageNumber;
	}

	public void setTotalStageNumber(int totalStageNumber) {
		this.totalStageNumber = totalStageNumber;
	}

	public double getMinConsumePerMonth() {
		return minConsumePerMonth;
	}

	public void setMinConsumePerMonth(double minConsumePerMonth) {
		this.minConsumePerMonth = minConsumePerMonth;
	}

	/**
	 * The boolean getter uses the is prefix, so bean introspection reports the property as
	 * canBePostponed, matching the field.
	 */
	public boolean isCanBePostponed() {
		return canBePostponed;
	}

	public void setCanBePostponed(boolean canBePostponed) {
		this.canBePostponed = canBePostponed;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserUniqueID() {
		return userUniqueID;
	}

	public void setUserUniqueID(String userUniqueID) {
		this.userUniqueID = userUniqueID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getTotalRewardAmount() {
		return totalRewardAmount;
	}

	public void setTotalRewardAmount(double totalRewardAmount) {
		this.totalRewardAmount = totalRewardAmount;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getCumulativeConsumptionLastMonth() {
		return cumulativeConsumptionLastMonth;
	}

	public void setCumulativeConsumptionLastMonth(double cumulativeConsumptionLastMonth) {
		this.cumulativeConsumptionLastMonth = cumulativeConsumptionLastMonth;
	}

	public String getPeriodTime() {
		return periodTime;
	}

	public void setPeriodTime(String periodTime) {
		this.periodTime = periodTime;
	}

	public double getStageInterval() {
		return stageInterval;
	}

	public void setStageInterval(double stageInterval) {
		this.stageInterval = stageInterval;
	}
}
