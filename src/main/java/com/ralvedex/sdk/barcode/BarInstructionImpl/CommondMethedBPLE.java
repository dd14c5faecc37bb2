/*
 * Builds text printer commands and sends them as strings or bytes over one DeviceConnect.
 * CommondMethedBPLE holds the connection and the column layout state (copies, labelGap,
 * labelHeight), and each nested class keeps an owner reference to it and writes straight to
 * owner.connect. setColumn stores the copy count and gap. setLabelSize reads those to send the
 * total width and records one label's width in labelHeight. The drawing methods in LabelEditBPLE
 * then repeat each element once per copy, shifting x by labelGap plus labelHeight, so setColumn
 * should come before setLabelSize and both before drawing.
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
import com.ralvedex.sdk.imageproc.DataProcess;
import com.ralvedex.sdk.unit.PrnUnit;

import java.io.IOException;

class CommondMethedBPLE {
	@Override
	public String toString()
	{
		return new String("BPLE");
	}
	
	/**
	 * The constructor is private, so this is the only way to build an instance; the caller
	 * supplies the connection that every nested class writes through.
	 */
	public static CommondMethedBPLE create(DeviceConnect connect) {
		return new CommondMethedBPLE(connect);
	}
	
	private CommondMethedBPLE(DeviceConnect cnct) 
	{
		connect = cnct;
	}
	
	/**
	 * Shared by all nested wrappers; each command goes out through it directly, with no buffering
	 * in this class.
	 */
	DeviceConnect connect = null;
	
	private int dpi = 203;
	private PrnUnit unit = PrnUnit.Dot;
	
	/**
	 * Number of columns across the label; every drawing loop runs this many times, so zero or a
	 * negative value makes them send nothing.
	 */
	int copies = 1;
	int labelGap = 0;
	
	private boolean enabled = false;
	private BarPrintQuery query = new BarPrintQuery();
	/**
	 * Width of one label column as last passed to setLabelSize; until that call it is 0, and extra
	 * copies shift by labelGap alone.
	 */
	int labelHeight;
	
	DataProcess dataProcess = new DataProcess();

	public static class LabelConfigBPLE implements ILabelConfig {
	  final CommondMethedBPLE owner;
  
	  public LabelConfigBPLE(CommondMethedBPLE cmb) {
	    this.owner = cmb;
	  }
  
	  @Override
	  public void setPrintDirection(PrinterDirection direction) throws IOException {
	    String comm = "";
	    // PrinterDirection.Normal sends "ZT"; any other value, including null, sends "ZB".
	    comm = (direction == PrinterDirection.Normal) ? String.format("ZT\r\n", new Object[0]) : String.format("ZB\r\n", new Object[0]);
	    this.owner.connect.write(comm);
	  }
	}

	public static class LabelControlBPLE implements ILabelControl {
		final CommondMethedBPLE owner;

		public LabelControlBPLE(CommondMethedBPLE cmb) {
			this.owner = cmb;
		}

		@Override
		public void print(int x, int y) throws IOException {
			String comm = "";
			// Negative coordinates are refused before anything is written to the connection.
			if (x < 0) {
				throw new IllegalArgumentException();
			}
			if (y < 0) {
				throw new IllegalArgumentException();
			}
			comm = String.format("P%d,%d\r\n", new Object[] { Integer.valueOf(x), Integer.valueOf(y) });
			this.owner.connect.write(comm);
		}
	}

	public static class LabelEditBPLE implements ILabelEdit {
	  final CommondMethedBPLE owner;
  
	  public LabelEditBPLE(CommondMethedBPLE cmb) {
	    this.owner = cmb;
	  }
  
	  @Override
	  public void setLabelSize(int offset, int height2) throws IOException {
	    // total width of all columns, including the gaps between them
	    int columnheight = this.owner.copies * offset + (this.owner.copies - 1) * this.owner.labelGap;
	    // Example: copies 3, offset 200 and gap 16 give 3*200 + 2*16 = 632, sent as "q632".
	    String comm = String.format("q%d\r\n", new Object[] { Integer.valueOf(columnheight) });
	    this.owner.connect.write(comm);
	    // Later drawing calls use this to space the copies: with the numbers above, copy i starts
	    // at x + i*(16+200), that is x, x+216, x+432.
	    this.owner.labelHeight = offset;
	  }
  
	  @Override
	  public void printText(int x, int y, String fontName, String text, Rotation rotation, int witdh, int height, int inverse) throws IOException {
	        String comm = "";
	        if (fontName == null) {
	            throw new IllegalArgumentException();
	        }
	        if (text == null) {
	            throw new IllegalArgumentException();
	        }
	        for (int i = 0; i < this.owner.copies; i++) {
	            // each further copy is shifted by one label width plus the gap
	            if (i > 0)
	                x += this.owner.labelGap + this.owner.labelHeight;
	            String mode = "";
	            // inverse 0 selects "N"; any other value selects "R".
	            mode = (inverse == 0) ? String.format("N", new Object[0]) : String.format("R", new Object[0]);
	            // Rotation is mapped through DataProcess here, while printBarcode1D sends
	            // rotation.getRotation() directly.
	            int render = this.owner.dataProcess.convertRotation(rotation);
	            comm = String.format("A%d,%d,%d,%s,%d,%d,%s,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(render), fontName, Integer.valueOf(witdh), Integer.valueOf(height), mode });
	            this.owner.connect.write(comm);
	            // Each copy goes out in three writes: the header ending in an opening quote, the
	            // raw text, then the closing quote and CRLF.
	            this.owner.connect.write(text);
	            this.owner.connect.write(new String("\"\r\n"));
	        }
	    }

	@Override
	public void printBarcode1D(int x, int y, BarCodeType barCodeType, Rotation rotation, byte[] codeData, int height, HRIPosition barcodeHri, int narrowWidth, int wideWidth) throws BarFunctionNoSupportException, IOException {String comm = "";
	    String hri = "";
	    if (codeData == null)
	    throw new IllegalArgumentException(); 
	    for (int i = 0; i < this.owner.copies; i++) {
	    if (i > 0) x += this.owner.labelGap + this.owner.labelHeight; 
	    // The HRI choice is checked inside the loop but before any write, so an unsupported
	    // position throws on the first pass and nothing is sent.
	    if (barcodeHri == HRIPosition.None) {
	    hri = new String("N");
	    } else if (barcodeHri == HRIPosition.AlignCenter) {
	    hri = new String("B");
	    } else {
	    throw new BarFunctionNoSupportException("No Support");
	    } 
	    // The cases differ only in the symbology field that follows the rotation; a null
	    // barCodeType throws NullPointerException here, after the HRI check has passed.
	    switch (barCodeType) {
	    case CODABAR:
	    comm = String.format("B%d,%d,%d,K,%d,%d,%d,%s,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(rotation.getRotation()), Integer.valueOf(narrowWidth), Integer.valueOf(wideWidth), Integer.valueOf(height), hri });
	    break;
	    case Code128:
	    comm = String.format("B%d,%d,%d,1,%d,%d,%d,%s,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(rotation.getRotation()), Integer.valueOf(narrowWidth), Integer.valueOf(wideWidth), Integer.valueOf(height), hri });
	    break;
	    case Code39:
	    comm = String.format("B%d,%d,%d,3,%d,%d,%d,%s,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(rotation.getRotation()), Integer.valueOf(narrowWidth), Integer.valueOf(wideWidth), Integer.valueOf(height), hri });
	    break;
	    case Code93:
	    comm = String.format("B%d,%d,%d,9,%d,%d,%d,%s,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(rotation.getRotation()), Integer.valueOf(narrowWidth), Integer.valueOf(wideWidth), Integer.valueOf(height), hri });
	    break;
	    case CodeEAN8:
	    comm = String.format("B%d,%d,%d,E80,%d,%d,%d,%s,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(rotation.getRotation()), Integer.valueOf(narrowWidth), Integer.valueOf(wideWidth), Integer.valueOf(height), hri });
	    break;
	    case CodeEAN13:
	    comm = String.format("B%d,%d,%d,E30,%d,%d,%d,%s,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(rotation.getRotation()), Integer.valueOf(narrowWidth), Integer.valueOf(wideWidth), Integer.valueOf(height), hri });
	    break;
	    case ITF25:
	    comm = String.format("B%d,%d,%d,2,%d,%d,%d,%s,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(rotation.getRotation()), Integer.valueOf(narrowWidth), Integer.valueOf(wideWidth), Integer.valueOf(height), hri });
	    break;
	    case UPCA:
	    comm = String.format("B%d,%d,%d,UA0,%d,%d,%d,%s,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(rotation.getRotation()), Integer.valueOf(narrowWidth), Integer.valueOf(wideWidth), Integer.valueOf(height), hri });
	    break;
	    case UPCE:
	    comm = String.format("B%d,%d,%d,UE0,%d,%d,%d,%s,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(rotation.getRotation()), Integer.valueOf(narrowWidth), Integer.valueOf(wideWidth), Integer.valueOf(height), hri });
	    break;
	    default:
	    comm = null;
	    break;
	    } 
	    this.owner.connect.write(comm);
	    // A failure writing codeData is printed and passed on to the caller. The closing quote and
	    // CRLF are still sent, so the command stays terminated.
	    try {
	    this.owner.connect.write(codeData);
	    } catch (Exception ex) {
	    ex.printStackTrace();
	    throw ex;
	    } finally {
	    this.owner.connect.write(new String("\"\r\n"));
	    } 
	    } 
	    }
    
	    @Override
	    public void printQRCode(int x, int y, Rotation rotation, String data, String errorLevel, int narrowWidth, int wideWidth) throws IOException {
	    String comm = "";
	    if (data == null)
	    throw new IllegalArgumentException(); 
	    for (int i = 0; i < this.owner.copies; i++) {
	    if (i > 0)
	    x += this.owner.labelGap + this.owner.labelHeight; 
	    // wideWidth fills the m field and narrowWidth the s field, and errorLevel is inserted as
	    // text after e.
	    comm = String.format("b%d,%d,Q,m%d,s%d,e%s,iA,\"", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(wideWidth), Integer.valueOf(narrowWidth), errorLevel });
	    this.owner.connect.write(comm);
	    this.owner.connect.write(data);
	    this.owner.connect.write(new String("\"\r\n"));
	    } 
	    }
    
	    @Override
	    public void drawRectangle(int x, int y, int width, int height, int border) throws IOException {
	    for (int i = 0; i < this.owner.copies; i++) {
	    if (i > 0)
	    x += this.owner.labelGap + this.owner.labelHeight; 
	    // The outline is drawn as four filled bars: top, bottom, left and right. Example: x 10, y
	    // 20, width 100, height 50, border 3 sends LO10,20,100,3, then LO10,67,100,3, LO10,20,3,50
	    // and LO107,20,3,50.
	    String commd = String.format("LO%d,%d,%d,%d\r\n", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(width), Integer.valueOf(border) });
	    this.owner.connect.write(commd);
	    int tmpy = y;
	    // When height is not above border, the bottom bar stays at y and covers the top one; the
	    // right bar behaves the same way with width.
	    if (height > border)
	    tmpy += height - border; 
	    commd = String.format("LO%d,%d,%d,%d\r\n", new Object[] { Integer.valueOf(x), Integer.valueOf(tmpy), Integer.valueOf(width), Integer.valueOf(border) });
	    this.owner.connect.write(commd);
	    commd = String.format("LO%d,%d,%d,%d\r\n", new Object[] { Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(border), Integer.valueOf(height) });
	    this.owner.connect.write(commd);
	    int tmpx = x;
	    if (width > border)
	    tmpx += width - border; 
	    commd = String.format("LO%d,%d,%d,%d\r\n", new Object[] { Integer.valueOf(tmpx), Integer.valueOf(y), Integer.valueOf(border), Integer.valueOf(height) });
	    this.owner.connect.write(commd);
	    } 
	    }
    
	    @Override
	    public void drawLine(int x, int y, int width, int height, int thick) throws IOException {
	    int tempY = y;
	    int tempY1 = y;
	    int tempX = x;
	    int tempX1 = x;
	    // the end point with the smaller x is sent first
	    if (x <= width) {
	    // width and height are the other end point here, not sizes. Example: x 50, y 10, width 20,
	    // height 40 takes the else branch and sends LS20,40,thick,50,10.
	    tempY1 = height;
	    tempX1 = width;
	    } else {
	    tempY = height;
	    tempX = width;
	    } 
	    for (int i = 0; i < this.owner.copies; i++) {
	    if (i > 0) {
	    // Both end points move by the same step, so the line keeps its slope in every copy.
	    tempX += this.owner.labelGap + this.owner.labelHeight;
	    tempX1 += this.owner.labelGap + this.owner.labelHeight;
	    } 
	    String commd = String.format("LS%d,%d,%d,%d,%d\r\n", new Object[] { Integer.valueOf(tempX), Integer.valueOf(tempY), Integer.valueOf(thick), Integer.valueOf(tempX1), Integer.valueOf(tempY1) });
	    this.owner.connect.write(commd);
	    } 
	    }
    
	    @Override
	    public void setColumn(int copies, int gap) {
	    // Only stores the values and sends nothing; setLabelSize reads them, so this must run
	    // first for the sent width to cover all columns.
	    this.owner.copies = copies;
	    this.owner.labelGap = gap;
	  }
	}

	/**
	 * Holds only the owner reference and sends no commands.
	 */
	public static class LabelFormatBPLE implements ILabelFormat {
	  final CommondMethedBPLE owner;
  
	  public LabelFormatBPLE(CommondMethedBPLE cmb) {
	    this.owner = cmb;
	  }
	}

	/**
	 * Holds only the owner reference, like LabelFormatBPLE.
	 */
	public static class LabelImageAndFontBPLE implements ILabelImageAndFont {
	  final CommondMethedBPLE owner;
  
	  public LabelImageAndFontBPLE(CommondMethedBPLE cmb) {
	    this.owner = cmb;
	  }
	}

	/**
	 * Holds only the owner reference, like LabelFormatBPLE.
	 */
	public static class LabelQueryBPLE implements ILabelQuery {
	  final CommondMethedBPLE owner;
  
	  public LabelQueryBPLE(CommondMethedBPLE cmb) {
	    this.owner = cmb;
	  }
	}
}
