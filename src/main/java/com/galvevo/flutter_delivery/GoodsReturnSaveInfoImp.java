/*
 * Implements ISaveInfo with a saveInfo that ignores the username it receives.
 */
package com.galvevo.flutter_delivery;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;

public class GoodsReturnSaveInfoImp implements ISaveInfo {

  @Override public void saveInfo(String username) {
  }
}
