/*
 * Boolean format checks for payment form fields. All but the SMS code check pass the text straight
 * to CertNumValidator, so their rules and null handling are that class's.
 */
package com.quanotor.payment.generalflow.util;

import com.talrinor.payment.quanotor.util.CertNumValidator;

/**
 * 输入项的格式校验；与收银台的规则相同（{@link CertNumValidator}），另有短信验证码
 */
public class IdCardValidator {

    public static boolean isValidMobile(String phoneNumber) {
        return CertNumValidator.isValidPhone(phoneNumber);
    }

    public static boolean isValidCvv(String cvv) {
        return CertNumValidator.isValidCvv(cvv);
    }

    public static boolean isValidCardholderName(String name) {
        return CertNumValidator.isValidName(name);
    }

    /**
     * 短信验证码：6 位数字
     */
    public static boolean isValidCheckCode(String checkCode) {
        // matches needs the whole text to be exactly six ASCII digits: "123456" passes, while
        // "12345", "1234567" and " 123456" fail. Null is false without calling matches.
        return checkCode != null && checkCode.matches("\\d{6}");
    }

    public static boolean isValidBankCard(String bankCardNumber) {
        return CertNumValidator.isValidBankCard(bankCardNumber);
    }

    public static boolean isValidBirthday(String birthday) {
        return CertNumValidator.isValidBirthday(birthday);
    }

    public static boolean isValidDate(String date) {
        return CertNumValidator.isValidDate(date);
    }

    /**
     * 18 位身份证号
     */
    public static boolean isValid(String idCard) {
        return CertNumValidator.isValidIdCard(idCard);
    }
}
