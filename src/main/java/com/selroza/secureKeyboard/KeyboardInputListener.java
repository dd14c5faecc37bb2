/*
 * Relays key events from SecureKeyboard into the native input buffer that owner addresses by its
 * handle, and keeps owner.inputCount in step with it while notifying the page. The owner field has
 * to be set before any key event arrives.
 */
package com.selroza.secureKeyboard;

class KeyboardInputListener implements SecureKeyboard.KeyboardCallback {

    SecureJsEditTextInterface owner;

    @Override
    public void onKeyInput(String inputValue) {
        // 达到最大个数 -> 不再响应输入
        if (owner.inputCount >= owner.maxLength) {
            return;
        }

        // The last argument is the native side's current length minus one, read fresh on each
        // press. The count moves only on a result that reads exactly "00000"; a null or other
        // result leaves it as it was.
        byte[] bArr = owner.cryptoUtils.appenChar(owner.handle, 0, inputValue, owner.getInputLength() - 1);
        if (bArr != null){
            String resultString = new String(bArr);
            if (resultString.equals("00000")) {
                if (owner.jsCallback != null) {
                    owner.jsCallback.onInputChanged();
                    owner.inputCount++;
                }
            }
        }
        
    }

    @Override
    public void onDelete() {
        // 小于等于 0 -> 不再响应删除
        if (owner.inputCount <= 0) {
            return;
        }

        byte[] bArr = owner.cryptoUtils.deleteChar(owner.handle, 1, owner.getInputLength() - 1);
        if (bArr != null){
            String resultString = new String(bArr);
            if (resultString.equals("00000")) {
                if (owner.jsCallback != null) {
                    owner.jsCallback.onInputChanged();
                    owner.inputCount--;
                }
            }
        }
    }

    @Override
    public void onLongDelete() {
        // 回调清空当前输入
        owner.clearInput();
    }
}
