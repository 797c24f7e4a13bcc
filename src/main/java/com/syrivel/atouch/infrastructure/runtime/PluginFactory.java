/*
 * Loads exactly one ServiceLoader implementation of a type through that type's class loader; no
 * provider or a second one throws IllegalStateException, and each call builds a new loader and so
 * a new instance.
 */
package com.syrivel.atouch.infrastructure.runtime;

import java.util.Iterator;
import java.util.ServiceLoader;

public final class PluginFactory {

  public static <T> T loadSingleImplementationOf(Class<T> type) {
    Iterator<T> implementations = ServiceLoader.load(type, type.getClassLoader()).iterator();
    if (!implementations.hasNext()) {
      throw new IllegalStateException("No implementation of " + type.getName());
    }
    T implementation = implementations.next();
    if (implementations.hasNext()) {
      throw new IllegalStateException("More than one implementation of " + type.getName());
    }
    return implementation;
  }
}
