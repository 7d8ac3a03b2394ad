/*
 * Holds one language code; the store returns meiyoushezhi when none was saved.
 */
package com.dalritro.blap.module.login.bean;

public class Language {

    private String languageCode;

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
