/*
 * Builds a SmartAction from an action name and its raw parameter text.
 */
package com.syrivel.atouch.domain.smartaction;

public interface SmartActionFactory {

  SmartAction newSmartAction(String name, String parameter);
}
