/*
 * Builds BPLA printer commands as text and writes them to a DeviceConnect. A CommandMethodBPLA
 * instance holds the connection and the copy layout (copies, copySpacing, labelPitch), and each
 * nested helper takes that owner and writes through its connection. setCopies and printOffset set
 * the layout. Each element method then writes one command per copy, moving the horizontal position
 * by copySpacing + labelPitch for each copy after the first. setCopies should therefore run before
 * printOffset, and both before elements are added, for the copies to line up.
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
import com.ralvedex.sdk.barcode.enumeration.PrintMode;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.unit.PrnUnit;

import java.io.IOException;

/**
 * Holds the connection and layout state that every nested helper reads. Instances come only from
 * create, since the constructor is private.
 */
public class CommandMethodBPLA
{
    /**
     * Start-of-text control character (0x02) that begins the system-level lines written below,
     * such as u0, N, Kw, c and L. The next two fields, 0x0d and 0x0a, end each element command.
     */
    static char escapeChar    = (char) 0x02;
    static char carriageReturn= (char) 0x0d;
    static char lineFeed      = (char) 0x0a;
    private static char startOfHeading = (char) 0x01;
    private static byte bitOne = (byte) 0x01;
    private static byte bitTwo = (byte) 0x02;
    private static byte bitThree = (byte) 0x04;
    private static byte bitFour = (byte) 0x08;
    private static byte bitFive = (byte) 0x10;
    private static byte bitSix = (byte) 0x20;
    private static byte bitSeven = (byte) 0x40;
    private static byte bitEight = (byte) 0x80;
    /**
     * the manage connection.
     */
    DeviceConnect connection          = null;

    /**
     * The dpi of printer
     */
    private int dpi;

    /**
     * printer use unit
     */
    private PrnUnit unit;

    /**
     * The number of labels printed side by side
     */
    int copies;

    /**
     * The gap between two adjacent labels
     */
    int copySpacing;

    /**
     * The width of one label, used to offset the copies.
     */
    int labelPitch;

    /**
     * query printer status
     */
    private BarPrintQuery query;

    PrintMode     printMode;

    /**
     * Defaults are 203 dpi, dot units, one copy, zero spacing and zero pitch. Until setCopies or
     * printOffset change them, each element method writes exactly one command at the position it
     * is given.
     */
    private CommandMethodBPLA(DeviceConnect connection)
    {
        this.connection = connection;
        this.dpi = 203;
        this.unit = PrnUnit.Dot;
        this.copies = 1;
        this.copySpacing = 0;
        this.labelPitch = 0;
        this.query = new BarPrintQuery();
        this.printMode = PrintMode.TearOff;
    }

    @Override
    public String toString()
    {
        return new String("BPLA");
    }

    /**
     * The only way to get an instance; the connection is stored as given, with no checks.
     */
    public static CommandMethodBPLA create(DeviceConnect connect)
    {
        return new CommandMethodBPLA(connect);
    }

    public static class LabelConfigBPLA implements ILabelConfig
    {
        final CommandMethodBPLA owner;

        public LabelConfigBPLA(CommandMethodBPLA owner)
        {
            this.owner = owner;
        }

        @Override
        public void setDirection(PrinterDirection direction) throws IOException {
            // Normal writes STX u0 CRLF and Rotation180 writes STX u1 CRLF. Any other value, null
            // included, reaches the IllegalArgumentException without writing anything.
            if(direction == PrinterDirection.Normal) {
                owner.connection.write(String.format(new StringBuilder(String.valueOf(CommandMethodBPLA.escapeChar)).append("u0\r\n").toString()));
            }
            else if(direction == PrinterDirection.Rotation180) {
                this.owner.connection.write(String.format(new StringBuilder(String.valueOf(CommandMethodBPLA.escapeChar)).append("u1\r\n").toString()));
            }
            else {
                throw new IllegalArgumentException();
            }
        }
    }

    public static class LabelControlBPLA implements ILabelControl
    {
        final CommandMethodBPLA owner;

        public LabelControlBPLA(CommandMethodBPLA owner)
        {
            this.owner = owner;
        }

        @Override
        public void feedLabel(int labels, int direction) throws IOException {
            if(labels < 0) {
                throw new IllegalArgumentException();
            }
            // The count is padded to at least four digits, e.g. 5 gives "Q0005\r\nE\r\n". Zero is
            // accepted, and values over 9999 are written with all their digits because %04d only
            // sets a minimum width.
            String cmdString = String.format("Q%04d\r\nE\r\n",labels);
            this.owner.connection.write(cmdString);
        }
    }

