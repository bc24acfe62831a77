package app.offerwall;

import android.util.Log;

import codec.StringDecoder;

import com.calrevex.merge.master.jelly.App;
import com.calrevex.merge.master.jelly.AppConfig;
import com.tapjoy.b_2;
import com.tapjoy.h_2;
import com.tapjoy.k_2;
import com.tapjoy.m_2;
import com.tapjoy.o_2;
import com.tapjoy.v_2;

import ui.BaseFragment;

import java.util.Hashtable;

public class TapjoyOfferwall extends BaseFragment {

    public void connectTapjoy() {

        try {

            Hashtable<String,Object>  connectFlags=new Hashtable<String,Object>();
            connectFlags.put(StringDecoder.decode(new byte[]{},""), App.UID);

            Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+App.UID);

            v_2.a(activity, AppConfig.fallbackHost, connectFlags, new h_2() {
                @Override
                public void Lw() {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));

                }

                @Override
                public void Lx() {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public  void  requestTapjoyCurrency() {

        Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+v_2.isConnected());

        if(v_2.isConnected() ) {
            showLoading();
            v_2.a( "", new o_2() {
                @Override
                public void a(m_2 request) {
                    hideLoading();
                    request.Mk();
                }

                @Override
                public void a(m_2 request, k_2 response) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+response.message);
                    hideLoading();
                }

                @Override
                public void b(m_2 request) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                }

                @Override
                public void c(m_2 request) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+request.getName());
                }

                @Override
                public void d(m_2 request) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                }

                @Override
                public void a(m_2 request, b_2 requestData, String error_message) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                }

                @Override
                public void a(m_2 request, b_2 requestData, String error_message, int error_code) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                }
            }).Mj();
        }
    }

    protected TapjoyOfferwall() {
        super(null);
    }
}
