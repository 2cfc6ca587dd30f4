package garvidor.companyapp.training.Network;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.Component.Global;

/**
 * Provides the application and the network objects: Gson, a Retrofit for Global.BASE_URL with Gson
 * bodies and RxJava2 Observables, and the RetrofitApiInterface built from it.
 */
@Module
public class AppModule {

    private final Global mApplication;

    public AppModule(Global application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    /**
     * Global.BASE_URL is read here, on the first injection, so a value set after class load is used.
     */
    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(Global.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    RetrofitApiInterface provideRetrofitApiInterface(Retrofit retrofit) {
        return retrofit.create(RetrofitApiInterface.class);
    }
}