    public static class LabelEditBPLA implements ILabelEdit
    {
        final CommandMethodBPLA owner;

        public LabelEditBPLA(CommandMethodBPLA owner)
        {
            this.owner = owner;
        }

        /**
         * Maps rotation to the leading digit of each element command: 0° to 1, 90° to 2, 180° to
         * 3, 270° to 4. Any other value, null included, keeps the default 1.
         */
        private int rotationCode(Rotation rotation) {
            int rotNum;
            rotNum = 1;
            if(rotation != Rotation.Rotation0) {
                if(rotation == Rotation.Rotation90) {
                    rotNum = 2;
                }
                else if(rotation == Rotation.Rotation180) {
                    rotNum = 3;
                }
                else if(rotation == Rotation.Rotation270) {
                    rotNum = 4;
                }
            }
            return rotNum;
        }

        @Override
        public void printBarCode(int scaleH, int scaleV, String font, String contentData, Rotation rotation, int width, int height, int ratio) throws IOException {
            // Every check runs before the first write, so a rejected argument leaves the
            // connection untouched. Font must be one character (a digit id) or three characters (a
            // name).
            if(font == null || (font.length() != 1 && font.length() != 3)) {
                throw new IllegalArgumentException();
            }
            if(contentData == null) {
                throw new IllegalArgumentException();
            }
            if((scaleH < 0) || (scaleH > 9999)) {
                throw new IllegalArgumentException();
            }
            if((scaleV < 0) || (scaleV > 9999)) {
                throw new IllegalArgumentException();
            }
            // Width and height multipliers are limited to 1..8 so each fits the single digit it
            // gets in the command.
            if((width < 1) || (width > 8)) {
                throw new IllegalArgumentException();
            }
            if((height < 1) || (height > 8)) {
                throw new IllegalArgumentException();
            }
            int rot = rotationCode(rotation);
            int i = 0;
            // Writes one command per copy and moves only scaleH. Example: copies 3, copySpacing
            // 10, labelPitch 400 and scaleH 20 give columns 20, 430 and 840, while scaleV stays
            // fixed.
            while(i < this.owner.copies) {
                if(i > 0) {
                    scaleH += this.owner.copySpacing + this.owner.labelPitch;
                }

                if(font.length() == 1) {
                    // Subtracting '0' turns a digit character into its value, e.g. "2" becomes 2.
                    int fontId = font.charAt(0) - '0';
                    StringBuffer cmdString = new StringBuffer();
                    // Field order is rotation, font, width, height, three zeros, row (scaleV),
                    // column (scaleH), data, CR LF. Example: rotation 1, font "2", width 1, height
                    // 1, scaleV 50, scaleH 100 and "AB" give "121100000500100AB".
                    cmdString.append(String.format("%d%d%d%d000%04d%04d%s%c%c", rot, fontId, width, height, scaleV, scaleH, contentData, CommandMethodBPLA.carriageReturn, CommandMethodBPLA.lineFeed));
                    this.owner.connection.write(cmdString.toString());
                }
                else {
                    StringBuffer cmdString = new StringBuffer();
                    // A three-character font puts a literal 9 in the font slot and the name where
                    // the three zeros would be. Example: rotation 1, width 2, height 2 and font
                    // "T01" give "1922T01" followed by the positions.
                    cmdString.append(String.format("%d9%d%d%s%04d%04d%s%c%c", rot, width, height, font, scaleV, scaleH, contentData, CommandMethodBPLA.carriageReturn, CommandMethodBPLA.lineFeed));
                    this.owner.connection.write(cmdString.toString());
                }
                ++i;
            }
        }

        @Override
        public void printBox(int scaleH, int scaleV, int width, int height, int lineThickness) throws IOException {
            if(scaleH < 0 || scaleH > 9999) {
                throw new IllegalArgumentException();
            }
            if(scaleV < 0 || scaleV > 9999) {
                throw new IllegalArgumentException();
            }
            if(width < 0 || width > 9999) {
                throw new IllegalArgumentException();
            }
            if(height < 0 || height > 9999) {
                throw new IllegalArgumentException();
            }
            if(lineThickness < 0 || lineThickness > 9999) {
                throw new IllegalArgumentException();
            }
            int i = 0;
            while(i < this.owner.copies) {
                if(i > 0) {
                    scaleH += this.owner.copySpacing + this.owner.labelPitch;
                }

                // Writes "1X11000", then row, column, 'b', width and height, then lineThickness
                // twice, each as four digits. Example: scaleV 10, scaleH 20, width 300, height 100
                // and thickness 2 give "1X1100000100020b0300010000020002".
                this.owner.connection.write(String.format("1X11000%04d%04db%04d%04d%04d%04d%c%c", scaleV, scaleH, width, height, lineThickness, lineThickness, CommandMethodBPLA.carriageReturn, CommandMethodBPLA.lineFeed));
                ++i;
            }
        }

