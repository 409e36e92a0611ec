/*
 * Groups the settings for binding supermarkets: whether active users join a promotion group,
 * whether a manual pause is allowed, whether the promotion group is tied to a business, and the
 * minimum and maximum amounts allowed. The two nested static classes hold the sub-objects. The
 * outer class only stores references to them, so either one is null until set.
 */
package com.bellavio.library.bean;

public class BindSuperMarketConfig {
	private ActiveUserPromotionGroupConfigBean activeUserPromotionGroupConfig;
	private boolean allowManualPause;
	private boolean promotionGroupIsBindBusiness;
	private BindSumperMarketNumberConfigBean bindSumperMarketNumberConfig;
	public ActiveUserPromotionGroupConfigBean getActiveUserPromotionGroupConfig() {
		return activeUserPromotionGroupConfig;
	}

	public void setActiveUserPromotionGroupConfig(ActiveUserPromotionGroupConfigBean activeUserPromotionGroupConfig) {
		this.activeUserPromotionGroupConfig = activeUserPromotionGroupConfig;
	}

	public boolean isAllowManualPause() {
		return allowManualPause;
	}

	public void setAllowManualPause(boolean allowManualPause) {
		this.allowManualPause = allowManualPause;
	}

	public boolean isPromotionGroupIsBindBusiness() {
		return promotionGroupIsBindBusiness;
	}

	public void setPromotionGroupIsBindBusiness(boolean promotionGroupIsBindBusiness) {
		this.promotionGroupIsBindBusiness = promotionGroupIsBindBusiness;
	}

	public BindSumperMarketNumberConfigBean getBindSumperMarketNumberConfig() {
		return bindSumperMarketNumberConfig;
	}

	public void setBindSumperMarketNumberConfig(BindSumperMarketNumberConfigBean bindSumperMarketNumberConfig) {
		this.bindSumperMarketNumberConfig = bindSumperMarketNumberConfig;
	}


	/**
	 * In the sample, isOpen is true and activateTime is 0; the int is kept as given, with no
	 * conversion.
	 */
	public static class ActiveUserPromotionGroupConfigBean {
        /**
         * isOpen : true
         * activateTime : 0
         */

        private boolean isOpen;
        private int activateTime;

        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public int getActivateTime() {
            return activateTime;
        }

        public void setActivateTime(int activateTime) {
            this.activateTime = activateTime;
        }
    }

	/**
	 * The sample bounds are 400 and 7100. Nothing here checks that minAmount is at most maxAmount
	 * or tests a value against them, so a caller must do that itself; for example, 399 falls below
	 * the range and 7101 above it.
	 */
	public static class BindSumperMarketNumberConfigBean {
        /**
         * minAmount : 400
         * maxAmount : 7100
         */

        private int minAmount;
        private int maxAmount;

        public int getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(int minAmount) {
            this.minAmount = minAmount;
        }

        public int getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(int maxAmount) {
            this.maxAmount = maxAmount;
        }
    }
}
