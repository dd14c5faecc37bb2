package com.ralvedex.sdk.barcode.IBarInstruction;

import java.io.IOException;

/**
 * 打印控制指令。方法名之间的转接同 {@link ILabelConfig}。
 */
public interface ILabelControl {

    /**
     * 结束当前标签并打印。
     *
     * @param count 打印张数
     * @param sets  各指令集自己的第二个参数（暂停张数、份数等）
     */
    default void print(int count, int sets) throws IOException {
        feedLabel(count, sets);
    }

    default void feedLabel(int count, int sets) throws IOException {
        throw new UnsupportedOperationException("print");
    }
}
