/*
 * Assembles a label-printer object from one of five command sets. A caller creates
 * BarPrinterBuilder, sets the DeviceConnect, and then sets the InstructionType. setInstructionType
 * makes one command object on that connection plus six command groups bound to it (config,
 * control, edit, format, image and font, query), and stores them in the printer. build checks that
 * both inputs were given and returns the printer, whose getters expose the config, control and
 * edit groups. The nested wrapper classes let those groups be created as inner instances of one
 * command object.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;
import com.ralvedex.sdk.barcode.enumeration.InstructionType;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

/**
 * 条码打印机的实例
 *
 */
public class BarPrinter {
  /**
   * Each group is null until the builder's setInstructionType stores one, and null again after a
   * type that has no case.
   */
  private ILabelConfig labelConfig;
  private ILabelControl labelControl;
  private ILabelEdit labelEdit;
  private ILabelFormat labelFormat;
  private ILabelImageAndFont labelImageAndFont;
  private ILabelQuery labelQuery;

  /**
   * Private, so instances come only from BarPrinterBuilder; all six groups start empty.
   */
  private BarPrinter() {
    this.labelConfig = null;
    this.labelControl = null;
    this.labelEdit = null;
    this.labelFormat = null;
    this.labelImageAndFont = null;
    this.labelQuery = null;
  }

  /**
   * Called only from setInstructionType. Each call replaces the group outright, so a second
   * instruction type overwrites every group.
   */
  protected void setLabelConfig(ILabelConfig labelConfig) {
    this.labelConfig = labelConfig;
  }

  protected void setLabelControl(ILabelControl labelControl) {
    this.labelControl = labelControl;
  }

  protected void setLabelEdit(ILabelEdit labelEdit) {
    this.labelEdit = labelEdit;
  }

  protected void setLabelFormat(ILabelFormat labelFormat) {
    this.labelFormat = labelFormat;
  }

  protected void setLabelImageAndFont(ILabelImageAndFont labelImageAndFont) {
    this.labelImageAndFont = labelImageAndFont;
  }

  protected void setLabelQuery(ILabelQuery labelQuery) {
    this.labelQuery = labelQuery;
  }

  /**
   * Returns the group last stored by the builder, or null if no known instruction type was set.
   */
  public ILabelConfig getLabelConfig() {
    return labelConfig;
  }

  public ILabelControl getLabelControl() {
    return labelControl;
  }

  public ILabelEdit getLabelEdit() {
    return labelEdit;
  }

  /**
   * 制造者
   *
   */
  public static class BarPrinterBuilder {
    /**
     * Stays null until setInstructionType runs; build rejects a builder where it is still null.
     */
    private InstructionType instructionType;
    /**
     * Read once, when setInstructionType calls getInstance. Setting a new connection afterwards
     * does not rebind groups that already exist.
     */
    private DeviceConnect deviceConnect;
    private BarPrinter barPrinter;

    /**
     * The one BarPrinter made here is the object every build call returns. deviceConnect keeps its
     * default null until it is set.
     */
    public BarPrinterBuilder() {
      this.instructionType = null;
      this.barPrinter = new BarPrinter();
    }

    /**
     * @param deviceConnect 打印机得连接方式
     */
    public void setDeviceConnect(DeviceConnect deviceConnect) {
      // Call this before setInstructionType: the groups are built on whatever connection this
      // field holds at that moment, so reversing the order binds them to null.
      this.deviceConnect = deviceConnect;
    }

