package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.unit.PrnUnit;

/**
 * Shared state for the BPLZ implementations. They all write through this connection, and the edit
 * methods read columns, columnGap and labelWidth.
 */
class CommondMethedBPLZ
{
	DeviceConnect connection = null;
	private int density = 203;			//打印机打印密度
	private PrnUnit unit = PrnUnit.Dot;	//打印单位
	int columns = 1;					// labels per row
	int columnGap = 0;					// gap between two labels of a row
	int labelWidth = 0;					// width of a single label
	private BarPrintQuery Query_BPLZ = new BarPrintQuery();


	@Override
	public String toString(){
		return new String("BPLZ");
	}
	private CommondMethedBPLZ(DeviceConnect conn)
	{
		connection = conn;
	}
	public static CommondMethedBPLZ create(DeviceConnect conn)
	{
		return new CommondMethedBPLZ(conn);
	}
}
