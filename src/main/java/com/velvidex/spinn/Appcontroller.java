package com.velvidex.spinn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.velvidex.spinn.util.PrefsStore;

public class Appcontroller extends Application {

    public static Appcontroller instance;
    ImageLoader imageLoader;
    ImageLoaderConfiguration imageLoaderConfig;

    public Appcontroller(){
        instance = this;
    }
    public static synchronized Appcontroller getInstance() {
        return instance;
    }
    public static Appcontroller getOrCreateInstance() {
        if(instance == null) {
            instance = new Appcontroller();
        }
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, PrefsStore.getAppId());
        // Listen for newly installed packages to credit install offers
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addDataScheme("package");
        this.registerReceiver(new Broadcast(), filter);
        instance = this;
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoaderConfig = new ImageLoaderConfiguration.Builder(this.getApplicationContext()).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
        this.imageLoader.init(this.imageLoaderConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
