/*
 * Starts process-wide services when the app launches and hands them out through static fields and
 * a singleton. onCreate installs multidex, records the context and instance, then builds the
 * shared HTTP client, the helper, the image loader, a location service, the vibrator, the map SDK
 * and push, in that order. Screen helpers cache DisplayMetrics on first use, and the dp/px
 * converters depend on the density getter. The public statics stay unset until onCreate has run.
 */
package com.gartanix.vinohobby;

import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.gartanix.vinohobby.base.AppConstants;
import com.gartanix.vinohobby.service.LocationService;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class VinoApplication extends MultiDexApplication {

	public static Context applicationContext;
	private static VinoApplication instance;
	private DisplayMetrics displayMetrics  = null;
	public static AsyncHttpClient ahc;

	public final String PREF_USERNAME = "username";
	
	public LocationService locationService;
	public Vibrator mVibrator;
	
	/**
	 * 当前用户nickname
	 */
	public static String currentUserNick = "";
	public static String registerUsername= "";
	public static  String registerpassword = "";

	/**
	 * The framework constructs the application first, so instance is set here even before
	 * onCreate.
	 */
	public VinoApplication() {
		instance = this;
	}
	
	/**
	 * Builds and initializes an instance by hand only when none exists; after the framework has
	 * constructed the application this simply returns it.
	 */
	public static VinoApplication getApp() {
        if (instance == null) {
            instance = new VinoApplication();
            instance.onCreate();
        }
        return instance;
    }
	
	@Override
	public void onCreate() {
		MultiDex.install(this);
		super.onCreate();
		applicationContext = this;
		instance = this;

		initAsyncHttpClient();
		VinoHelper.getInstance().init(applicationContext);
		initImageLoader();
		locationService = new LocationService(getApplicationContext());

		mVibrator =(Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

		//在使用 SDK 各组甲之前初始化 context 信息，传入 ApplicationContext
		SDKInitializer.initialize(getApplicationContext());

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}


	public static VinoApplication getInstance(){
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing multidex once the base context is attached lets classes from secondary dex
		// files load before onCreate.
		MultiDex.install(this);
	}

	private void initImageLoader() {

		// UIL
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheOnDisk(true).build();

		// Default options skip memory caching; disk files get MD5 names, the newest requests go
		// first (LIFO), three threads run at priority 3 (NORM_PRIORITY 5 minus 2), and the LRU
		// memory cache holds 2 MB, which is 2,097,152 bytes.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.defaultDisplayImageOptions(defaultOptions)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(this, AppConstants.APP_IMAGE)))
				.diskCacheSize(100 * 1024 * 1024) // 100 Mb sd卡(本地)缓存的最大值
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				// 设置图片下载和显示的工作队列排序
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.threadPoolSize(3);

		// UIL初始化
		ImageLoaderConfiguration configuration = builder.build();

		ImageLoader.getInstance().init(configuration);
	}

	/**
	 * Reads DisplayMetrics from resources on the first call and reuses that object afterwards;
	 * setDisplayMetrics can replace it.
	 */
	public float getScreenDensity(){
		if(displayMetrics == null){
			setDisplayMetrics(getResources().getDisplayMetrics());
		}
		return displayMetrics.density;
	}
	public int getScreenHeight() {
		if(displayMetrics == null){
			setDisplayMetrics(getResources().getDisplayMetrics());
		}
		return displayMetrics.heightPixels;
	}
	public int getScreenWidth() {
		if(displayMetrics == null){
			setDisplayMetrics(getResources().getDisplayMetrics());
		}
		return displayMetrics.widthPixels;
	}

	public void setDisplayMetrics(DisplayMetrics displayMetrics){
		this.displayMetrics = displayMetrics;
	}

	/**
	 * The added 0.5 rounds positive values to the nearest pixel: at density 1.5, 15 dp is 22.5 +
	 * 0.5, cast to 23.
	 */
	public int dp2px(float dpValue) {
		final float scale = getScreenDensity();
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Same rounding in reverse: at density 1.5, 25 px is 16.67 + 0.5, truncated to 17 dp.
	 */
	public int px2dp(float pxValue) {
		final float scale = getScreenDensity();
		return (int) (pxValue / scale + 0.5f);
	}

	public String getFilesDirPath() {
		return getFilesDir().getAbsolutePath();
	}

	public String getCacheDirPath() {
		return getCacheDir().getAbsolutePath();
	}

	private synchronized void initAsyncHttpClient() {
		ahc = new AsyncHttpClient();
		// setTimeout sets both connect and response timeouts to 20 s, so the 40 s connect timeout
		// below must come after it to take effect.
		ahc.setTimeout(20 * 1000);
		ahc.setConnectTimeout(40 * 1000);
		ahc.setMaxConnections(5);
	}


}
