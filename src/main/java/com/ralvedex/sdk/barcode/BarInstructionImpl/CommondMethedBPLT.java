/*
 * Builds text printer commands, each ending in CRLF, and writes them to a DeviceConnect. One
 * CommondMethedBPLT instance holds the connection and the multi-column layout, and each nested
 * class receives that instance and writes through its connection. setColumns stores the column
 * count and gap. setLabelSize reads them to send the full media width and stores the single-label
 * width. The drawing methods repeat each element once per column, shifting x by gap plus label
 * width. Calling setColumns before setLabelSize, and both before drawing, keeps the SIZE command
 * and the column offsets consistent.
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
import com.ralvedex.sdk.imageproc.DataProcess;
import com.ralvedex.sdk.unit.PrnUnit;

import java.io.IOException;

/**
 * Shared state for one printer connection; create is the only way to get an instance, since the
 * constructor is private.
 */
class CommondMethedBPLT {
    /**
     * Every nested class writes through this field; the connection passed to create is stored
     * without a null check.
     */
    DeviceConnect connection = null;
    private int dpi = 203;
    private PrnUnit unit = PrnUnit.Dot;
    /**
     * Width of one label in dots, set only by setLabelSize; it is 0 until then, so columns after
     * the first would be shifted by the gap alone.
     */
    int labelWidth;
    /**
     * With the default of 1, each drawing call emits exactly one command at the caller's x; with 0
     * or a negative count the drawing loops emit nothing.
     */
    int columnCount = 1;
    /**
     * Horizontal space in dots between neighbouring labels, added once per extra column both in
     * setLabelSize and in every drawing offset.
     */
    int columnGap = 0;
    private boolean enabled = false;
    private BarPrintQuery query = new BarPrintQuery();
    private DataProcess dataProcess = new DataProcess();


    private CommondMethedBPLT(DeviceConnect connect) {
        this.connection = connect;
    }

    public static CommondMethedBPLT create(DeviceConnect connect) {
        return new CommondMethedBPLT(connect);
    }

    @Override
    public String toString() {
        return new String("BPLT");
    }

    public static class LabelConfigBPLT implements ILabelConfig {
        final CommondMethedBPLT bplt;

        public LabelConfigBPLT(CommondMethedBPLT bplt) {
          this.bplt = bplt;

        }

        @Override
        public void setPrintDirection(PrinterDirection direction)
                throws IOException
        {
            String str;
            // Only Normal maps to DIRECTION 0,0; every other value, null included, sends DIRECTION
            // 1,0.
            if (direction == PrinterDirection.Normal) {
                str = String.format("DIRECTION 0,0\r\n", new Object[0]);
            } else {
                str = String.format("DIRECTION 1,0\r\n", new Object[0]);
            }
            this.bplt.connection.writeString(str);
        }
    }

    public static class LabelControlBPLT implements ILabelControl {
        final CommondMethedBPLT bplt;

        public LabelControlBPLT(CommondMethedBPLT bplt) {
            this.bplt = bplt;

        }
        /**
         * Sends a PRINT command for the labels built so far.
         */
        @Override
        public void print(int count, int sets)
                throws IOException
        {
            // Negative counts are rejected before anything is written; zero passes through
            // unchanged.
            if (count < 0) {
                throw new IllegalArgumentException();
            }
            if (sets < 0) {
                throw new IllegalArgumentException();
            }
            String str;
            // A sets value of 0 drops the second parameter: count 3 with sets 0 sends "PRINT 3",
            // while count 3 with sets 2 sends "PRINT 3,2".
            if (sets == 0)
            {
                str = String.format("PRINT %d\r\n", new Object[] { Integer.valueOf(count) });
            }
            else
            {
                str = String.format("PRINT %d,%d\r\n", new Object[] {
                        Integer.valueOf(count), Integer.valueOf(sets) });
            }
            this.bplt.connection.writeString(str);
        }
    }

    public static class LabelEditBPLT implements ILabelEdit {

        final CommondMethedBPLT bplt;

        public LabelEditBPLT(CommondMethedBPLT bplt) {
            this.bplt = bplt;
        }

        /**
         * With 2 columns, a gap of 16 and a width of 400, the total is 1*16 + 2*400 = 816, so
         * "SIZE 816 dot,<height> dot" is sent. The height is passed on as given.
         */
        @Override
        public void setLabelSize(int width, int height) throws IOException {
            // total width covers all columns plus the gaps between them
            int totalWidth = (this.bplt.columnCount - 1) * this.bplt.columnGap + this.bplt.columnCount * width;
            String strc = String.format("SIZE %d dot,%d dot\r\n", new Object[] { Integer.valueOf(totalWidth), Integer.valueOf(height) });
            this.bplt.connection.writeString(strc);
            // Stored only after the write succeeds, so a failed write leaves the previous label
            // width in effect for the column offsets.
            this.bplt.labelWidth = width;
        }

