/*
 * Wraps the AMap location client behind a lazily created singleton that delivers fixes to a
 * caller-supplied callback. startLocalService records privacy consent, builds a client from the
 * application context, and starts from getDefaultOption's defaults with some of them overridden.
 * It then starts continuous locating; a result becomes a LocationBean passed to success, or an
 * error code and message passed to fail. stopLocalService tears the client down so a later start
 * builds a fresh one.
 */
package com.torletor.yuebei.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torletor.yuebei.ui.base.App;

/**
 * 高德定位
 */
public class LocationUtils {
    /**
     * Static, while the option is an instance field; with the single instance, both describe the
     * same session and both are null after stopLocalService.
     */
    private static AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption = null;

    public static LocationUtils getInstance() {
        return LocationHolder.INSTANCE;
    }


    /**
     * Holder idiom: INSTANCE is created when getInstance first loads this class, and class
     * initialization guarantees one instance across threads.
     */
    private static class LocationHolder {
        private static final LocationUtils INSTANCE = new LocationUtils();
    }

    /**
     * 开启服务
     */
    public void startLocalService(final LoacationCallback callback) {
        try {
            // Consent flags are recorded before the client is constructed. Any exception here or
            // further down reports code -2 to the callback.
            AMapLocationClient.updatePrivacyShow(App.getInstance(), true, true);
            AMapLocationClient.updatePrivacyAgree(App.getInstance(), true);
            mLocationClient = new AMapLocationClient(App.getInstance());
            // The overrides that follow win over the defaults. The client ends up with caching
            // off, Battery_Saving mode and a 3000 ms interval, instead of caching on,
            // Hight_Accuracy and 2000 ms.
            mLocationOption = getDefaultOption();
            // 不使用缓存定位
            mLocationOption.setLocationCacheEnable(false);

            // 低功耗定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // 定位间隔3秒
            mLocationOption.setInterval(3000);

            mLocationClient.setLocationOption(mLocationOption);
            // 设置定位监听
            mLocationClient.setLocationListener(loc -> {
                // Error codes from AMap reach the callback unchanged, with 0 meaning success. Here
                // -1 marks a null result, distinct from -2 for an exception while starting.
                if (null != loc) {
                    //解析定位结果
                    if (loc.getErrorCode() == 0) {
                        LocationBean bean = new LocationBean();
                        bean.setLongitude(String.valueOf(loc.getLongitude()));
                        bean.setLatitude(String.valueOf(loc.getLatitude()));
                        // String.valueOf turns a null city into the text "null" rather than
                        // leaving the field null.
                        bean.setCity(String.valueOf(loc.getCity()));
                        callback.success(bean);
                    } else {
                        callback.fail(loc.getErrorCode(), loc.getErrorInfo());
                    }
                } else {
                    callback.fail(-1, "定位失败，loc is null");
                }
            });
            // 启动定位
            mLocationClient.startLocation();
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.fail(-2, "定位失败，异常");
        }
    }

    /**
     * 停止服务
     */
    public void stopLocalService() {
        // With no client this does nothing. Clearing both fields lets the next startLocalService
        // build a new client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();//销毁定位客户端。
            mLocationClient.stopLocation();//停止定位
            mLocationClient = null;
            mLocationOption = null;
        }
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Baseline options, several of which startLocalService replaces. setLocationProtocol is
        // static, so HTTP applies to every AMap client in the process, not just this option
        // object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);// 不优先使用gps
        mOption.setHttpTimeOut(30000);// 网络请求超时时间30秒
        mOption.setInterval(2000);// 定位间隔2秒
        mOption.setNeedAddress(true);// 返回逆地理地址信息
        mOption.setOnceLocation(false);// 持续定位
        mOption.setOnceLocationLatest(false);// 不等待wifi刷新
        // 网络请求使用HTTP协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);// 不使用传感器
        mOption.setWifiScan(true); // 开启wifi扫描
        mOption.setLocationCacheEnable(true); // 使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);// 逆地理信息使用默认语言
        return mOption;
    }


    /**
     * Callback for startLocalService: success receives a filled LocationBean, and fail receives a
     * code and a message.
     */
    public interface LoacationCallback {

        /**
         * 成功
         *
         * @param locationBean
         */
        void success(LocationBean locationBean);

        /**
         * 失败
         *
         * @param errorCode
         * @param errorInfo
         */
        void fail(int errorCode, String errorInfo);
    }

    /**
     * Inner non-static class, so each instance is tied to a LocationUtils. Coordinates are stored
     * in the decimal text form produced by String.valueOf(double).
     */
    public class LocationBean {
        private String longitude;
        private String latitude;
        private String city;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        @Override
        public String toString() {
            return "LocationBean{" +
                    "longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", city='" + city + '\'' +
                    '}';
        }
    }
}
