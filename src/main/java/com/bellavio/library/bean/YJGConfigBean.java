/*
 * Holds a config value in two forms: the raw configValue string and a parsed ConfigValue object.
 * The two are set independently and nothing here derives one from the other, so configValuebean is
 * null unless it was set explicitly. ConfigValue itself stores six string settings with plain
 * accessors.
 */
package com.bellavio.library.bean;

public class YJGConfigBean {

    private String configValue;
    private ConfigValue configValuebean;

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public ConfigValue getConfigValuebean() {
        return configValuebean;
    }

    public void setConfigValuebean(ConfigValue configValuebean) {
        this.configValuebean = configValuebean;
    }

    public static class ConfigValue {

        private String partner;
        /**
         * partnermax and partnermin are strings, so any range check must parse them first. No
         * check here keeps the minimum at or below the maximum.
         */
        private String partnermax;
        private String partnermin;
        private String organizer;
        /**
         * This field and OperationsCenterServiceCodeMin start with a capital letter, so name-based
         * JSON mapping expects keys with that same case.
         */
        private String PartnerMinServiceCode;
        private String OperationsCenterServiceCodeMin;

        public String getOrganizer() {
            return organizer;
        }

        public void setOrganizer(String organizer) {
            this.organizer = organizer;
        }

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public String getPartnerMinServiceCode() {
            return PartnerMinServiceCode;
        }

        public void setPartnerMinServiceCode(String PartnerMinServiceCode) {
            this.PartnerMinServiceCode = PartnerMinServiceCode;
        }

        public String getPartnermax() {
            return partnermax;
        }

        public void setPartnermax(String partnermax) {
            this.partnermax = partnermax;
        }

        public String getPartnermin() {
            return partnermin;
        }

        public void setPartnermin(String partnermin) {
            this.partnermin = partnermin;
        }

        public String getOperationsCenterServiceCodeMin() {
            return OperationsCenterServiceCodeMin;
        }

        public void setOperationsCenterServiceCodeMin(String OperationsCenterServiceCodeMin) {
            this.OperationsCenterServiceCodeMin = OperationsCenterServiceCodeMin;
        }
    }
}
