package com.zentalia.common.base;

public interface BaseView {


    /**
     * Implementations show the given message to the user; the contract places no limit on its
     * content.
     */
    void showErrorMsg(String msg);

}
