/*
 * Gets the single SmartActionFactory registered for ServiceLoader, failing when there is none or
 * more than one.
 */
package com.syrivel.atouch.infrastructure.runtime;

import com.syrivel.atouch.domain.smartaction.SmartActionFactory;

public final class PluginAbstractFactory {

  public static SmartActionFactory newSmartActionFactory() {
    return PluginFactory.loadSingleImplementationOf(SmartActionFactory.class);
  }
}
