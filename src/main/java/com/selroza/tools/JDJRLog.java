/*
 * Provides logging entry points whose bodies are empty, so every call does nothing.
 */
package com.selroza.tools;

/**
 * 日志输出已关闭，调用均不做任何处理
 */
public class JDJRLog
{
    public static void logDebug(String tag, String content)
    {
    }

    public static void logInfo(String tag, String content)
    {
    }

    public static void log(String tag, String content) {
    }
}
