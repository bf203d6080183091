/*
 * Gson-mapped response for one question's answers: JBeanBase's common part plus a data object with
 * answer_total and a list of BeanAnswerDetail. A missing data or answers key leaves null.
 */
package com.a3733.gamebox.bean.question;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanGameQuestionDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanGameQuestionDetail.DataBean data;

    public JBeanGameQuestionDetail.DataBean getData() {
        return data;
    }

    /**
     * answerTotal is parsed separately from the list and may differ from its size.
     */
    public static class DataBean implements Serializable {

        @SerializedName("answer_total")
        private int answerTotal;

        @SerializedName("answers")
        private List<BeanAnswerDetail> answers;

        public int getAnswerTotal() {
            return answerTotal;
        }

        public List<BeanAnswerDetail> getAnswers() {
            return answers;
        }
    }
}
