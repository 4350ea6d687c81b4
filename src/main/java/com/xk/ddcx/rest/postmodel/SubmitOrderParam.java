/*
 * The full order submission: one OrderParam, one PolicyParam and the list of PolicyItemParam
 * entries, each held by reference and returned exactly as set.
 */
package com.xk.ddcx.rest.postmodel;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单
 */
public class SubmitOrderParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private OrderParam order;
    private PolicyParam policy;
    /**
     * Riders are separate entries in this list and name their main type through parentId.
     */
    private List<PolicyItemParam> policyItems;

    public OrderParam getOrder() {
        return order;
    }

    public void setOrder(OrderParam order) {
        this.order = order;
    }

    public PolicyParam getPolicy() {
        return policy;
    }

    public void setPolicy(PolicyParam policy) {
        this.policy = policy;
    }

    public List<PolicyItemParam> getPolicyItems() {
        return policyItems;
    }

    public void setPolicyItems(List<PolicyItemParam> policyItems) {
        this.policyItems = policyItems;
    }
}