    /**
     * @param instructionType 指令集类型
     */
    public void setInstructionType(InstructionType instructionType) {
      // The field is assigned before the switch, so a null argument is stored and then the enum
      // switch throws NullPointerException.
      this.instructionType = instructionType;
      // Each case makes a new command object through getInstance and creates all six groups as
      // inner instances of it, so the groups share one command object. For BPLZ, the six
      // LabelXxxBPLZ objects all pass the same command to their superclasses.
      switch (instructionType) {
        case BPLZ: {
          CommondMethedBPLZ commondMethedBPLZ = CommondMethedBPLZ.getInstance(deviceConnect);
          barPrinter.setLabelConfig(commondMethedBPLZ.new LabelConfigBPLZ());
          barPrinter.setLabelControl(commondMethedBPLZ.new LabelControlBPLZ());
          barPrinter.setLabelEdit(commondMethedBPLZ.new LabelEditBPLZ());
          barPrinter.setLabelFormat(commondMethedBPLZ.new LabelFormatBPLZ());
          barPrinter.setLabelImageAndFont(commondMethedBPLZ.new LabelImageAndFontBPLZ());
          barPrinter.setLabelQuery(commondMethedBPLZ.new LabelQueryBPLZ());
        }
        break;
        case BPLE: {
          CommondMethedBPLE commondMethedBPLE = CommondMethedBPLE.getInstance(deviceConnect);
          barPrinter.setLabelConfig(commondMethedBPLE.new LabelConfigBPLE());
          barPrinter.setLabelControl(commondMethedBPLE.new LabelControlBPLE());
          barPrinter.setLabelEdit(commondMethedBPLE.new LabelEditBPLE());
          barPrinter.setLabelFormat(commondMethedBPLE.new LabelFormatBPLE());
          barPrinter.setLabelImageAndFont(commondMethedBPLE.new LabelImageAndFontBPLE());
          barPrinter.setLabelQuery(commondMethedBPLE.new LabelQueryBPLE());
        }
        break;
        case BPLT: {
          CommondMethedBPLT commondMethedBPLT = CommondMethedBPLT.getInstance(deviceConnect);
          barPrinter.setLabelConfig(commondMethedBPLT.new LabelConfigBPLT());
          barPrinter.setLabelControl(commondMethedBPLT.new LabelControlBPLT());
          barPrinter.setLabelEdit(commondMethedBPLT.new LabelEditBPLT());
          barPrinter.setLabelFormat(commondMethedBPLT.new LabelFormatBPLT());
          barPrinter.setLabelImageAndFont(commondMethedBPLT.new LabelImageAndFontBPLT());
          barPrinter.setLabelQuery(commondMethedBPLT.new LabelQueryBPLT());
        }
        break;
        case BPLC: {
          CommondMethedBPLC commondMethedBPLC = CommondMethedBPLC.getInstance(deviceConnect);
          barPrinter.setLabelConfig(commondMethedBPLC.new LabelConfigBPLC());
          // In this set the control group class is named LabelContolBPLC.
          barPrinter.setLabelControl(commondMethedBPLC.new LabelContolBPLC());
          barPrinter.setLabelEdit(commondMethedBPLC.new LabelEditBPLC());
          barPrinter.setLabelFormat(commondMethedBPLC.new LabelFormatBPLC());
          barPrinter.setLabelImageAndFont(commondMethedBPLC.new LabelImageAndFontBPLC());
          barPrinter.setLabelQuery(commondMethedBPLC.new LabelQueryBPLC());
        }
        break;
        // The BPLA set uses the wrapper CommandMethodBPLA rather than the CommondMethed naming of
        // the other four.
        case BPLA: {
          CommandMethodBPLA mCommandMethodBPLA = CommandMethodBPLA.getInstance(deviceConnect);
          barPrinter.setLabelConfig(mCommandMethodBPLA.new LabelConfigBPLA());
          barPrinter.setLabelControl(mCommandMethodBPLA.new LabelControlBPLA());
          barPrinter.setLabelEdit(mCommandMethodBPLA.new LabelEditBPLA());
          barPrinter.setLabelFormat(mCommandMethodBPLA.new LabelFormatBPLA());
          barPrinter.setLabelImageAndFont(mCommandMethodBPLA.new LabelImageAndFontBPLA());
          barPrinter.setLabelQuery(mCommandMethodBPLA.new LabelQueryBPLA());
        }
        break;
        // Any other enum constant leaves all six groups null. build still succeeds, because it
        // checks only the two builder fields.
        default: {
          barPrinter.setLabelConfig(null);
          barPrinter.setLabelControl(null);
          barPrinter.setLabelEdit(null);
          barPrinter.setLabelFormat(null);
          barPrinter.setLabelImageAndFont(null);
          barPrinter.setLabelQuery(null);
        }
      }
    }

