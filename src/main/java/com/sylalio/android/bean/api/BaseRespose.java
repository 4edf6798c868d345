/*
 * Generic envelope for one API reply: code, message and typed payload, with checks for the success
 * and login-expired codes.
 */
package com.sylalio.android.bean.api;

import java.io.Serializable;

public class BaseRespose<T> implements Serializable{

    /**
     * 000000	请求成功
     * 100005	登录失效
     */
    public String returnCode;
    public String returnMsg;
    public T returnData;

    /**
     * The literal is on the left, so a null returnCode gives false instead of throwing.
     */
    public boolean success() {
        return "000000".equals(returnCode);
    }

    public boolean loginFail(){
        return "100005".equals(returnCode);
    }

    @Override
    public String toString() {
        return "BaseRespose{" +
                "code='" + returnCode + '\'' +
                ", msg='" + returnMsg + '\'' +
                ", data=" + returnData +
                '}';
    }
}
