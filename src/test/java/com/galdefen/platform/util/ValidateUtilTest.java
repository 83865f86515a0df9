package com.galdefen.platform.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The input checks of sign-up, log-in, password and withdrawal screens refuse with a message the user sees. */
public class ValidateUtilTest {

    private interface Check {
        void run() throws Exception;
    }

    private static void refused(String message, Check check) {
        try {
            check.run();
            fail("accepted, expected: " + message);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void refusesBadInputWithAMessage() throws Exception {
        refused("请输入手机号", new Check() { public void run() throws Exception { ValidateUtil.validateMobile(" "); } });
        refused("请输入正确的手机号", new Check() { public void run() throws Exception { ValidateUtil.validateMobile("2380000000"); } });
        refused("请输入密码", new Check() { public void run() throws Exception { ValidateUtil.validatePassword(""); } });
        refused("密码为6-16位, 不能含空格", new Check() { public void run() throws Exception { ValidateUtil.validatePassword("12345"); } });
        refused("密码为6-16位, 不能含空格", new Check() { public void run() throws Exception { ValidateUtil.validatePassword("123 456"); } });
        refused("验证码格式不正确", new Check() { public void run() throws Exception { ValidateUtil.validateCode("12a4"); } });
        refused("请输入正确的金额", new Check() { public void run() throws Exception { ValidateUtil.validatePrice("1.234", "请输入正确的金额"); } });
        refused("金额不能为空", new Check() { public void run() throws Exception { ValidateUtil.validateEmpty("", "金额"); } });

        ValidateUtil.validateMobile("13800000000");
        ValidateUtil.validatePassword("123456");
        ValidateUtil.validateCode("2468");
        ValidateUtil.validatePrice("100.5", "请输入正确的金额");
        ValidateUtil.validateEmpty("意见", "反馈的内容");
    }
}
