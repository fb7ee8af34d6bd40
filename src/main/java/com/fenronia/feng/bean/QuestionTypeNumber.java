package com.fenronia.feng.bean;

import java.io.Serializable;

/**
 * Entry of a paper's question type list. Serializable because ExamPaperDetailData is; nothing
 * reads its fields.
 */
public class QuestionTypeNumber implements Serializable {
}
