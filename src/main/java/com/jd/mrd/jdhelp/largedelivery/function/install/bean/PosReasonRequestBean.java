/*
 * Requests the ASSEMB_DICTIONARY action and turns the XML reply into five static lists of
 * SelectReasonBean choices. The constructor registers this bean through setIParseObject as the
 * parser of its response, and parseObject runs parseXml. Each list is built from a pair of tags:
 * one holds comma-separated codes and the other comma-separated display texts. setReason joins the
 * two by index into the same beans. The lists are static, so every reader sees the most recent
 * parse.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

import android.text.TextUtils;
import android.util.Log;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.SelectReasonBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PosReasonRequestBean extends LDBaseBean implements LDBaseBean.IParseObject {
    /**
     * Public and static, and replaced with new lists at the start of every parse, so a reference
     * kept from an earlier parse stops seeing updates. They are null until the first parse.
     */
    public static List<SelectReasonBean> cancelReasonDeliveryList;// 取消安装-配送
    public static List<SelectReasonBean> changeReasonList; // 改约-改约原因
    public static List<SelectReasonBean> changeTimeList;// 改约-改约时间
    public static List<SelectReasonBean> finishReasonList;// 安装完工-完工反馈
    public static List<SelectReasonBean> cancelReasonList;// 取消安装-取消安装

    public PosReasonRequestBean() {
        super();
        setAction("ASSEMB_DICTIONARY");
        setIParseObject(this);
    }

    /**
     * Any parse exception is printed and swallowed, and the result code is set to "1" either way.
     * On failure the lists keep whatever was added before the error, possibly nothing.
     */
    @Override
    public LDBaseBean parseObject(String res) {
        try {
            parseXml(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResultCode("1");
        return this;
    }

    private void parseXml(String xml) throws XmlPullParserException, IOException {
        // Fresh lists first, so values from a previous reply never mix with this one.
        cancelReasonDeliveryList = new ArrayList<>();
        changeReasonList = new ArrayList<>();
        changeTimeList = new ArrayList<>();
        finishReasonList = new ArrayList<>();
        cancelReasonList = new ArrayList<>();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        Log.i("PullParseXML", "getXML......");
        ByteArrayInputStream inputStream = null;
        try {
            // For null or blank text the stream stays null when it is handed to the parser.
            if (xml != null && !xml.trim().equals("")) {
                inputStream = new ByteArrayInputStream(xml.getBytes());
            }
        } catch (Exception e) {
        }
        parser.setInput(inputStream, "UTF-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName returns null for text events; each comparison below puts the literal first,
            // so null never throws.
            String nodeName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.END_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if ("ResultType".equals(nodeName)) {
                    }
                    // Tags ending in Id supply codes (flag true), and the matching tags without Id
                    // supply display texts (flag false). Either may come first, since setReason
                    // pairs them by index.
                    if ("CancelReasonDeliveryId".equals(nodeName)) {
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // which the next() at the bottom of the loop steps past.
                        String id = parser.nextText();
                        setReason(cancelReasonDeliveryList, id, true);
                    }
                    if ("ChangeReason".equals(nodeName)) {
                        String id = parser.nextText();
                        setReason(changeReasonList, id, false);
                    }
                    if ("ChangeTime".equals(nodeName)) {
                        String changeTime = parser.nextText();
                        setReason(changeTimeList, changeTime, false);
                    }
                    if ("FinishReasonId".equals(nodeName)) {
                        String id = parser.nextText();
                        setReason(finishReasonList, id, true);
                    }
                    if ("CancelReasonId".equals(nodeName)) {
                        String id = parser.nextText();
                        setReason(cancelReasonList, id, true);
                    }
                    if ("CancelReason".equals(nodeName)) {
                        String id = parser.nextText();
                        setReason(cancelReasonList, id, false);
                    }
                    if ("FinishReason".equals(nodeName)) {
                        String id = parser.nextText();
                        setReason(finishReasonList, id, false);
                    }
                    if ("CancelReasonDelivery".equals(nodeName)) {
                        String id = parser.nextText();
                        setReason(cancelReasonDeliveryList, id, false);
                    }
                    if ("ChangeTimeId".equals(nodeName)) {
                        String changeTime = parser.nextText();
                        setReason(changeTimeList, changeTime, true);
                    }
                    if ("ChangeReasonId".equals(nodeName)) {
                        String id = parser.nextText();
                        setReason(changeReasonList, id, true);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("OrderDetails_List".equals(nodeName)) {
                    }
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Ignores null or empty input. Only the whole string is trimmed before splitting on commas, so
     * a space after a comma stays in the value, and split drops trailing empty values: "A, B,"
     * gives "A" and " B".
     */
    public void setReason(List<SelectReasonBean> list, String str, boolean flag) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String[] splitChangeTime = str.trim().split(",");
        SelectReasonBean selectReasonBean = null;
        // If the list is shorter than the values, existing beans are filled and one new bean is
        // appended per extra value. Otherwise
        // the existing beans are updated in place. For example, "01,02,03" with flag true on an
        // empty list adds three beans with codes. Then "A,B,C" with flag false sets the texts of
        // those same three.
        if (list.size() < splitChangeTime.length) {
            for (int i = 0; i < splitChangeTime.length; i++) {
                selectReasonBean = i < list.size() ? list.get(i) : new SelectReasonBean();
                if (flag) {
                    selectReasonBean.setReasonCode(splitChangeTime[i]);
                } else {
                    selectReasonBean.setReasonContent(splitChangeTime[i]);
                }
                // A bean is appended exactly when i equals the current size, and each append grows
                // the size by one. So a list of 1 given three values updates index 0, then appends
                // at 1 and 2.
                if (i == list.size()) {
                    list.add(selectReasonBean);
                }
            }
        } else {
            // When the list is at least as long as the values, only the first values-many beans
            // change; later beans keep their old code or text.
            for (int i = 0; i < splitChangeTime.length; i++) {
                selectReasonBean = list.get(i);
                if (flag) {
                    selectReasonBean.setReasonCode(splitChangeTime[i]);
                } else {
                    selectReasonBean.setReasonContent(splitChangeTime[i]);
                }
            }
        }
    }
}
