/*
 * Collects six order summary values through setters and turns them into a fixed XML fragment; the
 * fields have no getters, and getOrderDigestXML is the only way to read them.
 */
package com.jd.mrd.jdhelp.largedelivery.function.sign.bean;

/**
 * 电子签名上传时的订单摘要，以XML文本提交
 */
public class DataXML {

    private String orderId;
    private String receiver;
    private String tel;
    private String address;
    private String count;
    private String money;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * 摘要XML，例如 &lt;DataXML&gt;&lt;OrderId&gt;123&lt;/OrderId&gt;...&lt;/DataXML&gt;；空值写成空元素
     */
    public String getOrderDigestXML() {
        // Writes the elements in the fixed order OrderId, Receiver, Tel, Address, Count, Money,
        // with no XML declaration.
        StringBuilder sb = new StringBuilder();
        sb.append("<DataXML>");
        append(sb, "OrderId", orderId);
        append(sb, "Receiver", receiver);
        append(sb, "Tel", tel);
        append(sb, "Address", address);
        append(sb, "Count", count);
        append(sb, "Money", money);
        sb.append("</DataXML>");
        return sb.toString();
    }

    private static void append(StringBuilder sb, String name, String value) {
        sb.append('<').append(name).append('>');
        if (value != null) {
            // Escapes & first so that the entities added for < and > are not escaped again; for
            // example "A&B<1>" becomes "A&amp;B&lt;1&gt;". Quotes are not escaped, because element
            // text does not require it.
            sb.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        sb.append("</").append(name).append('>');
    }
}
