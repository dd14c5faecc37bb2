/*
 * Builds label formats for a printer that takes caret-prefixed commands and writes them as text to
 * a DeviceConnect. One CommondMethedBPLZ instance holds the connection and the column layout. Each
 * static nested class takes that instance and acts on it through its outer field, so they all
 * share one layout and one connection. A label is meant to be built in order: setColumns, then
 * setLabelSize (which opens the format with ^XA), then the drawing calls, then print (which closes
 * it with ^XZ). Every drawing call repeats its element once per column, shifting x by the column
 * gap plus the single label width.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.exception.BarFunctionNoSupportException;
import com.ralvedex.sdk.unit.PrnUnit;

import java.io.IOException;

/**
 * Instances come only from create; the private constructor stores the connection that all nested
 * adapters write through.
 */
class CommondMethedBPLZ
{
	/**
	 * Must be non-null before any nested class writes, since each write dereferences it directly.
	 */
	DeviceConnect connection = null;
	private int density = 203;			//打印机打印密度
	private PrnUnit unit = PrnUnit.Dot;	//打印单位
	/**
	 * Read by setLabelSize for the total width and by every drawing call as its loop count; zero
	 * or less makes the drawing calls send nothing.
	 */
	int columns = 1;					// labels per row
	int columnGap = 0;					// gap between two labels of a row
	/**
	 * Set only by setLabelSize, so until then it is 0 and each column after the first is offset by
	 * columnGap alone.
	 */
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

	/**
	 * Sends print direction settings through the shared connection.
	 */
	public static class LabelConfigBPLZ implements ILabelConfig {
		final CommondMethedBPLZ outer;

		public LabelConfigBPLZ(CommondMethedBPLZ commondmethedbplz) {
			this.outer = commondmethedbplz;
		}

