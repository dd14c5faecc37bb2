package com.selroza.risk.assist.info.info_get.InfoGetModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传感器信息bean
 */
public class SensorInfo
{

    //传感器采样时间
    public long time;
    //定义感陀仪返回值倍率(原始值的10万倍，获取后除以10万)
    private final int SCALA = 100000;
    //陀螺仪 X轴参数
    public int TYPE_GYROSCOPEX;
    //陀螺仪 Y轴参数
    public int TYPE_GYROSCOPEY;
    //陀螺仪 Z轴参数
    public int TYPE_GYROSCOPEZ;
    //地磁传感器 X轴参数
    private int TYPE_MAGNETIC_FIELDX;
    //地磁传感器 Y轴参数
    private int TYPE_MAGNETIC_FIELDY;
    //地磁传感器 Z轴参数
    private int TYPE_MAGNETIC_FIELDZ;
    //线性加速度传感器 X轴参数
    public int TYPE_LINEAR_ACCELERATIONX;
    //线性加速度传感器 Y轴参数
    public int TYPE_LINEAR_ACCELERATIONY;
    //线性加速度传感器 Z轴参数
    public int TYPE_LINEAR_ACCELERATIONZ;
    //方向传感器 X轴参数
    private int TYPE_ORIENTATIONX;
    //方向传感器 Y轴参数
    private int TYPE_ORIENTATIONY;
    //方向传感器 Z轴参数
    private int TYPE_ORIENTATIONZ;
    //重力传感器 X轴参数
    public int TYPE_GRAVITYX;
    //重力传感器 Y轴参数
    public int TYPE_GRAVITYY;
    //重力传感器 Z轴参数
    public int TYPE_GRAVITYZ;
    //加速度传感器 X轴参数
    public int TYPE_ACCELERATIONX;
    //加速度传感器 Y轴参数
    public int TYPE_ACCELERATIONY;
    //加速度传感器 Z轴参数
    public int TYPE_ACCELERATIONZ;

    /**
     * Stores every reading as a fixed-point int, the float times SCALA and then cast. The cast
     * truncates toward zero, so 0.5f becomes 50000 and -1.25f becomes -125000. Readings beyond
     * about ±21474 clamp to Integer.MAX_VALUE or MIN_VALUE, and NaN becomes 0.
     */
    public SensorInfo (long time, float val_GYROSCOPEx, float val_GYROSCOPEy, float val_GYROSCOPEz,
                       float val_MAGNETIC_FIELDx, float val_MAGNETIC_FIELDy, float val_MAGNETIC_FIELDz,
                       float val_LINEAR_ACCELERATIONx, float val_LINEAR_ACCELERATIONy, float val_LINEAR_ACCELERATIONz,
                       float val_ORIENTATIONx, float val_ORIENTATIONy, float val_ORIENTATIONz,
                       float val_GRAVITYx, float val_GRAVITYy, float val_GRAVITYz,
                       float val_ACCELERATIONx, float val_ACCELERATIONy, float val_ACCELERATIONz)
    {
        this.time = time;
        this.TYPE_GYROSCOPEX = (int) (val_GYROSCOPEx * SCALA);
        this.TYPE_GYROSCOPEY = (int) (val_GYROSCOPEy * SCALA);
        this.TYPE_GYROSCOPEZ = (int) (val_GYROSCOPEz * SCALA);
        this.TYPE_MAGNETIC_FIELDX = (int) (val_MAGNETIC_FIELDx * SCALA);
        this.TYPE_MAGNETIC_FIELDY = (int) (val_MAGNETIC_FIELDy * SCALA);
        this.TYPE_MAGNETIC_FIELDZ = (int) (val_MAGNETIC_FIELDz * SCALA);
        this.TYPE_LINEAR_ACCELERATIONX = (int) (val_LINEAR_ACCELERATIONx * SCALA);
        this.TYPE_LINEAR_ACCELERATIONY = (int) (val_LINEAR_ACCELERATIONy * SCALA);
        this.TYPE_LINEAR_ACCELERATIONZ = (int) (val_LINEAR_ACCELERATIONz * SCALA);
        this.TYPE_ORIENTATIONX = (int) (val_ORIENTATIONx * SCALA);
        this.TYPE_ORIENTATIONY = (int) (val_ORIENTATIONy * SCALA);
        this.TYPE_ORIENTATIONZ = (int) (val_ORIENTATIONz * SCALA);
        this.TYPE_GRAVITYX = (int) (val_GRAVITYx * SCALA);
        this.TYPE_GRAVITYY = (int) (val_GRAVITYy * SCALA);
        this.TYPE_GRAVITYZ = (int) (val_GRAVITYz * SCALA);
        this.TYPE_ACCELERATIONX = (int) (val_ACCELERATIONx * SCALA);
        this.TYPE_ACCELERATIONY = (int) (val_ACCELERATIONy * SCALA);
        this.TYPE_ACCELERATIONZ = (int) (val_ACCELERATIONz * SCALA);
    }

    //解析传递值为JSON对象
    private JSONObject toJson()
    {
        try
        {
            JSONObject jsToReturn = new JSONObject();
            jsToReturn.put("time",this.time+"");

            jsToReturn.put("gr_x",TYPE_GYROSCOPEX+"");
            jsToReturn.put("gr_y",TYPE_GYROSCOPEY+"");
            jsToReturn.put("gr_z",TYPE_GYROSCOPEZ+"");

            jsToReturn.put("mg_x",TYPE_MAGNETIC_FIELDX+"");
            jsToReturn.put("mg_y",TYPE_MAGNETIC_FIELDY+"");
            jsToReturn.put("mg_z",TYPE_MAGNETIC_FIELDZ+"");

            jsToReturn.put("ax_x",TYPE_LINEAR_ACCELERATIONX+"");
            jsToReturn.put("ax_y",TYPE_LINEAR_ACCELERATIONY+"");
            jsToReturn.put("ax_z",TYPE_LINEAR_ACCELERATIONZ+"");

            jsToReturn.put("alx_x", TYPE_ACCELERATIONX + "");
            jsToReturn.put("alx_y",TYPE_ACCELERATIONY+"");
            jsToReturn.put("alx_z",TYPE_ACCELERATIONZ+"");

            jsToReturn.put("gv_x",TYPE_GRAVITYX+"");
            jsToReturn.put("gv_y",TYPE_GRAVITYY+"");
            jsToReturn.put("gv_z",TYPE_GRAVITYZ+"");

            jsToReturn.put("or_x",TYPE_ORIENTATIONX+"");
            jsToReturn.put("or_y",TYPE_ORIENTATIONY+"");
            jsToReturn.put("or_z",TYPE_ORIENTATIONZ+"");
            return jsToReturn;
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString()
    {
        // Gives the JSON text, or "" when toJson fails, so it never returns null.
        JSONObject jsObject = toJson();
        return jsObject == null ? "" : jsObject.toString();
    }
}
