/*
 * Implements the IPay channel interface by handing each payment to the shared DangleSDK with the
 * activity given at construction.
 */
package com.ixnofen.sdk.dangle;

import android.app.Activity;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

public class DanglePay implements IPay {

    private Activity context;

    public DanglePay(Activity context) {
        this.context = context;
    }

    /**
     * 支付
     *
     * @param data 支付所需的参数
     */
    @Override
    public void pay(PayParams data) {
        DangleSDK.getInstance().pay(context, data);
    }

    /**
     * 当前渠道是否支持 当前方法
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        // Reports every method name as supported.
        return true;
    }

    @Override
    public String getOrderExtension() {
        // Returns null, so orders get no extension from this channel.
        return null;
    }
}
