/*
 * Puts the sign-in state of seed account railway01 in place without going through a login screen.
 * It reads stubs/backend/seed.json as UTF-8 and looks for the user with that account. It then sets
 * that user's pin and saves the authorityData of the user's first authority through
 * RailwayExpressSaveInfoImp.
 */
package com.jd.mrd.jdhelp.railwayexpress;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.util.CommonBase;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** What the login screen leaves for the seed's railway carrier (railway01): its pin and the module's authority data saved. */
final class RailwayUser {

    private RailwayUser() {
    }

    static void signIn() throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        // If no user matches, nothing is set; if several matched, the last one's values would
        // stay.
        for (Object o : seed.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if ("railway01".equals(user.getString("account"))) {
                CommonBase.setPin(user.getString("pin"));
                new RailwayExpressSaveInfoImp().saveInfo(user.getJSONArray("authorities").getJSONObject(0)
                        .getJSONObject("authorityData").toJSONString());
            }
        }
    }
}
