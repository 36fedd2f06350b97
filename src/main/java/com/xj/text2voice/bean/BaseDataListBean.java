package com.xj.text2voice.bean;

/**
 * 列表返回：data 为条目列表（章节目录、章节列表、文章列表），字段同 BaseBean
 * code 为 "200" 时成功
 */
public class BaseDataListBean extends BaseBean {
}