		@Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig
		public void setPrintDirection(PrinterDirection printerDirection) throws IOException {
			if (printerDirection == PrinterDirection.Normal) {
				this.outer.connection.writeString(String.format("^XA^PON^XZ\r\n", new Object[0]));
			} else if (printerDirection == PrinterDirection.Rotation180) {
				this.outer.connection.writeString(String.format("^XA^POI^XZ\r\n", new Object[0]));
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	public static class LabelControlBPLZ implements ILabelControl {
		final CommondMethedBPLZ outer;

		public LabelControlBPLZ(CommondMethedBPLZ commondmethedbplz) {
			this.outer = commondmethedbplz;
		}

		@Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl
		public void print(int totalQuantity, int pauseCount) throws IOException {
			if (totalQuantity < 0) {
				throw new IllegalArgumentException();
			} else if (pauseCount < 0) {
				throw new IllegalArgumentException();
			} else {
				this.outer.connection.writeString(String.format("^PQ%d,%d^XZ\r\n", Integer.valueOf(totalQuantity), Integer.valueOf(pauseCount)));
			}
		}
	}

	public static class LabelEditBPLZ implements ILabelEdit {
		final CommondMethedBPLZ outer;

		public LabelEditBPLZ(CommondMethedBPLZ commondmethedbplz) {
			this.outer = commondmethedbplz;
		}

		@Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit
		public void setLabelSize(int width, int height) throws IOException {
			// Example: columns 2, width 400, gap 16 gives 2*400 + 16*1 = 816 for ^PW. With one
			// column the gap term is zero. This uses the current columns and columnGap, so
			// setColumns must run first.
			int totalWidth = (this.outer.columns * width) + (this.outer.columnGap * (this.outer.columns - 1));
			// Opens the format with ^XA; ^PW takes the combined width and ^LL takes the height
			// unchanged.
			this.outer.connection.writeString(String.format("^XA" + ("^PW" + "%d") + ("^LL" + "%d") + "\r\n", Integer.valueOf(totalWidth), Integer.valueOf(height)));
			// Stored after writing so the drawing calls can step to later columns.
			this.outer.labelWidth = width;
		}

		@Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit
		public void printText(int x, int y, String fontName, String text, Rotation rotation, int fontWidth, int fontHeight, int bold) throws IOException {
			String rotationCode;
			// Both strings are checked before any column is written, so a rejected call sends
			// nothing.
			if (fontName == null) {
				throw new IllegalArgumentException();
			} else if (text == null) {
				throw new IllegalArgumentException();
			} else {
				int posX = x;
				// Column 0 uses x as given; each later column adds columnGap + labelWidth, e.g. x
				// 20, gap 16, width 400 gives 20, 436, 852.
				for (int column = 0; column < this.outer.columns; column++) {
					if (column > 0) {
						posX += this.outer.columnGap + this.outer.labelWidth;
					}
					if (rotation == Rotation.Rotation0) {
						rotationCode = new String("N");
					} else if (rotation == Rotation.Rotation90) {
						rotationCode = new String("R");
					} else if (rotation == Rotation.Rotation180) {
						rotationCode = new String("I");
					} else {
						// Rotation270 maps to B; null or any other value falls back to N here.
						rotationCode = rotation == Rotation.Rotation270 ? new String("B") : new String("N");
					}
					StringBuffer stringBuffer = new StringBuffer();
					// ^A@ selects the font by name and receives height before width, the reverse
					// of the parameter order; ^FH_ makes underscore the hex escape indicator for
					// the field data.
					stringBuffer.append(String.format("^A@%s,%d,%d,%s" + ("^FO%d,%d" + "^FH_" + "^FD\r\n"), rotationCode, Integer.valueOf(fontHeight), Integer.valueOf(fontWidth), fontName, Integer.valueOf(posX), Integer.valueOf(y)));
					// The text is appended as given between ^FD and the closing ^FS.
					stringBuffer.append(text);
					stringBuffer.append(new String("^FS\r\n"));
					this.outer.connection.writeString(stringBuffer.toString());
				}
			}
		}

		@Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit
		public void printBarcode(int x, int y, BarCodeType barCodeType, Rotation rotation, byte[] data, int barHeight, HRIPosition hriPosition, int narrowBarWidth, int wideBarWidth) throws BarFunctionNoSupportException, IOException {
			String rotationCode;
			if (data == null) {
				throw new IllegalArgumentException();
			}
			// Float division, so wide 5 over narrow 2 gives 2.5, which is printed to one decimal
			// in ^BY; a narrow width of 0 yields an infinite or NaN ratio rather than an
			// exception.
			float ratio = ((float) wideBarWidth) / ((float) narrowBarWidth);
			int posX = x;
			for (int column = 0; column < this.outer.columns; column++) {
				if (column > 0) {
					posX += this.outer.columnGap + this.outer.labelWidth;
				}
				if (rotation == Rotation.Rotation0) {
					rotationCode = new String("N");
				} else if (rotation == Rotation.Rotation90) {
					rotationCode = new String("R");
				} else if (rotation == Rotation.Rotation180) {
					rotationCode = new String("I");
				} else {
					// Unlike printText, both null and Rotation270 map to B here.
					rotationCode = new String("B");
				}
				// Only None (N) and AlignCenter (Y) are supported for the human-readable line; any
				// other position, null included, leaves hriCode null.
				String hriCode = hriPosition == HRIPosition.None ? new String("N") : hriPosition == HRIPosition.AlignCenter ? new String("Y") : null;
				String command = null;
				// This throws on the first column before anything is written, because hriCode does
				// not depend on the column.
				if (hriCode == null) {
					throw new BarFunctionNoSupportException("No Support");
				}
				// Each case writes position, module width and ratio through ^FO and ^BY, then the
				// symbology command with rotation, bar height and HRI flag; only the trailing
				// fixed flags differ by type.
				switch (barCodeType) {
					case CODABAR:
						command = String.format("^FO%d,%d" + "^BY%d,%.1f" + "^BK%s,N,%d,%s,N,A,A" + "^FH_" + "^FD", Integer.valueOf(posX), Integer.valueOf(y), Integer.valueOf(narrowBarWidth), Float.valueOf(ratio), rotationCode, Integer.valueOf(barHeight), hriCode);
						break;
					case Code39:
						command = String.format("^FO%d,%d" + "^BY%d,%.1f" + "^B3%s,N,%d,%s,N" + "^FH_" + "^FD", Integer.valueOf(posX), Integer.valueOf(y), Integer.valueOf(narrowBarWidth), Float.valueOf(ratio), rotationCode, Integer.valueOf(barHeight), hriCode);
						break;
					case Code93:
						command = String.format("^FO%d,%d" + "^BY%d,%.1f" + "^BA%s,%d,%s,N,N" + "^FH_" + "^FD", Integer.valueOf(posX), Integer.valueOf(y), Integer.valueOf(narrowBarWidth), Float.valueOf(ratio), rotationCode, Integer.valueOf(barHeight), hriCode);
						break;
					case Code128:
						command = String.format("^FO%d,%d" + "^BY%d,%.1f" + "^BC%s,%d,%s,N,N,N" + "^FH_" + "^FD", Integer.valueOf(posX), Integer.valueOf(y), Integer.valueOf(narrowBarWidth), Float.valueOf(ratio), rotationCode, Integer.valueOf(barHeight), hriCode);
						break;
					case CodeEAN8:
						command = String.format("^FO%d,%d" + "^BY%d,%.1f" + "^B8%s,%d,%s,N" + "^FH_" + "^FD", Integer.valueOf(posX), Integer.valueOf(y), Integer.valueOf(narrowBarWidth), Float.valueOf(ratio), rotationCode, Integer.valueOf(barHeight), hriCode);
						break;
					case CodeEAN13:
						command = String.format("^FO%d,%d" + "^BY%d,%.1f" + "^BE%s,%d,%s,N" + "^FH_" + "^FD", Integer.valueOf(posX), Integer.valueOf(y), Integer.valueOf(narrowBarWidth), Float.valueOf(ratio), rotationCode, Integer.valueOf(barHeight), hriCode);
						break;
					case ITF25:
						command = String.format("^FO%d,%d" + "^BY%d,%.1f" + "^B2%s,%d,%s,N,N" + "^FH_" + "^FD", Integer.valueOf(posX), Integer.valueOf(y), Integer.valueOf(narrowBarWidth), Float.valueOf(ratio), rotationCode, Integer.valueOf(barHeight), hriCode);
						break;
					case UPCA:
						command = String.format("^FO%d,%d" + "^BY%d,%.1f" + "^BU%s,%d,%s,N,Y" + "^FH_" + "^FD", Integer.valueOf(posX), Integer.valueOf(y), Integer.valueOf(narrowBarWidth), Float.valueOf(ratio), rotationCode, Integer.valueOf(barHeight), hriCode);
						break;
					case UPCE:
						command = String.format("^FO%d,%d" + "^BY%d,%.1f" + "^B9%s,%d,%s,N,Y" + "^FH_" + "^FD", Integer.valueOf(posX), Integer.valueOf(y), Integer.valueOf(narrowBarWidth), Float.valueOf(ratio), rotationCode, Integer.valueOf(barHeight), hriCode);
						break;
					default:
						command = null;
						break;
				}
				this.outer.connection.writeString(command);
				// Barcode data goes out as raw bytes, not through string formatting, between the
				// ^FD header and ^FS.
				this.outer.connection.writeBytes(data);
				this.outer.connection.writeString(new String("^FS"));
			}
		}

		@Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit
		public void printQRCode(int x, int y, Rotation rotation, String data, String errorLevel, int magnification, int model) throws IOException {
			String rotationCode;
			if (data == null) {
				throw new IllegalArgumentException();
			}
			// Rotation is resolved once, outside the column loop; null falls through to B.
			if (rotation == Rotation.Rotation0) {
				rotationCode = new String("N");
			} else if (rotation == Rotation.Rotation90) {
				rotationCode = new String("R");
			} else {
				rotationCode = rotation == Rotation.Rotation180 ? new String("I") : new String("B");
			}
			int posX = x;
			for (int column = 0; column < this.outer.columns; column++) {
				if (column > 0) {
					posX += this.outer.columnGap + this.outer.labelWidth;
				}
				// ^BQ receives rotation, model, magnification and errorLevel in that order;
				// errorLevel is inserted as given.
				this.outer.connection.writeString(String.format("^FO%d,%d" + "^BQ%s,%d,%d,%s" + "^FH_" + "^FD", Integer.valueOf(posX), Integer.valueOf(y), rotationCode, Integer.valueOf(model), Integer.valueOf(magnification), errorLevel));
				this.outer.connection.writeString(data);
				this.outer.connection.writeString(new String("^FS"));
			}
		}

		@Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit
		public void printBox(int x, int y, int width, int height, int thickness) throws IOException {
			int posX = x;
			for (int column = 0; column < this.outer.columns; column++) {
				if (column > 0) {
					posX += this.outer.columnGap + this.outer.labelWidth;
				}
				// Draws a ^GB box with width, height and border thickness at the shifted origin,
				// once per column.
				this.outer.connection.writeString(String.format("^FO%d,%d" + "^GB%d,%d,%d" + "^FS\r\n", Integer.valueOf(posX), Integer.valueOf(y), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(thickness)));
			}
		}

		@Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit
		public void printDiagonalLine(int x1, int y1, int x2, int y2, int thickness) throws IOException {
			int leftX;
			int leftY;
			int rightX;
			int rightY;
			int startX;
			int startY;
			// order the two end points from left to right
			if (x1 > x2) {
				leftX = x2;
				leftY = y2;
				rightX = x1;
				rightY = y1;
			} else {
				leftX = x1;
				leftY = y1;
				rightX = x2;
				rightY = y2;
			}
			// With the points already ordered, startX is leftX and startY is the smaller y, so
			// (startX, startY) is the top-left corner of the line's bounding box.
			if (leftX < rightX) {
				startX = leftX;
			} else {
				startX = rightX;
			}
			if (leftY < rightY) {
				startY = leftY;
			} else {
				startY = rightY;
			}
			// Example: (10,100) and (60,20) give left (10,100), right (60,20), start (10,20),
			// width 50 and height 80; the left end is lower (100 > 20), so the line rises to the
			// right and gets R, while a level or falling line gets L.
			int width = leftX - rightX;
			int height = leftY - rightY;
			if (width < 0) {
				width = -width;
			}
			if (height < 0) {
				height = -height;
			}
			// lean direction of ^GD: 'R' (82) or 'L' (76)
			int direction = leftY > rightY ? 82 : 76;
			int posX = startX;
			for (int column = 0; column < this.outer.columns; column++) {
				if (column > 0) {
					posX += this.outer.columnGap + this.outer.labelWidth;
				}
				// Every column gets the same ^GD box size, thickness and lean; only posX changes.
				this.outer.connection.writeString(String.format("^FO%d,%d" + "^GD%d,%d,%d,B,%c" + "^FS", Integer.valueOf(posX), Integer.valueOf(startY), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(thickness), Character.valueOf((char) direction)));
			}
		}

		@Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit
		public void setColumns(int count, int gap) {
			// Only stores the values, which take effect on the next setLabelSize and drawing
			// calls; no range is checked, so a count of 0 makes the drawing loops write nothing.
			this.outer.columns = count;
			this.outer.columnGap = gap;
		}
	}

	/**
	 * Holds the shared instance like the other adapters; its body adds no commands of its own.
	 */
	public static class LabelFormatBPLZ implements ILabelFormat {
		final CommondMethedBPLZ outer;

		public LabelFormatBPLZ(CommondMethedBPLZ commondmethedbplz) {
			this.outer = commondmethedbplz;
		}
	}

	public static class LabelImageAndFontBPLZ implements ILabelImageAndFont {
		final CommondMethedBPLZ outer;

		public LabelImageAndFontBPLZ(CommondMethedBPLZ commondmethedbplz) {
			this.outer = commondmethedbplz;
		}
	}

	public static class LabelQueryBPLZ implements ILabelQuery {
		final CommondMethedBPLZ outer;

		public LabelQueryBPLZ(CommondMethedBPLZ commondmethedbplz) {
			this.outer = commondmethedbplz;
		}
	}
}
