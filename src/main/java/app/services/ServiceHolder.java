package app.services;

public final class ServiceHolder {

    public static final DefaultService instance = new DefaultService();

}
