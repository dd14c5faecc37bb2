package com.talrinor.payment.quanotor.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanotor.payment.generalflow.util.IdCardValidator;

import org.junit.Test;

/** The cashier's input rules (CertNumValidator; IdCardValidator adds the SMS code and uses the same rules otherwise). */
public class InputValidatorTest {

    @Test
    public void nameIsLettersSpacesAndDots() {
        assertTrue(CertNumValidator.isValidName("张三"));
        assertTrue(CertNumValidator.isValidName("阿卜杜·热合曼"));
        assertFalse(CertNumValidator.isValidName("张三1"));
        assertFalse(CertNumValidator.isValidName(" "));
    }

    @Test
    public void otherCertificateNumberIsSixToTwentyLettersOrDigits() {
        assertTrue(CertNumValidator.isValidCertNum("E12345678"));
        assertFalse(CertNumValidator.isValidCertNum("E1234"));
        assertFalse(CertNumValidator.isValidCertNum("E-12345678"));
    }

    @Test
    public void idCardHasItsBirthDateAndCheckCode() {
        assertTrue(CertNumValidator.isValidIdCard("11010519491231002X"));
        assertFalse(CertNumValidator.isValidIdCard("110105194912310021"));
        assertFalse(CertNumValidator.isValidIdCard("110105194913310029"));
    }

    @Test
    public void phoneIsElevenDigitsFromOne() {
        assertTrue(CertNumValidator.isValidPhone("13812345678"));
        assertFalse(CertNumValidator.isValidPhone("23812345678"));
        assertFalse(CertNumValidator.isValidPhone("1381234567"));
    }

    @Test
    public void bankCardIsTwelveToNineteenDigits() {
        assertTrue(CertNumValidator.isValidBankCard("6222021234567890123"));
        assertFalse(CertNumValidator.isValidBankCard("62220212345"));
        assertFalse(CertNumValidator.isValidBankCard("6222 0212 3456 7890"));
    }

    @Test
    public void cvvIsThreeDigits() {
        assertTrue(CertNumValidator.isValidCvv("123"));
        assertFalse(CertNumValidator.isValidCvv("12"));
    }

    @Test
    public void validDateIsMonthSlashYear() {
        assertTrue(CertNumValidator.isValidDate("03/29"));
        assertFalse(CertNumValidator.isValidDate("13/29"));
        assertFalse(CertNumValidator.isValidDate("0329"));
    }

    @Test
    public void birthdayIsARealDayNotInTheFuture() {
        assertTrue(CertNumValidator.isValidBirthday("19900228"));
        assertFalse(CertNumValidator.isValidBirthday("19900230"));
        assertFalse(CertNumValidator.isValidBirthday("29990101"));
    }

    @Test
    public void smsCodeIsSixDigits() {
        assertTrue(IdCardValidator.isValidCheckCode("012345"));
        assertFalse(IdCardValidator.isValidCheckCode("12345"));
    }
}
