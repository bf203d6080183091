/*
 * Gson-mapped response for a game's question list: JBeanBase's common part plus a data object. The
 * data object holds a list of BeanQuestion and two totals. A missing data key leaves getData null,
 * and a missing list leaves getList null.
 */
package com.a3733.gamebox.bean.question;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanGameQuestion extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanGameQuestion.DataBean data;

    public JBeanGameQuestion.DataBean getData() {
        return data;
    }

    /**
     * The totals come from the JSON as given; they are not derived from the size of list.
     */
    public static class DataBean implements Serializable {

        @SerializedName("answer_total")
        private int answerTotal;

        @SerializedName("list")
        private List<BeanQuestion> list;

        @SerializedName("question_total")
        private int questionTotal;

        public int getAnswerTotal() {
            return answerTotal;
        }

        public List<BeanQuestion> getList() {
            return list;
        }

        public int getQuestionTotal() {
            return questionTotal;
        }
    }
}
