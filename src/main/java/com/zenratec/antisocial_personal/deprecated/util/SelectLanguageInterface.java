package com.zenratec.antisocial_personal.deprecated.util;

/**
 * Interface to connect when language selected
 */
public interface SelectLanguageInterface {

    /**
     * Method to set selected language to class which implements it
     *
     * @param lang selected language
     */
    void setLanguage(int lang);
}
