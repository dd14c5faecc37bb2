package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.imageproc.DataProcess;
import com.ralvedex.sdk.unit.PrnUnit;

/**
 * Shared printer state for the BPLE command set. The Label*BPLE helpers read and update copies,
 * labelGap and labelHeight through their owner field.
 */
class CommondMethedBPLE {
	@Override
	public String toString()
	{
		return new String("BPLE");
	}
	
	public static CommondMethedBPLE create(DeviceConnect connect) {
		return new CommondMethedBPLE(connect);
	}
	
	private CommondMethedBPLE(DeviceConnect cnct) 
	{
		connect = cnct;
	}
	
	DeviceConnect connect = null;
	
	private int dpi = 203;
	private PrnUnit unit = PrnUnit.Dot;
	
	/**
	 * copies and labelGap are set by setColumn. labelHeight is set by setLabelSize.
	 */
	int copies = 1;
	int labelGap = 0;
	
	private boolean enabled = false;
	private BarPrintQuery query = new BarPrintQuery();
	int labelHeight;
	
	DataProcess dataProcess = new DataProcess();
}
