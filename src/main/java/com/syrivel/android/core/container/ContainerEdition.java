/*
 * Holds an edition code; only classes in this package can create one.
 */
package com.syrivel.android.core.container;

public final class ContainerEdition {

  private final String code;

  ContainerEdition(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }
}
