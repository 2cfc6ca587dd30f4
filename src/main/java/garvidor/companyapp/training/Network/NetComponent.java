package garvidor.companyapp.training.Network;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Dagger component of the network objects of AppModule; Global keeps it as mNetComponent.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface NetComponent {
}
