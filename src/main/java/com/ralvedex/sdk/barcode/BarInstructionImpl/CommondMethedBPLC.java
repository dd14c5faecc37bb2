/*
 * Builds BPLC-style label command text and writes it straight to a device connection, splitting
 * the work across nested classes that each wrap one shared CommondMethedBPLC instance. That shared
 * instance holds the connection and the multi-column layout state: copies and gap, set by
 * setColumn, and labelHeight, set by setLabelSize to the width of one label. This state makes call
 * order matter: setLabelSize reads copies and gap, and the drawing methods read labelHeight. Every
 * drawing method repeats its command once per column, moving x right by gap plus labelHeight for
 * each column after the first. print then sends the closing PRINT line.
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
 * Holds the state that all nested command builders share through their owner field; instances come
 * only from create, since the constructor is private.
 */
class CommondMethedBPLC
{
    // 单个标签宽度，多列打印时用于计算每列的X偏移
    int labelHeight;
    /**
     * Every nested builder writes through this connection, so a null connection makes each write
     * throw a NullPointerException.
     */
    DeviceConnect connect = null;
    private int dpi = 203;
    private PrnUnit unit = PrnUnit.Dot;
    /**
     * Number of columns and the spacing between them, in dots; the defaults of 1 and 0 give a
     * single column, so each command is written once at the given x.
     */
    int copies = 1;
    int gap = 0;

    private BarPrintQuery query = new BarPrintQuery();

    private CommondMethedBPLC(DeviceConnect connect)
    {
        this.connect = connect;
    }

    @Override
    public String toString() {
        // Returns the fixed instruction-set name rather than any state of the instance.
        return new String("BPLC");
    }

    /**
     * Each call returns a new instance, so builders that should share column state must all be
     * given the same returned object.
     */
    public static CommondMethedBPLC create(DeviceConnect connect) {
        return new CommondMethedBPLC(connect);
    }

    /**
     * 标签配置
     *
     */
    public static class LabelConfigBPLC implements ILabelConfig
    {
        /**
         * Shared state whose connection receives the orientation command.
         */
        final CommondMethedBPLC owner;

        public LabelConfigBPLC(CommondMethedBPLC bplc) {
            this.owner = bplc;
        }

        //设置标签打印方向
        @Override
        public void setPrintDirection(PrinterDirection direction) throws IOException {
            String str;
            if (direction == PrinterDirection.Normal) {//正常打印方向
                str = new String("! U1 PRINT-ORIENT N\r\n");
            } else {//标签反向打印
                str = new String("! U1 PRINT-ORIENT I\r\n");
            }
            owner.connect.write(str);
        }
    }

    /**
     * 标签控制。
     *
     */
    public static class LabelContolBPLC implements ILabelControl
    {
        final CommondMethedBPLC owner;

        public LabelContolBPLC(CommondMethedBPLC bplc) {
            this.owner = bplc;
        }

        //标签打印控制
        @Override
        public void print(int amount, int sizeAndAmount) throws IOException {
            // Both arguments are ignored; only the PRINT line is sent, after the drawing commands
            // already written for the label.
            owner.connect.write(new String("PRINT\r\n"));

        }

    }

    /**
     * 打印命令。
     *
     */
    public static class LabelEditBPLC implements ILabelEdit
    {
        final CommondMethedBPLC owner;

        public LabelEditBPLC(CommondMethedBPLC bplc) {
            this.owner = bplc;
        }

        /**
         * Writes the five values in the order given as one header line starting with '!'; for
         * example (0, 200, 200, 800, 1) gives "! 0 200 200 800 1".
         */
        public void writeParams(int w, int x, int y, int h, int q) throws IOException {
            StringBuilder strBuilder =
                    new StringBuilder(String.format("! %d %d %d %d %d\r\n", new Object[]{w, x, y, h, q}));

            this.owner.connect.write(strBuilder.toString());
        }

        //设置标签宽度与高度
        @Override
        public void setLabelSize(int sumHeight, int pageHeight) throws IOException {

            // Total page width covers every column plus the gaps between them; with copies 3, gap
            // 16 and sumHeight 400 this is 2*16 + 3*400 = 1232.
            int sumWidth = (this.owner.copies - 1) * this.owner.gap + this.owner.copies * sumHeight;
            // The header line must precede the width and height lines; only pageHeight comes from
            // the caller, the other four values are fixed.
            writeParams(0, 200, 200, pageHeight, 1);
            // IN-DOTS is sent before PW, so the width and the height that follows are given in
            // dots.
            String str = String.format("IN-DOTS\r\nPW %d\r\n", new Object[]{sumWidth});
            this.owner.connect.write(str);
            String strHight = String.format("PH %d\r\n", new Object[]{pageHeight});
            this.owner.connect.write(strHight);
            // Stored as the per-column step used by every drawing method; drawing calls made
            // before this still see the previous value, which starts at zero.
            this.owner.labelHeight = sumHeight;
        }


