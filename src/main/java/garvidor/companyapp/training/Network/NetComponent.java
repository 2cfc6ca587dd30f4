package garvidor.companyapp.training.Network;

import javax.inject.Singleton;

import dagger.Component;

import retrofit2.Retrofit;

/**
 * Dagger component that hands out AppModule's Retrofit.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface NetComponent {

    Retrofit retrofit();
}
