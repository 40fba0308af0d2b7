/*
 * Receives WeChat OpenSDK callbacks for this app. onCreate builds the IWXAPI, routes the SDK's own
 * logging through the ILog methods below, registers the app id and hands the launching Intent to
 * handleIntent; onNewIntent does the same for any later Intent. The SDK then calls onReq or
 * onResp. For a pay response, onResp shows a toast, opens SettingActivity on success or logs the
 * response fields on failure, and finishes the activity in both cases.
 */
package com.lansalin.jdapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lansalin.jdapp.activity.SettingActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, ILog {

	private IWXAPI api;
	/**
	 * Prefix for every log tag this class writes; the ILog methods join it with the SDK's tag,
	 * giving "java-WXPayEntryActivity:" followed by that tag.
	 */
	private String TAG = "java-" + WXPayEntryActivity.class.getSimpleName();


	@Override
    public void d(String tag, String msgP) {
        Log.d(TAG + ":" + tag,  msgP);
    }
 
    @Override
    public void e(String tag, String msgP) {
        Log.e(TAG + ":" + tag,  msgP);
    }
 
    @Override
    public void i(String tag, String msgP) {
        Log.i(TAG + ":" + tag,  msgP);
    }
    
    
    @Override
    public void v(String tag, String msgP) {
        Log.v(TAG + ":" + tag,  msgP);
    }
    
    @Override
    public void w(String tag, String msgP) {
        Log.w(TAG + ":" + tag,  msgP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
    	api.setLogImpl(this);
        api.registerApp("WX_APP_ID");
        api.handleIntent(getIntent(), this);
        Log.d(TAG, "WXPayEntryActivity");
        
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent makes getIntent() return this newest Intent rather than the one that first
		// launched the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	    Log.d(TAG, "onReq=" + req.getType());  
	}

	@Override
	public void onResp(BaseResp resp) {
	    Log.d(TAG, "onResp=" + resp.getType());  
		// Responses of any other type are only logged, and the activity stays open for them.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if(resp.errCode==  BaseResp.ErrCode.ERR_OK){
	            Toast.makeText(this,"支付成功", Toast.LENGTH_LONG).show();
				startActivity(new Intent(this,SettingActivity.class));
			} else{
				Log.e(TAG, "onResp: "+resp.errCode);
				Log.e(TAG, "errStr: "+resp.errStr);
				Log.e(TAG, "openId: "+resp.openId);
				Log.e(TAG, "transaction: "+resp.transaction);
				Log.e(TAG, "checkArgs: "+resp.checkArgs());
			    Toast.makeText(this,"支付失败", Toast.LENGTH_LONG).show();
			}
			finish();
		}
	}
}
