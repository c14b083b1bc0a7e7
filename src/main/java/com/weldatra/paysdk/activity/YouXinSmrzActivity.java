/*
 * Collects a real name and ID number, sends them through CertificateProcess and reports the result
 * to the SDK's real-name callback. onCreate reads the intent extras and wires the buttons. The
 * confirm button runs startAuth, which checks the input and posts the request with mHandler.
 * mHandler then receives message 88 for success or 89 for failure. On success with age_status "3",
 * a dialog must be confirmed before onSuccess fires and the activity finishes. Other statuses fire
 * onSuccess at once, and the close button reports failure code -1003.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.http.process.CertificateProcess;
import com.weldatra.paysdk.utils.MCHInflaterUtils;
import com.weldatra.paysdk.utils.ToastUtil;

/**
 * 游信实名认证
 */
public class YouXinSmrzActivity extends MCBaseActivity {
	
	private Activity context;
	
	private static String accesstoken;
	private int flag;
	private Button youxin_smrz_bt_close;
	private TextView youxin_smrz_tv_msg;
	private EditText youxin_smrz_et_name;//姓名
	private EditText youxin_smrz_et_numbers;//身份证号码
	private Button youxin_smrz_bt_confirm;//提交
	
	private String age_status;
	private String age_msg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Kept so the handler can build the dialog and the toast on this activity.
		context = this;
		
		setContentView(MCHInflaterUtils.getLayout(this,"youxin_smrz_view"));
		
		accesstoken = getIntent().getStringExtra("YouXin_AccessToken");
		// Flag defaults to 1 when the extra is absent; flags 3 and 4 hide the close button below,
		// removing the path that reports -1003 and finishes.
		flag = getIntent().getIntExtra("YouXin_Identify_Flag", 1);
		
		youxin_smrz_bt_close = findViewById(getId("youxin_smrz_bt_close"));
		youxin_smrz_bt_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MCApiFactory.getMCApi().getSmrzCallback().onFailed(-1003);
				finish();
			}
		});
		
		youxin_smrz_tv_msg = findViewById(getId("youxin_smrz_tv_msg"));
		youxin_smrz_et_name = findViewById(getId("youxin_smrz_et_name"));
		youxin_smrz_et_numbers = findViewById(getId("youxin_smrz_et_numbers"));
		youxin_smrz_bt_confirm = findViewById(getId("youxin_smrz_bt_confirm"));
		youxin_smrz_bt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAuth();
			}
		});
		
		if (flag==4 || flag==3) {
			youxin_smrz_bt_close.setVisibility(View.GONE);
		}
	}
	
	private void startAuth(){
		if(youxin_smrz_et_name.getText().toString().trim().length()==0){
			Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
			return;
		}
		if(youxin_smrz_et_numbers.getText().toString().trim().length()==0){
			Toast.makeText(this, "请输入身份证号码！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the trimmed length is checked: a 17-character entry gets the input-error toast and
		// no request is sent, while the characters themselves are not validated here.
		if(youxin_smrz_et_numbers.getText().toString().trim().length()!=18){
			Toast.makeText(this, "身份证号码输入有误！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The same trimmed values that passed the checks are sent; post hands over mHandler, so
		// this method returns before any result arrives.
		CertificateProcess p = new CertificateProcess();
		p.setReal_name(youxin_smrz_et_name.getText().toString().trim());
		p.setIdcard(youxin_smrz_et_numbers.getText().toString().trim());
		p.post(mHandler);
	}
	
	/**
	 * The no-argument Handler uses the looper of the thread that constructs the activity, so the
	 * dialog, toast and callbacks below run on that thread.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 88:
				Log.d("youxin", "showShiMingRenZhengView 000111");
				Log.d("youxin", "showShiMingRenZhengView 0000000 ");
				Bundle b = msg.getData();
				age_status = b.getString("age_status");
				age_msg = b.getString("msg");
				Log.d("youxin", "showShiMingRenZhengView 0000000 "+age_status+"==="+age_msg);
				Log.d("youxin", "showShiMingRenZhengView 111111111 ");
				
				// Only status "3" delays the success callback behind a dialog;
				// setCancelable(false) stops back or outside taps from dismissing it, so onSuccess
				// is reached only through the 确定 button.
				if(age_status.equals("3")){
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("防沉迷提醒");
					builder.setMessage(age_msg);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 实名成功回调
							MCApiFactory.getMCApi().getSmrzCallback().onSuccess("success");
							finish();
						}
					});
					builder.setCancelable(false);
					builder.show();
				}else {
					// 实名成功回调
					MCApiFactory.getMCApi().getSmrzCallback().onSuccess("success");
					finish();
				}
				
				break;
			// Failure shows the text carried in msg.obj and reports -1002 but does not finish, so
			// the form stays open for another attempt.
			case 89:
				String err = (String) msg.obj;
				ToastUtil.show(context, err);
				MCApiFactory.getMCApi().getSmrzCallback().onFailed(-1002);
				break;
			default:
				break;
			}
		};
	};
}