        /**
         * Emits one TEXT command per column. fontType and data are checked for null first, so a
         * rejected call writes nothing.
         */
        @Override
        public void printText(int x, int y, String fontType, String data, Rotation rotation, int width, int height, int space) throws IOException {
            int xPos = x;
            int angle = 0;
            if (fontType == null) {
                throw new IllegalArgumentException();
            }
            if (data == null) {
                throw new IllegalArgumentException();
            }
            // With x=10, labelWidth 400 and gap 16, the columns are placed at x=10 and x=426; y
            // never changes.
            for (int column = 0; column < this.bplt.columnCount; column++) {
                if (column > 0) {
                    xPos += this.bplt.columnGap + this.bplt.labelWidth;
                }
                // A null or unlisted rotation keeps the previous angle, which starts at 0.
                if (rotation == Rotation.Rotation0) {
                    angle = 0;
                } else if (rotation == Rotation.Rotation90) {
                    angle = 90;
                } else if (rotation == Rotation.Rotation180) {
                    angle = 180;
                } else if (rotation == Rotation.Rotation270) {
                    angle = 270;
                }
                // The header ends with a trailing comma, and the quoted text is written in three
                // separate pieces after it, so the printer sees one CRLF-terminated line.
                String strc = String.format("TEXT %d,%d,\"%s\",%d,%d,%d,0,", new Object[] {
                        Integer.valueOf(xPos), Integer.valueOf(y), fontType, Integer.valueOf(angle), Integer.valueOf(width), Integer.valueOf(height) });
                this.bplt.connection.writeString(strc);
                this.bplt.connection.writeString(new String("\""));
                this.bplt.connection.writeString(data);
                this.bplt.connection.writeString(new String("\"\r\n"));
            }
        }

