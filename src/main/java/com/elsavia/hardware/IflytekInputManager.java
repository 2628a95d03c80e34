/*
 * Connects to the "iflyinput" system binder service and relays its AI key events to one listener
 * supplied by the app. The constructor registers a binder callback stub with the service. That
 * stub reads mAIKeyListener on each event, so a listener set later through registerAIKeyCallBack
 * still receives events, while events that arrive before then are only logged.
 */
package com.elsavia.hardware;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class IflytekInputManager {
    private static final String TAG = "IflytekInputManage";
    static IIflytekInput mIflytekInputService;
    public interface AIKeyListener{
        boolean onAIKey(boolean state  , int source  , String name);
    }
    AIKeyListener mAIKeyListener = null;
    public IflytekInputManager(){
        mIflytekInputService = IIflytekInput.Stub.asInterface(ServiceManager.getService("iflyinput"));
        if(mIflytekInputService!=null){
            Log.i(TAG, "The IflytekInputManage object is ready.");
            try {
                // The listener's boolean result is dropped here because the remote callback
                // returns nothing.
                IAIKeyCallBack AIKeyCB = new IAIKeyCallBack.Stub() {
                    @Override
                    public void onAIKey(boolean state  , int source  , String name){
                        Log.d("[" + TAG + "]", "onAIKey");
                        if(mAIKeyListener != null){
                            mAIKeyListener.onAIKey(state ,source,name);
                        }else{
                            Log.d("[" + TAG + "]", "mAIKeyListener == null");
                        }
                    }
                };
                mIflytekInputService.registerAIKeyCallBack(AIKeyCB);
            } catch (RemoteException e) {
                Log.e(TAG, "RemoteException in IflytekInputManage.registerSaveModeCallBack:", e);
            }
        }
    }



    public void registerAIKeyCallBack(AIKeyListener cb){
        Log.d("[" + TAG + "]", "registerAIKeyCallBack");
        // Replaces any earlier listener, and passing null stops forwarding.
        mAIKeyListener =  cb;
    }

}
