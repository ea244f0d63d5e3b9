/*
 * Application subclass that starts the app's libraries in onCreate and, as the ISky
 * implementation, gives SKY its logging, Retrofit, interceptor and module settings. The api.url
 * system property drives both HTTP stacks: Retrofit takes it as base URL, and the OkGo client gets
 * an interceptor that moves every request to its scheme, host and port while paths and queries
 * stay as written.
 */
package com.gn.app.custom.view.app;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.gn.app.custom.BuildConfig;
import com.gn.app.custom.helper.CommonModulesManager;
import com.gn.app.custom.helper.interceptor.BizErrorInterceptor;
import com.gn.app.custom.helper.interceptor.HttpErrorInterceptor;
import com.lzy.okgo.OkGo;
import com.qw.soul.permission.SoulPermission;

import java.io.IOException;

import cn.jpush.android.api.JPushInterface;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import sky.core.ISky;
import sky.core.SKYHelper;
import sky.core.SKYModulesManage;
import sky.core.SKYPlugins;

/**
 * 应用入口：启动 SKY 框架（管理类为 CommonModulesManager），初始化 OkGo 和第三方 SDK。
 * 服务器地址由系统属性 api.url 指定，没有时用 BuildConfig.CommonBuildUrl
 */
public class CommonApplication extends Application implements ISky {

    /**
     * Set in onCreate before any SDK starts; BaiduManage builds its client from it, so code
     * running earlier would see null.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        SKYHelper.init(this, this);
        SoulPermission.init(this);
        // OkGo gets its client here, before any OkgoUtils call, so the api.url rewrite applies to
        // every OkGo request.
        OkGo.getInstance().init(this).setOkHttpClient(okHttpClient());
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);
        SDKInitializer.initialize(this);
    }

    @Override
    public boolean isLogOpen() {
        return BuildConfig.DEBUG;
    }

    /**
     * Retrofit：接口路径都是相对路径，拼在服务器地址后面
     */
    @Override
    public Retrofit.Builder httpAdapter(Retrofit.Builder builder) {
        String url = System.getProperty("api.url", BuildConfig.CommonBuildUrl);
        // Retrofit requires a base URL ending in a slash, so one is appended when missing.
        return builder.baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(GsonConverterFactory.create());
    }

    @Override
    public SKYPlugins.Builder pluginInterceptor(SKYPlugins.Builder builder) {
        return builder.httpErrorInterceptor(new HttpErrorInterceptor())
                .bizErrorInterceptor(new BizErrorInterceptor());
    }

    @Override
    public SKYModulesManage modulesManage() {
        return new CommonModulesManager();
    }

    /**
     * OkGo 的请求各自写死了完整地址；设置了 api.url 时，每个请求的协议、主机、端口都换成它的
     */
    private OkHttpClient okHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String apiUrl = System.getProperty("api.url");
        if (apiUrl != null) {
            // HttpUrl.get throws IllegalArgumentException on a malformed api.url, which aborts
            // onCreate.
            final HttpUrl server = HttpUrl.get(apiUrl);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Path, query and headers are untouched; only the target server changes.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        return builder.build();
    }
}
