/*
 * Opens IDCameraActivity, passing ver as the "idtype" extra that selects the front ("0") or back
 * ("1") flow.
 */
package ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IDUtil
{
	public static Context context;
	
	public static void IDCheck(Context context,String ver){
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("idtype", ver);
		intent.putExtras(bundle);  //传参
		intent.setClass(context, IDCameraActivity.class);
		context.startActivity(intent);	//跳转 
		
	}
}
