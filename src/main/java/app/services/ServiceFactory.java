package app.services;

public abstract class ServiceFactory {

    public abstract p5.Provider getProvider();

}
