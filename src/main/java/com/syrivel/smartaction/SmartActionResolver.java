/*
 * Splits a Smart Action URL into its scheme and an action built by the given factory.
 */
package com.syrivel.smartaction;

import android.content.Context;

import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmartActionResolver {

  /** edition code://action name[/parameter] */
  private static final Pattern URL = Pattern.compile("^([^:/]+)://([^/]+)/?(.*)$");

  private final SmartActionFactory factory;

  public SmartActionResolver(Context context, SmartActionFactory factory) {
    this.factory = factory;
  }

  public SmartActionComplex resolve(Context context, String url) {
    Matcher matcher = URL.matcher(url);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Not a Smart Action URL: " + url);
    }
    SmartActionComplex complex = new SmartActionComplex();
    complex.scheme = matcher.group(1);
    complex.smartAction = factory.newSmartAction(matcher.group(2), matcher.group(3));
    return complex;
  }

  public static class SmartActionComplex {
    public String scheme;
    public SmartAction smartAction;
  }
}
