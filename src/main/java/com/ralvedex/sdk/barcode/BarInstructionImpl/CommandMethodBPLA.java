package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.enumeration.PrintMode;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.unit.PrnUnit;

/**
 * Shared state for the BPLA command classes in this package. escapeChar (STX) starts system
 * commands, and every command line ends with CR LF.
 */
public class CommandMethodBPLA
{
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
     * Defaults are 203 dpi, dot units, one copy with no spacing or pitch, and tear-off mode. The
     * constructor is private, so instances come only from create.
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

    public static CommandMethodBPLA create(DeviceConnect connect)
    {
        return new CommandMethodBPLA(connect);
    }
}
