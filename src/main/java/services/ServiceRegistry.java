package services;

/** The application's registry of services, which the nearby tab hands to its data loader. */
public final class ServiceRegistry {
}
