package com.lansalin.jdapp.bean;

/**
 * Reply of the Retrofit login request: {"code", "msg", "data"}. data is kept as parsed (a JSON
 * object) because LoginActivity turns it back into JSON text and reads its keys itself.
 */
public class loginResult {

    private String code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
