package com.gartanix.vinohobby.service;

/**
 * Holds shared constants: earth weights and coordinate-type names.
 */
public class Utils {
    /**
     * Five weights, ascending from 0.1 to 0.8.
     */
    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

    /**
     * 百度MC坐标系
     */
    public static final String CoorType_BD09MC = "bd09";
    /**
     * 百度BD09LL经纬度坐标系
     */
    public static final String CoorType_BD09LL = "bd09ll";
    /**
     * GCJ02是由中国国家测绘局制定的地理信息系统的坐标系统。由WGS84坐标系经加密后的坐标系
     */
    public static final String CoorType_GCJ02 = "gcj02";
}
