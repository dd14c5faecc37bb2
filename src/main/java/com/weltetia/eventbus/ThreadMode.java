package com.weltetia.eventbus;

/**
 * 订阅方法在哪个线程上被调用。
 */
public enum ThreadMode {
    /**
     * 在发送事件的线程上直接调用。
     */
    POSTING,
    /**
     * 在主线程上调用；从主线程发送时直接调用。
     */
    MAIN,
    /**
     * 在后台线程上调用；从后台线程发送时直接调用，从主线程发送时交给同一个后台线程依次调用。
     */
    BACKGROUND,
    /**
     * 总是在线程池中的独立线程上调用，不阻塞发送方。
     */
    ASYNC
}