    /**
     * 生产条码打印机的实例
     *
     * @return barPrinter
     */
    public BarPrinter build() {
      // Throws IllegalArgumentException with no message when either input is missing. The same
      // instance is returned on every call, so builder calls made after build still change the
      // printer already handed out.
      if (deviceConnect == null) throw new IllegalArgumentException();
      if (instructionType == null) throw new IllegalArgumentException();
      return barPrinter;
    }
  }

  /**
   * An empty override, so finalization of a BarPrinter does nothing.
   */
  @Override
  protected void finalize() {
  }

  /*
   * The command sets as the builder names them: getInstance makes the package's command object of that
   * name on the connection, and its command groups are that command class's nested Label*Bxxx classes
   * built on it, so that setInstructionType can write commondMethedBPLC.new LabelConfigBPLC(). The
   * command classes' own groups are static nested classes that take the command object in their
   * constructor.
   */
  static class CommondMethedBPLZ {
    /**
     * The package-level command object, created once per wrapper and final; all six inner groups
     * pass it to their superclasses.
     */
    final com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLZ command;

    private CommondMethedBPLZ(DeviceConnect connect) {
      // The qualified name is required here, because inside BarPrinter the simple name
      // CommondMethedBPLZ resolves to this nested wrapper.
      command = com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLZ.create(connect);
    }

    /**
     * Returns a new wrapper, with a new command object, on every call; nothing is cached between
     * calls to setInstructionType.
     */
    static CommondMethedBPLZ getInstance(DeviceConnect connect) {
      return new CommondMethedBPLZ(connect);
    }

    /**
     * A non-static inner class, so its constructor can read the enclosing wrapper's command; it is
     * therefore created as wrapper.new LabelConfigBPLZ().
     */
    class LabelConfigBPLZ extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLZ.LabelConfigBPLZ {
      LabelConfigBPLZ() {
        super(command);
      }
    }

    class LabelControlBPLZ extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLZ.LabelControlBPLZ {
      LabelControlBPLZ() {
        super(command);
      }
    }

    class LabelEditBPLZ extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLZ.LabelEditBPLZ {
      LabelEditBPLZ() {
        super(command);
      }
    }

    class LabelFormatBPLZ extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLZ.LabelFormatBPLZ {
      LabelFormatBPLZ() {
        super(command);
      }
    }

    class LabelImageAndFontBPLZ extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLZ.LabelImageAndFontBPLZ {
      LabelImageAndFontBPLZ() {
        super(command);
      }
    }

    class LabelQueryBPLZ extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLZ.LabelQueryBPLZ {
      LabelQueryBPLZ() {
        super(command);
      }
    }
  }

  /**
   * Same shape as the BPLZ wrapper, over the package's CommondMethedBPLE and its six groups.
   */
  static class CommondMethedBPLE {
    final com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLE command;

    private CommondMethedBPLE(DeviceConnect connect) {
      command = com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLE.create(connect);
    }

    static CommondMethedBPLE getInstance(DeviceConnect connect) {
      return new CommondMethedBPLE(connect);
    }

    class LabelConfigBPLE extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLE.LabelConfigBPLE {
      LabelConfigBPLE() {
        super(command);
      }
    }

    class LabelControlBPLE extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLE.LabelControlBPLE {
      LabelControlBPLE() {
        super(command);
      }
    }

    class LabelEditBPLE extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLE.LabelEditBPLE {
      LabelEditBPLE() {
        super(command);
      }
    }

    class LabelFormatBPLE extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLE.LabelFormatBPLE {
      LabelFormatBPLE() {
        super(command);
      }
    }

    class LabelImageAndFontBPLE extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLE.LabelImageAndFontBPLE {
      LabelImageAndFontBPLE() {
        super(command);
      }
    }

