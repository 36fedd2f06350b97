/*
 * Plain id/title/content item filled by Gson from list responses and from DataBean.questionList.
 * HelpActivity reads title and content to build each question-and-answer block.
 */
package com.xj.text2voice.bean;

import java.io.Serializable;

/**
 * 通用条目：id、标题、内容（会员权益、常见问题、办公列表等共用）
 * 可序列化，因为它作为 DataBean.questionList 的元素随 DataBean 一起传递
 */
public class JsonAllBean implements Serializable {
    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
