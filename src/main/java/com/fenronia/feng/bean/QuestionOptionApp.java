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

    public String getOptionContent() {
        return optionContent;
    }

    /**
     * Example: "a.png,b.png" holds two pictures. "".split(",") gives one empty entry, so check for
     * empty before splitting.
     */
    public String getTopic_img() {
        return topic_img;
    }
}