        @Override
        public void printGraphicLine(int posX1, int posY1, int posX2, int posY2, int lineThickness) throws IOException {
            // make (posX2, posY2) the point with the smaller x
            if(posX1 <= posX2) {
                int temp = posY2;
                posY2 = posY1;
                posY1 = temp;
                temp = posX2;
                posX2 = posX1;
                posX1 = temp;
            }

            // Both x endpoints move by the same step per copy, so each copy keeps the line's
            // length and slope.
            for(int i = 0; i < this.owner.copies; ++i) {
                if(i > 0) {
                    posX2 += this.owner.copySpacing + this.owner.labelPitch;
                    posX1 += this.owner.copySpacing + this.owner.labelPitch;
                }

                // Thickness gets three digits. Then come (posY2, posX2), "P0010001", (posY1,
                // posX1) and (posY2, posX2) again. Nothing here range-checks the values, so a
                // thickness over 999 or a coordinate over 9999 widens its field.
                this.owner.connection.write(String.format("1X11%03d%04d%04dP0010001%04d%04d%04d%04d%c%c", lineThickness, posY2, posX2, posY1, posX1, posY2, posX2, CommandMethodBPLA.carriageReturn, CommandMethodBPLA.lineFeed));
            }
        }

        @Override
        public void printBarCodeBytes(int scaleH, int scaleV, BarCodeType barCodeType, Rotation rotation, byte[] contentData, int height, HRIPosition hriPosition, int hriSize, int width) throws IOException {
            char widthwide;
            char Barcode_id_char;
            char widen;
            int rotate = 0;
            // Data must be non-empty. Height is limited to 0..999 for its three-digit field, and
            // width and hriSize to 1..22 because each is encoded below as one character.
            if(null == contentData || contentData.length == 0) {
                throw new IllegalArgumentException();
            }
            if((scaleH < 0) || (scaleH > 9999)) {
                throw new IllegalArgumentException();
            }
            if((scaleV < 0) || (scaleV > 9999)) {
                throw new IllegalArgumentException();
            }
            if((height < 0) || (height > 999)) {
                throw new IllegalArgumentException();
            }
            if((width < 1) || (width > 22)) {
                throw new IllegalArgumentException();
            }
            if((hriSize < 1) || (hriSize > 22)) {
                throw new IllegalArgumentException();
            }

            rotate = this.rotationCode(rotation);
            // Unlisted types fall back to the same code as UPCE. A null barCodeType throws
            // NullPointerException at the switch, after the range checks but before any write.
            switch(barCodeType) {
                case UPCA:
                    Barcode_id_char = 'B';
                    break;
                case UPCE:
                    Barcode_id_char = 67;
                    break;
                case CodeEAN8:
                    Barcode_id_char = 'G';
                    break;
                case CodeEAN13:
                    Barcode_id_char = 'F';
                    break;
                case Code39:
                    Barcode_id_char = 65;
                    break;
                case ITF25:
                    Barcode_id_char = 68;
                    break;
                case CODABAR:
                    Barcode_id_char = 73;
                    break;
                case Code128:
                    Barcode_id_char = 69;
                    break;
                case Code93:
                    Barcode_id_char = 79;
                    break;
                default:
                    Barcode_id_char = 67;
                    break;
                }

                // Encodes the size as one character: 1..9 become '1'..'9' (49 is ASCII '1'), and
                // 10..22 become 'B'..'N'. Example: width 12 gives 12 - 9 + 'A' = 'D'.
                if(width > 9) {
                    widen = (char)(width - 9 + 'A');
                }
                else {
                    widen = (char)(49 + width - 1);
                }

                // Same encoding for hriSize, e.g. 3 gives '3' and 10 gives 'B'.
                if(hriSize > 9) {
                    widthwide = (char)(hriSize - 9 + 'A');
                }
                else {
                    widthwide = (char)(hriSize - 1 + '1');
                }

                for(int i = 0; i < this.owner.copies; ++i) {
                    if(i > 0) {
                        scaleH += this.owner.copySpacing + this.owner.labelPitch;
                    }

                    // Order is rotation digit, type character, the two encoded sizes, three-digit
                    // height, row, column, data, CR, LF. The bytes become text in the platform
                    // default charset. Example: rotation 1, CodeEAN13, sizes 2 and 2, height 80,
                    // scaleV 10, scaleH 20 and "123" give "1F2208000100020123".
                    this.owner.connection.write(String.format("%d%c%c%c%03d%04d%04d%s%s%s", rotate, Barcode_id_char, widen, widthwide, height, scaleV, scaleH, new String(contentData), new String(new char[]{CommandMethodBPLA.carriageReturn}), new String(new char[]{CommandMethodBPLA.lineFeed})));
                }
            }

