/*
 * Process-wide singleton that hands out the HTTP client wrappers for the common, user, address and
 * business services. The user, address and business wrappers are created on first request, and the
 * same instance is returned on every later call.
 */
package com.belreria.library.data;

import com.belreria.library.data.services.RxAddressHttp;
import com.belreria.library.data.services.RxBusinessHttp;
import com.belreria.library.data.services.RxCommonHttp;
import com.belreria.library.data.services.RxUserHttp;

public class ServiceFactory {
    private static ServiceFactory instance;
    private ServiceFactory(){

    }
    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a factory.
     */
    public static ServiceFactory getInstance(){
        if (instance == null) {
            synchronized (ServiceFactory.class) {

                if (instance == null) {
                    instance = new ServiceFactory();
                }
            }
        }

        return instance;
    }

    private RxCommonHttp mRxCommonHttp;

    public RxCommonHttp getRxCommonHttp(){
        if(mRxCommonHttp == null){
            mRxCommonHttp = new RxCommonHttp();
        }
        return new RxCommonHttp();
    }


    private RxUserHttp mRxUserHttp;

    /**
     * Later callers share this one instance and any state it holds.
     */
    public RxUserHttp getRxUserHttp() {
        if (mRxUserHttp == null) {
            mRxUserHttp = new RxUserHttp();
        }
        return mRxUserHttp;
    }

    private RxAddressHttp mRxAddressHttp;

    public RxAddressHttp getRxAddressHttp() {
        if (mRxAddressHttp == null) {
            mRxAddressHttp = new RxAddressHttp();
        }
        return mRxAddressHttp;
    }

    private RxBusinessHttp mRxBusinessHttp;

    public RxBusinessHttp getRxBusinessHttp() {
        if (mRxBusinessHttp == null) {
            mRxBusinessHttp = new RxBusinessHttp();
        }
        return mRxBusinessHttp;
    }

}
