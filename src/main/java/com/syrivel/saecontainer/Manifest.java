package com.syrivel.saecontainer;

public final class Manifest {

  /**
   * Holds the permission name as a constant, so code doesn't repeat the literal string.
   */
  public static final class permission {

    /** Permission to receive push notifications. */
    public static final String C2D_MESSAGE = "com.syrivel.saecontainer.permission.C2D_MESSAGE";

  }

}