        /**
         * Emits one BARCODE command per column, with the raw data bytes between quotes. The angle
         * is computed once, before the loop, because it is the same for every column.
         */
        @Override
        public void printBarcode(int x, int y, BarCodeType barType, Rotation rotation, byte[] data, int height, HRIPosition hriPos, int narrow, int wide) throws IOException {
            int xPos = x;
            if (data == null) {
                throw new IllegalArgumentException();
            }
            int angle = 0;
            if (rotation == Rotation.Rotation0) {
                angle = 0;
            } else if (rotation == Rotation.Rotation90) {
                angle = 90;
            } else if (rotation == Rotation.Rotation180) {
                angle = 180;
            } else if (rotation == Rotation.Rotation270) {
                angle = 270;
            }
            for (int column = 0; column < this.bplt.columnCount; column++) {
                if (column > 0) {
                    xPos += this.bplt.columnGap + this.bplt.labelWidth;
                }
                String strc = null;
                // The cases differ only in the symbology name placed in the command. A null
                // barType throws NullPointerException here, as does a null hriPos when its getType
                // is called.
                switch (barType) {
                    case Code128:
                        strc = String.format("BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), "128", Integer.valueOf(height), Integer.valueOf(hriPos.getType()),
                                Integer.valueOf(angle), Integer.valueOf(narrow), Integer.valueOf(wide) });
                        break;
                    case Code39:
                        strc = String.format("BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), "39", Integer.valueOf(height), Integer.valueOf(hriPos.getType()),
                                Integer.valueOf(angle), Integer.valueOf(narrow), Integer.valueOf(wide) });
                        break;
                    case UPCA:
                        strc = String.format("BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), "UPCA", Integer.valueOf(height), Integer.valueOf(hriPos.getType()),
                                Integer.valueOf(angle), Integer.valueOf(narrow), Integer.valueOf(wide) });
                        break;
                    case UPCE:
                        strc = String.format("BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), "UPCE", Integer.valueOf(height), Integer.valueOf(hriPos.getType()),
                                Integer.valueOf(angle), Integer.valueOf(narrow), Integer.valueOf(wide) });
                        break;
                    case CodeEAN13:
                        strc = String.format("BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), "EAN13", Integer.valueOf(height), Integer.valueOf(hriPos.getType()),
                                Integer.valueOf(angle), Integer.valueOf(narrow), Integer.valueOf(wide) });
                        break;
                    case CodeEAN8:
                        strc = String.format("BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), "EAN8", Integer.valueOf(height), Integer.valueOf(hriPos.getType()),
                                Integer.valueOf(angle), Integer.valueOf(narrow), Integer.valueOf(wide) });
                        break;
                    case CODABAR:
                        strc = String.format("BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), "CODA", Integer.valueOf(height), Integer.valueOf(hriPos.getType()),
                                Integer.valueOf(angle), Integer.valueOf(narrow), Integer.valueOf(wide) });
                        break;
                    case ITF25:
                        strc = String.format("BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), "25C", Integer.valueOf(height), Integer.valueOf(hriPos.getType()),
                                Integer.valueOf(angle), Integer.valueOf(narrow), Integer.valueOf(wide) });
                        break;
                    case Code93:
                        strc = String.format("BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), "93", Integer.valueOf(height), Integer.valueOf(hriPos.getType()),
                                Integer.valueOf(angle), Integer.valueOf(narrow), Integer.valueOf(wide) });
                        break;
                }
                this.bplt.connection.writeString(strc);
                this.bplt.connection.writeString(new String("\""));
                // A failure from writeBytes reaches the caller as an IOException, and nothing more is
                // written for this or later columns.
                try {
                    // Written as bytes rather than a string, so the payload is not converted
                    // through a character encoding at this point.
                    this.bplt.connection.writeBytes(data);
                } catch (Exception e) {
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    throw new IOException(e);
                }
                this.bplt.connection.writeString(new String("\"\r\n"));
            }
        }

        /**
         * Emits one QRCODE command per column. The angle is rotation.getRotation() times 90, so a
         * getRotation() of 1 gives 90, and the model is prefixed with M, so model 2 becomes "M2".
         */
        @Override
        public void printQRCode(int x, int y, Rotation rotation, String data, String eccLevel, int size, int model)throws IOException {
            if (data == null) {
                throw new IllegalArgumentException();
            }
            int xPos = x;
            for (int column = 0; column < this.bplt.columnCount; column++) {
                if (column > 0) {
                    xPos += this.bplt.columnGap + this.bplt.labelWidth;
                }
                // The fixed character A is placed in the mode field of every QR command.
                Character c = Character.valueOf('A');
                // eccLevel is inserted unquoted through %s, so a null level appears as the text
                // null in the command.
                String strc = String.format("QRCODE %d,%d,%s,%d,%s,%d,M%d,", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), eccLevel, Integer.valueOf(size), c,
                        Integer.valueOf(rotation.getRotation() * 90), Integer.valueOf(model) });
                this.bplt.connection.writeString(strc);
                this.bplt.connection.writeString(new String("\""));
                this.bplt.connection.writeString(data);
                this.bplt.connection.writeString(new String("\"\r\n"));
            }
        }

        /**
         * Emits one BOX command per column, given as start and end corners. The bottom edge y +
         * height is the same for every column.
         */
        @Override
        public void printBox(int x, int y, int width, int height, int lineWidth) throws IOException {
            int xEnd = x + width;
            int yEnd = y + height;
            int xPos = x;
            for (int column = 0; column < this.bplt.columnCount; column++) {
                if (column > 0) {
                    xPos += this.bplt.columnGap + this.bplt.labelWidth;
                }
                // Recomputed from the shifted start, so with x=10, width=100, labelWidth 400 and
                // gap 16, the boxes span 10..110 and 426..526.
                xEnd = xPos + width;
                String strc = String.format("BOX %d,%d,%d,%d,%d\r\n", new Object[] { Integer.valueOf(xPos), Integer.valueOf(y), Integer.valueOf(xEnd), Integer.valueOf(yEnd),
                        Integer.valueOf(lineWidth) });
                this.bplt.connection.writeString(strc);
            }
        }

        /**
         * Emits one DIAGONAL command per column. Both y values are sent unchanged, and only x is
         * shifted.
         */
        @Override
        public void printDiagonal(int startX, int startY, int endX, int endY, int lineWidth)  throws IOException {
            // The signed x extent is kept so that each shifted copy has the same length and slope
            // as the original line.
            int width = endX - startX;
            int xStart = startX;
            int xEnd = endX;
            for (int column = 0; column < this.bplt.columnCount; column++) {
                if (column > 0) {
                    xStart += this.bplt.columnGap + this.bplt.labelWidth;
                    // With start 10, end 60 and a shift of 416, the second column draws from 426
                    // to 476; column 0 uses endX exactly as passed.
                    xEnd = xStart + width;
                }
                String strc = String.format("DIAGONAL %d,%d,%d,%d,%d\r\n", new Object[] { Integer.valueOf(xStart), Integer.valueOf(startY), Integer.valueOf(xEnd), Integer.valueOf(endY),
                        Integer.valueOf(lineWidth) });
                this.bplt.connection.writeString(strc);
            }
        }

        /**
         * Stores the layout without validation and without sending any command. It affects the
         * next setLabelSize and every later drawing call.
         */
        @Override
        public void setColumns(int count, int space) {
            this.bplt.columnCount = count;
            this.bplt.columnGap = space;
        }


    }

    /**
     * Stores the shared instance and declares no other members.
     */
    public static class LabelFormatBPLT implements ILabelFormat {
        final CommondMethedBPLT bplt;

        public LabelFormatBPLT(CommondMethedBPLT bplt) {

            this.bplt = bplt;

        }

    }

    /**
     * Stores the shared instance and declares no other members.
     */
    public static class LabelImageAndFontBPLT implements ILabelImageAndFont {
        final CommondMethedBPLT bplt;

        public LabelImageAndFontBPLT(CommondMethedBPLT bplt) {

            this.bplt = bplt;

        }
    }

    /**
     * Stores the shared instance and declares no other members.
     */
    public static class LabelQueryBPLT implements ILabelQuery {
        final CommondMethedBPLT bplt;

        public LabelQueryBPLT(CommondMethedBPLT bplt) {

            this.bplt = bplt;

        }
    }
}
