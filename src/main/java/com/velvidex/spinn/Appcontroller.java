package com.velvidex.spinn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.c.a.a.a.b.c_2;
import com.c.a.b.a.g;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.google.android.gms.ads.i;
import com.velvidex.spinn.util.PrefsStore;

public class Appcontroller extends Application {

    public static Appcontroller instance;
    d_2 imageLoader;
    e_2 imageLoaderConfig;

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
        i.a(this, PrefsStore.getAppId());
        // Listen for newly installed packages to credit install offers
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter1.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter1.addDataScheme("package");
        this.registerReceiver(new Broadcast(), filter1);
        instance = this;
        this.imageLoader = d_2.a();
        this.imageLoaderConfig = new e_2.a_2(this.getApplicationContext()).b(3).a().a(new c_2()).a(g.LIFO).b().c();
        this.imageLoader.a(this.imageLoaderConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.r.b_2.a(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