        /**
         * 添加文字
         *
         * @param x                    x坐标
         * @param y                    y坐标
         * @param hor                  字库名称
         * @param text                 文本
         * @param rotation             旋转方向
         * @param xmul                 字库文件时的横向尺寸
         * @param ymul                 字库文件时的纵向尺寸，工业字库时为字号
         * @param lineHeight           行高
         * @throws IOException
         */
        @Override
        public void printText(int x, int y, String hor, String text, Rotation rotation, int xmul, int ymul, int lineHeight) throws IOException {
            // A null font name or null text throws before any output. The text is written once per
            // column, offset the same way as in printBarcode1D.
            if (hor == null)
                throw new IllegalArgumentException();
            if (text == null)
                throw new IllegalArgumentException();

            // Column i is drawn at the original x plus i*(gap + labelHeight); with x 10, gap 16
            // and labelHeight 400 the columns land at 10, 426 and 842.
            for (int i = 0; i < this.owner.copies; i++) {
                if (i > 0)
                    x += this.owner.gap + this.owner.labelHeight;

            // The check is a case-sensitive substring test, so a name ending in lower-case .ttf
            // falls to the built-in font branch.
            if (hor.contains(".TTF") || hor.contains(".CSF")) {//字库文件
                if (rotation == Rotation.Rotation0)
                    this.owner.connect.write(String.format("SCALE-TEXT %s %d %d %d %d ",
                            new Object[]{hor, Integer.valueOf(xmul), Integer.valueOf(ymul), Integer.valueOf(x), Integer.valueOf(y)}));
                else if (rotation == Rotation.Rotation90) {
                    this.owner.connect.write(String.format("VSCALE-TEXT %s %d %d %d %d ",
                            new Object[]{hor, Integer.valueOf(xmul), Integer.valueOf(ymul), Integer.valueOf(x), Integer.valueOf(y)}));
                } else if (rotation == Rotation.Rotation180) {
                    // For 180 and 270 degrees a ROTATE line is written first and the text itself
                    // uses the plain SCALE-TEXT form.
                    this.owner.connect.write(String.format("ROTATE 180\r\nSCALE-TEXT %s %d %d %d %d ", new Object[]{hor, Integer.valueOf(xmul), Integer.valueOf(ymul), Integer.valueOf(x), Integer.valueOf(y)}));
                } else {
                    // Any rotation value other than 0, 90 and 180 takes this 270-degree branch.
                    this.owner.connect.write(String.format("ROTATE 270\r\nSCALE-TEXT %s %d %d %d %d ", new Object[]{hor, Integer.valueOf(xmul), Integer.valueOf(ymul), Integer.valueOf(x), Integer.valueOf(y)}));
                }
            } else {//工业字库
                // Built-in fonts take only one size value, so ymul is written and xmul is not
                // used.
                if (rotation == Rotation.Rotation0)
                    this.owner.connect.write(String.format("TEXT %s %d %d %d ",
                            new Object[]{hor, Integer.valueOf(ymul), Integer.valueOf(x), Integer.valueOf(y)}));
                else if (rotation == Rotation.Rotation90) {
                    this.owner.connect.write(String.format("TEXT90 %s %d %d %d ", new Object[]{hor, Integer.valueOf(ymul), Integer.valueOf(x), Integer.valueOf(y)}));
                } else if (rotation == Rotation.Rotation180) {
                    this.owner.connect.write(String.format("TEXT180 %s %d %d %d ", new Object[]{hor, Integer.valueOf(ymul), Integer.valueOf(x), Integer.valueOf(y)}));
                } else {
                    this.owner.connect.write(String.format("TEXT270 %s %d %d %d ", new Object[]{hor, Integer.valueOf(ymul), Integer.valueOf(x), Integer.valueOf(y)}));
                }
            }

            // The text is appended raw after the command's trailing space, and the CRLF that
            // follows ends the command line.
            this.owner.connect.write(text);
            this.owner.connect.write(new String("\r\n"));
            }

        }

