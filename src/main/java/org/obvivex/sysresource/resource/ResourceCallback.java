package org.obvivex.sysresource.resource;

/**
 * Type under which app.compat.CompatDelegate is handed on as a resource callback. No caller
 * invokes a method through it, so it declares none.
 */
public interface ResourceCallback {
}