    class LabelQueryBPLE extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLE.LabelQueryBPLE {
      LabelQueryBPLE() {
        super(command);
      }
    }
  }

  /**
   * Same shape again, over CommondMethedBPLT; each group constructor hands the shared command to
   * its superclass.
   */
  static class CommondMethedBPLT {
    final com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLT command;

    private CommondMethedBPLT(DeviceConnect connect) {
      command = com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLT.create(connect);
    }

    static CommondMethedBPLT getInstance(DeviceConnect connect) {
      return new CommondMethedBPLT(connect);
    }

    class LabelConfigBPLT extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLT.LabelConfigBPLT {
      LabelConfigBPLT() {
        super(command);
      }
    }

    class LabelControlBPLT extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLT.LabelControlBPLT {
      LabelControlBPLT() {
        super(command);
      }
    }

    class LabelEditBPLT extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLT.LabelEditBPLT {
      LabelEditBPLT() {
        super(command);
      }
    }

    class LabelFormatBPLT extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLT.LabelFormatBPLT {
      LabelFormatBPLT() {
        super(command);
      }
    }

    class LabelImageAndFontBPLT extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLT.LabelImageAndFontBPLT {
      LabelImageAndFontBPLT() {
        super(command);
      }
    }

    class LabelQueryBPLT extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLT.LabelQueryBPLT {
      LabelQueryBPLT() {
        super(command);
      }
    }
  }

  /**
   * Wrapper for the BPLC set; its control group keeps the LabelContolBPLC spelling of the class it
   * extends.
   */
  static class CommondMethedBPLC {
    final com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLC command;

    private CommondMethedBPLC(DeviceConnect connect) {
      command = com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLC.create(connect);
    }

    static CommondMethedBPLC getInstance(DeviceConnect connect) {
      return new CommondMethedBPLC(connect);
    }

    class LabelConfigBPLC extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLC.LabelConfigBPLC {
      LabelConfigBPLC() {
        super(command);
      }
    }

    /**
     * The name must match the superclass name and the name setInstructionType uses in its BPLC
     * case.
     */
    class LabelContolBPLC extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLC.LabelContolBPLC {
      LabelContolBPLC() {
        super(command);
      }
    }

    class LabelEditBPLC extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLC.LabelEditBPLC {
      LabelEditBPLC() {
        super(command);
      }
    }

    class LabelFormatBPLC extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLC.LabelFormatBPLC {
      LabelFormatBPLC() {
        super(command);
      }
    }

    class LabelImageAndFontBPLC extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLC.LabelImageAndFontBPLC {
      LabelImageAndFontBPLC() {
        super(command);
      }
    }

    class LabelQueryBPLC extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommondMethedBPLC.LabelQueryBPLC {
      LabelQueryBPLC() {
        super(command);
      }
    }
  }

  /**
   * Wrapper for the BPLA set, following the same pattern under the CommandMethod naming.
   */
  static class CommandMethodBPLA {
    final com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA command;

    private CommandMethodBPLA(DeviceConnect connect) {
      command = com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA.create(connect);
    }

    static CommandMethodBPLA getInstance(DeviceConnect connect) {
      return new CommandMethodBPLA(connect);
    }

    class LabelConfigBPLA extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA.LabelConfigBPLA {
      LabelConfigBPLA() {
        super(command);
      }
    }

    class LabelControlBPLA extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA.LabelControlBPLA {
      LabelControlBPLA() {
        super(command);
      }
    }

    class LabelEditBPLA extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA.LabelEditBPLA {
      LabelEditBPLA() {
        super(command);
      }
    }

    class LabelFormatBPLA extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA.LabelFormatBPLA {
      LabelFormatBPLA() {
        super(command);
      }
    }

    class LabelImageAndFontBPLA extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA.LabelImageAndFontBPLA {
      LabelImageAndFontBPLA() {
        super(command);
      }
    }

    class LabelQueryBPLA extends com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA.LabelQueryBPLA {
      LabelQueryBPLA() {
        super(command);
      }
    }
  }
}
