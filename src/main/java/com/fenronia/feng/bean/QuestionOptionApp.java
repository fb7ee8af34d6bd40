package com.fenronia.feng.bean;

import java.io.Serializable;

/**
 * One option of a choice question. Serializable because it travels inside QuestionApp.
 */
public class QuestionOptionApp implements Serializable {
    /**
     * "A", "B", ...
     */
    private String optionName;
    private String optionContent;
    /**
     * Comma separated picture addresses, empty for none.
     */
    private String topic_img;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public String getTopic_img() {
        return topic_img;
    }

    public void setTopic_img(String topic_img) {
        this.topic_img = topic_img;
    }
}
