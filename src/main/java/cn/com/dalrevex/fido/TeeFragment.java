/*
 * Headless Fragment that passes one FIDO UAF client request to the Activity that answers the
 * FIDO_OPERATION intent with the UAF client MIME type, then relays the answer. The operation type
 * given at construction decides in onCreateView which intent is launched. DISCOVER, CHECK_POLICY
 * and UAF_OPERATION start for a result with request codes 0, 1 and 2, while the completion status
 * is sent without waiting for a reply. onActivityResult maps the request code back to its
 * operation and either fills GlobalConfiguration.authenticators or posts an error code or result
 * message to the two Handlers. It then removes the fragment.
 */
package cn.com.dalrevex.fido;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrevex.fido.bean.asm.AuthenticatorInfo;
import cn.com.dalrevex.fido.bean.uafclient.Authenticator;
import cn.com.dalrevex.fido.bean.uafclient.UAFIntentType;
import cn.com.dalrevex.fido.bean.uafclient.UAFMessage;
import cn.com.dalrevex.fido.common.GlobalConfiguration;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class TeeFragment extends Fragment {
	private UAFIntentType operationType;
	private UAFMessage message;
	/**
	 * Action shared by every request; with the UAF client MIME type it limits which apps can
	 * resolve the intent.
	 */
	private String action = "org.fidoalliance.intent.FIDO_OPERATION";

	/**
	 * Gets a message whose what is the error code (0) and whose obj is a UAFMessage after a
	 * successful UAF_OPERATION.
	 */
	private Handler completionCallback;
	/**
	 * Gets messages carrying the error code in their data under the key ERROR, for CHECK_POLICY
	 * results and for failed UAF operations.
	 */
	private Handler errorCallback;

	/**
	 * An instance built this way has no operationType, so onCreateView removes it at once.
	 */
	public TeeFragment() {

	}

	/**
	 * Arguments are stored in fields rather than in fragment arguments, which is why the lint
	 * check on fragment constructors is suppressed.
	 */
	@SuppressLint("ValidFragment")
	public TeeFragment(UAFIntentType operationType, UAFMessage message, Handler completionCallback,
			Handler errorCallback) {
		this.operationType = operationType;
		this.message = message;
		this.completionCallback = completionCallback;
		this.errorCallback = errorCallback;

	}

	/**
	 * Uses request code 0; if no client app handles the intent, the fragment removes itself
	 * without notifying either Handler.
	 */
	private void Discover() {
        Intent fidoIntent = new Intent(action);
        fidoIntent.setType("application/fido.uaf_client+json");
        Bundle bundle = new Bundle();
        bundle.putString("UAFIntentType","DISCOVER");
        fidoIntent.putExtras(bundle);
        try {
            startActivityForResult(fidoIntent, 0);
        } catch (ActivityNotFoundException e) {
            remove();
        }

	}

	/**
	 * Sends the UAF message serialized to JSON by fastjson under the key message, with request
	 * code 1.
	 */
	private void checkPolicy() {
        String reg = JSONObject.toJSONString(message);
        Intent fidoIntent = new Intent(action);
        fidoIntent.setType("application/fido.uaf_client+json");
        Bundle bundle = new Bundle();
        bundle.putString("UAFIntentType","CHECK_POLICY");
        bundle.putString("message",reg);
        fidoIntent.putExtras(bundle);
        startActivityForResult(fidoIntent, 1);


	}

	/**
	 * Same as checkPolicy, but with request code 2 and an empty JSON object as the channel
	 * bindings.
	 */
	private void uAFOperatin() {
        String reg = JSONObject.toJSONString(message);
        Intent fidoIntent = new Intent(action);
        fidoIntent.setType("application/fido.uaf_client+json");
        Bundle bundle = new Bundle();
        bundle.putString("UAFIntentType","UAF_OPERATION");
        bundle.putString("message", reg);
        bundle.putString("channelBindings","{}");
        fidoIntent.putExtras(bundle);
        startActivityForResult(fidoIntent, 2);



	}

	/**
	 * Started without a result, so the fragment removes itself right after launching the intent.
	 */
	public void OperationStatus() {
        String orerationStatus = JSONObject.toJSONString(message);
        Intent fidoIntent = new Intent(action);
        fidoIntent.setType("application/fido.uaf_client+json");
        Bundle bundle = new Bundle();
        bundle.putString("UAFIntentType","UAF_OPERATION_COMPLETION_STATUS");
        bundle.putString("message", orerationStatus);
        fidoIntent.putExtras(bundle);
        startActivity(fidoIntent);
        remove();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data can be null, for example when the client returns nothing; bundle and result are
        // then null, and each branch below checks for that.
        Bundle bundle = data != null ? data.getExtras() : null;
        String result = bundle != null ? bundle.getString("message") : null;
        if(requestCode == 0){
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
               if(bundle != null ){
                   short errorCode = bundle.getShort("errorCode");
                   // Only error code 0 is parsed; any other code ends discovery without calling
                   // either Handler.
                   if(errorCode == 0){
                   String componentName = bundle.getString("componentName");
                   String discoveryData = bundle.getString("discoveryData");
                   JSONObject jSONObject = JSONObject.parseObject(discoveryData);
                       JSONArray availableAuthenticators = null ;
                   // For one specific client component name, authenticators are read from the hy
                   // key first; if that key is absent, or another client answered,
                   // availableAuthenticators is used.
                   if("com.lenovo.fido.uafclient".equalsIgnoreCase(componentName)){
                       availableAuthenticators = jSONObject.getJSONArray("hy");
                   }
                   if(availableAuthenticators == null){
                       availableAuthenticators = jSONObject.getJSONArray("availableAuthenticators");
                   }
                   if(availableAuthenticators != null){
                       // Each entry becomes an AuthenticatorInfo appended to the shared
                       // GlobalConfiguration.authenticators list, without clearing entries already
                       // there.
                       for (int i = 0; i < availableAuthenticators.size(); i++) {
                           JSONObject jo = (JSONObject) availableAuthenticators.get(i);
                           Authenticator temp_authen = jo.toJavaObject(Authenticator.class);
                           AuthenticatorInfo item = new AuthenticatorInfo();
                           // The index 99 and isRoamingAuthenticator false are fixed here rather
                           // than read from the client reply.
                           item.authenticatorIndex = 99;
                           item.hasSettings = false;
                           item.aaid = temp_authen.aaid;
                           item.assertionScheme = temp_authen.assertionScheme;
                           item.authenticationAlgorithm = temp_authen.authenticationAlgorithm;
                           item.attestationTypes = temp_authen.attestationTypes;
                           item.userVerification = temp_authen.userVerification;
                           item.keyProtection = temp_authen.keyProtection;
                           item.matcherProtection = temp_authen.matcherProtection;
                           item.attachmentHint = temp_authen.attachmentHint;
                           item.isSecondFactorOnly = temp_authen.isSecondFactorOnly;
                           item.isRoamingAuthenticator = false;
                           item.supportedExtensionIDs = temp_authen.supportedExtensionIDs;
                           item.tcDisplayContentType = temp_authen.tcDisplayContentType;
                           item.tcDisplayPNGCharacteristics = temp_authen.tcDisplayPNGCharacteristics;
                           item.title = temp_authen.title;
                           item.description = temp_authen.description;
                           item.icon = temp_authen.icon;
                           GlobalConfiguration.authenticators.add(item);
                       }

                   }
                   }

               }


            }
        }
        if (requestCode == 1) {
            // Starts at 5 so a cancelled or extra-less reply still reaches errorCallback with a
            // non-zero code; a RESULT_OK bundle without errorCode yields 0 through getShort's
            // default.
            short errorCode = 5;
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                if(bundle != null ){
                    errorCode = bundle.getShort("errorCode");
                }

                String str = "CHECK_POLICY "+ String.valueOf(errorCode);
            }
            // errorCallback is sent for every CHECK_POLICY result, including success with code 0.
            Message msg = new Message();
            Bundle b = new Bundle();// 存放数据
            b.putShort("ERROR", errorCode);
            msg.setData(b);
            errorCallback.sendMessage(msg);
        }
        if (requestCode == 2) {
            // If UAF_OPERATION returns no extras, the error handler is sent 5, as for CHECK_POLICY.
            if(bundle != null ){
                short errorCode = bundle.getShort("errorCode");
                if (errorCode == 0) {
                    String componentName = bundle.getString("componentName");
                    UAFMessage resultMessage = new UAFMessage();
                    // Fixed default text used when the reply carries no message; otherwise it is
                    // replaced by the uafProtocolMessage array re-serialized as JSON.
                    String message = "解绑成功";
                    if(result != null && !("".equals(result))){
                        JSONObject jo = JSONObject.parseObject(result);
                         message = jo.getJSONArray("uafProtocolMessage").toJSONString();
                    }
                    resultMessage.uafProtocolMessage = message;
                    // obtainMessage puts errorCode, 0 on this path, in what and the UAFMessage in
                    // obj.
                    completionCallback.obtainMessage(errorCode, resultMessage).sendToTarget();

                }else{
                    Message msg = new Message();
                    Bundle b = new Bundle();// 存放数据
                    b.putShort("ERROR", errorCode);
                    msg.setData(b);
                    errorCallback.sendMessage(msg);
                }
            } else {
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putShort("ERROR", (short) 5);
                msg.setData(b);
                errorCallback.sendMessage(msg);
            }


        }
        // Runs after every request code, so the fragment handles only a single result.
        remove();


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (operationType == null) {
			remove();
			return null;
		}
		switch (operationType) {
		case DISCOVER:
			Discover();
			break;
		case CHECK_POLICY:
			checkPolicy();
			break;
		case UAF_OPERATION:
			uAFOperatin();
			break;
		case UAF_OPERATION_COMPLETION_STATUS:
			OperationStatus();
			break;

		default:
			break;
		}
		// The base Fragment returns a null view, so the fragment stays invisible.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Needs an attached Activity, because getActivity is dereferenced directly.
	 */
	public void remove() {
		this.getActivity().getFragmentManager().beginTransaction().remove(this).commit();
	}
}
