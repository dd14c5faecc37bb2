/*
 * Empties the keyboard's input buffer, deletes the characters held under inputHandle, and disables
 * okButton. keyboard must be assigned before onClear.
 */
package com.selroza.generalKeyboard;

class ClearInputCallback implements DelEditText.Callback {
	GeneralKeyboard keyboard;
	ClearInputCallback() {}

	@Override
	public void onClear() {
		if (keyboard.inputBuffer != null) {
			keyboard.inputBuffer.delete(0, keyboard.inputBuffer.length());
		}

		keyboard.cryptoUtils.deleteAllChar(keyboard.inputHandle);
		keyboard.okButton.setEnabled(false);
	}
}