        @Override
        public void printOffset(int width, int height) throws IOException {
            owner.connection.write(new StringBuilder().append(new String(new char[] { CommandMethodBPLA.escapeChar })).append("N\r\n").toString());
            // Total width of all copies side by side. Example: copies 2, width 400 and copySpacing
            // 10 give 2*400 + 1*10 = 810, written as Kw0810. With one copy it equals width.
            int position = owner.copies * width + (owner.copies - 1) * owner.copySpacing;
            // One write sends the total width, then height on the STX c line, then the STX L and
            // A2 lines.
            owner.connection.write(String.format(new StringBuilder().append(new String(new char[] { CommandMethodBPLA.escapeChar })).append("Kw")
                    .append("%04d\r\n")
                    .append(new String(new char[] { CommandMethodBPLA.escapeChar, 'c' }))
                    .append("%04d\r\n")
                    .append(new String(new char[] { CommandMethodBPLA.escapeChar }))
                    .append("L\r\nA2\r\n")
                    .toString(), position, height));
            // Storing width as labelPitch makes later element methods move each copy by one label
            // width plus copySpacing. Elements written before this call use the previous pitch.
            owner.labelPitch = width;
        }

        @Override
        public void printSymbol(int scaleH, int scaleV, Rotation rotation, String contentData, String codeType, int width, int height) throws IOException {
            // Only data, the two positions and width are checked here, and width is written as two
            // digits.
            if(contentData == null || contentData.length() < 1) {
                throw new IllegalArgumentException();
            }
            if((scaleH < 0) || (scaleH > 9999)) {
                throw new IllegalArgumentException();
            }
            if((scaleV < 0) || (scaleV > 9999)) {
                throw new IllegalArgumentException();
            }
            if((width < 1) || (width > 10)) {
                throw new IllegalArgumentException();
            }
            for(int i =0; i < this.owner.copies; ++i){
                if(i>0){
                    scaleH += this.owner.copySpacing + this.owner.labelPitch;
                }
                // Writes "1v00000", row, column, two-digit width, a literal 2 and 0, then a
                // four-digit length of contentData plus 3, codeType, "A," and the data. Example:
                // "HELLO" gives the length field "0008".
                String cmdString = String.format("1v00000%04d%04d%02d%d%d%04d%sA,%s%s%s", scaleV, scaleH, width, 2, 0, contentData.length() + 3, codeType, contentData, new String(new char[]{CommandMethodBPLA.carriageReturn}), new String(new char[]{CommandMethodBPLA.lineFeed}));
                this.owner.connection.write(cmdString);
            }

            }

        @Override
        public void setCopies(int copies, int offset) {
            // Nothing is validated: copies of zero or less make every element loop write nothing.
            // Offset becomes copySpacing, the extra gap added between neighbouring copies.
            owner.copies = copies;
            owner.copySpacing = offset;
        }
    }

    /**
     * Keeps a reference to the shared owner and defines no methods of its own.
     */
    public static class LabelFormatBPLA implements ILabelFormat {
        final CommandMethodBPLA owner;

        public LabelFormatBPLA(CommandMethodBPLA owner) {
            this.owner = owner;
        }
    }

    /**
     * Holds only the shared owner, like the format helper.
     */
    public static class LabelImageAndFontBPLA implements ILabelImageAndFont {
        final CommandMethodBPLA owner;

        public LabelImageAndFontBPLA(CommandMethodBPLA owner) {
            this.owner = owner;
        }
    }

    /**
     * Holds only the shared owner and declares no query methods itself.
     */
    public static class LabelQueryBPLA implements ILabelQuery
    {
        final CommandMethodBPLA owner;

        public LabelQueryBPLA(CommandMethodBPLA owner)
        {
            this.owner = owner;
        }
    }
}
