package com.belsavik.talrovo.sdk.service_locator;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.StringFormatter;


public class ServiceLocator {

	/**
	 * Values are stored as Object; get casts them back unchecked, which holds because addService
	 * pairs each class with a dependency of that type.
	 */
	private final Map<Binding<?>, Object> bindingToObjectMap;

	public ServiceLocator() {
		bindingToObjectMap = new HashMap<>();
	}

	/**
	 * Support copy constructor
	 *
	 * @param serviceLocator The service locator to copy.
	 */
	public ServiceLocator(ServiceLocator serviceLocator) {
		// This won't be a deep copy
		bindingToObjectMap = new HashMap<>(serviceLocator.bindingToObjectMap);
	}

	/**
	 * Obtain a dependency from the service locator.
	 *
	 * @param dependencyClass The type of the dependency to obtain
	 * @param <T>
	 * @return The dependency
	 * @throws ServiceLocatorException If no dependency is registered with the given dependencyType
	 */
    public <T> T get(Class<T> dependencyClass) throws ServiceLocatorException {
		return get(dependencyClass, null);
    }

	/**
	 * Obtain a named dependency from the service locator.
	 *
	 * @param dependencyClass The type of the dependency to obtain
	 * @param named The optional name to obtain the named dependency.
	 * @param <T>
	 * @return The dependency
	 * @throws ServiceLocatorException If no dependency is registered with the given dependencyType
	 * and named.
	 */
	public <T> T get(Class<T> dependencyClass, String named) throws ServiceLocatorException {
		// Lookups build a fresh key, so they depend on the equals and hashCode of the key rather
		// than on identity.
		final Binding<T> binding = new Binding<>(dependencyClass, named);
		// The check uses containsKey so that a dependency registered as null is still returned
		// instead of raising an error.
		if (bindingToObjectMap.containsKey(binding)) {
			return (T) bindingToObjectMap.get(binding);
		} else {
			throw new ServiceLocatorException(
					StringFormatter.concatenate(
							"Could not find dependency registered with type ",
							dependencyClass.getName(),
							" and tag ",
							named == null ? "null" : StringFormatter.join("'", named, "'"),
							"."
					)
			);
		}
    }

	/**
	 * Checks whether a dependency is bound in the service locator
	 *
	 * @param dependencyClass The dependencyClass of the dependency to check whether present.
	 * @param named Optional name for a named service.
	 * @param <T>
	 * @return True if the service is present, false otherwise.
	 */
	public <T> boolean contains(Class<T> dependencyClass, String named) {
    	final Binding<T> binding = new Binding<>(dependencyClass, named);
		return bindingToObjectMap.containsKey(binding);
	}

    /**
     * Registers a dependency with the given dependencyType.
	 *
     * @param dependency The object to bind to the dependencyType.
     * @param <T>
     * @throws ServiceLocatorException If there is already a dependency registered with the given
     * dependencyType
     */
    public <T> void addService(T dependency) throws ServiceLocatorException {
        // This binds under the runtime class, not the static type, so a get by an interface type
        // will not find it; it also throws if the dependency is null.
        addService(dependency, (Class<T>) dependency.getClass());
    }

	/**
	 * Registers a named dependency with the given dependencyType and tag.
	 *
	 * @param dependency The object to bind to the dependency with a given name.
	 * @param named The name to add the service with.
	 * @param <T>
	 * @throws ServiceLocatorException If there is already a dependency registered with the given
	 * dependencyType and named.
	 */
	public <T> void addService(T dependency, String named) throws ServiceLocatorException {
		addService(dependency, (Class<T>) dependency.getClass(), named);
	}

	/**
	 * Registers a dependency with the given dependencyType.
	 *
	 * @param dependency The object to bind to the dependencyType.
	 * @param dependencyClass The class of the dependency to be added.
	 * @param <T>
	 * @throws ServiceLocatorException If there is already a dependency registered with the given
	 * dependencyType
	 */
    public <T> void addService(T dependency, Class<T> dependencyClass) throws ServiceLocatorException {
		addService(dependency, dependencyClass, null);
    }

	/**
	 * Registers a dependency with the given dependencyType and optional named.
	 *
	 * @param dependency The object to bind to the dependencyType.
	 * @param dependencyClass The class of the dependency to be added.
	 * @param named The name to add the service with.
	 * @param <T>
	 * @throws ServiceLocatorException If there is already a dependency registered with the given
	 * dependencyType and named.
	 */
	public <T> void addService(T dependency, Class<T> dependencyClass, String named)
			throws ServiceLocatorException {
		// Registration never overwrites: a second add with the same class and name throws and
		// leaves the first entry in place.
		if (contains(dependencyClass, named)) {
			throw new ServiceLocatorException(
					StringFormatter.builder(
							getClass().getName(),
							": There is already a dependency registered with type ",
							dependencyClass.getName(),
							" and tag ",
							named == null ? "null" : StringFormatter.join("'", named, "'")
					).append(".").toString()
			);
		}
		final Binding<T> binding = new Binding<>(dependencyClass, named);
		bindingToObjectMap.put(binding, dependency);
	}

	public void addModule(Module module) throws ServiceLocatorException {
		// A module that fails partway leaves any services it already added in place.
		module.populateDependencies(this);
    }

	public void addModules(List<Module> modules) throws ServiceLocatorException {
		// Modules are added in list order, and the first duplicate stops the loop, so later
		// modules are never applied.
		for (Module module : modules) {
			addModule(module);
		}
	}
}
