/*
 * Request body for comparing insurers' prices: the car id, whether the compulsory traffic
 * insurance is included, and the chosen insurance items. Each item is a PolicyItemsEntity whose
 * policyItemParam field nests a second PolicyItemsEntity. A main item and its deductible-waiver
 * add-on therefore travel together as one object rather than as two list entries.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;
import java.util.List;

/**
 * 比价请求
 */
public class PostCompanyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int carId;
    private boolean trafficFlag;// 是否含交强险
    /**
     * Only main items go in this list; their add-ons hang off each entry's policyItemParam instead
     * of appearing here.
     */
    private List<PolicyItemsEntity> policyItems;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public boolean isTrafficFlag() {
        return trafficFlag;
    }

    public void setTrafficFlag(boolean trafficFlag) {
        this.trafficFlag = trafficFlag;
    }

    public List<PolicyItemsEntity> getPolicyItems() {
        return policyItems;
    }

    public void setPolicyItems(List<PolicyItemsEntity> policyItems) {
        this.policyItems = policyItems;
    }

    /**
     * 险种, 不计免赔放在 policyItemParam
     */
    public static class PolicyItemsEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private int insTypeId;
        private int typeId;
        /**
         * The trial premium is kept as text and is carried as given, with no parsing in this
         * class.
         */
        private String trialAmount;
        /**
         * Together with condSelectValue this records one chosen condition as a name/value pair;
         * both stay null when nothing is set.
         */
        private String condSelectName;
        private String condSelectValue;
        /**
         * Self-referencing: the nested item is itself a PolicyItemsEntity and may carry its own
         * policyItemParam, so the chain ends at the first null.
         */
        private PolicyItemsEntity policyItemParam;

        public int getInsTypeId() {
            return insTypeId;
        }

        public void setInsTypeId(int insTypeId) {
            this.insTypeId = insTypeId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTrialAmount() {
            return trialAmount;
        }

        public void setTrialAmount(String trialAmount) {
            this.trialAmount = trialAmount;
        }

        public String getCondSelectName() {
            return condSelectName;
        }

        public void setCondSelectName(String condSelectName) {
            this.condSelectName = condSelectName;
        }

        public String getCondSelectValue() {
            return condSelectValue;
        }

        public void setCondSelectValue(String condSelectValue) {
            this.condSelectValue = condSelectValue;
        }

        public PolicyItemsEntity getPolicyItemParam() {
            return policyItemParam;
        }

        public void setPolicyItemParam(PolicyItemsEntity policyItemParam) {
            this.policyItemParam = policyItemParam;
        }
    }
}
