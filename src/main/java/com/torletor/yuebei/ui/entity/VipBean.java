/*
 * Holds a parsed page of rows, each with an id, a title, a validity value, three cost values as
 * ints and a defaultSelect int.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class VipBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String title;
        private int validity;
        /**
         * cost, pricingCost and originalCost are stored separately; nothing here derives one from
         * another.
         */
        private int cost;
        private int pricingCost;
        private int originalCost;
        /**
         * defaultSelect is an int, not a boolean, and nothing here picks a default row. Which row
         * starts selected depends on how callers read this value.
         */
        private int defaultSelect;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getValidity() {
            return validity;
        }

        public int getCost() {
            return cost;
        }

        public int getPricingCost() {
            return pricingCost;
        }

        public int getOriginalCost() {
            return originalCost;
        }

        public int getDefaultSelect() {
            return defaultSelect;
        }
    }
}
