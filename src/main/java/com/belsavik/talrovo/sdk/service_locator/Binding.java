/*
 * Pairs a class with an optional name as the key ServiceLocator stores services under, so a lookup
 * matches only when both parts are equal.
 */
package com.belsavik.talrovo.sdk.service_locator;

import java.util.Objects;

public class Binding<T> {

	private final Class<T> dependencyClass;
	private final String named;

    public Binding(Class<T> dependencyClass, String named) {
        this.dependencyClass = dependencyClass;
		this.named = named;
    }

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Binding binding = (Binding) o;
		// The class must be non-null; a null name equals only another null name.
		return dependencyClass.equals(binding.dependencyClass) && Objects.equals(named, binding.named);
	}

	@Override
	public int hashCode() {
		return Objects.hash(dependencyClass, named);
	}
}
