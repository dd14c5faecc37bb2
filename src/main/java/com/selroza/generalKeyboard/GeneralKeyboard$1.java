package com.selroza.generalKeyboard;

class GeneralKeyboard$1 implements DelEditText.Callback {
	GeneralKeyboard keyboard;
	GeneralKeyboard$1() {}

	@Override
	public void onClear() {
		if (keyboard.inputBuffer != null) {
			keyboard.inputBuffer.delete(0, keyboard.inputBuffer.length());
		}

		keyboard.cryptoUtils.deleteAllChar(keyboard.inputHandle);
		keyboard.okButton.setEnabled(false);
	}
}