        /**
         * 添加条码
         *
         * @param x                    x坐标
         * @param y                    y坐标
         * @param type                 条码类型
         * @param rotation             旋转方向
         * @param bar                  条码内容
         * @param ver                  条码高度,不包含文字
         * @param hriPos               HRI字符
         * @param smal                 窄条宽度
         * @param beh                  宽条宽度
         * @throws BarFunctionNoSupportException
         * @throws IOException
         */
        @Override
        public void printBarcode1D(int x, int y, BarCodeType type, Rotation rotation, byte[] bar, int ver, HRIPosition hriPos, int smal, int beh) throws BarFunctionNoSupportException, IOException {
            String str = null;

            if (bar == null)
                throw new IllegalArgumentException();

            // A null type throws a NullPointerException at this switch, before anything is
            // written.
            switch (type) {
                case CODABAR:
                    str = new String("CODABAR");
                    break;
                case Code39:
                    str = new String("39");
                    break;
                case Code93:
                    str = new String("93");
                    break;
                case Code128:
                    str = new String("128");
                    break;
                case ITF25:
                    str = new String("I2OF5C");
                    break;
                case CodeEAN8:
                    str = new String("EAN8");
                    break;
                case UPCA:
                    str = new String("UPCA");
                    break;
                case CodeEAN13:
                    str = new String("EAN13");
                    break;
                case UPCE:
                    str = new String("UPCE");
                    break;
                default:
                    break;
            }

            // 宽窄比（乘以10）
            int k = 10 * beh / smal;
            if (k == 15 || k == 20 || k == 25 || k == 30 || k == 35) {
                // Ratios 15, 20, 25, 30 and 35 map to codes 0 to 4; for example beh 5 and smal 2
                // give 25, then 25/5 - 3 = 2.
                k = k / 5 - 3;
            } else if (k < 20 || k > 30) {
                // Ratios below 20 or above 30 become 0, while values strictly between 20 and 30
                // other than 25 are left unchanged.
                k = 0;
            }

            for (int i = 0; i < this.owner.copies; i++) {
                if (i > 0)
                    x += this.owner.gap + this.owner.labelHeight;
                // The HRI setting is rewritten for each column; an unsupported position throws
                // before that column's barcode, after earlier columns have already been sent.
                if (hriPos == HRIPosition.None) {
                    this.owner.connect.write(new String("BT OFF\r\n"));
                } else if (hriPos == HRIPosition.AlignCenter) {
                    this.owner.connect.write(new String("BT 7 0 5\r\n"));
                } else {
                    throw new BarFunctionNoSupportException("No Support");
                }

                // Only 0 and 90 degrees are accepted; any other rotation throws after this
                // column's BT line has been written.
                if (rotation == Rotation.Rotation0) {
                    StringBuilder strBuilder = new StringBuilder(String.format("BARCODE %s %d %d %d %d %d ", new Object[]{
                            str,
                            Integer.valueOf(smal),
                            Integer.valueOf(k),
                            Integer.valueOf(ver),
                            Integer.valueOf(x),
                            Integer.valueOf(y)}));
                    this.owner.connect.write(strBuilder.toString());
                } else if (rotation == Rotation.Rotation90) {
                    StringBuilder strBuilder = new StringBuilder(String.format("VBARCODE %s %d %d %d %d %d ", new Object[]{
                            str,
                            Integer.valueOf(smal),
                            Integer.valueOf(k),
                            Integer.valueOf(ver),
                            Integer.valueOf(x),
                            Integer.valueOf(y)}));

                    this.owner.connect.write(strBuilder.toString());
                } else {
                    throw new BarFunctionNoSupportException("No Support");
                }
                // The barcode content is written as raw bytes with no encoding or length check,
                // then terminated by CRLF.
                this.owner.connect.write(bar);
                this.owner.connect.write(new String("\r\n"));

            }

        }

