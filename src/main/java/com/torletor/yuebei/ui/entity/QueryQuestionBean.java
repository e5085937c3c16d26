/*
 * Holds a parsed response whose data is a list of question and result text pairs. The fields have
 * no setters, so they are filled reflectively.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class QueryQuestionBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String question;
        private String result;

        public String getQuestion() {
            return question;
        }

        public String getResult() {
            return result;
        }
    }
}
