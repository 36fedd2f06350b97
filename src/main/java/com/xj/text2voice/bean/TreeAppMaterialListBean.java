/*
 * Gson target for treeAppMaterialList. data holds the root Nodes, and each Node holds its own
 * children list, so the tree is as deep as the JSON nesting.
 */
package com.xj.text2voice.bean;

import java.util.List;

/**
 * 素材分类树
 */
public class TreeAppMaterialListBean {
    private String code;
    private String msg;
    private List<Node> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Node> getData() {
        return data;
    }

    public void setData(List<Node> data) {
        this.data = data;
    }

    /**
     * 树节点：id、名称、子节点
     */
    public static class Node {
        private String id;
        private String name;
        /**
         * Null rather than empty for a leaf whose JSON omits children, so code walking the tree
         * must check it before recursing.
         */
        private List<Node> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Node> getChildren() {
            return children;
        }

        public void setChildren(List<Node> children) {
            this.children = children;
        }
    }
}