        /**
         * 添加二维码
         *
         * @param x                    x坐标
         * @param y                    y坐标
         * @param rotation             旋转方向
         * @param text                 文本内容
         * @param errorLevel           纠错等级
         * @param width                二维码的宽
         * @param cellWidth            二维码单元宽度
         * @throws IOException
         */
        @Override
        public void printBarcodeQR(int x, int y, Rotation rotation, String text, String errorLevel, int width, int cellWidth) throws IOException {
            StringBuilder strBuilder;
            if (text == null)
                throw new IllegalArgumentException();

            for (int i = 0; i < this.owner.copies; i++) {
                if (i > 0)
                    x += this.owner.gap + this.owner.labelHeight;

                if (rotation == Rotation.Rotation0) {
                    // Emits the QR header with position, cell size and width, then the error level
                    // text followed by "A," so the content written next completes the data line,
                    // closed by ENDQR.
                    strBuilder = new StringBuilder(String.format("B QR %d %d M %d U %d\r\n%sA,", new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(cellWidth), Integer.valueOf(width), errorLevel}));
                    this.owner.connect.write(strBuilder.toString());
                    this.owner.connect.write(text);
                    this.owner.connect.write(new String("\r\nENDQR\r\n"));
                } else if (rotation == Rotation.Rotation90) {
                    strBuilder = new StringBuilder(String.format("VB QR %d %d M %d U %d\r\n%sA,", new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(cellWidth), Integer.valueOf(width), errorLevel}));
                    this.owner.connect.write(strBuilder.toString());
                    this.owner.connect.write(text);
                    this.owner.connect.write(new String("\r\nENDQR\r\n"));
                } else {
                    // Any rotation other than 0 or 90 throws on the first column, before anything
                    // is written for this call.
                    throw new IllegalArgumentException();
                }
            }
        }

        /**
         * 绘制矩形
         *
         * @param x                 矩形左上角x坐标
         * @param y                 矩形左上角y坐标
         * @param width             矩形宽度
         * @param height            矩形高度
         * @param borderWidth       边框线宽
         * @throws IOException
         */
        @Override
        public void printRectangle(int x, int y, int width, int height, int borderWidth) throws IOException {
            int x1 = x + width;
            int y1 = y + height;

            for (int i = 0; i < this.owner.copies; i++) {
                if (i > 0)
                    x += this.owner.gap + this.owner.labelHeight;

                // The right edge is computed from the shifted x so each column's box keeps its
                // width, while the bottom edge y + height is the same for every column.
                StringBuilder strBuilder = new StringBuilder(String.format("BOX %d %d %d %d %d\r\n", new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(x + width), Integer.valueOf(y1), Integer.valueOf(borderWidth)}));
                this.owner.connect.write(strBuilder.toString());
            }
        }

        /**
         * 绘制直线
         *
         * @param x                 直线x1坐标
         * @param y                 直线y1坐标
         * @param width             直线x2坐标
         * @param height            直线y2坐标
         * @param borderWidth       线宽
         * @throws IOException
         */
        @Override
        public void printLine(int x, int y, int width, int height, int borderWidth) throws IOException {
            for (int i = 0; i < this.owner.copies; i++) {
                if (i > 0) {
                    x += this.owner.gap + this.owner.labelHeight;
                    // The end x, passed here as width, is shifted along with x so each column's
                    // line keeps the same length and slope.
                    width += this.owner.gap + this.owner.labelHeight;
                }

                String strBuilder1 = String.format("LINE %d %d %d %d %d\r\n", new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(borderWidth)});
                this.owner.connect.write(strBuilder1);
            }
        }

        /**
         * 设置打印份数及标签间距。
         *
         * @param amount           打印份数
         * @param columnWidth      标签间距
         */
        @Override
        public void setColumn(int amount, int columnWidth){
            // Values are stored without checks; an amount of zero makes every drawing loop write
            // nothing and gives setLabelSize a width of minus the gap.
            this.owner.copies = amount;
            this.owner.gap = columnWidth;
        }
    }

    /**
     * BPLC页面格式配置。
     *
     */
    public static class LabelFormatBPLC implements ILabelFormat
    {
        /**
         * Keeps the shared state; this class adds no members of its own beyond it.
         */
        final CommondMethedBPLC owner;

        public LabelFormatBPLC(CommondMethedBPLC tsplPrint) {
            this.owner = tsplPrint;
        }


    }

    /**
     * 下载字库、下载位图。
     *
     */
    public static class LabelImageAndFontBPLC implements ILabelImageAndFont
    {
        /**
         * Keeps the shared state; this class adds no members of its own beyond it.
         */
        final CommondMethedBPLC owner;

        public LabelImageAndFontBPLC(CommondMethedBPLC bplc) {
            this.owner = bplc;
        }


    }

    /**
     * 打印机状态查询
     *
     */
    public static class LabelQueryBPLC implements ILabelQuery
    {
        /**
         * Keeps the shared state; this class adds no members of its own beyond it.
         */
        final CommondMethedBPLC owner;

        public LabelQueryBPLC(CommondMethedBPLC bplc) {
            this.owner = bplc;
        }
    }
}
