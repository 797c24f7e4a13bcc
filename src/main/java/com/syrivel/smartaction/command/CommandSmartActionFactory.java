/*
 * Maps three action names to commands: openMail and openDiagnosticMail both build OpenMail from
 * the parameter, the latter with a true flag, and editionSelection drops the parameter; any other
 * name throws IllegalArgumentException, which SmartActionActivity logs.
 */
package com.syrivel.smartaction.command;

import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;

public class CommandSmartActionFactory implements SmartActionFactory {

  @Override
  public SmartAction newSmartAction(String name, String parameter) {
    switch (name) {
      case "openMail":
        return new OpenMail(parameter);
      case "openDiagnosticMail":
        return new OpenMail(parameter, true);
      case "editionSelection":
        return new EditionSelection();
      default:
        throw new IllegalArgumentException("Unknown Smart Action: " + name);
    }
  }
}
