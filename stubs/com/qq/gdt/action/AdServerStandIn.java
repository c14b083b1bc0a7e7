/* Stand-in for the ad server, as the last interceptor of the report chain: it decrypts each report
 * with the reporter's key and answers it without a network. Not the real service. */
package com.qq.gdt.action;

import com.qq.gdt.action.d.b.a.b;
import com.qq.gdt.action.d.b.g;
import com.qq.gdt.action.d.b.i;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

import org.json.JSONObject;

public final class AdServerStandIn implements b {
    /** The action types received, in order. */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public i a(b.a_2 chain) {
        g request = chain.a();
        try {
            JSONObject action = new JSONObject(new String(com.qq.gdt.action.h.a_2.a(f_2.INSTANCE.key,
                    Cipher.DECRYPT_MODE, request.b()), StandardCharsets.UTF_8));
            received.add(action.getString("action_type"));
            return new i(request, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new i(request, 400, ("{\"code\":1,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }
}
