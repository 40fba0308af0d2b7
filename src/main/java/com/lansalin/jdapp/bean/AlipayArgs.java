/*
 * Plain holder that PaymentActivity fills through its setters before handing it to the alipay
 * request; the fields are serialized under their own names, so renaming one changes the request's
 * keys.
 */
package com.lansalin.jdapp.bean;

/**
 * Body of the Retrofit request alipay/unifiedorder: {"token", "out_trade_no" (the order id),
 * "total_amount", "subject" (the package names)}.
 */
public class AlipayArgs {

    /**
     * PaymentActivity reads this from local storage under login_token, with "" as the default.
     */
    private String token;
    private String out_trade_no;
    /**
     * PaymentActivity copies the order's money text here as it is, without parsing it as a number.
     */
    private String total_amount;
    private String subject;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
