/*
 * Gson-mapped answer block: answer_total fills the count and answers the list of BeanAnswerDetail.
 * There are no setters, so only Gson's reflection fills it; a missing key leaves 0 or null.
 */
package com.a3733.gamebox.bean.question;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanAnswer implements Serializable {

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
