package com.dalritro.blap.module.login.bean;

/**
 * Holds one function name, such as mop in the tests.
 */
public class GoodFunDate {

    private String funName;

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }
}
