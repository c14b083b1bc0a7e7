/*
 * Fetches logo, icon, agreement links and a status flag from a server and keeps them in one shared
 * instance. initLogo gathers game, channel and device details into a request string and posts it.
 * The response callback decodes a Base64 JSON body into the fields. The getters read those fields
 * and substitute "0" or an empty string for missing values, so they reflect server data only after
 * initLogo has run and its response has arrived.
 */
package com.weldatra.paysdk.makchiu;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.bean.ChannelAndGameInfo;
import com.weldatra.paysdk.config.MCHConstant;
import com.weldatra.paysdk.utils.Base64;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.RequestParamUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * logo配置接口.
 */
public class LogoInitializer {

    private static final String LOG_TAG = LogoInitializer.class.getSimpleName(); // 输出log类名
    private static final boolean DEBUG = true; // 调试开关
    private static LogoInitializer instance; // 当前类引用
    private HttpUtils http; // HTTP请求
    private Context context; // 上下文

    /**
     * The fields below are written only by the success callback in post; until then they stay
     * null.
     */
    private  String logoAddress;
    private  String userAgreementAddress;
    private  String yinsiAgreementAddress;
    private  String iconAddress;
    private  String status;
    private  String return_code;
    private  String return_msg;



    /**
     * Returns status only when it ends in "1", otherwise "0": "1" gives "1", "10" gives "0", and
     * null or "" gives "0".
     */
    public String getStatus() {
        return status != null && status.endsWith("1")?status:"0" ;
    }
    /**
     * Null, meaning no successful response yet, becomes an empty string; the three getters below
     * follow the same rule.
     */
    public String getLogoAddress () {
        return  logoAddress != null ? logoAddress:"";
    }

    public String getUserAgreementAddress () {
        return  userAgreementAddress != null ? userAgreementAddress:"";
    }
    public String getYinsiAgreementAddress () {
        return  yinsiAgreementAddress != null ? yinsiAgreementAddress:"";
    }
    public String getIconAddress () {
        return  iconAddress != null ? iconAddress:"";
    }

    private LogoInitializer() {
    }


    /** 取得当前类引用
     * @return  当前类引用
     */
    public static LogoInitializer getInstance () {
        // The first call creates the instance together with its HttpUtils; later calls return that
        // same object, so fields from an earlier response persist.
        if (instance == null) {
            instance = new LogoInitializer();
            instance.http = new HttpUtils();
        }
        return instance;
    }
    /**
     * Stores the context, posts the parameter string as the request body to the logo URL, and
     * returns before any response arrives.
     */
    public void  initLogo(Context context_) {
        context = context_;
        String param = getParamStr();
        Log.d("youxin","initJBY param==" + param);
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(param));
        } catch (UnsupportedEncodingException e) {
            // If the body cannot be encoded, params becomes null and the post below still runs
            // without a body.
            params= null;
            Log.e(LOG_TAG, "fun#jby_pay UnsupportedEncodingException:" + e);
        }
        post(params);
        Log.d("youxin","initLogo url==" + MCHConstant.getInstance().getDownloadLogoUrl() + " " + param);
    }

    /**
     * 获取数据，
     *
     * @return 生成的字符串
     */
    private String getParamStr() {
        // device and imei both take the same getDeviceNo value.
        Map<String , String> map = new HashMap<String , String>();
        map.put("game_id", ChannelAndGameInfo.getInstance().getGameId());
        map.put("promote_id", ChannelAndGameInfo.getInstance().getChannelId());
        map.put("device", MCApiFactory.getMCApi().getDeviceNo(MCApiFactory.getMCApi().getContext()));
        map.put("imei", MCApiFactory.getMCApi().getDeviceNo(MCApiFactory.getMCApi().getContext()));
        map.put("system_version", MCApiFactory.getMCApi().getOS());
        map.put("device_name", MCApiFactory.getMCApi().getPhoneModel());
        map.put("net_operator", MCApiFactory.getMCApi().getNetOperator(MCApiFactory.getMCApi().getContext()));
        map.put("net_model", MCApiFactory.getMCApi().getNetMode(MCApiFactory.getMCApi().getContext()));
        Log.d("youxin","logo map params:" + map.toString());
        Log.d("youxin","getParamStr==" + RequestParamUtil.getRequestParamString(map));
        // The map is turned into a string a second time here for the return value, separately from
        // the log call above.
        return RequestParamUtil.getRequestParamString(map);
    }
    /**
     * 获取logo配置
     * Post请求
     */
    private void post(RequestParams params) {
        // The response is handled in the callback, not here; the fields change only when onSuccess
        // runs.
        http.send(HttpRequest.HttpMethod.POST,
                MCHConstant.getInstance().getDownloadLogoUrl(),
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        MCLog.d(LOG_TAG, "Mak post success : " + responseInfo.result);
                        Log.i("youxin", "Mak post success : " + responseInfo.result);
                        // This exact body skips parsing, leaving every field as it was.
                        if (responseInfo.result.equals("Unable to open file!")) {


                        } else {
                            Log.i("youxin", "MCHConstant.getInstance().getDownloadLogoUrl()===" + MCHConstant.getInstance().getDownloadLogoUrl());
                            try {
                                // The body is Base64 text holding UTF-8 JSON; optString yields an
                                // empty string for an absent key, so a missing "status" makes
                                // getStatus return "0".
                                byte[] result = Base64.decode(responseInfo.result);
                                String result_str = new String(result, "utf-8");
                                JSONObject json = new JSONObject(result_str);
                                logoAddress= json.optString("data");
                                status= json.optString("status");
                                return_code= json.optString("return_code");
                                return_msg= json.optString("return_msg");
                                iconAddress= json.optString("icon");
                                userAgreementAddress= json.optString("pact_url");
                                yinsiAgreementAddress= json.optString("privacy_url");

                                Log.i("youxin", "result===" + result_str);
                                Log.i("youxin", "logoAddress===" + logoAddress);
                                Log.i("youxin", "iconAddress===" + iconAddress);
                                Log.i("youxin", "userAgreementAddress===" + userAgreementAddress);
                                Log.i("youxin", "yinsiAgreementAddress===" + yinsiAgreementAddress);
                                MCLog.e(LOG_TAG, "onSuccess: result = " + result_str);

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network or HTTP failure is only logged; the fields keep their earlier
                        // values and no retry is made.
                        MCLog.d(LOG_TAG, "抓取失败");
                    }
                });
    }
}
